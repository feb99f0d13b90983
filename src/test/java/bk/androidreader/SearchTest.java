/*
 * Drives the search screen under Robolectric against a local forum server started before each
 * test, covering the hot and recommended keywords, thread search, user search behind a login, and
 * the empty and no-match cases. Each test opens the screen through openSearch, which blocks until
 * the server's keywords have filled the chip row and the search field. Taps go through tap so the
 * main looper runs after each click, and asynchronous results are polled with await. Results are
 * checked against the server's ForumStore, so the expectations follow whatever data the server
 * serves.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKSearchBean;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.ui.activity.home.SearchActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.ui.activity.userCenter.LoginDialogActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.fragment.ForumSearchFragment;
import bk.androidreader.ui.fragment.UserSearchFragment;

import com.google.android.flexbox.FlexboxLayout;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screen: hot and recommended keywords, thread search and user search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Replaced before every test; its store() is the source every assertion compares the screen
     * against.
     */
    private ForumServer server;

    @Before
    public void startServer() {
        server = TestForum.start();
    }

    /** Runs the main looper (and its animations) until the condition holds or time is up. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 8 seconds of wall time; the method returns false on timeout, so the
        // caller's assertTrue fails with its message instead of hanging.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper's clock by 50 ms, so delayed posts and
            // animations run, not only tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep gives work off the main thread time to finish before the next check.
            Thread.sleep(50);
        }
        return false;
    }

    /** Opens the search screen as the home tab's search bar does, and waits for its keywords. */
    private SearchActivity openSearch() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its startup requests are
        // already sent when this returns.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        FlexboxLayout chips = search.findViewById(R.id.flexbox_layout);
        // Both the chips and the recommended keyword in the field come from the server, so this
        // waits until both have arrived.
        assertTrue("keywords arrive", await(() -> chips.getChildCount() > 0
                && edit.getText().toString().equals(server.store().recommendedKeyword)));
        return search;
    }

    /** The page's fragment as the screen itself finds it when it searches. */
    private static <T extends Fragment> T page(SearchActivity search, int position, Class<T> type) {
        ViewPager pager = search.findViewById(R.id.view_pager);
        // type.cast throws if the page at this position is another fragment class, which fails the
        // test at once.
        return type.cast(pager.getAdapter().instantiateItem(pager, position));
    }

    /** A tap; the looper is idled after it, as ButterKnife lets the next tap through only then. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not wait for results; callers poll with await afterwards.
     */
    private static void searchFor(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_edit)).setText(keyword);
        tap(search.findViewById(R.id.search_btn));
    }

    @Test
    public void hotAndRecommendedKeywordsShow() throws Exception {
        SearchActivity search = openSearch();
        FlexboxLayout chips = search.findViewById(R.id.flexbox_layout);
        // One chip per hot keyword in the store, in store order, since the first chip's text is
        // checked by value.
        assertEquals(server.store().hotKeywords.size(), chips.getChildCount());
        assertEquals("pregnancy", ((TextView) chips.getChildAt(0)).getText().toString());
        // Before any search the hot keyword panel is shown and the button is usable.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_hot_key).getVisibility());
        assertTrue(search.findViewById(R.id.search_btn).isEnabled());
    }

    @Test
    public void threadSearchShowsMatchesAndOpensThread() throws Exception {
        SearchActivity search = openSearch();
        ListView list = page(search, 0, ForumSearchFragment.class).getView().findViewById(R.id.pullable_lv);
        // A tap on a hot keyword searches for it.
        tap(((FlexboxLayout) search.findViewById(R.id.flexbox_layout)).getChildAt(1));
        assertTrue("results show", await(() -> list.getAdapter().getCount() > 0));
        // Only the subject is lower-cased, so the keyword being matched must itself be lower case.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((BKThreads.Data.Lists) list.getAdapter().getItem(i)).getSubject().toLowerCase().contains("picture books"));
        }
        BKThreads.Data.Lists row = (BKThreads.Data.Lists) list.getAdapter().getItem(0);
        // Once results arrive the hot keyword panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_hot_key).getVisibility());

        // performItemClick with the first row's view and id 0 runs the list's item listener as a
        // tap on that row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the intent instead of launching it, so the target activity is
        // checked by class name only.
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ThreadShowActivity.class.getName(), open.getComponent().getClassName());
        // The tid extra is a string; it is parsed to find the served thread, and a matching
        // subject ties the started screen to the tapped row.
        ForumStore.ForumThread thread = server.store().threads.get(Integer.parseInt(open.getStringExtra("tid")));
        assertEquals(row.getSubject(), thread.subject);
    }

    @Test
    public void userSearchAsksForLoginShowsMatchesAndOpensUser() throws Exception {
        SearchActivity search = openSearch();
        // Switches to the user search page before the keyword is entered.
        tap(search.findViewById(R.id.search_user));
        searchFor(search, "moder");
        // Logged out, the search waits for a login and then runs.
        Intent loginIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(LoginDialogActivity.class.getName(), loginIntent.getComponent().getClassName());
        // Built from the captured intent so the login screen gets the same extras the search
        // screen gave it.
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(ForumStore.USER_NAME);
        ((EditText) login.findViewById(R.id.login_pass)).setText(ForumStore.USER_PASSWORD);
        tap(login.findViewById(R.id.login_btn));
        assertTrue("logged in", await(() -> BKConfig.getIsLogin(login)));

        // Page 1 of the pager is the user search list.
        ListView list = page(search, 1, UserSearchFragment.class).getView().findViewById(R.id.pullable_lv);
        // The user list may have no adapter until results arrive, hence the null check.
        assertTrue("results show", await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertTrue(((BKSearchBean.Data.Lists) list.getAdapter().getItem(i)).getUsername().contains("moder"));
        }
        BKSearchBean.Data.Lists row = (BKSearchBean.Data.Lists) list.getAdapter().getItem(0);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), open.getComponent().getClassName());
        // The uid extra must name a store user whose name equals the tapped row's.
        assertEquals(row.getUsername(), server.store().users.get(Integer.parseInt(open.getStringExtra("uid"))).username);
    }

    /** An empty field cannot be searched; a keyword nothing holds brings the server's message back. */
    @Test
    public void emptyKeywordIsRefusedAndNoMatchIsReported() throws Exception {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("");
        // With an empty field the search button is disabled.
        assertFalse(search.findViewById(R.id.search_btn).isEnabled());

        searchFor(search, "zzz-nothing");
        // The constant comes first because getTextOfLatestToast is null until a toast shows.
        assertTrue("the server's message shows", await(() -> "No threads found".equals(ShadowToast.getTextOfLatestToast())));
        // After a failed search the hot keyword panel stays visible and the button is enabled
        // again.
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search_hot_key).getVisibility());
        assertTrue(search.findViewById(R.id.search_btn).isEnabled());
    }
}
