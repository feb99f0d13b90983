/*
 * Robolectric tests that drive the app's home tab, channel and article lists and article pages
 * against a local forum server. A server is started through TestForum before each test, and its
 * store provides the expected values; some tests also change the store while the screens run. Each
 * test builds an activity, then uses await to run the main looper until the data has loaded. It
 * finds the current fragment or page, taps a view or list row, and reads the intent of the screen
 * that was started. It then checks that intent's extras against the store and sometimes fetches
 * the intent's URL from the server.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.article.ArticleImagePreviewActivity;
import bk.androidreader.ui.activity.article.ArticleListActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.home.SearchActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.ui.fragment.ArticleDetailFragment;
import bk.androidreader.ui.fragment.ChannelChildFragment;
import bk.androidreader.ui.fragment.HomeContentFragment;
import bk.androidreader.ui.fragment.HomeFragment390;
import bk.androidreader.ui.fragment.MostPopularArticleListingFragment;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import forumserver.ForumServer;
import forumserver.ForumStore;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab (channels, banner, guide icons, latest threads), channel and article lists, article pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A new server for each test, from startServer, so changes one test makes to the store do not
     * carry over.
     */
    private ForumServer server;
    private ForumStore store;

    @Before
    public void startServer() {
        server = TestForum.start();
        // The live data behind the server: tests read expected titles, ids and counts from it and
        // add or remove entries in it.
        store = server.store();
    }

    /** Idles the main looper (advancing its clock) until the condition holds or the time is up. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // A wall-clock deadline of ten seconds, not looper time, because the data arrives from a
        // real server on other threads.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances Robolectric's paused main looper by 50 ms and runs whatever is due, so
            // posted callbacks and delayed UI work happen before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep between checks gives background network threads time to answer.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    /** The next screen started from the activity that is of the given class (others are skipped). */
    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so intents skipped on the way to
        // a match are gone, and a later call only sees screens started after the match.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // The component can be null for an implicit intent, which is never a match.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Looks only at the activity's top-level fragments and returns the first instance of the
        // type, subclasses included; null lets callers keep waiting through await.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The resumed child page of the given class inside the home tab. */
    private static <T extends Fragment> T page(HomeFragment390 home, Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Needs the exact class and a resumed fragment, so a page of the same kind that is not
            // resumed is not picked.
            if (f.getClass() == type && f.isResumed()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * string, or null if none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment page) {
        // Assumes the page's layout has a RecyclerView with id recyclerView backed by a
        // BaseQuickAdapter; anything else fails with a cast error.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Taps the list row of the data item at position (below any header). */
    private static void tapRow(Fragment page, int position) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        // Data positions exclude headers, layout positions include them: with one header, data row
        // 0 is layout position 1.
        int layoutPosition = adapter(page).getHeaderLayoutCount() + position;
        // Scrolling makes the list create that row's view holder, which only happens on a later
        // layout pass, hence the await.
        list.scrollToPosition(layoutPosition);
        await("row " + position + " laid out", () -> list.findViewHolderForLayoutPosition(layoutPosition) != null);
        list.findViewHolderForLayoutPosition(layoutPosition).itemView.performClick();
    }

    private String title(BaseQuickAdapter<?, ?> adapter, int position) {
        // Adapter items are BaseListViewItem wrappers; position here is the data index, not the
        // layout position.
        Object row = ((bk.androidreader.ui.adapter.base.BaseListViewItem<?>) adapter.getData().get(position)).getData();
        // Channel lists hold ChannelListBean.Data rows; any other row is cast to
        // BKHomeHot.Data.Lists and fails if it is not one.
        return row instanceof bk.androidreader.domain.bean.home.ChannelListBean.Data
                ? ((bk.androidreader.domain.bean.home.ChannelListBean.Data) row).getTitle()
                : ((bk.androidreader.domain.bean.BKHomeHot.Data.Lists) row).getTitle();
    }

    /** A page as the forum server serves it. */
    private static String get(String url) throws Exception {
        // Fails the test with the URL as message unless the server answers 200, then returns the
        // whole body decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static long last(ForumStore.ForumThread thread) {
        // The time of the thread's newest post, read from the last entry; the thread must have at
        // least one post.
        return thread.posts.get(thread.posts.size() - 1).dateline;
    }

    private MainActivity openHome() throws InterruptedException {
        // setup runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("home tab", () -> fragment(main, HomeFragment390.class) != null);
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        // The home tab is ready once its pager has one page per channel in the store.
        await("channel menu", () -> home.getAdapter().getCount() == store.channels.size());
        return main;
    }

    private void tapChannel(MainActivity main, String name) {
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        // Clicks the tab title with that text in the indicator; a name that is not shown makes
        // withText return null and the click fail.
        withText(home.getView().findViewById(R.id.title_indicator), name).performClick();
    }

    @Test
    public void homeTabShowsChannelMenuPagesBetweenChannelsAndOpensSearch() throws Exception {
        MainActivity main = openHome();
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        View titles = home.getView().findViewById(R.id.title_indicator);
        for (ForumStore.Channel channel : store.channels) {
            assertNotNull(channel.name, withText(titles, channel.name));
        }
        assertEquals("the latest channel opens first", 0, pager.getCurrentItem());

        tapChannel(main, "parenting");
        // Runs the page change the tap posted before the pager's current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        home.getView().findViewById(R.id.ll_search).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void homeContentShowsBannerGuideIconsAndLatestThreadsAndOpensThem() throws Exception {
        MainActivity main = openHome();
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        // Waits until the home content page is resumed and its list holds every thread in the
        // store.
        await("latest threads", () -> page(home, HomeContentFragment.class) != null
                && adapter(page(home, HomeContentFragment.class)).getData().size() == store.threads.size());
        HomeContentFragment content = page(home, HomeContentFragment.class);
        BaseQuickAdapter<?, ?> adapter = adapter(content);
        // The thread last written to is on top.
        ForumStore.ForumThread latest = null;
        for (ForumStore.ForumThread t : store.threads.values()) {
            // With >= a later thread in iteration order wins a tie on time.
            if (latest == null || last(t) >= last(latest)) {
                latest = t;
            }
        }
        assertEquals(latest.subject, title(adapter, 0));

        RecyclerView list = content.getView().findViewById(R.id.recyclerView);
        // The header is the row at layout position 0.
        await("header laid out", () -> list.findViewHolderForLayoutPosition(0) != null);
        View header = list.findViewHolderForLayoutPosition(0).itemView;
        // The banner title shows the first pick.
        assertEquals(store.picks.get(0).title, ((TextView) header.findViewById(R.id.hot_title)).getText().toString());
        for (ForumStore.Guide guide : store.guides) {
            assertNotNull(guide.name, withText(header, guide.name));
        }

        tapRow(content, 0);
        Intent thread = started(main, ThreadShowActivity.class);
        assertEquals(String.valueOf(latest.tid), thread.getStringExtra("tid"));

        // Each guide icon opens its page (Mall, Stickers inside the app, Events outside), which loads.
        for (ForumStore.Guide guide : store.guides) {
            View icon = withText(header, guide.name);
            // The click is handled by the enclosing button container, so the walk climbs from the
            // label to the ancestor with id ll_home_btn_view, which must exist.
            while (icon.getId() != R.id.ll_home_btn_view) {
                icon = (View) icon.getParent();
            }
            icon.performClick();
            String url = started(main, BKAgentBrowserActivity.class).getStringExtra("url");
            // Guides whose webtype is out get &opento=out appended to the server URL; the others
            // open with the server URL as is.
            assertEquals(server.baseUrl() + guide.url + ("out".equals(guide.webtype) ? "&opento=out" : ""), url);
            get(url);
        }

        ViewPager banner = header.findViewById(R.id.hot_view_pager);
        // Waits for at least two banner slides, as the first and second are both tapped below.
        await("banner slides", () -> banner.getChildCount() > 1);
        // The first slide is a thread pick and opens the thread screen; the second opens the
        // browser at its skipUrl.
        banner.getChildAt(0).performClick();
        Intent picked = started(main, ThreadShowActivity.class);
        assertEquals(String.valueOf(store.picks.get(0).tid), picked.getStringExtra("tid"));
        banner.getChildAt(1).performClick();
        String offers = started(main, BKAgentBrowserActivity.class).getStringExtra("url");
        assertEquals(server.baseUrl() + store.picks.get(1).skipUrl, offers);
        get(offers);
    }

    @Test
    public void channelArticlesPageOnLoadMoreAndOpenInTheBrowser() throws Exception {
        // Locks the store while adding, as the server thread serves from it too.
        synchronized (store) {
            // Ten more articles in term 102 give the channel enough rows to need a second page.
            for (int i = 1; i <= 10; i++) {
                store.addArticle(102, "school", 501, "School news " + i, "News.");
            }
        }
        // Counts every article in term 102, both the ten just added and any already there.
        int inChannel = 0;
        for (ForumStore.Article a : store.articles.values()) {
            inChannel += a.termId == 102 ? 1 : 0;
        }
        // An effectively final copy for use in the lambda below.
        int total = inChannel;
        MainActivity main = openHome();
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        tapChannel(main, "parenting");
        // The first page is full, holding exactly ARTICLES_PER_PAGE rows.
        await("first page", () -> page(home, ChannelChildFragment.class) != null
                && adapter(page(home, ChannelChildFragment.class)).getData().size() == ForumStore.ARTICLES_PER_PAGE);
        ChannelChildFragment channel = page(home, ChannelChildFragment.class);

        ((PullToRefreshLayout) channel.getView().findViewById(R.id.refresh_view)).autoLoad(true);
        // Loading more adds at most one page: with 25 articles in the channel and 10 per page this
        // waits for 20 rows; with 15 articles it waits for 15.
        await("second page", () -> adapter(channel).getData().size() == Math.min(total, 2 * ForumStore.ARTICLES_PER_PAGE));

        // A new article, then a pull-down: it shows first and no row shows twice.
        ForumStore.Article article = store.addArticle(102, "school", 501, "Sports day", "Races for all.");
        ((PullToRefreshLayout) channel.getView().findViewById(R.id.refresh_view)).autoRefresh();
        // A refresh drops the loaded second page and goes back to one page.
        await("refreshed", () -> adapter(channel).getData().size() == ForumStore.ARTICLES_PER_PAGE);
        RecyclerView list = channel.getView().findViewById(R.id.recyclerView);
        Set<String> shown = new HashSet<>();
        // Only rows laid out on screen are checked; each title must be new to the set and must
        // equal the adapter item at that row's adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            assertTrue("shown once: " + row, shown.add(row));
            assertEquals(title(adapter(channel), list.getChildAdapterPosition(list.getChildAt(i))), row);
        }
        // The article added last shows in the first row.
        assertEquals(article.title, ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        tapRow(channel, 0);
        Intent browser = started(main, BKAgentBrowserActivity.class);
        // Channel articles open in the browser at the channel and term path followed by the
        // article id.
        assertEquals(server.baseUrl() + "parenting/school/" + article.id, browser.getStringExtra("url"));
        String page = get(browser.getStringExtra("url"));
        assertTrue(page, page.contains("Sports day") && page.contains("Races for all."));
    }

    @Test
    public void mostPopularListsArticlesMostReadFirst() throws Exception {
        MainActivity main = openHome();
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        tapChannel(main, "Most popular");
        // Waits for the first page of the most popular list, which is smaller than a page when the
        // store has fewer articles.
        await("most popular", () -> page(home, MostPopularArticleListingFragment.class) != null
                && adapter(page(home, MostPopularArticleListingFragment.class)).getData().size()
                == Math.min(store.articles.size(), ForumStore.ARTICLES_PER_PAGE));
        BaseQuickAdapter<?, ?> adapter = adapter(page(home, MostPopularArticleListingFragment.class));
        assertEquals("Packing the hospital bag", title(adapter, 0));
    }

    @Test
    public void articlePageShowsTheArticleOpensItsPictureAndWriterWhoseArticlesOpen() throws Exception {
        // The first article in the store's iteration order.
        ForumStore.Article article = store.articles.values().iterator().next();
        int views = article.pageviews;
        Intent open = new Intent().putExtra("article_id", String.valueOf(article.id));
        // The article screen reads the id from the article_id extra as a string.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        ArticleDetailFragment page = fragment(detail, ArticleDetailFragment.class);
        await("article", () -> adapter(page).getData().size() > 0);
        assertEquals("pregnancy", ((TextView) page.getView().findViewById(R.id.txt_top_title)).getText().toString());
        // Opening the page adds one to the article's pageviews in the store.
        assertEquals("the read counts a view", views + 1, article.pageviews);

        // Rows: head, cover, paragraph, picture, paragraph, writer, ...
        tapRow(page, 3);
        // Data row 3 is a picture, so tapping it opens the image preview.
        Intent preview = started(detail, ArticleImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("position", -1));
        // Data row 5 is the writer row, which opens that writer's article list by author_id.
        tapRow(page, 5);
        Intent writer = started(detail, ArticleListActivity.class);
        assertEquals(String.valueOf(article.publisherId), writer.getStringExtra("author_id"));

        // Builds the writer's list from the very intent the tap started.
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, writer).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The writer has two articles in the store.
        await("writer's articles", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        await("row laid out", () -> rows.findViewHolderForLayoutPosition(0) != null);
        rows.findViewHolderForLayoutPosition(0).itemView.performClick();
        // Tapping the first row opens the article page again, and the id it passes is looked up in
        // the store to check the title.
        Intent next = started(list, ArticleDetailActivity.class);
        assertEquals("Packing the hospital bag",
                store.articles.get(Integer.parseInt(next.getStringExtra("article_id"))).title);
    }

    @Test
    public void errorsShowTheErrorPanels() throws Exception {
        // A channel gone from the server between the menu and its list: the message, then a retry.
        MainActivity main = openHome();
        HomeFragment390 home = fragment(main, HomeFragment390.class);
        ForumStore.Channel gone;
        synchronized (store) {
            // Channel 101 is removed after the menu has loaded, so the tab still shows but its
            // list request fails.
            gone = store.channel(101);
            store.channels.remove(gone);
        }
        // The finally block puts the channel back at index 2 even if the checks fail, restoring
        // the store's channel order for the retry below.
        try {
            tapChannel(main, "pregnancy");
            await("error panel", () -> page(home, ChannelChildFragment.class) != null
                    && page(home, ChannelChildFragment.class).getView().findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
            ChannelChildFragment channel = page(home, ChannelChildFragment.class);
            // The error text shown is the server's message for the missing channel.
            assertEquals("No such channel", ((TextView) channel.getView().findViewById(R.id.tvErrorMessage)).getText().toString());
        } finally {
            synchronized (store) {
                store.channels.add(2, gone);
            }
        }
        // Looked up again because the variable inside the try block is out of scope here.
        ChannelChildFragment channel = page(home, ChannelChildFragment.class);
        // Tapping retry after the channel is back loads the list and hides the error panel.
        channel.getView().findViewById(R.id.txt_error_refresh).performClick();
        await("list after retry", () -> adapter(channel).getData().size() == 2);
        assertEquals(View.GONE, channel.getView().findViewById(R.id.ll_error).getVisibility());

        // An article that does not exist: the article page shows its error panel.
        Intent open = new Intent().putExtra("article_id", "999999");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        ArticleDetailFragment page = fragment(detail, ArticleDetailFragment.class);
        await("article error", () -> page.getView().findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        // A failed load leaves the article page's list with no rows.
        assertTrue(adapter(page).getData().isEmpty());
    }
}
