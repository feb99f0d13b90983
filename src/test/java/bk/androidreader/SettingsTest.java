package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.ui.activity.userCenter.AboutSettingActivity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings: push settings kept on the server, text size, clearing the cache, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PASSWORD = "secret123";

    private ForumStore store;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        ForumServer server = TestForum.start();
        store = server.store();
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : screens) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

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
        ForumStore.User user = store.addUser("set" + System.nanoTime() % 1000000000L, PASSWORD, "set@forum.test", ForumStore.GROUP_MEMBER);
        LoginDialogActivity login = open(LoginDialogActivity.class);
        ((EditText) login.findViewById(R.id.login_name)).setText(user.username);
        ((EditText) login.findViewById(R.id.login_pass)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue("logged in", await(() -> String.valueOf(user.uid).equals(BKConfig.getUserUid(login))));
        return user;
    }

    /** A form posted straight to the server; the answer's text. */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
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
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The push screen with the user's server flags read (the master switch starts off, so it turns on). */
    private PushSettingActivity openPushSettings() throws InterruptedException {
        BKConfig.setSwitchPush(RuntimeEnvironment.getApplication(), false);
        PushSettingActivity push = openFromSettings(R.id.usercenter_switch_push, PushSettingActivity.class);
        assertTrue("the server's flags are read",
                await(() -> push.findViewById(R.id.linear_push_type).getVisibility() == View.VISIBLE));
        return push;
    }

    @Test
    public void pushSwitchReadsServerFlagsAndSavesChange() throws Exception {
        ForumStore.User user = logIn();
        synchronized (store) {
            store.pushSettings.get(user.uid).pm = false;
            store.pushSettings.get(user.uid).comment = false;
        }
        PushSettingActivity push = openPushSettings();

        push.findViewById(R.id.btn_push_switch_msg).performClick();
        assertTrue("private messages are turned on", await(() -> pushSetting(user).pm));
        assertTrue("replies stay as read", pushSetting(user).reply);
        assertFalse("comments stay as read", pushSetting(user).comment);
    }

    @Test
    public void masterPushSwitchTurnsAllOffOnServer() throws Exception {
        ForumStore.User user = logIn();
        PushSettingActivity push = openPushSettings();

        push.findViewById(R.id.btn_push_switch_all).performClick();
        assertTrue("the types are hidden",
                await(() -> push.findViewById(R.id.linear_push_type).getVisibility() == View.INVISIBLE));
        ForumStore.PushSetting setting = pushSetting(user);
        assertFalse(setting.pm || setting.reply || setting.comment);
        assertFalse(BKConfig.getSwitchPush(push));
    }

    @Test
    public void textSizePopupSavesChosenSize() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.rl_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar seekBar = popup.getContentView().findViewById(R.id.sk_textsize);
        seekBar.setProgress(100);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TextSizeHelper.getMax(), BKConfig.getThreadViewSizeByTxt(), 0f);
        assertEquals(settings.getString(R.string.text_size_max),
                ((TextView) settings.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void clearingCacheEmptiesCacheFolder() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        File cached = new File(settings.getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[] {1, 2, 3});

        settings.findViewById(R.id.usercenter_cache_rl).performClick();
        assertTrue("the cache is emptied", await(() -> !cached.exists()));
        assertTrue("the end is told", await(() -> ShadowToast.getLatestToast() != null
                && settings.getString(R.string.usercenter_dialog_cache_end).equals(((TextView) ShadowToast.getLatestToast()
                        .getView().findViewById(R.id.loadingTxtView)).getText().toString())));
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        AboutSettingActivity about = openFromSettings(R.id.usercenter_about, AboutSettingActivity.class);
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals("V" + info.versionName, ((TextView) about.findViewById(R.id.txt_versionname)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.txt_version)).getText().toString()
                .endsWith("build " + info.versionCode));
    }

    @Test
    public void pushSettingsRejectBadCallsOnServer() throws Exception {
        ForumStore.User user = logIn();
        String token = BKConfig.getUserToken(RuntimeEnvironment.getApplication());
        String base = TestForum.start().baseUrl() + "index.php?mod=stand&op=pushsetting";
        assertTrue(post(base, "do=read").contains("\"status\":-2"));
        assertTrue(post(base, "token=" + token + "&do=update&pm=2&reply=1&comment=1").contains("\"status\":0"));
        assertTrue("a rejected update changes nothing", pushSetting(user).pm);
    }
}
