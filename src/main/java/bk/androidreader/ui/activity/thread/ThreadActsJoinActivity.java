/*
 * Shows a registration form for a thread's activity in a WebView, and closes with RESULT_OK when
 * the page signals success through a JavaScript bridge. initData reads the form URL, title and
 * analytics context from the intent. initWidget enables JavaScript, installs the page and progress
 * clients, registers the bridge under the name ThreadactsJoin and loads the URL. The two inner
 * clients drive the progress bar: shown when a page starts, updated as it loads, hidden when it
 * finishes.
 */
package bk.androidreader.ui.activity.thread;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKWebView;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description 新增報名
 */
public class ThreadActsJoinActivity extends BKBaseActivity {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;             // 上方標題列tv
    @BindView(R.id.top_back_btn)
    Button top_back_btn;                // 上方返回鍵
    @BindView(R.id.browser)
    BKWebView browser;          // 內容
    @BindView(R.id.browser_progressbar)
    ProgressBar browser_progressbar;    // 內容轉圈圈圈

    private String title = "";          // 標題
    private String url = "";            // 網址，報名內容
    private String forumName = "";                      // firebase用變數
    private String forumTypeName = "";                   // firebase用變數
    private String threadTitle = "";                  // firebase用變數
    private String fid = "";                              // firebase用變數
    private String typeId = "";                           // firebase用變數
    private String tid = "";

    // 網頁以 JS 回呼，傳入 "1" 時關閉此頁
    private Object callBackObject = new Object() {

        @JavascriptInterface
        public void getCallBack(final String result) {
            // Any value other than "1", null included, is ignored and the page stays open.
            if ("1".equals(result)) {
                onActsResult();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url", "");
            title = getIntent().getExtras().getString("title", "");
            forumName = getIntent().getExtras().getString("FNAME", "");
            forumTypeName = getIntent().getExtras().getString("threadDetailForumTypeName", "");
            threadTitle = getIntent().getExtras().getString("TTITLE", "");
            fid = getIntent().getExtras().getString("fid", "");
            typeId = getIntent().getExtras().getString("typeid");
            tid = getIntent().getExtras().getString("tid", "");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWidget() {
        super.initWidget();
        top_back_btn.setText(" ");

        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setAppCacheEnabled(true);
        browser.setWebChromeClient(new BKWebChromeClient());
        browser.setWebViewClient(new BKWebViewClient());
        // Registered before loadUrl so the bridge already exists when the first page's scripts
        // run.
        browser.addJavascriptInterface(callBackObject, "ThreadactsJoin");
        // An empty URL skips loading and leaves the browser blank.
        if (!"".equals(url) && null != browser) {
            browser.loadUrl(url);
        }
        if (!"".equals(title) && null != top_title_tv) {
            top_title_tv.setText(title);
        }
    }

    @Override
    public void onHandler(Message msg) {

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, about:blank replaces the page so its loading and
        // scripts stop.
        super.onBackPressed();
        if (browser != null) {
            browser.loadUrl("about:blank");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same blanking on destroy covers exits that skip onBackPressed, such as the
        // JavaScript callback's finish.
        if (browser != null) {
            browser.loadUrl("about:blank");
        }
    }

    @Override
    protected void onResume() {
        // Screen name activity_enroll, sent with the thread context by sendSV.
        sendScreenViewOnResume("activity_enroll");
        super.onResume();
    }

    @Override
    protected void sendSV(String screenName) {
        FirebaseManager.getInstance().sendScreenView(
                screenName,
                forumName,
                forumTypeName,
                threadTitle,
                fid,
                typeId,
                tid);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.threadacts_join);
    }

    @Override
    @OnClick(R.id.top_back_btn)
    public void widgetClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            onBackPressed();
        }
    }

    /**
     * 關閉這一頁
     */
    private void onActsResult() {
        // RESULT_OK lets the caller know that registration completed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Drives the progress bar through each page load and keeps link navigation inside this
     * WebView.
     */
    class BKWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null != browser_progressbar)
                browser_progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (null != browser_progressbar) {
                browser_progressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
            super.onReceivedError(v, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null != browser_progressbar) {
                // Progress restarts from zero for the new URL.
                browser_progressbar.setProgress(0);
            }
            // Loading in the same view and returning true keeps every link inside this activity
            // rather than handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    class BKWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int p) {
            super.onProgressChanged(view, p);
            // p is the 0 to 100 load progress reported by the WebView.
            browser_progressbar.setProgress(p);
        }
    }
}
