/*
 * Runs the app's account screens under Robolectric against the ForumServer that TestForum.start
 * gives each test, and checks both what the app keeps through BKConfig and what the server's store
 * records. Each test builds an activity with setup(), fills its fields and clicks through the type
 * and click helpers, which idle the main looper after every step. Replies that arrive later are
 * waited for with await, which polls a condition. The application context app and server.store()
 * hold the state each test reads: log-in, log-out, registration and its profile steps, the
 * lost-password mail and the third-party log-in browser.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.browser.ThirdPartyLoginBrowserActivity;
import bk.androidreader.ui.activity.register.FBFillDataActivity;
import bk.androidreader.ui.activity.register.FBInterestTypeActivity;
import bk.androidreader.ui.activity.register.FBProfileActivity;
import bk.androidreader.ui.activity.register.LostPasswordActivity;
import bk.androidreader.ui.activity.register.RegisterActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.SettingActivity;
import bk.androidreader.ui.widget.BkAgreementView;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: log in, log out, register and lost password. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Its store() holds the users, sessions and password mails that the assertions look up.
     */
    private ForumServer server;
    private Context app;

    @Before
    public void startServer() {
        server = TestForum.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (answers come on Rx io threads) or 8 s pass. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 8000 ms and returns false, so the calling assertTrue fails instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main thread, where results posted from background work
            // land, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // A real sleep, so background threads get time between checks.
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Idles after setText so that main-thread work posted by the change has run before the next
     * step reads the screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name and password into the log-in screen and taps log in. */
    private static LoginDialogActivity logIn(String name, String password) {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        type(login, R.id.login_name, name);
        type(login, R.id.login_pass, password);
        click(login, R.id.login_btn);
        return login;
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void logInRemembersTheUser() throws Exception {
        LoginDialogActivity login = logIn(ForumStore.USER_NAME, ForumStore.USER_PASSWORD);
        assertTrue("the log-in screen closes", await(login::isFinishing));
        assertTrue(BKConfig.getIsLogin(app));
        assertEquals(ForumStore.USER_NAME, BKConfig.getUserUsername(app));
        // The token the app stored must name a live server session of the seeded user, so the app
        // keeps the token the server issued.
        ForumStore.Session session = server.store().session(BKConfig.getUserToken(app));
        assertEquals(ForumStore.USER_UID, session.uid);
    }

    @Test
    public void logInRules() throws Exception {
        // A wrong password shows the server's message and logs nobody in.
        LoginDialogActivity login = logIn(ForumStore.USER_NAME, "not-the-password");
        // Waited for, since the error appears only once the server answers.
        assertTrue(await(() -> visible(login, R.id.tv_login_error)));
        assertEquals("Wrong username or password", ((TextView) login.findViewById(R.id.tv_login_error)).getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(BKConfig.getIsLogin(app));

        // With the password field empty, log in cannot be tapped.
        type(login, R.id.login_pass, "");
        // The type helper idles first, so the button's enabled state already reflects the empty
        // field.
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        LoginDialogActivity login = logIn(ForumStore.USER_NAME, ForumStore.USER_PASSWORD);
        assertTrue(await(login::isFinishing));
        // Kept before logging out, to check afterwards that the server ended this session.
        String token = BKConfig.getUserToken(app);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(visible(settings, R.id.btn_setting_out));
        click(settings, R.id.btn_setting_out);
        // The confirmation is a PopupWindow, found as the one last shown in the application.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btn_dialog_sure).performClick();

        assertTrue("logged out", await(() -> !BKConfig.getIsLogin(app)));
        // The stored token becomes the empty string, not null.
        assertEquals("", BKConfig.getUserToken(app));
        assertEquals(null, server.store().session(token));
        // After logging out, the settings screen starts MainActivity.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The register screen once its agreement has loaded, with the fields typed in. */
    private RegisterActivity fillRegister(String name, String email, String password, String confirm) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        BkAgreementView agreement = register.findViewById(R.id.agreementView);
        // tapOption needs the agreement's rows, which exist only once the options have loaded.
        assertTrue("the agreement loads", await(() -> !agreement.getOptionSelections().isEmpty()));
        type(register, R.id.edit_username, name);
        type(register, R.id.edit_email, email);
        // The phone number is the same for every registration; registerThenLogIn finds it in the
        // user's profile under mobile.
        type(register, R.id.edit_phone, "91234567");
        type(register, R.id.edit_pwd, password);
        type(register, R.id.edit_comfirm_pwd, confirm);
        return register;
    }

    /** Ticks the agreement's first option: the mandatory terms of use of the seeded agreement. */
    private static void acceptTerms(RegisterActivity register) {
        tapOption(register, 0);
    }

    /** Taps the agreement's option at the given index (0 the terms, 1 the news, ticked at first). */
    private static void tapOption(RegisterActivity register, int option) {
        BkAgreementView agreement = register.findViewById(R.id.agreementView);
        // seen counts only rows that are ViewGroups with a CheckBox first, so other children do
        // not shift the index: option 1 is the second such row. When none matches, nothing is
        // tapped.
        for (int i = 0, seen = 0; i < agreement.getChildCount(); i++) {
            View child = agreement.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof CheckBox && seen++ == option) {
                ((ViewGroup) child).getChildAt(0).performClick();
                return;
            }
        }
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // A suffix from 0 to 99999, so a run is unlikely to pick a name the store already has.
        String name = "newmum" + System.nanoTime() % 100000;
        RegisterActivity register = fillRegister(name, name + "@forum.test", "secret1", "secret1");
        acceptTerms(register);
        tapOption(register, 1); // unticks the news
        click(register, R.id.usercenter_register_finish);

        Intent[] next = new Intent[1];
        // The array lets the lambda hand the intent out; getNextStartedActivity removes the intent
        // it returns, so the intent is kept at the moment it is found.
        assertTrue(await(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null));
        assertEquals(FBFillDataActivity.class.getName(), next[0].getComponent().getClassName());
        ForumStore.User user = server.store().userByName(name);
        assertEquals(name + "@forum.test", user.email);
        assertEquals("[agree_terms]", user.agreementOptions.keySet().toString()); // the unticked news is not accepted
        assertEquals("91234567", user.profile.get("mobile"));
        // The register token the app stored names a server session of the new user.
        assertEquals(user.uid, server.store().session(BKConfig.getRegisterToken(app)).uid);

        LoginDialogActivity login = logIn(name, "secret1");
        assertTrue(await(login::isFinishing));
        assertEquals(name, BKConfig.getUserUsername(app));
    }

    @Test
    public void registerProfileIsChosenAndSaved() throws Exception {
        // Signed up as RegisterActivity leaves it: the new user's token stored as the register token.
        ForumStore.User user = server.store().addUser("profilemum" + System.nanoTime() % 100000, "secret1",
                "profile" + System.nanoTime() % 100000 + "@forum.test", ForumStore.GROUP_MEMBER);
        BKConfig.setRegisterToken(app, server.store().openSession(user.uid, null).token);
        Intent fill = new Intent(app, FBFillDataActivity.class)
                .putExtra("facebook_head", "").putExtra("facebook_name", user.username).putExtra("register_normal", true);
        FBFillDataActivity fillData = Robolectric.buildActivity(FBFillDataActivity.class, fill).setup().get();
        click(fillData, R.id.txt_fb_ok);
        // No await: the click starts the profile screen at once.
        Intent next = shadowOf(fillData).getNextStartedActivity();
        assertEquals(FBProfileActivity.class.getName(), next.getComponent().getClassName());

        // The choices come from the server: the gender picker's first one is picked.
        FBProfileActivity profile = Robolectric.buildActivity(FBProfileActivity.class, next).setup().get();
        // Waits for isAbleToSendScreenViewOnResume to turn true, taken here as the sign that the
        // server's choices have arrived.
        assertTrue("the choices load", await(profile::isAbleToSendScreenViewOnResume));
        click(profile, R.id.text_fb_nickname);
        PopupWindow genders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(genders.isShowing());
        // btn_sure with nothing moved keeps the first choice, shown as Male.
        genders.getContentView().findViewById(R.id.btn_sure).performClick();
        assertEquals("Male", ((TextView) profile.findViewById(R.id.text_fb_nickname)).getText().toString());
        // The due date is left at its wheels' header rows: no date.
        click(profile, R.id.text_fb_due);
        // Confirms the due-date picker just as it opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_sure).performClick();
        click(profile, R.id.txt_fb_ok);

        // The interests (the first three chosen already) and the profile are saved.
        Intent interests = shadowOf(profile).getNextStartedActivity();
        assertEquals(FBInterestTypeActivity.class.getName(), interests.getComponent().getClassName());
        FBInterestTypeActivity interest = Robolectric.buildActivity(FBInterestTypeActivity.class, interests).setup().get();
        click(interest, R.id.txt_fb_ok);
        // Waited for, because the next screen starts only after an asynchronous answer.
        assertTrue(await(() -> shadowOf(interest).getNextStartedActivity() != null));
        // The server stores the gender picked as Male as "1", and the three interests chosen from
        // the start as "1-2-3".
        assertEquals("1", user.profile.get("gender"));
        assertEquals("1-2-3", user.profile.get("category"));
    }

    @Test
    public void registerRules() throws Exception {
        // Fields the screen checks: an empty user name, passwords that differ.
        RegisterActivity register = fillRegister("", "a@forum.test", "secret1", "secret1");
        click(register, R.id.usercenter_register_finish);
        // Checked without await: the screen rejects the empty name itself with register_warn_0.
        assertEquals(app.getString(R.string.register_warn_0), ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_username, "someone");
        type(register, R.id.edit_comfirm_pwd, "secret2");
        click(register, R.id.usercenter_register_finish);
        // Differing passwords give register_warn_12, also at once.
        assertEquals(app.getString(R.string.register_warn_12), ShadowToast.getTextOfLatestToast());

        // The mandatory terms of use unticked: their message, nothing sent.
        type(register, R.id.edit_comfirm_pwd, "secret1");
        click(register, R.id.usercenter_register_finish);
        // The terms message is shown in a dialog and read from its android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please accept the terms of use to go on.", message.getText().toString());
        // No user of that name reached the server's store.
        assertEquals(null, server.store().userByName("someone"));

        // A taken user name: the server's message.
        type(register, R.id.edit_username, ForumStore.USER_NAME);
        acceptTerms(register);
        click(register, R.id.usercenter_register_finish);
        String taken = "The user name " + ForumStore.USER_NAME + " is already taken";
        // The taken-name message comes from the server, so it is awaited as a toast.
        assertTrue(await(() -> taken.equals(ShadowToast.getTextOfLatestToast())));
        // A failed registration starts no next screen.
        assertEquals(null, shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void lostPasswordSendsMail() throws Exception {
        LostPasswordActivity lost = Robolectric.buildActivity(LostPasswordActivity.class).setup().get();
        type(lost, R.id.login_email, "reader@forum.test");
        click(lost, R.id.login_submit);
        assertTrue(await(() -> visible(lost, R.id.ll_submit_ok)));
        // The mail is recorded under the uid of the seeded user, whose address was typed.
        assertNotNull(server.store().passwordMails.get(ForumStore.USER_UID));
    }

    @Test
    public void lostPasswordRules() throws Exception {
        LostPasswordActivity lost = Robolectric.buildActivity(LostPasswordActivity.class).setup().get();
        TextView error = lost.findViewById(R.id.tv_login_error);
        // Not an email address: the screen's own message.
        type(lost, R.id.login_email, "reader");
        click(lost, R.id.login_submit);
        // Checked at once: the screen itself rejects a text that is not an address.
        assertEquals(app.getString(R.string.login_lostpwd_error), error.getText().toString());
        // An address nobody registered: the server's message.
        type(lost, R.id.login_email, "nobody@forum.test");
        click(lost, R.id.login_submit);
        // This message comes from the server and replaces the first one in the same view.
        assertTrue(await(() -> "No account is registered with this email address".equals(error.getText().toString())));
        // A failed request leaves the success panel hidden.
        assertFalse(visible(lost, R.id.ll_submit_ok));
    }
    @Test
    public void thirdPartyLoginBrowserReturnsWhenTheLoginEnds() {
        // The log-in page of the forum server, under its base URL.
        String login = server.baseUrl() + "le_sociallogin/facebook";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyLoginBrowserActivity.class)
                .putExtra("url", login);
        ThirdPartyLoginBrowserActivity browser = Robolectric.buildActivity(ThirdPartyLoginBrowserActivity.class, intent)
                .setup().get();
        RelativeLayout layout = browser.findViewById(R.id.relative_web_layout);
        // The WebView is the layout's last child.
        WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(login, shadowOf(web).getLastLoadedUrl());
        // A page on the way is followed; the login's end page closes the browser for its caller.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login + "?step=2"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login + "/connect"));
        assertTrue(browser.isFinishing());
        // The caller gets RESULT_OK as the browser closes.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
    }
}
