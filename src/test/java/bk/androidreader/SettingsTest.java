/*
 * Exercises the settings area under Robolectric against a local forum server: push flags stored on
 * the server, text size, cache clearing, logging out, the about screen and its served pages, the
 * shop, and WhatsApp sticker packs. Each test starts the server and keeps its ForumStore to seed
 * state and check results. Activities are opened through open, which records their controllers so
 * closeScreens destroys them after the test. Logging in goes through the real login screen with a
 * newly added user. Some checks call the server directly over HttpURLConnection, and browser links
 * are followed by fetching the served page, taking an href by id, and passing it to the WebView's
 * client.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.browser.ThirdPartyLoginBrowserActivity;
import bk.androidreader.ui.activity.home.ShoppingActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.ui.activity.userCenter.AboutSettingActivity;
import bk.androidreader.ui.activity.whatsapp.StickerDetailsActivity;
import bk.androidreader.ui.activity.whatsapp.StickerListActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.PushSettingActivity;
import bk.androidreader.ui.activity.userCenter.SettingActivity;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: push settings kept on the server, text size, clearing the cache, logging out, the about
 * screen and its pages in the in-app browser, the shop, and the WhatsApp sticker packs.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Password given to every user logIn adds and typed into the login screen.
     */
    private static final String PASSWORD = "secret123";

    /**
     * Reads and writes of its maps lock the store object itself, the same monitor pushSetting
     * uses.
     */
    private ForumStore store;
    /**
     * Each activity opened through open, torn down in opening order after the test.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        ForumServer server = TestForum.start();
        store = server.store();
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : screens) {
            // Running pause, stop and destroy gives each activity its teardown callbacks before
            // the next test starts.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() leaves the activity resumed and visible before it is recorded and returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Unlike a clock-advancing wait, idle() runs only tasks already due; the 8 second deadline is
     * wall time, and false on timeout lets the caller's assertTrue fail with its message.
     */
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

    /** A new user logged in through the login screen, as a user does. */
    private ForumStore.User logIn() throws InterruptedException {
        // The name is "set" plus nanoTime modulo 1e9, so repeated calls get different names; for
        // example nanoTime 12345678901234 gives "set678901234".
        ForumStore.User user = store.addUser("set" + System.nanoTime() % 1000000000L, PASSWORD, "set@forum.test", ForumStore.GROUP_MEMBER);
        LoginDialogActivity login = open(LoginDialogActivity.class);
        ((EditText) login.findViewById(R.id.login_name)).setText(user.username);
        ((EditText) login.findViewById(R.id.login_pass)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Waiting for the stored uid to equal this user's uid proves that this user, not an
        // earlier one, is logged in.
        assertTrue("logged in", await(() -> String.valueOf(user.uid).equals(BKConfig.getUserUid(login))));
        return user;
    }

    /** A form posted straight to the server; the answer's text. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes the request a POST carrying the form body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above the error stream is read, so a rejection's body is still
        // returned as text.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private ForumStore.PushSetting pushSetting(ForumStore.User user) {
        synchronized (store) {
            return store.pushSettings.get(user.uid);
        }
    }

    /** The screen that a tap on the settings row starts. */
    private <T extends Activity> T openFromSettings(int rowId, Class<T> type) {
        // The row's started intent is checked and then used to open the target, so the target gets
        // the extras the settings screen set.
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The push screen with the user's server flags read (the master switch starts off, so it turns on). */
    private PushSettingActivity openPushSettings() throws InterruptedException {
        // The local master switch is forced off first, so the screen always starts from the same
        // state.
        BKConfig.setSwitchPush(RuntimeEnvironment.getApplication(), false);
        PushSettingActivity push = openFromSettings(R.id.usercenter_switch_push, PushSettingActivity.class);
        // The push type panel becomes visible only after the user's flags have been read from the
        // server.
        assertTrue("the server's flags are read",
                await(() -> push.findViewById(R.id.linear_push_type).getVisibility() == View.VISIBLE));
        return push;
    }

    @Test
    public void pushSwitchReadsServerFlagsAndSavesChange() throws Exception {
        ForumStore.User user = logIn();
        // Seeded before the screen opens, so the screen reads pm and comment as off.
        synchronized (store) {
            store.pushSettings.get(user.uid).pm = false;
            store.pushSettings.get(user.uid).comment = false;
        }
        PushSettingActivity push = openPushSettings();

        // Turning private messages on must leave reply and comment at the values the screen read,
        // so the update carries all three flags.
        push.findViewById(R.id.btn_push_switch_msg).performClick();
        assertTrue("private messages are turned on", await(() -> pushSetting(user).pm));
        assertTrue("replies stay as read", pushSetting(user).reply);
        assertFalse("comments stay as read", pushSetting(user).comment);
    }

    @Test
    public void masterPushSwitchTurnsAllOffOnServer() throws Exception {
        ForumStore.User user = logIn();
        PushSettingActivity push = openPushSettings();

        // After openPushSettings the master switch is on, so this tap turns it off.
        push.findViewById(R.id.btn_push_switch_all).performClick();
        assertTrue("the types are hidden",
                await(() -> push.findViewById(R.id.linear_push_type).getVisibility() == View.INVISIBLE));
        ForumStore.PushSetting setting = pushSetting(user);
        // All three server flags must be off, and the local switch too.
        assertFalse(setting.pm || setting.reply || setting.comment);
        assertFalse(BKConfig.getSwitchPush(push));
    }

    @Test
    public void textSizePopupSavesChosenSize() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.rl_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text size control lives in a popup, taken from the application's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar seekBar = popup.getContentView().findViewById(R.id.sk_textsize);
        seekBar.setProgress(100);
        // setProgress does not call onStopTrackingTouch, which only a touch gesture fires, so the
        // listener is called directly to make the choice take effect.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Delta 0 requires the saved size to equal the maximum exactly.
        assertEquals(TextSizeHelper.getMax(), BKConfig.getThreadViewSizeByTxt(), 0f);
        assertEquals(settings.getString(R.string.text_size_max),
                ((TextView) settings.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void clearingCacheEmptiesCacheFolder() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        File cached = new File(settings.getCacheDir(), "page.cache");
        // A file is written into the cache folder so clearing has something to remove.
        Files.write(cached.toPath(), new byte[] {1, 2, 3});

        settings.findViewById(R.id.usercenter_cache_rl).performClick();
        assertTrue("the cache is emptied", await(() -> !cached.exists()));
        // The toast uses a custom view, so its text is read from loadingTxtView instead of the
        // toast text.
        assertTrue("the end is told", await(() -> ShadowToast.getLatestToast() != null
                && settings.getString(R.string.usercenter_dialog_cache_end).equals(((TextView) ShadowToast.getLatestToast()
                        .getView().findViewById(R.id.loadingTxtView)).getText().toString())));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutSettingActivity about = openFromSettings(R.id.usercenter_about, AboutSettingActivity.class);
        // the manifest's version, the one GeneralParamInterceptor tells the server
        assertEquals("V3.11.11", ((TextView) about.findViewById(R.id.txt_versionname)).getText().toString());
        assertEquals("version 3.11.11  build 206", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
    }

    @Test
    public void pushSettingsRejectBadCallsOnServer() throws Exception {
        ForumStore.User user = logIn();
        // Token saved by the app after logIn.
        String token = BKConfig.getUserToken(RuntimeEnvironment.getApplication());
        String base = TestForum.start().baseUrl() + "index.php?mod=stand&op=pushsetting";
        // Without a token, reading is refused with status -2.
        assertTrue(post(base, "do=read").contains("\"status\":-2"));
        // pm=2 is outside the accepted values, so the update is refused with status 0 and pm keeps
        // its earlier value.
        assertTrue(post(base, "token=" + token + "&do=update&pm=2&reply=1&comment=1").contains("\"status\":0"));
        assertTrue("a rejected update changes nothing", pushSetting(user).pm);
    }

    @Test
    public void logOutThroughSettingsButton() throws Exception {
        logIn();
        String token = BKConfig.getUserToken(RuntimeEnvironment.getApplication());
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.btn_setting_out).performClick();
        // Logging out asks for confirmation in a popup; its confirm button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_dialog_sure).performClick();

        assertTrue("logged out", await(() -> !BKConfig.getIsLogin(settings)));
        // The server no longer holds a session for the old token.
        assertEquals(null, store.session(token));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page as the forum server serves it. */
    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test with the URL as the message.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The href of the link with this id in a page. */
    private static String link(String html, String id) {
        // Matches only an id attribute followed by one space and a double-quoted href; for example
        // id="thread" href="/t/5" gives "/t/5".
        Matcher matcher = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(id, matcher.find());
        return matcher.group(1);
    }

    /** The browser's WebView with the page it loaded; a tap on the link with this id, as the WebView asks its client. */
    private static Intent followLink(Activity screen, WebView web, String id) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        String href = link(get(url), id);
        // A true result means the app takes the link itself instead of the WebView loading it; the
        // activity it started is returned.
        assertTrue("the app takes the link", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static WebView webView(Activity screen) {
        List<View> found = new ArrayList<>();
        findWebView(screen.getWindow().getDecorView(), found);
        // Exactly one WebView must be in the screen's view tree.
        assertEquals(1, found.size());
        return (WebView) found.get(0);
    }

    private static void findWebView(View view, List<View> found) {
        // WebView is itself a ViewGroup, so it is matched first and its own children are not
        // searched.
        if (view instanceof WebView) {
            found.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWebView(group.getChildAt(i), found);
            }
        }
    }

    @Test
    public void aboutLinkOpensServedPageInBrowserAndItsLinksOpenTheApp() throws Exception {
        AboutSettingActivity about = open(AboutSettingActivity.class);
        about.findViewById(R.id.usercenter_about).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(BKAgentBrowserActivity.class.getName(), next.getComponent().getClassName());
        // The about row opens the in-app browser at the server's about page.
        assertEquals(TestForum.start().baseUrl() + "BAPI/about.php", next.getStringExtra("url"));

        ForumStore.ForumThread newest;
        synchronized (store) {
            // The newest thread is the one with the highest tid; the about page's thread link must
            // point at it and its forum link at its fid.
            newest = store.threads.values().stream().max((a, b) -> a.tid - b.tid).get();
        }
        BKAgentBrowserActivity browser = open(BKAgentBrowserActivity.class, next);
        WebView web = webView(browser);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        Intent thread = followLink(browser, web, "thread");
        assertEquals(ThreadShowActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(String.valueOf(newest.tid), thread.getStringExtra("tid"));

        // The forum link is followed from a newly opened browser on the same page.
        BKAgentBrowserActivity again = open(BKAgentBrowserActivity.class, next);
        Intent forum = followLink(again, webView(again), "forum");
        assertEquals(ThreadListActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(String.valueOf(newest.fid), forum.getStringExtra("fid"));
    }

    @Test
    public void shopLoadsServedPageAndHandsAppLinkToTheApp() throws Exception {
        ShoppingActivity shop = open(ShoppingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        WebView web = shop.findViewById(R.id.shopping_webview);
        // The shop loads the server's root page with tracking parameters appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(TestForum.start().baseUrl() + "?utm_source="));

        Intent view = followLink(shop, web, "thread");
        // A view intent with type=threadView in its query, which the package manager resolves to
        // StartLoadActivity.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("threadView", view.getData().getQueryParameter("type"));
        assertEquals(StartLoadActivity.class.getName(),
                shop.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // a social log-in link opens the log-in browser; its connect page closes it and the shop reloads
        Intent login = followLink(shop, web, "facebook");
        assertEquals(ThirdPartyLoginBrowserActivity.class.getName(), login.getComponent().getClassName());
        ThirdPartyLoginBrowserActivity browser = open(ThirdPartyLoginBrowserActivity.class, login);
        followLink(browser, webView(browser), "connect");
        // The connect page closes the log-in browser with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Delivering that result to the shop must reload its page exactly once.
        shadowOf(shop).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("the shop page reloads", 1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void stickerPackListedOpenedAndOfferedToWhatsApp() throws Exception {
        StickerListActivity list = open(StickerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue("the packs are listed", await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StickerDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first listed pack is expected to be bk_baby_days.
        assertEquals("bk_baby_days", next.getStringExtra("ID"));

        StickerDetailsActivity details = open(StickerDetailsActivity.class, next);
        RecyclerView grid = details.findViewById(R.id.sticker_list);
        // The pack's three stickers are shown once it is downloaded, and its id is recorded in
        // BKConfig.
        assertTrue("the pack is downloaded and shown", await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3));
        assertEquals("Baby days", ((TextView) details.findViewById(R.id.tv_sticker_title)).getText().toString());
        assertTrue(BKConfig.getWhatsAppItems().contains("bk_baby_days"));

        details.findViewById(R.id.tv_sticker_item).performClick();
        Intent add = shadowOf(details).getNextStartedActivity();
        // The add button sends WhatsApp's enable action with the pack's id, name and this app's
        // sticker provider authority.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("bk_baby_days", add.getStringExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_ID));
        assertEquals("Baby days", add.getStringExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_NAME));
        assertEquals(details.getPackageName() + ".stickercontentprovider",
                add.getStringExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_AUTHORITY));
    }

    @Test
    public void unknownStickerPackIsRefused() throws Exception {
        String base = TestForum.start().baseUrl();
        // The server answers an unknown pack id with status 0.
        assertTrue(get(base + "BAPI/sticker/StickerPack.php?id=nope").contains("\"status\":0"));
        StickerDetailsActivity details = open(StickerDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StickerDetailsActivity.class).putExtra("ID", "nope"));
        assertTrue("the failure is told", await(() -> ShadowToast.getLatestToast() != null));
        // After the failure the sticker grid gets no adapter, and the add button starts nothing.
        assertEquals(null, ((RecyclerView) details.findViewById(R.id.sticker_list)).getAdapter());
        details.findViewById(R.id.tv_sticker_item).performClick();
        assertEquals("nothing goes to WhatsApp", null, shadowOf(details).getNextStartedActivity());
    }
}
