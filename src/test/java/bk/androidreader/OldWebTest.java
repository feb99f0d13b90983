/*
 * Robolectric tests drive the older web screens against a local test forum server started before
 * each test. Every screen is launched through start, which records its controller so
 * destroyScreens can take each one down after the test. Background work such as list loads and
 * picture downloads is waited for with await, which idles the main looper and polls a condition
 * for up to ten seconds. Dialogs and toasts are read through Robolectric's shadows, and
 * errorDialog tells an alert apart from the progress dialog. Several tests fetch pages or pictures
 * straight from the server to compare with what a screen shows or saves.
 */
package bk.androidreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.widget.ViewFlow;

import com.ilovn.util.security.MD5;

import forumserver.ForumStore;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older web screens: marketing lists, the in-app browser and web pages, the picture viewers. */
@RunWith(RobolectricTestRunner.class)
public class OldWebTest {

    /**
     * Controllers of the activities launched by start, in launch order; destroyScreens walks them
     * after each test so no screen outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        // The server must be running before any screen fetches from it; the tests call
        // TestForum.start() again to reach its store and base URL.
        TestForum.start();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Controllers come out of setup resumed, so they are paused, stopped and destroyed in
            // that order.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void marketingTabOpensItsListWhoseEntryOpensInTheBrowser() {
        MarketingActivity marketing = start(MarketingActivity.class, new Intent());
        GridView grid = marketing.findViewById(R.id.grid);
        // The grid holds six entries; position 1 is clicked with a freshly built cell view, and
        // the intent it starts is handed to start so the list opens as the app would open it.
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = shadowOf(marketing).getNextStartedActivity();
        assertEquals(MarketingListActivity.class.getName(), next.getComponent().getClassName());

        MarketingListActivity list = start(MarketingListActivity.class, next);
        ListView rows = list.findViewById(R.id.list);
        // Rows arrive asynchronously, so await waits until the adapter exists and has more than
        // one row before row 0 is compared with the first "review" item in the store.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        ForumStore.MarketingItem review = TestForum.start().store().marketing.get("review").get(0);
        TextView subject = rows.getAdapter().getView(0, null, rows).findViewById(R.id.function_subject);
        assertEquals(review.subject, subject.getText().toString());

        // The click passes no view; the browser intent must carry the base URL plus the show.php
        // path with that item's id as its "url" extra.
        rows.performItemClick(null, 0, 0);
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals(TestForum.start().baseUrl() + "v3_1_7/bk_info/show.php?id=" + review.id, url);

        BrowserActivity browser = start(BrowserActivity.class, page);
        WebView web = browser.findViewById(R.id.webview);
        // The browser is expected to load the handed-over URL unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void marketingListServerErrorShowsDialog() {
        ForumStore store = TestForum.start().store();
        // Type 3 is expected to ask for the award list, so removing it from the store makes the
        // server fail; finally puts it back so later tests see the full store even when an
        // assertion fails.
        List<ForumStore.MarketingItem> award = store.marketing.remove("award");
        try {
            Intent intent = new Intent().putExtra("type", 3);
            start(MarketingListActivity.class, intent);
            // errorDialog stays null while only the progress dialog shows, so this waits for the
            // failure alert, not the loading indicator.
            await(() -> errorDialog() != null);
            assertTrue(errorDialog().isShowing());
        } finally {
            store.marketing.put("award", award);
        }
    }

    @Test
    public void webPageScreensLoadTheirUrl() {
        String url = TestForum.start().baseUrl() + "v3_1_7/bk_info/show.php?id=1";
        // Both screens take the page from the "url" extra and load it unchanged.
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
        // The link reaches the WebViewClient unencoded; the screen must turn it into a
        // SearchListActivity intent with the keyword as "key" and "&query=" plus the keyword as
        // "params".
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra("key"));
        assertEquals("&query=" + keyword, next.getStringExtra("params"));
    }

    @Test
    public void imageScreenDownloadsAndCachesThePicture() {
        String url = TestForum.start().baseUrl() + "images/thread/1.png";
        ImageActivity image = start(ImageActivity.class, new Intent().putExtra("url", url));
        // The cache file is named by the MD5 of the full URL inside Config.getCachePath; waiting
        // also for no showing dialog lets the download's progress dialog close before the size is
        // checked.
        File cached = new File(Config.getCachePath(image), MD5.encrypt(url));
        await(() -> cached.exists() && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(cached.length() > 0);
    }

    @Test
    public void imageScreenTellsWhenThePictureIsMissing() {
        // A path under images/nothing is expected to be absent on the server, so the screen must
        // end with an alert.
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
        // Each URL in the "pics" extra becomes one ViewFlow page, and the first page's WebView
        // loads the first URL as given.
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
        // The counter reads position over total, "1/2" for the first of two pictures; it is
        // checked once the first picture has reached the cache.
        await(() -> cached.exists());
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.tip_pages)).getText().toString());

        // Tapping a loaded page opens the cached file with ACTION_VIEW, so the intent's data path
        // must equal the cache file's absolute path.
        pages.performItemClick(pages.getChildAt(0), 0, 0);
        Intent view = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(cached.getAbsolutePath(), view.getData().getPath());
    }

    @Test
    public void zoomScreenShowsThePictureAndSavesIt() {
        String url = TestForum.start().baseUrl() + "images/thread/5.png";
        ImageZoomActivity zoom = start(ImageZoomActivity.class, new Intent().putExtra("url", url));
        ImageView pic = zoom.findViewById(R.id.pic);
        // The picture counts as shown once the ImageView holds a BitmapDrawable and no dialog is
        // showing; no error alert may be left behind.
        await(() -> pic.getDrawable() instanceof BitmapDrawable
                && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(errorDialog() == null);

        // btn_refresh saves the picture; the toast "Saved to " followed by an absolute path names
        // the file, whose folder must be the download path and whose content must not be empty.
        zoom.findViewById(R.id.btn_refresh).performClick();
        await(() -> toastText().startsWith("Saved to /"));
        File saved = new File(toastText().substring("Saved to ".length()));
        assertEquals(new File(Config.getDownLoadPath(zoom)).getAbsolutePath(), saved.getParentFile().getAbsolutePath());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void zoomScreenTellsWhenThePictureIsMissing() {
        String url = TestForum.start().baseUrl() + "images/nothing/2.png";
        start(ImageZoomActivity.class, new Intent().putExtra("url", url));
        // A showing alert within await's deadline is the whole check; await throws if it never
        // appears.
        await(() -> errorDialog() != null);
    }

    @Test
    public void reviewPicReturnsThePickedPictureCroppedOnOk() throws Exception {
        ReviewPicActivity review = start(ReviewPicActivity.class, new Intent()); // as PostReceiverActivity starts it
        ShadowActivity shadow = shadowOf(review);
        File picked = pickPicture(review);

        // btn_cut starts the crop action for a result and names its output file in EXTRA_OUTPUT;
        // the test plays the crop app by writing the picked file there and replying RESULT_OK with
        // that URI.
        review.findViewById(R.id.btn_cut).performClick();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the crop app writes its output and answers with it
        copy(picked, new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));

        // OK finishes with RESULT_OK and returns the crop output's path, not the picked file's.
        review.findViewById(R.id.btn_ok).performClick();
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(output.getPath(), shadow.getResultIntent().getData().getPath());
    }

    @Test
    public void reviewPicResetReturnsTheOriginalAndOkWithoutPictureStays() throws Exception {
        ReviewPicActivity review = start(ReviewPicActivity.class, new Intent());
        ShadowActivity shadow = shadowOf(review);
        // With no picture chosen OK must leave the screen open.
        review.findViewById(R.id.btn_ok).performClick(); // nothing picked yet
        assertTrue(!review.isFinishing());

        File picked = pickPicture(review);
        review.findViewById(R.id.btn_cut).performClick();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        copy(picked, new File(output.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));

        // Reset after a crop shows "Photo changed", and OK then returns an existing file other
        // than the crop output.
        review.findViewById(R.id.btn_reset).performClick();
        assertEquals("Photo changed", toastText());
        review.findViewById(R.id.btn_ok).performClick();
        String result = shadow.getResultIntent().getData().getPath();
        assertTrue(!output.getPath().equals(result));
        assertTrue(new File(result).isFile());
    }

    @Test
    public void forumIndexShowsTheServedWeatherBar() throws Exception {
        IndexTwoActivity index = start(IndexTwoActivity.class, new Intent());
        WebView web = index.findViewById(R.id.weather_webview);
        String url = TestForum.start().baseUrl() + "v3_1_7/ads/weather.php?fp=ForumList";
        // The weather bar URL is the base URL with fp=ForumList, and the served page must contain
        // the store's ForumList weather text.
        await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        String page = new String(readAll(new java.net.URL(url).openStream()), "UTF-8");
        assertTrue(page.contains(TestForum.start().store().weather.get("ForumList")));

        shadowOf(web).getWebViewClient().onPageFinished(web, url); // the page has loaded
        // The bar and its close button are expected visible once onPageFinished has run.
        assertEquals(View.VISIBLE, index.findViewById(R.id.weather).getVisibility());
        assertEquals(View.VISIBLE, index.findViewById(R.id.weather_close).getVisibility());
    }

    /** In ReviewPicActivity's choice dialog, the user picks a picture (a forum picture in the download folder). */
    private File pickPicture(ReviewPicActivity review) throws Exception {
        // The choice dialog is taken as the latest dialog, so it must be the one showing when this
        // is called; btn_useimg opens an ACTION_CHOOSER for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_useimg).performClick();
        Intent chooser = shadowOf(review).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A server picture is written into the activity's cache folder and its file URI handed
        // back as the chooser's answer.
        File picked = new File(review.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(readAll(new java.net.URL(TestForum.start().baseUrl() + "images/thread/6.png").openStream()));
        }
        shadowOf(review).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }

    /** The text of the latest toast (Config.toast shows it in its own view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns "" rather than null when no toast has been shown, so callers can call startsWith
        // or equals without a null check.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void copy(File from, File to) throws java.io.IOException {
        // The crop output's folder may not exist yet, so it is created first; an existing target
        // file is replaced.
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Binding the intent to the class lets both captured intents and empty ones launch the
        // screen; setup runs it through create, start, resume and visible.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The latest dialog if it is an alert (not the progress dialog) and showing. */
    private static Dialog errorDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ProgressDialog is itself an AlertDialog, so it is excluded explicitly; a dismissed alert
        // also yields null.
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing() ? dialog : null;
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        // The stream is read to its end and closed even when reading fails.
        try (java.io.InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static void await(BooleanSupplier condition) {
        // The deadline is ten seconds; the condition is checked first, so one already true returns
        // without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling the main looper runs callbacks posted by background work; the 50 ms sleep
            // gives worker threads time between polls, and an interrupt becomes an assertion
            // failure.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
