/*
 * Drives the app's start under Robolectric against the shared forum server: the splash leading to
 * the main screen and its tabs, the ad, update check and terms shown to a logged-in member, and
 * the soft and forced update paths. Before each test it clears three singletons by reflection, so
 * each test begins as if in a new process. After each test it destroys the screens it opened and
 * puts back the server's update flags, versions and the member's agreed terms version. Waits poll
 * the main looper against wall-clock time, because results arrive in real time rather than as
 * already queued messages.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.gad.GAdFullScreenActivity;
import bk.androidreader.gad.SplashAdManager;
import bk.androidreader.manager.AppUpdateManager;
import bk.androidreader.networking.utils.StartAppRepo;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.home.ForceUpdateActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.widget.AgreementDialog;
import bk.androidreader.ui.widget.BkAgreementView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import forumserver.ForumStore;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowDialog;

/** The start as Android calls it: the launcher's splash, then the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The server's shared state. Every change this class makes to it is done inside synchronized
     * (store).
     */
    private ForumStore store;
    /**
     * Holds the controllers built by openMain, which closeScreens tears down. The first test
     * builds its screens directly and destroys its main screen itself.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test, so these fields capture the config as the previous
     * closeScreens left it. That lets closeScreens put the versions back after this test changes
     * them.
     */
    private final String latestVer = TestForum.start().store().config.latestVer;
    private final String minVer = TestForum.start().store().config.minVer;

    @Before
    public void startServer() throws ReflectiveOperationException {
        store = TestForum.start().store();
        // As in a new process: the once-a-process update check, no start-app settings in memory, no splash cooldown
        for (Class<?> type : new Class<?>[]{AppUpdateManager.class, StartAppRepo.class, SplashAdManager.class}) {
            // SplashAdManager keeps its singleton in a field named instance, the other two in
            // sInstant. A wrong name throws NoSuchFieldException out of set-up.
            Field instance = type.getDeclaredField(type == SplashAdManager.class ? "instance" : "sInstant");
            instance.setAccessible(true);
            // The fields are static, so the target object is null.
            instance.set(null, null);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Runs pause, stop and destroy in lifecycle order for each screen the test opened
            // through openMain.
            screen.pause().stop().destroy();
        }
        // Resets the update flags and versions the update test changes. It also sets the member's
        // agreed version back to 0, so the terms test always meets a member who has not accepted.
        synchronized (store) {
            store.config.softUpdate = false;
            store.config.forceUpdate = false;
            store.config.latestVer = latestVer;
            store.config.minVer = minVer;
            store.userByName(ForumStore.USER_NAME).agreedVersion = 0;
        }
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of wall-clock time. Each round idles the main looper before checking,
        // so posted results land first. On timeout the AssertionError names what was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    private MainActivity openMain() {
        // setup() takes the screen through creation up to resumed and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Waits until the application has started a screen of the given class. */
    private static void awaitScreen(Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda keep state. Each poll drains the whole queue, so a
        // match from an earlier round is kept in seen rather than lost.
        boolean[] seen = {false};
        await(screen.getSimpleName(), () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component are drained but never match.
                seen[0] |= intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName());
            }
            return seen[0];
        });
    }

    /** Waits (in real time, as the splash timer runs on an Rx scheduler) for the next started screen. */
    static Intent awaitStarted(android.app.Activity activity, long millis) throws InterruptedException {
        // Returns null on timeout instead of throwing, leaving the check to the caller.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Reads only the intents this activity started. Each call removes the one it returns.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void splashOpensMainScreenWhoseTabsSwitch() throws Exception {
        StartLoadActivity splash = Robolectric.buildActivity(StartLoadActivity.class).setup().get();
        Intent next = awaitStarted(splash, 8000);
        assertNotNull("the splash opens the next screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        BottomNavigationView bottom = main.findViewById(R.id.bottomNavigation);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The menu has five items. The loop pairs four of them with their pager pages (mother club
        // to 1, forum to 2, user center to 4, home to 0), and the fifth, messages, is checked
        // separately below.
        assertEquals(5, bottom.getMenu().size());
        int[] tabs = {R.id.menu_mother_club, R.id.menu_forum, R.id.menu_user_center, R.id.menu_home};
        int[] pages = {1, 2, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            bottom.setSelectedItemId(tabs[i]);
            // Idling lets the selection listener's page change run before currentItem is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // The messages tab needs a login first: logged out, it asks for one.
        bottom.setSelectedItemId(R.id.menu_message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), login.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void homeSplashAdThenUpdateCheckThenTheTermsForAMemberWhoHasNotAcceptedThem() throws Exception {
        // Logs in through the login screen, so the terms go to the member whose agreedVersion
        // closeScreens resets to 0.
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        await("logged in", () -> BKConfig.getIsLogin(RuntimeEnvironment.getApplication()));

        MainActivity main = openMain();
        // The full-screen ad screen must be started before the terms are looked for.
        awaitScreen(GAdFullScreenActivity.class);
        AgreementDialog[] terms = {null};
        await("the terms", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Keeps the last AgreementDialog found among the fragments. The wait also requires
                // the accept button to have text, so the button is in place before it is clicked.
                terms[0] = f instanceof AgreementDialog ? (AgreementDialog) f : terms[0];
            }
            return terms[0] != null && terms[0].btnAccept.getText().length() > 0;
        });
        // Accept without the mandatory terms ticked: their message, nothing stored
        terms[0].btnAccept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows as a dialog, and its standard message view holds the text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please accept the terms of use to go on.", message.getText().toString());
        BkAgreementView options = terms[0].agreementView;
        // Ticks the first option row whose first child is a CheckBox, then stops. The later
        // assertions require that this single tick is enough to accept.
        for (int i = 0; i < options.getChildCount(); i++) {
            View child = options.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof CheckBox) {
                ((ViewGroup) child).getChildAt(0).performClick();
                break;
            }
        }
        terms[0].btnAccept.performClick();
        // Waits for the dialog fragment to be removed. After that the server's agreement version
        // must appear both in the member's record and in the app's BKConfig.
        await("the terms accepted", () -> !terms[0].isAdded());
        assertEquals(store.config.agreementVersion, store.userByName(ForumStore.USER_NAME).agreedVersion);
        assertEquals(store.config.agreementVersion, BKConfig.getAgreementVersion());
    }

    @Test
    public void updateCheckShowsTheSoftUpdateDialogOrOpensTheForceUpdate() throws Exception {
        // Under the store's lock, turns on the soft update with a latest version that the dialog
        // message then quotes.
        synchronized (store) {
            store.config.softUpdate = true;
            store.config.latestVer = "3.12.0";
        }
        openMain();
        await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 3.12.0 is out.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Calling the set-up method again clears the once-per-process update check, so the second
        // openMain checks again. Clearing the "startApp" preferences also drops any start-app
        // settings stored on disk.
        startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("startApp", 0).edit().clear().commit();
        synchronized (store) {
            store.config.forceUpdate = true;
            store.config.minVer = "4.0.0";
        }
        // With forceUpdate on and a minimum version of 4.0.0, the app must start
        // ForceUpdateActivity rather than show a dialog.
        openMain();
        awaitScreen(ForceUpdateActivity.class);
    }
}
