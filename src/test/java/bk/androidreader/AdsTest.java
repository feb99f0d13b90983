/*
 * Exercises the app's advertising paths against the test forum server: loading the ad config, the
 * inline banner on a thread page, the home page's splash ad, an MRAID ad and its bridge calls, the
 * ad database cache, the weather popup and the app-start page view. Each test gets the server's
 * store in startServer and opens its screens through open(), which records every controller so
 * closeScreens can end them afterwards. Network answers come back off the main thread, so await
 * keeps advancing the main looper and re-checking a condition until it holds or 15 seconds pass.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import bk.androidreader.domain.bean.BKViewThread;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.GAdFullScreenActivity;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.gad.SplashAdManager;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.util.IntentFactory;
import bk.androidreader.utils.PopuAdUtils;

import com.bk.sdk.common.ad.bean.AdEntity;
import com.bk.sdk.common.ad.cache.AdDBCacheStore;
import com.bk.sdk.common.ad.mraid.MRAIDView;
import com.bk.sdk.common.ad.mraid.factories.MRAIDViewFactory;
import com.bk.sdk.common.ad.mraid.listener.MRAIDNativeListener;
import com.bk.sdk.common.ad.mraid.listener.MRAIDViewListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import forumserver.ForumStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The server's shared data. Tests read it inside synchronized (store) because the server's own
     * threads add to it while a test runs.
     */
    private ForumStore store;
    /**
     * Controllers made by open(), in the order they were opened; closeScreens ends each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        // Every test starts from the server that TestForum.start() returns and keeps only its
        // store.
        store = TestForum.start().store();
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys every recorded screen, so no activity from one test stays
        // alive into the next.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Called last, once every screen has been destroyed.
        MRAIDViewFactory.onDestroy();
    }

    /**
     * The app asks for the ad config when it starts (GAdManager.init), which in a test's first
     * application can come before the server is up: the same call is made again now.
     */
    private void loadAdConfig() throws InterruptedException {
        // Asks for the config a second time, then waits until the view_thread page is present,
        // which shows that the answer has been read.
        GAdManager.getInstance().init();
        await("the ad config", () -> GAdManager.getInstance().getPageObjectOrigin("view_thread") != null);
    }

    /**
     * Polls until the condition holds. It throws an AssertionError that names what it waited for
     * if 15 seconds of wall time pass first.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock on by 50 ms and runs what falls due, so delayed posts
            // run as well as ready ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives the background threads time to deliver their answers before the
            // next check.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for: " + what);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The controller is recorded
        // so the screen is ended after the test.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The HTML shown in the banner of a list row's ad frame, or null while none is shown. */
    private static String bannerHtml(ListView list) {
        // Only rows that are laid out are children of the list, so a banner row is found only once
        // it has been scrolled into view.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup frame = list.getChildAt(i).findViewById(R.id.ad_frame);
            // The banner's layout is a chain of first children: ad_frame holds a PublisherAdView,
            // and that holds a WebView. A row missing any link in the chain is skipped.
            if (frame != null && frame.getChildCount() > 0 && frame.getChildAt(0) instanceof PublisherAdView) {
                PublisherAdView ad = (PublisherAdView) frame.getChildAt(0);
                if (ad.getChildCount() > 0 && ad.getChildAt(0) instanceof WebView) {
                    // The ad's HTML is read back from the last loadDataWithBaseURL call that the
                    // WebView shadow recorded.
                    return shadowOf((WebView) ad.getChildAt(0)).getLastLoadDataWithBaseURL().data;
                }
            }
        }
        return null;
    }

    @Test
    public void adConfigGivesEachPageItsTagsAndTheThreadPageShowsItsInlineBanner() throws Exception {
        // The first tag of the view_thread page must be the inline banner's ad unit, the same unit
        // the request check at the end expects.
        loadAdConfig();
        GAdConfigBean.Data.Pages page = GAdManager.getInstance().getPageObjectOrigin("view_thread");
        assertEquals("/forum/app_android/view_thread_inline1", page.getAdTags().get(0).getTag());

        ForumStore.ForumThread welcome = null;
        // Picks the thread by its subject. If more than one thread matches, the last one wins; if
        // none does, welcome stays null and the intent below fails.
        synchronized (store) {
            for (ForumStore.ForumThread thread : store.threads.values()) {
                if (thread.subject.equals("Welcome to the Pregnancy forum")) {
                    welcome = thread;
                }
            }
        }
        Intent intent = IntentFactory.INSTANCE.startThreadShowActivity(RuntimeEnvironment.getApplication(), String.valueOf(welcome.tid), "");
        ThreadShowActivity thread = open(ThreadShowActivity.class, intent);
        ListView list = thread.findViewById(R.id.content_pull_list_view);
        // A one-element array, because the lambda cannot assign a local variable.
        int[] bannerRow = {-1};
        await("a banner row", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // An item of type 1 is the banner row among the thread's posts, and its position
                // is kept.
                if (item instanceof BKViewThread.Data.Lists && ((BKViewThread.Data.Lists) item).getItemType() == 1) {
                    bannerRow[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Scrolls the banner row into the laid-out children so that bannerHtml can see it.
        list.setSelection(bannerRow[0]);
        await("the banner shown", () -> bannerHtml(list) != null);
        assertTrue(bannerHtml(list).contains("view_thread InlineBannerAd1"));
        synchronized (store) {
            // The last entry is the most recent ad request the server received, which should be
            // the banner's.
            Map<String, String> request = store.adRequests.get(store.adRequests.size() - 1);
            assertEquals("/forum/app_android/view_thread_inline1", request.get("iu"));
            assertEquals("300x250", request.get("sz"));
            // The cust_params value is also the failure message, so a mismatch shows what was
            // sent. It must carry the thread's tid.
            assertTrue(request.get("cust_params"), request.get("cust_params").contains(String.valueOf(welcome.tid)));
        }
    }

    @Test
    public void homePageSplashAdOpensTheFullScreenAdWhichCloses() throws Exception {
        // The splash ads' cooldowns as in a new process
        Field instance = SplashAdManager.class.getDeclaredField("instance");
        // Clears the static singleton so the next getInstance() builds a fresh manager.
        instance.setAccessible(true);
        instance.set(null, null);
        // Loads the config again and waits until the home_page entry exists, before the main
        // screen asks for it.
        GAdManager.getInstance().init();
        await("the home ad page", () -> GAdManager.getInstance().getPageObjectOrigin("home_page") != null);

        // The main screen opens with no intent, as it does at launch.
        open(MainActivity.class, null);
        Intent[] next = {null};
        await("the full-screen ad", () -> {
            Intent intent;
            // Drains every started intent and keeps the last one aimed at the full-screen ad
            // activity. Other screens the main screen starts are ignored.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(GAdFullScreenActivity.class.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        // The captured intent is opened by hand, because Robolectric does not start activities by
        // itself.
        GAdFullScreenActivity full = open(GAdFullScreenActivity.class, next[0]);
        // Child 0 of the content root is the ad view and child 1 is its close control, which the
        // click below uses.
        ViewGroup root = (ViewGroup) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        PublisherAdView ad = (PublisherAdView) root.getChildAt(0);
        assertEquals("/forum/app_android/splash", ad.getAdUnitId());
        // The splash creative comes from the server and is read from the WebView inside the ad
        // view.
        assertTrue(shadowOf((WebView) ad.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("home_page SplashAd"));
        root.getChildAt(1).performClick();
        // Clicking the close control must finish the full-screen activity.
        assertTrue(full.isFinishing());
    }

    @Test
    public void mraidAdFromTheServerShowsAndItsOpenAndCloseCallsWork() throws Exception {
        // A bare Activity hosts the MRAID view.
        Activity activity = open(Activity.class, null);
        List<String> events = new ArrayList<>();
        // The page for this ad is served by the test server.
        String url = TestForum.start().baseUrl() + "BAPI/bkweb/mraid_ad.php";
        // Each callback adds a tag to events, so the final list shows both which calls happened
        // and their order. Resize requests are declined by returning false.
        MRAIDView ad = MRAIDViewFactory.create(activity, url, 320, 50, new MRAIDViewListener() {
            @Override
            public void mraidViewLoaded(MRAIDView mraidView) {
                events.add("loaded");
            }

            @Override
            public void mraidViewClose(MRAIDView mraidView) {
                events.add("closed");
            }

            @Override
            public void mraidViewExpand(MRAIDView mraidView) {
                events.add("expanded");
            }

            @Override
            public boolean mraidViewResize(MRAIDView mraidView, int width, int height, int offsetX, int offsetY) {
                return false;
            }
        }, new MRAIDNativeListener() {
            @Override
            public void mraidNativeCallTel(String url) {
                events.add("tel " + url);
            }

            @Override
            public void mraidNativeSendSms(String url) {
                events.add("sms " + url);
            }

            @Override
            public void mraidNativeStorePicture(String url) {
                events.add("picture " + url);
            }

            @Override
            public void mraidNativePlayVideo(String url) {
                events.add("video " + url);
            }

            @Override
            public void mraidNativeOpenBrowser(String url) {
                events.add("open " + url);
            }
        }, false);
        activity.setContentView(ad);
        // Runs the work the view posted on creation, such as loading the URL.
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = null;
        // Keeps the last WebView child found, and asserts below that there is one.
        for (int i = 0; i < ad.getChildCount(); i++) {
            if (ad.getChildAt(i) instanceof WebView) {
                web = (WebView) ad.getChildAt(i);
            }
        }
        assertNotNull(web);
        // The view must have loaded the given URL itself rather than inline data.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page has loaded; its script then calls mraid.open(...) and mraid.close(), which reach
        // the app as mraid:// navigations through the web view client the view registered.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Confirms the served page's script contains the open call whose navigation is replayed
        // next. The url parameter is percent-encoded, and the recorded event carries the decoded
        // address.
        assertTrue(store.mraidAdHtml.contains("mraid.open('https://shop.example/sale')"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mraid://open?url=https%3A%2F%2Fshop.example%2Fsale");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mraid://close");

        // loaded comes from onPageFinished, and open and closed come from the two navigations, in
        // that order. Closing hides the view.
        assertEquals("[loaded, open https://shop.example/sale, closed]", events.toString());
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void adCacheReadsBackWhatItStoredAndForgetsWhatItRemoved() {
        // The cache writes to the application's database.
        AdDBCacheStore cache = new AdDBCacheStore(RuntimeEnvironment.getApplication());
        AdEntity entity = new AdEntity();
        entity.setHashcheck("abc123");
        entity.setDeliveryInterval(30);
        // Stored under key "7". The entity never sets a banner id.
        cache.replace("7", entity);

        AdEntity stored = cache.get("7");
        // The banner id of 7 is taken from the key "7", because the entity itself had none.
        assertEquals(7, stored.getBanner_id());
        assertEquals("abc123", stored.getHashcheck());
        assertEquals(30, stored.getDeliveryInterval());
        // remove reports true for a key that is present. After that, get returns null.
        assertTrue(cache.remove("7"));
        assertEquals(null, cache.get("7"));

        // The same entity is stored under two keys, so any difference between the rows comes from
        // how the cache stores them.
        cache.replace("8", entity);
        cache.replace("9", entity);
        // Opens the cache's database file directly and reads the raw hashcheck column, bypassing
        // the cache's own decoding.
        Cursor rows = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("_bksdk_ad_db.db", 0, null).rawQuery("SELECT hashcheck FROM ad_table", null);
        assertTrue(rows.moveToNext());
        String first = rows.getString(0);
        assertTrue(rows.moveToNext());
        // The two raw values differ even though both rows stored "abc123", while get still returns
        // "abc123". The column therefore holds a per-row encoded form.
        assertTrue("equal values are stored alike", !first.equals(rows.getString(0)));
        assertEquals("abc123", cache.get("9").getHashcheck());
    }

    @Test
    public void weatherAdPopupWithAPictureCloseButtonAndAnUnknownWayIsBuilt() {
        // The close-button picture and the popup's content URL both point at the test server.
        String base = TestForum.start().baseUrl();
        WeatherOfSet weather = new WeatherOfSet();
        weather.setStatus("1");
        weather.setFromZone("ForumList");
        weather.setContentUrl(base + "v3_1_7/ads/weather.php?fp=ForumList");
        weather.setIsCloseButton("1");
        weather.setCloseButton(base + "images/thread/6.png");
        // "Fade" is the way value that the test name calls unknown.
        weather.setTheWay("Fade");
        // There are no assertions, so the test passes as long as building and showing the popup
        // throws nothing.
        new PopuAdUtils().getInstanse().showPopuWeather(open(Activity.class, new Intent()), weather, "ForumList");
    }

    @Test
    public void appStartSendsItsPageViewToTheCollector() throws Exception {
        int before;
        synchronized (store) {
            // Counts the hits that already exist, so only hits sent after this test opens the
            // start screen are checked.
            before = store.analyticsHits.size();
        }
        open(StartLoadActivity.class, null);
        await("the app-start page view", () -> {
            synchronized (store) {
                // Scans only the new hits, and holds the lock for each check because the server
                // appends hits from its own threads.
                for (int i = before; i < store.analyticsHits.size(); i++) {
                    if (store.analyticsHits.get(i).containsValue("APPSTART")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
