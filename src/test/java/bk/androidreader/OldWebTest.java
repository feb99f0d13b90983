package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.widget.ViewFlow;

import com.ilovn.util.security.MD5;

import forumserver.ForumStore;

import java.io.File;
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

/** The older web screens (issue 16, old-web): marketing lists, the in-app browser and web pages, the picture viewers. */
@RunWith(RobolectricTestRunner.class)
public class OldWebTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        TestForum.start();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void marketingTabOpensItsListWhoseEntryOpensInTheBrowser() {
        MarketingActivity marketing = start(MarketingActivity.class, new Intent());
        GridView grid = marketing.findViewById(R.id.grid);
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = shadowOf(marketing).getNextStartedActivity();
        assertEquals(MarketingListActivity.class.getName(), next.getComponent().getClassName());

        MarketingListActivity list = start(MarketingListActivity.class, next);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        ForumStore.MarketingItem review = TestForum.start().store().marketing.get("review").get(0);
        TextView subject = rows.getAdapter().getView(0, null, rows).findViewById(R.id.function_subject);
        assertEquals(review.subject, subject.getText().toString());

        rows.performItemClick(null, 0, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals(TestForum.start().baseUrl() + "v3_1_7/bk_info/show.php?id=" + review.id, url);

        BrowserActivity browser = start(BrowserActivity.class, page);
        WebView web = browser.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void marketingListServerErrorShowsDialog() {
        ForumStore store = TestForum.start().store();
        List<ForumStore.MarketingItem> award = store.marketing.remove("award");
        try {
            Intent intent = new Intent().putExtra("type", 3);
            start(MarketingListActivity.class, intent);
            await(() -> errorDialog() != null);
            assertTrue(errorDialog().isShowing());
        } finally {
            store.marketing.put("award", award);
        }
    }

    @Test
    public void webPageScreensLoadTheirUrl() {
        String url = TestForum.start().baseUrl() + "v3_1_7/bk_info/show.php?id=1";
        EKShowActivity ek = start(EKShowActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) ek.findViewById(R.id.webview)).getLastLoadedUrl());

        MediaPlayerActivity player = start(MediaPlayerActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void searchPageKeywordOpensTheResultList() throws Exception {
        DoSearchActivity search = start(DoSearchActivity.class, new Intent());
        WebView web = search.findViewById(R.id.webview);
        String url = TestForum.start().baseUrl() + "v3_1_7/search/dosearch.php";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String keyword = TestForum.start().store().hotKeywords.get(0);
        String page = new String(readAll(new java.net.URL(url).openStream()), "UTF-8");
        assertTrue(page.contains("search://?key=" + java.net.URLEncoder.encode(keyword, "UTF-8")));

        // the user taps the keyword's link on the page
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "search://?key=" + keyword);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("key"));
        assertEquals("&query=" + keyword, next.getStringExtra("params"));
    }

    @Test
    public void imageScreenDownloadsAndCachesThePicture() {
        String url = TestForum.start().baseUrl() + "images/thread/1.png";
        ImageActivity image = start(ImageActivity.class, new Intent().putExtra("url", url));
        File cached = new File(Config.getCachePath(image), MD5.encrypt(url));
        await(() -> cached.exists() && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(cached.length() > 0);
    }

    @Test
    public void imageScreenTellsWhenThePictureIsMissing() {
        String url = TestForum.start().baseUrl() + "images/nothing/1.png";
        start(ImageActivity.class, new Intent().putExtra("url", url));
        await(() -> errorDialog() != null);
        assertTrue(errorDialog().isShowing());
    }

    @Test
    public void pictureListShowsEachPicture() {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(TestForum.start().baseUrl() + "images/thread/1.png");
        pics.add(TestForum.start().baseUrl() + "images/thread/2.png");
        PictureListActivity list = start(PictureListActivity.class, new Intent().putStringArrayListExtra("pics", pics));
        ViewFlow flow = list.findViewById(R.id.viewflow);
        assertEquals(2, flow.getViewsCount());
        WebView first = flow.getChildAt(0).findViewById(R.id.image);
        assertEquals(pics.get(0), shadowOf(first).getLastLoadedUrl());
    }

    @Test
    public void previewGalleryCountsPagesAndOpensALoadedPicture() {
        ArrayList<String> pics = new ArrayList<>();
        pics.add(TestForum.start().baseUrl() + "images/thread/3.png");
        pics.add(TestForum.start().baseUrl() + "images/thread/4.png");
        PreViewGalleryActivity gallery = start(PreViewGalleryActivity.class, new Intent().putStringArrayListExtra("pics", pics));
        android.widget.Gallery pages = gallery.findViewById(R.id.gallery);
        File cached = new File(Config.getCachePath(gallery), MD5.encrypt(pics.get(0)));
        await(() -> cached.exists());
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tip_pages)).getText().toString());

        pages.performItemClick(pages.getChildAt(0), 0, 0);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(cached.getAbsolutePath(), view.getData().getPath());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The latest dialog if it is an alert (not the progress dialog) and showing. */
    private static Dialog errorDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
