/*
 * Drives the Facebook log-in flows through the app's screens against the test forum server: an
 * unknown account goes to sign-up, a bound account logs straight in, and an account whose email
 * belongs to an existing user is offered a bind. The first Facebook log-in in each test opens the
 * sign-up screen, and its intent supplies the account's email and token. The tests use those
 * values to seed users, and tearDown uses them to delete the users again. Server answers arrive on
 * background threads, so await idles the main looper until a condition holds.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.register.FBBundleActivity;
import bk.androidreader.ui.activity.register.FBFillDataActivity;
import bk.androidreader.ui.activity.register.FBRegisterActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.widget.BkAgreementView;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Facebook: log in (unknown account to sign-up, bound account), sign up, bind an account. */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    /**
     * The running test server. Its store is read and changed directly by the tests.
     */
    private ForumServer server;
    private Context app;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The Facebook test account's address, once a test has learnt it. */
    private String facebookEmail;

    /**
     * Runs before each test to start the server and hold the application context.
     */
    @Before
    public void startServer() {
        server = TestForum.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Ends the screens and removes the users the test made for the Facebook account. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Deletes every user that has a Facebook id, plus any user whose email matches the learnt
        // address ignoring case. A later test then sees the account as unknown again, while the
        // seeded users stay.
        synchronized (server.store()) {
            server.store().users.values().removeIf(user -> user.facebookId != null
                    || (facebookEmail != null && facebookEmail.equalsIgnoreCase(user.email)));
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Idles the main looper until the condition holds (answers come on Rx io threads) or 8 s pass. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles after setting the text, so anything the text change posted runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the log-in screen and taps log in with Facebook. */
    private LoginDialogActivity facebookLogIn() {
        // An explicit intent for the log-in screen, opened and recorded like every other screen.
        LoginDialogActivity login = open(LoginDialogActivity.class, new Intent(app, LoginDialogActivity.class));
        click(login, R.id.rl_login_facebook);
        return login;
    }

    /** The screen that the activity starts next, waited for. */
    private static Intent nextScreen(Activity activity, Class<?> expected) throws InterruptedException {
        // Holds the result of the lambda. getNextStartedActivity removes the intent it returns, so
        // each call here consumes one started screen.
        Intent[] next = new Intent[1];
        assertTrue("a screen starts", await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // The first screen started must be the expected class, otherwise the test fails.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in with Facebook while no user has the account: the app leads to sign-up. */
    private Intent signUpIntent() throws InterruptedException {
        Intent signUp = nextScreen(facebookLogIn(), FBRegisterActivity.class);
        // Kept so that tearDown can also delete a user made with this email.
        facebookEmail = signUp.getStringExtra("facebook_email");
        return signUp;
    }

    /** Ticks the agreement's first option: the mandatory terms of use of the seeded agreement. */
    private static void acceptTerms(Activity screen) throws InterruptedException {
        BkAgreementView agreement = screen.findViewById(R.id.agreementView);
        // Options load from the server, so the agreement is first waited for until it reports any
        // selections.
        assertTrue("the agreement loads", await(() -> !agreement.getOptionSelections().isEmpty()));
        // Clicks the first child row whose first view is a CheckBox, then stops, so only that one
        // option is ticked.
        for (int i = 0; i < agreement.getChildCount(); i++) {
            View child = agreement.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof CheckBox) {
                ((ViewGroup) child).getChildAt(0).performClick();
                return;
            }
        }
    }

    @Test
    public void unknownAccountSignsUp() throws Exception {
        // Opens the sign-up screen with the intent that the Facebook log-in produced.
        FBRegisterActivity signUp = open(FBRegisterActivity.class, signUpIntent());
        String name = ((EditText) signUp.findViewById(R.id.edit_username)).getText().toString();
        // The user-name field is filled in before the user types anything.
        assertFalse("the name comes from the Facebook profile", name.isEmpty());
        type(signUp, R.id.edit_pwd, "secret1");
        type(signUp, R.id.edit_confirm_pwd, "secret1");
        acceptTerms(signUp);
        click(signUp, R.id.usercenter_register_finish);

        // A successful sign-up moves on to FBFillDataActivity.
        nextScreen(signUp, FBFillDataActivity.class);
        ForumStore.User user = server.store().userByName(name);
        // The server created the user with the Facebook account's email and stored its Facebook
        // id.
        assertEquals(facebookEmail, user.email);
        assertNotNull(user.facebookId);
        assertTrue("the log-in screen takes the user", await(() -> BKConfig.getIsLogin(app)));
        assertEquals(name, BKConfig.getUserUsername(app));
        // The token the app saved must belong to a server session for the new user.
        assertEquals(user.uid, server.store().session(BKConfig.getUserToken(app)).uid);
    }

    @Test
    public void boundAccountLogsIn() throws Exception {
        // The first log-in serves only to obtain the token. The user that will own the account is
        // added afterwards.
        Intent signUp = signUpIntent();
        ForumStore.User user = server.store().addUser("fbmum", "secret1", "fbmum@forum.test", ForumStore.GROUP_MEMBER);
        // The account as the server reads it from the SDK stand-in's token.
        user.facebookId = signUp.getStringExtra("facebook_token").split("\\.")[0];

        LoginDialogActivity login = facebookLogIn();
        // With the account now bound, the second Facebook log-in closes the log-in screen directly
        // instead of going to sign-up.
        assertTrue("the log-in screen closes", await(login::isFinishing));
        assertTrue(BKConfig.getIsLogin(app));
        assertEquals("fbmum", BKConfig.getUserUsername(app));
        // Confirms the session behind the saved token belongs to the bound user.
        assertEquals(user.uid, server.store().session(BKConfig.getUserToken(app)).uid);
    }

    @Test
    public void bindAccount() throws Exception {
        // Learns the account's email, which the user added below then shares.
        signUpIntent();
        // A user with the Facebook account's address: the app asks to bind the two.
        ForumStore.User user = server.store().addUser("fbbinder", "secret1", facebookEmail, ForumStore.GROUP_MEMBER);
        LoginDialogActivity login = facebookLogIn();
        // The shared email makes the log-in lead to FBBundleActivity instead of sign-up.
        FBBundleActivity bundle = open(FBBundleActivity.class, nextScreen(login, FBBundleActivity.class));
        // Nothing is bound before the user confirms.
        assertNull(user.facebookId);
        click(bundle, R.id.txt_fb_ok);

        assertTrue("the bind logs the user in", await(() -> BKConfig.getIsLogin(app)));
        assertEquals("fbbinder", BKConfig.getUserUsername(app));
        assertTrue(bundle.isFinishing());
        // A successful bind finishes both the bind screen and the log-in screen beneath it.
        assertTrue(login.isFinishing());
        // The server has now recorded the Facebook id on the existing user.
        assertNotNull(user.facebookId);
    }

    @Test
    public void signUpRules() throws Exception {
        FBRegisterActivity signUp = open(FBRegisterActivity.class, signUpIntent());
        acceptTerms(signUp);
        // Mismatched passwords: the screen's check.
        type(signUp, R.id.edit_pwd, "secret1");
        type(signUp, R.id.edit_confirm_pwd, "secret2");
        click(signUp, R.id.usercenter_register_finish);
        // The mismatch is caught on the screen before any call, so the toast can be asserted
        // straight away.
        assertEquals(app.getString(R.string.register_warn_12), ShadowToast.getTextOfLatestToast());
        // A taken name: the server's message, and no user is made.
        type(signUp, R.id.edit_username, ForumStore.USER_NAME);
        type(signUp, R.id.edit_confirm_pwd, "secret1");
        click(signUp, R.id.usercenter_register_finish);
        String taken = "The user name " + ForumStore.USER_NAME + " is already taken";
        // This message comes from the server's answer, so the test waits for the toast.
        assertTrue(await(() -> taken.equals(ShadowToast.getTextOfLatestToast())));
        // Because no user holds a Facebook id, neither attempt created an account.
        for (ForumStore.User user : server.store().users.values()) {
            assertNull(user.facebookId);
        }
    }
}
