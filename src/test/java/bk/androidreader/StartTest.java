package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start as Android calls it: the launcher's splash, then the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() {
        TestForum.start();
    }

    /** Waits (in real time, as the splash timer runs on an Rx scheduler) for the next started screen. */
    static Intent awaitStarted(android.app.Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
        assertEquals(5, bottom.getMenu().size());
        int[] tabs = {R.id.menu_mother_club, R.id.menu_forum, R.id.menu_user_center, R.id.menu_home};
        int[] pages = {1, 2, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            bottom.setSelectedItemId(tabs[i]);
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
}
