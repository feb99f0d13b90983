/*
 * Shows a web page inside an AgentWeb view and sends links that belong in the app elsewhere. Forum
 * thread and board links open native screens, and social login pages go to
 * ThirdPartyLoginBrowserActivity. Non-web schemes and links marked opento=out go to an external
 * ACTION_VIEW handler. initData reads the intent extras, then initWidget either hands the start
 * URL off and finishes, or builds the WebView. When it does not finish early, it starts a 100 ms
 * timer whose messages let onHandler keep the back and forward buttons in step with the WebView
 * history. lastUrl tracks the last finished page outside the social site, so closing a login
 * dialog or a successful login result can reload it.
 */
package bk.androidreader.ui.activity.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import bk.androidreader.R;
import bk.androidreader.domain.EnvConfig;
import bk.androidreader.domain.utils.AppLinkHelper;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网页
 */
public class BKAgentBrowserActivity extends BKBaseActivity {
    /**
     * View fields filled in by the ButterKnife binding class; they are null before binding and
     * after unbind.
     */
    @BindView(R.id.browser_top)
    RelativeLayout browser_top;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;
    @BindView(R.id.browser_back)
    ImageButton browser_back;
    @BindView(R.id.browser_forward)
    ImageButton browser_forward;
    @BindView(R.id.relative_web_layout)
    RelativeLayout relative_web_layout;

    /**
     * Timer and task that tick every 100 ms; initTimer replaces them and destroyTimer clears them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * title and url come from the starting intent. url stays the start address even after
     * navigation, so the top-right button always opens it. lastUrl starts equal to url and then
     * follows finished pages.
     */
    private String title = "";
    private String url = "";
    private String lastUrl = "";

    private AgentWeb mAgentWeb;
    private WebView mWebView;

    /**
     * Flags from the intent extras: isAppOnForeground sends back presses to MainActivity,
     * isTopShow (default true) shows the top bar, and isHandpick relabels the back button.
     */
    private boolean isAppOnForeground = false;
    private boolean isTopShow = true;
    private boolean isHandpick = false;

    /**
     * Message code the timer posts and onHandler matches to refresh the navigation buttons.
     */
    private final int BROWSER_LOAD_WHAT = 17;
    /**
     * Any start URL containing this scheme is treated as an app link and is never loaded in the
     * WebView.
     */
    private final String bkhkScheme = "bkhk://";

    public BKAgentBrowserActivity() {

    }

