/*
 * Exercises the app's push and link entry points under Robolectric: messages handed straight to
 * FirebaseMessagingServiceImpl and OSNotificationExtenderService, the push token upload, bkhk
 * links through the splash, broadcast receivers, AppStatusService and UpdateService, all against
 * the forum server from TestForum.start. Started activities are not launched on their own, so
 * awaitStarted polls the shadow of the starting context for the next started intent, and the test
 * then opens that intent itself, as launch does from splash to main. Screens opened with open and
 * services added to services are destroyed by close. await and awaitStarted idle the main looper
 * and sleep between checks, each for up to 8 seconds.
 */
package bk.androidreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import bk.androidreader.LauncherActivity;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.event.ShareEvent;
import bk.androidreader.domain.fcm.FirebaseMessagingServiceImpl;
import bk.androidreader.domain.fcm.OSNotificationExtenderService;
import bk.androidreader.networking.SharingBroadcastReceiver;
import bk.androidreader.service.AppStatusService;
import bk.androidreader.service.UpdateService;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.utils.VersionUtils;

import com.google.firebase.messaging.RemoteMessage;

import forumserver.ForumServer;
import forumserver.ForumStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Push messages (Firebase and OneSignal stand-ins delivering into the app's own service and
 * handlers), the push token sent to the forum server, app links, the receivers and services.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The password of every user that logIn creates.
     */
    private static final String PASSWORD = "push123";

    /**
     * The same server and store are kept for the whole test so its state can be checked
     * afterwards.
     */
    private ForumServer server;
    private ForumStore store;
    private Application app;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startServer() {
        server = TestForum.start();
        store = server.store();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void close() {
        // Screens are paused, stopped and destroyed in lifecycle order; services in the list are
        // then destroyed.
        for (ActivityController<? extends Activity> controller : screens) {
            controller.pause().stop().destroy();
        }
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent is used as given; the caller supplies its class.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns false on timeout instead of throwing, so callers wrap it in assertTrue with their
     * own message.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check, so posted work has run before the first look.
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The next screen started from context (an activity, or the app for a push receiver), waiting for it. */
    private Intent awaitStarted(Context context, Class<? extends Activity> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            idle();
            // A push pending intent starts from the application rather than an activity, so the
            // matching shadow is chosen.
            Intent next = context instanceof Activity ? shadowOf((Activity) context).getNextStartedActivity()
                    : shadowOf((Application) context).getNextStartedActivity();
            // Each round takes one started intent; one for another screen is dropped and the next
            // is read without sleeping.
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(50);
            }
        }
        // Null on timeout, which callers check with assertNotNull.
        return null;
    }

    private Notification onlyNotification() {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification must be posted; none or several fail here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Opens the app from its launcher's splash with intent, as Android does; the main screen that follows. */
    private MainActivity launch(Intent intent) throws InterruptedException {
        // The splash gets the caller's intent, so a link or push extra reaches it first.
        StartLoadActivity splash = open(StartLoadActivity.class, intent);
        Intent main = awaitStarted(splash, MainActivity.class);
        assertNotNull("the splash opens the main screen", main);
        // The main screen is opened with the intent the splash built, carrying what it forwards.
        return open(MainActivity.class, main);
    }

    private ForumStore.ForumThread anyThread() {
        // The first thread in the store's iteration order; an empty store throws.
        return store.threads.values().iterator().next();
    }

    /** A new user logged in through the login screen. */
    private ForumStore.User logIn() throws InterruptedException {
        // The nanoTime suffix modulo 1000000000 keeps at most nine digits in the name.
        ForumStore.User user = store.addUser("push" + System.nanoTime() % 1000000000L, PASSWORD, "push@forum.test", ForumStore.GROUP_MEMBER);
        LoginDialogActivity login = open(LoginDialogActivity.class, null);
        ((EditText) login.findViewById(R.id.login_name)).setText(user.username);
        ((EditText) login.findViewById(R.id.login_pass)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        // Logged in once BKConfig holds the new user's uid, compared as strings.
        assertTrue("logged in", await(() -> String.valueOf(user.uid).equals(BKConfig.getUserUid(login))));
        return user;
    }

    @Test
    public void firebaseMessageNotifiesAndOpensTheThread() throws Exception {
        ForumStore.ForumThread thread = anyThread();
        FirebaseMessagingServiceImpl service = Robolectric.setupService(FirebaseMessagingServiceImpl.class);
        // The openurl value uses the sendthread scheme with the thread's tid.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("openurl", "sendthread://id=" + thread.tid),
                new RemoteMessage.Notification("New reply", thread.subject)));
        idle();
        Notification notification = onlyNotification();
        assertEquals("New reply", notification.extras.getString(Notification.EXTRA_TITLE));

        // Sending the content intent is how a tap on the notification is simulated.
        notification.contentIntent.send();
        Intent opened = awaitStarted(app, ThreadShowActivity.class);
        assertNotNull("opening the notification opens the thread", opened);
        // The thread screen receives the tid as a string extra.
        assertEquals(String.valueOf(thread.tid), opened.getStringExtra("tid"));
    }

    @Test
    public void firebaseMessageWithAWebPageOpensTheBrowser() throws Exception {
        // A plain web page on the test server, opened in the app's browser.
        String page = server.baseUrl() + "privacy.php";
        FirebaseMessagingServiceImpl service = Robolectric.setupService(FirebaseMessagingServiceImpl.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("openurl", page),
                new RemoteMessage.Notification("Privacy", "What we keep")));
        idle();
        onlyNotification().contentIntent.send();
        Intent opened = awaitStarted(app, BKAgentBrowserActivity.class);
        assertNotNull(opened);
        // The browser gets the page unchanged in its url extra.
        assertEquals(page, opened.getStringExtra("url"));
    }

    @Test
    public void oneSignalNotificationOpensTheArticleThroughTheSplash() throws Exception {
        // Marks the app as not open, so opening the notification goes through the splash.
        BKApplication.isAppOpen = false;
        Intent push = new Intent(app, OSNotificationExtenderService.class)
                .putExtra("notificationID", "n1")
                .putExtra("title", "Today's article")
                .putExtra("body", "Read it")
                .putExtra("additionalData", new JSONObject().put("type", "JX").put("openurl", "article://7").toString());
        // startCommand passes flags 0 and start id 1.
        services.add(Robolectric.buildService(OSNotificationExtenderService.class, push).create().startCommand(0, 1));
        idle();
        Notification notification = onlyNotification();
        assertEquals("Today's article", notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        Intent splash = awaitStarted(app, StartLoadActivity.class);
        assertNotNull("opening starts the app at its splash", splash);
        // The splash intent is opened as the launcher would, leading on to the main screen.
        MainActivity main = launch(splash);
        Intent article = awaitStarted(main, ArticleDetailActivity.class);
        assertNotNull("the main screen opens the article", article);
        assertEquals("7", article.getStringExtra("article_id"));
    }

    @Test
    public void pushTokenIsStoredForTheUser() throws Exception {
        ForumStore.User user = logIn();
        String device = "device-" + System.nanoTime();
        Robolectric.setupService(FirebaseMessagingServiceImpl.class).onNewToken(device);
        // The store maps each token to the uid it was sent with, so the token must map to this
        // user.
        assertTrue("the server keeps the token for the user", await(() -> Integer.valueOf(user.uid).equals(store.pushTokens.get(device))));
    }

    @Test
    public void pushTokenOfALoggedOutDeviceIsStoredForNoUser() throws Exception {
        String device = "device-" + System.nanoTime();
        Robolectric.setupService(FirebaseMessagingServiceImpl.class).onNewToken(device);
        // With nobody logged in the token is stored with uid 0.
        assertTrue(await(() -> Integer.valueOf(0).equals(store.pushTokens.get(device))));
    }

    @Test
    public void appLinkOpensTheThread() throws Exception {
        ForumStore.ForumThread thread = anyThread();
        // The link gives the screen to open in type and the thread in id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bkhk://open?type=threadView&id=" + thread.tid));
        MainActivity main = launch(link);
        Intent opened = awaitStarted(main, ThreadShowActivity.class);
        assertNotNull("the link opens the thread", opened);
        assertEquals(String.valueOf(thread.tid), opened.getStringExtra("tid"));
    }

    @Test
    public void appLinkOpensTheArticle() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bkhk://open?type=article&id=42"));
        MainActivity main = launch(link);
        Intent opened = awaitStarted(main, ArticleDetailActivity.class);
        assertNotNull("the link opens the article", opened);
        assertEquals("42", opened.getStringExtra("article_id"));
    }

    @Test
    public void checkOutReceiverLogsOutOnceTheLoginHasExpired() throws Exception {
        logIn();
        // A fresh login is checked first, so the later logout is due only to the login time.
        app.sendBroadcast(new Intent("com.bk2015.ReOutConstants.check"));
        idle();
        assertTrue("a fresh login stays", BKConfig.getIsLogin(app));

        // A login time of 1 lies long before now, so the login counts as expired.
        BKConfig.setUserLoginTime(app, 1);
        app.sendBroadcast(new Intent("com.bk2015.ReOutConstants.check"));
        idle();
        assertFalse("an expired login is logged out", BKConfig.getIsLogin(app));
        // Logout also leaves an empty token.
        assertEquals("", BKConfig.getUserToken(app));
    }

    @Test
    public void sharingReceiverReportsTheChosenApp() throws Exception {
        ShareListener subscriber = new ShareListener();
        // The default EventBus is shared by the whole process, so the subscriber is removed in
        // finally even if the broadcast throws.
        EventBus.getDefault().register(subscriber);
        try {
            app.sendBroadcast(new Intent().setComponent(new ComponentName(app, SharingBroadcastReceiver.class))
                    .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")));
            idle();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // Exactly one event, whose value is the single string asserted.
        assertEquals(Collections.singletonList("whatsapp"), subscriber.shared);
    }

    /** Takes the share events that the app posts on its EventBus. */
    public static class ShareListener {
        /**
         * Filled by EventBus when an event is posted and read only after unregistering.
         */
        final List<String> shared = new ArrayList<>();

        @Subscribe
        public void onEvent(ShareEvent event) {
            // The event's data is expected to be a String.
            shared.add((String) event.getData());
        }
    }

    @Test
    public void appStatusServicePollsWhetherTheAppIsInFront() throws Exception {
        ServiceController<AppStatusService> controller = Robolectric.buildService(AppStatusService.class).create().startCommand(0, 1);
        services.add(controller);
        // A log line under the service's tag shows that it has polled at least once.
        assertTrue(await(() -> ShadowLog.getLogsForTag("AppStatusService").size() > 0));
        assertTrue(controller.get().isAppOnForeground());
    }

    @Test
    public void firebaseMessageWithoutALinkOpensTheMainScreen() throws Exception {
        // The app's process is reported as cached, that is in the background, when the push
        // arrives.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Robolectric.setupService(FirebaseMessagingServiceImpl.class).onMessageReceived(new RemoteMessage(
                Collections.emptyMap(), new RemoteMessage.Notification("Hello", "From the forum")));
        idle();
        onlyNotification().contentIntent.send();
        assertNotNull("a push without a link opens the main screen", awaitStarted(app, MainActivity.class));
    }

    @Test
    public void updateServiceSavesTheVersionAnswerAndNotifies() throws Exception {
        // a version newer than the app's own 3.11.11 is out
        String current = store.config.latestVer;
        store.config.latestVer = "3.12.0";
        // the older launcher starts the check
        open(LauncherActivity.class, new Intent(app, LauncherActivity.class));
        idle();
        // Opening the launcher is expected to start UpdateService, whose intent is taken here.
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        services.add(Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1));
        // A one-element array lets the lambda below hand back the intent it reads.
        Intent[] next = new Intent[1];
        // The service's follow-up start, holding the server's answer, is taken as it appears.
        assertTrue("the service restarts itself with the answer", await(() -> (next[0] = shadowOf(app).getNextStartedService()) != null));

        byte[] served;
        // The same update query is fetched directly so the saved file can be compared byte for
        // byte.
        try (InputStream in = new URL(server.baseUrl() + "plugin.php?id=api_update_manage&pfrom=bk&type=android&version="
                + VersionUtils.getVersion(app)).openStream()) {
            served = in.readAllBytes();
        }
        // version.json in the app's files must hold exactly what the server serves.
        assertArrayEquals(served, Files.readAllBytes(app.getFileStreamPath("version.json").toPath()));

        // The follow-up intent runs as a second start, id 2, which posts the notification.
        services.add(Robolectric.buildService(UpdateService.class, next[0]).create().startCommand(0, 2));
        Notification notification = onlyNotification();
        assertEquals("Version " + store.config.latestVer + " is out.", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The notification's intent opens the market page for the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        // Restores the store's version for later tests.
        store.config.latestVer = current;
    }
}
