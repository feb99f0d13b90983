package bk.androidreader.ui.activity.browser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Opens a social-login or share page, given as the "url" extra, in a WebView of its own for the
 * browser and shop screens, which start it for result. Once the flow reaches a page that ends it
 * (a finished social connect, or a closed Facebook dialog) the screen closes with RESULT_OK so the
 * caller reloads its page; the back button closes it with RESULT_CANCELED.
 */
public class ThirdPartyLoginBrowserActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.relative_web_layout)
    RelativeLayout relative_web_layout;

    private WebView mWebView;
    private String url = "";

    /**
     * The pages the callers treat as the end of a login or share popup.
     */
    private boolean isFlowFinished(String webUrl) {
        return webUrl.contains("/le_sociallogin/facebook/connect")
                || webUrl.contains("/le_sociallogin/google/connect")
                || webUrl.startsWith("https://www.facebook.com/dialog/return/close")
                || webUrl.startsWith("https://m.facebook.com/plugins/close_popup")
                || webUrl.startsWith("https://m.facebook.com/dialog/close_window");
    }

    private boolean finishIfDone(String webUrl) {
        if (!TextUtils.isEmpty(webUrl) && isFlowFinished(webUrl)) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_third_party_login_browser);
    }

    @Override
    public void initData() {
        super.initData();
        String extra = getIntent().getStringExtra("url");
        url = extra == null ? "" : extra;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWidget() {
        super.initWidget();
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The login pages keep their own sessions in third-party cookies.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(new LoginWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (top_title_tv != null && !TextUtils.isEmpty(title)) {
                    top_title_tv.setText(title);
                }
            }
        });
        relative_web_layout.addView(mWebView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        if (!finishIfDone(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    @OnClick({R.id.top_back_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            relative_web_layout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private class LoginWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
            return finishIfDone(webUrl);
        }

        @Override
        public void onPageStarted(WebView view, String webUrl, Bitmap favicon) {
            super.onPageStarted(view, webUrl, favicon);
            finishIfDone(webUrl);
        }
    }
}