    /**
     * 清除计时器
     */
    private void destroyTimer() {
        // Cancels both the Timer and its task and drops the references. Repeated calls are
        // therefore harmless, and no further tick is posted once onDestroy has run it.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 弹出窗
     */
    private boolean goPlugInDialog(String webUrl) {
        LogUtil.e("BKAgentBrowserActivity goPlugInDialog " + webUrl);
        // True only for URLs that start with one of the listed social login, OAuth or share
        // prefixes. The plugin opt-in case also needs "dialog/plugin.optin" somewhere after the
        // first character. urlLoading uses a true result to move the URL into
        // ThirdPartyLoginBrowserActivity instead of this WebView.
        if (webUrl.startsWith("https://shop.parentsite.example/le_sociallogin/google") ||
            webUrl.startsWith("https://accounts.google.com") ||

            webUrl.startsWith("https://m.facebook.com/login.php") ||
            webUrl.startsWith("https://m.facebook.com/dialog/oauth") ||
            webUrl.startsWith("https://shop.parentsite.example/le_sociallogin/facebook") ||
            (webUrl.startsWith("https://m.facebook.com") && webUrl.indexOf("dialog/plugin.optin") > 0) ||
            webUrl.startsWith("https://m.facebook.com/login.php") ||
            webUrl.startsWith("https://graph.facebook.com/oauth") ||
            webUrl.startsWith("https://m.facebook.com/dialog/oauth") ||
            webUrl.startsWith("https://www.facebook.com/sharer")) {
            return true;
        }
        return false;
    }

    /**
     * 计时器
     */
    private void initTimer() {
        // Clears any earlier timer first, so only one task posts ticks at a time.
        destroyTimer();
        try {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, so it only posts a message
                    // and leaves the view work to onHandler.
                    if (mHandler != null) {
                        Message message = new Message();
                        message.what = BROWSER_LOAD_WHAT;
                        mHandler.sendMessage(message);
                    }
                }
            };

            // The first tick comes at once, then one every 100 ms until destroyTimer cancels it.
            mTimer.schedule(mTimerTask, 0, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网页
     */
    private void initWebView() {
        // 打开网页
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(relative_web_layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.color_199d4f), 1)
                .setWebViewClient(new BKWebViewClient())
                .setWebChromeClient(new BKWebChromeClient())
                .setMainFrameErrorView(R.layout.web_error, R.id.view_click)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);

        // 内置缩放
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        // Zoom works through pinch gestures while the on-screen zoom buttons stay hidden.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setDisplayZoomControls(false);

        mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true); //缩放至屏幕的大小
        mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true); //支持 viewport 标签

        // The raw WebView is kept for history checks, loadUrl calls and the user agent.
        mWebView = mAgentWeb.getWebCreator().getWebView();
        // Downloads are not handled in the page: the URL and MIME type go to any app that can view
        // them, and a failure such as no matching app is only logged.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, mimeType);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置为true接受所有的第三方cookie信息
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        // Must run after mWebView is set, since setUserAgent writes to its settings.
        setUserAgent();
    }

    /**
     * Returns true, after opening a native screen and finishing this activity, when the URL points
     * to the forum site and has exactly one '?'. Example: query mod=viewthread&tid=5&pid=9 gives
     * mMod viewthread, mTopicId 5 and mArticleId 9, so skipThreadShow("5","9") runs;
     * mod=forumdisplay&fid=2 gives skipThreads("2"). Any other mod, no query, or more than one '?'
     * returns false, so the page loads normally.
     */
    private boolean parseUrl(String webUrl) {
        if (!TextUtils.isEmpty(webUrl)) {
            // split drops trailing empty parts, so a URL ending in a lone '?' gives one part and a
            // count of 0.
            String[] urlPart = webUrl.split("[?]");
            int urlPartCount = urlPart.length - 1; // 取?右边的参数
            // The site-name test needs a match after position 0; the count check guarantees that
            // urlPart[1] exists.
            if ((webUrl.indexOf("parentsite") > 0 || webUrl.startsWith(EnvConfig.host("https://www.parentsite.example/"))) && urlPartCount == 1) {
                // forum.php?mod=forumdisplay&fid=2&mobile=2
                // forum.php?mod=viewthread&tid=1256622
                String[] mParams = urlPart[1].split("&");
                String mTopicId = "";
                String mArticleId = "";
                String mMod = "";
                String mFid = "";
                for (int i = 0; i < mParams.length; i++) {
                    // mod=viewthread
                    // tid=1256622
                    String[] paramPart = mParams[i].split("=");
                    String mKey = paramPart[0];
                    String mValues = "";
                    if (paramPart.length >= 2) {
                        mValues = paramPart[1];
                    }

                    if (mKey.equals("mod")) {
                        mMod = mValues;
                    } else if (mKey.equals("pid")) {
                        mArticleId = mValues;
                    } else if (mKey.equals("tid")) {
                        mTopicId = mValues;
                    } else if (mKey.equals("fid")) {
                        mFid = mValues;
                    }
                }

                // 显示文章
                if ("viewthread".equals(mMod)) {
                    skipThreadShow(mTopicId, mArticleId);
                    return true;
                } else if ("forumdisplay".equals(mMod) || webUrl.indexOf("forumdisplay.php") > 0) {
                    skipThreads(mFid);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 弹出窗返回
     *
     * @return
     */
    private boolean setPlugInDialog(String webUrl) {
        try {
            // Once a social login reaches the shop's connect callback, the WebView is sent to a
            // fixed shop page.
            if (webUrl.startsWith("https://shop.parentsite.example/le_sociallogin/facebook/connect") ||
                    webUrl.startsWith("https://shop.parentsite.example/le_sociallogin/google/connect")) {
                String reLoadUrl = "https://shop.parentsite.example/?utm_source=bkandroid&utm_medium=fpbottom&utm_campaign=eshop";
                mWebView.loadUrl(reLoadUrl);
            }

            // When a social dialog closes itself, the WebView returns to lastUrl, which
            // onPageFinished never sets to a page on that social site.
            if (webUrl.startsWith("https://www.facebook.com/dialog/return/close") ||
                    webUrl.startsWith("https://m.facebook.com/plugins/close_popup") ||
                    webUrl.startsWith("https://m.facebook.com/dialog/close_window")) {
                mWebView.loadUrl(lastUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置 User-Agent
     */
    private void setUserAgent() {
        try {
            // Version/4.0 KJUA/4.1.5 Mobile/10A406
            String userAgentString = WebSettings.getDefaultUserAgent(BKAgentBrowserActivity.this);
            // Strips every "Version/4.0 " token from the system default user agent (the dot is a
            // regex wildcard) and applies the rest to this WebView; any exception is only logged.
            userAgentString = userAgentString.replaceAll("Version/4.0 ", "");
            mWebView.getSettings().setUserAgentString(userAgentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示文章内容
     */
    private void skipArticle(String articleId) {
        // Opens ArticleDetailActivity with the id under "article_id"; unlike the other skip
        // methods, it keeps this activity open.
        Intent intent = new Intent(activity, ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        showActivity(activity, intent);
    }

    /**
     * 显示文章内容
     */
    private void skipThreadShow(String webValue1, String webValue2) {
        // Hands the topic and article ids to IntentFactory, then finishes so that back does not
        // return to this page.
        Intent mIntent = IntentFactory.startThreadShowActivity(activity, webValue1, webValue2);
        startActivity(mIntent);
        finish();
    }

    /**
     * 显示版块帖子列表
     */
    private void skipThreads(String fid) {
        // The board id goes under the "fid" extra; an empty string is passed when the URL had no
        // fid.
        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.putExtra("fid", fid);
        showActivity(activity, intent);
        finish();
    }

    /**
     * 跳转程序内容
     */
    private boolean urlLoading(String webUrl) {
        // 是网页类型
        if (webUrl.indexOf("opento=out") <= 0
                && (webUrl.startsWith("http://") || webUrl.startsWith("https://") || !webUrl.matches("^.+(://)+(.*?)"))) {
            if (goPlugInDialog(webUrl)) {
                // 第三方登录
                Intent intent = new Intent(activity, ThirdPartyLoginBrowserActivity.class);
                intent.putExtra("url", webUrl);
                // The result comes back in onActivityResult under request code 272.
                startActivityForResult(intent, 272);
                return true;
            }
            // false lets the WebView load the URL itself; true means a native screen took over.
            return parseUrl(webUrl);
        }
        // 跳转程序内容
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse(webUrl));
        startActivity(it);
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Reads all settings once, before initWidget uses them. Without extras the defaults
            // stay: top bar shown, empty url and title.
            Bundle mBundle = getIntent().getExtras();
            if (mBundle != null) {
                isTopShow = mBundle.getBoolean("isTopShow", true);
                isAppOnForeground = mBundle.getBoolean("AppOnForeground", false);
                isHandpick = mBundle.getBoolean("handpick", false);
                url = mBundle.getString("url", "");
                // lastUrl starts at the start address, so a login can return to it even before any
                // page has finished.
                lastUrl = url;
                title = mBundle.getString("title", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // An empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            top_title_tv.setText(title);
        }

        browser_top.setVisibility(isTopShow ? View.VISIBLE : View.GONE);
        if (isHandpick) {
            top_back_btn.setText(getString(R.string.foot_home));
        }
        top_right_btn.setText(getString(R.string.right_browser_title));
        top_right_btn.setVisibility(View.VISIBLE);

        // Any exception while routing the start URL is only logged, and the timer below still
        // starts; each early return finishes the activity and skips the timer.
        try {
            if (!TextUtils.isEmpty(url)) {
                // Start URLs with the app scheme go to AppLinkHelper in prepare, handle, clear
                // order, and the activity closes without loading anything.
                if (url.contains(bkhkScheme)) {
                    // 分享OpenURL
                    Intent mShareIntent = new Intent();
                    mShareIntent.setAction(Intent.ACTION_VIEW);
                    mShareIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    mShareIntent.setData(Uri.parse(url));
                    AppLinkHelper.prepareAppLink(mShareIntent);
                    AppLinkHelper.handleAppLink(this);
                    AppLinkHelper.clear();
                    finish();
                    return;
                }
                // 跳转程序内容
                if (url.indexOf("opento=out") > 0 || (!url.startsWith("http://") && !url.startsWith("https://") && url.matches("^.+(://)+(.*?)"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    // 是否是论坛的显示文章
                    if (parseUrl(url)) {
                        finish();
                        return;
                    }

                    // Only plain web pages reach the WebView; with an empty url nothing is built
                    // and mWebView stays null.
                    initWebView();
                } // http:// or https://
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initTimer
        initTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the page the user was on before going to the login screen, but only when that
        // screen reported RESULT_OK.
        if (requestCode == 272 && resultCode == RESULT_OK) {
            mWebView.loadUrl(lastUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with AppOnForeground, back goes to MainActivity with a slide animation
        // instead of returning to the caller; otherwise the caller receives RESULT_OK.
        if (isAppOnForeground) {
            skipActivity(activity, MainActivity.class);
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        } else {
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy TimerTask
        destroyTimer();

        // The timer is already cancelled at this point, so no later tick can query a destroyed
        // WebView; AgentWeb then releases its WebView.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onHandler(Message message) {
        switch (message.what) {
            case BROWSER_LOAD_WHAT:
                try {
                    if (mWebView != null) {
                        // Mirrors the WebView history onto the buttons on every tick; nothing
                        // changes while mWebView is null.
                        if (mWebView.canGoBack()) {
                            browser_back.setEnabled(true);
                        } else {
                            browser_back.setEnabled(false);
                        }

                        if (mWebView.canGoForward()) {
                            browser_forward.setEnabled(true);
                        } else {
                            browser_forward.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause (and below, resume) to AgentWeb's WebView lifecycle; skipped when no
        // WebView was built.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_browser_agent);
    }

    @Override
    @OnClick({R.id.browser_back, R.id.browser_forward, R.id.browser_refresh, R.id.browser_close, R.id.top_back_btn, R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn: {
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    // Opens the start url, not the current page, in an outside app; failures are
                    // only logged.
                    it.setData(Uri.parse(url));
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.browser_back:
                // canGoBack
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.browser_forward:
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;
            case R.id.browser_refresh:
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().reload();
                }
                break;
            // Close only stops the current load; the activity stays open.
            case R.id.browser_close:
                if (mAgentWeb != null) {
                    mAgentWeb.getUrlLoader().stopLoading();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes every navigation through urlLoading and tracks lastUrl for the login return path.
     */
    class BKWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String webUrl) {
            super.onPageFinished(view, webUrl);
            // 弹出窗
            if (!webUrl.startsWith("https://m.facebook.com") && !webUrl.startsWith("https://www.facebook.com")) {
                // Pages on the social site are skipped, so lastUrl keeps pointing at the page that
                // opened the dialog.
                lastUrl = webUrl;
            }
            // Checked after every finished page, including the ones skipped above.
            setPlugInDialog(webUrl);
        }

        @Override
        public void onPageStarted(WebView view, String webUrl, Bitmap favicon) {
            super.onPageStarted(view, webUrl, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
            try {
                // Exceptions from routing, such as no app for an external intent, fall back to the
                // default WebView handling.
                return urlLoading(webUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, webUrl);
        }

        /**
         * Request-based variant for API 21 and up; it routes the string form of the URL the same
         * way.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                String webUrl = request.getUrl().toString();
                return urlLoading(webUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Adds no behavior: geolocation prompts and JS alerts go straight to AgentWeb's defaults.
     */
    class BKWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 弹出窗
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // 弹出窗
            return super.onJsAlert(view, url, message, result);
        }
    }

}
