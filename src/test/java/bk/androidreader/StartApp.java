/*
 * Starts the forum server before the application exists, then runs one test that walks through the
 * app's start the way a launch from the home screen would. It asks the package manager for the
 * launcher activity, builds it, waits up to eight seconds for the screen it starts, and builds
 * that screen with the same intent. After about two seconds of main-looper work it prints four
 * things: the screen's class, any screens it queued next, the bottom navigation's tab titles, and
 * every visible text on the view pager's current page.
 */
package bk.androidreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README: mvn -B test -Dtest=StartApp): starts the forum server, then opens the
 * manifest's launcher under Robolectric as a person opens the app, waits through the splash and
 * prints what the main screen shows. It checks nothing; the tests do that.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The server is up before Robolectric creates the application, whose start-up requests reach it. */
    @BeforeClass
    public static void startServer() {
        System.out.println("Forum server: " + TestForum.startServer().baseUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void open() throws Exception {
        TestForum.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent's component names the launcher class. The unchecked cast only lets
        // buildActivity accept it.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("Launcher: " + launcher.getSimpleName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Reuses StartTest's real-time wait, because the splash times its next screen in
        // wall-clock time rather than by main-looper messages.
        Intent next = StartTest.awaitStarted(splash, 8000);
        Activity main = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // Twenty rounds of a 100 ms sleep followed by an idle give background replies about two
        // seconds to post their results to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + main.getClass().getSimpleName());
        Intent opened;
        // Drains the application's queue of started intents, so each one is printed once.
        while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("Then opens: " + opened.getComponent().getShortClassName());
        }
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.size(); i++) {
            titles.append(i == 0 ? "" : " | ").append(tabs.getItem(i).getTitle());
        }
        System.out.println("Tabs: " + titles);
        ViewPager pager = main.findViewById(R.id.view_pager);
        System.out.println("First tab shows:");
        printTexts(pager.getChildAt(pager.getCurrentItem()));
    }

    private static void printTexts(View view) {
        // A hidden or gone view ends the walk for its whole subtree. A visible TextView with empty
        // text prints nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
