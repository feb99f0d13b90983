/*
 * Shows the shop in a WebView with a progress bar and a title-bar back button that steps through
 * page history. The chrome client drives the bar. The view client hands non-web schemes to other
 * apps, and login or share URLs to ThirdPartyLoginBrowserActivity for a result. The shared lastUrl
 * holds the last finished page outside the Facebook hosts. The back button, the login result and
 * popup-close handling read it to choose the next page.
 */
package bk.androidreader.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.EnvConfig;
import bk.androidreader.ui.activity.browser.ThirdPartyLoginBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.BKWebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.debug.Log;

public class ShoppingActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv) TextView top_title_tv;
    @BindView(R.id.browser_progressbar) ProgressBar browser_progressbar;
    @BindView(R.id.shopping_webview) BKWebView shopping_webview;

    /**
     * Starts empty and is set to the landing URL just before the first load, so the return paths
     * have a shop page before any page finishes.
     */
    private String lastUrl = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_shopping);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.title_shopping));

        // Cookies are synced only when a user uid is stored, and always before the first loadUrl
        // at the end of this method.
        String userUid = BKConfig.getUserUid(this);
        if(!TextUtils.isEmpty(userUid)) {
            BKConfig.synCookies(this, EnvConfig.host("https://shop.example/?utm_source=app&utm_medium=fpbottom&utm_campaign=eshop"), userUid);
        }

        shopping_webview.getSettings().setJavaScriptEnabled(true);
        shopping_webview.getSettings().setBuiltInZoomControls(true);
        shopping_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        shopping_webview.getSettings().setDomStorageEnabled(true); //使 localStorage，sessionStorage有效

        setUserAgent();

        shopping_webview.setWebChromeClient(new BKWebChromeClient());
        shopping_webview.setWebViewClient(new BKWebViewClient());

            // Lets pages from other hosts inside this WebView, such as the login flows, set
            // cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(shopping_webview, true);

        lastUrl = EnvConfig.host("https://shop.example/?utm_source=app&utm_medium=fpbottom&utm_campaign=eshop");
        shopping_webview.loadUrl(EnvConfig.host("https://shop.example/?utm_source=app&utm_medium=fpbottom&utm_campaign=eshop"));
    }

    private void setUserAgent() {
        try {
            WebSettings webSettings = shopping_webview.getSettings();
            String defaultWebViewUserAgent;

            // Strips the token "Version/4.0 " from the platform default, so "... Version/4.0
            // Chrome/..." becomes "... Chrome/...". Any exception leaves the WebView's user agent
            // as it was.
            defaultWebViewUserAgent = WebSettings.getDefaultUserAgent(this).replaceAll("Version/4.0 ", "");

            shopping_webview.getSettings().setUserAgentString(defaultWebViewUserAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.top_back_btn}) public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                // Steps back in history unless there is none or the last recorded page is exactly
                // the shop root. In those cases it falls through to onBackPressed.
                if (shopping_webview.canGoBack() && !lastUrl.equals(EnvConfig.host("https://shop.example/"))) {
                    shopping_webview.goBack();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code used in shouldOverrideUrlLoading, and only RESULT_OK acts. If
        // the WebView is still on the shop host the page is reloaded, otherwise it returns to
        // lastUrl.
        if(requestCode == 272 && resultCode == RESULT_OK) {
            if(shopping_webview != null) {
                if(shopping_webview.getUrl().startsWith(EnvConfig.host("https://shop.example"))) {
                    shopping_webview.reload();
                } else {
                    shopping_webview.loadUrl(lastUrl);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Runs after super.onDestroy, which has already unbound the views. A failure while
            // clearing the cache is only printed.
            BKConfig.clearWebViewCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class BKWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (browser_progressbar != null)
                    browser_progressbar.setProgress(0);

                // non-http schemes are handed to external apps
                if (!url.startsWith("http://") && !url.startsWith("https://") && url.matches("^.+(://)+(.*?)")) {
                    // If no installed app handles the scheme, startActivity throws. The catch
                    // below prints it and the method falls through to the default handling.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Login and share URLs are not loaded here. They open in the login browser, and
                // onActivityResult picks up the outcome.
                if(goPlugInDialog(url)) {
                    Intent intent = new Intent(activity, ThirdPartyLoginBrowserActivity.class);
                    intent.putExtra("url", url);
                    startActivityForResult(intent, 272);

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("shop-->" + url);

            // For ordinary http(s) URLs the default returns false, so this WebView loads the page
            // itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (browser_progressbar != null)
                browser_progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (browser_progressbar != null)
                    browser_progressbar.setVisibility(View.GONE);

                // Facebook pages are never stored, so when a Facebook popup closes, lastUrl still
                // points at the shop page that opened it.
                if (!url.startsWith("https://m.facebook.com") && !url.startsWith("https://www.facebook.com")) {
                    lastUrl = url;
                }

                // Runs after lastUrl is updated, so for a shop connect URL lastUrl already holds
                // that URL when the landing page is loaded over it.
                setPlugInDialog(url);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class BKWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (browser_progressbar != null)
                browser_progressbar.setProgress(newProgress);
        }
    }

    /**
     * True for the social-login entry points on the shop host and for the Google and Facebook
     * login, OAuth, opt-in plugin and sharer pages. These are the URLs that
     * shouldOverrideUrlLoading sends to ThirdPartyLoginBrowserActivity.
     */
    private boolean goPlugInDialog(String url) {
        if(url.startsWith(EnvConfig.host("https://shop.example/le_sociallogin/google")) ||
                url.startsWith("https://accounts.google.com") ||

                url.startsWith("https://m.facebook.com/login.php") ||
                url.startsWith("https://m.facebook.com/dialog/oauth") ||

                url.startsWith(EnvConfig.host("https://shop.example/le_sociallogin/facebook"))
        )
            return true;

        if(url.startsWith("https://m.facebook.com") && url.indexOf("dialog/plugin.optin") > 0)
            return true;

        if (url.startsWith("https://m.facebook.com/login.php") ||
            url.startsWith("https://graph.facebook.com/oauth") ||
            url.startsWith("https://m.facebook.com/dialog/oauth") ||
            url.startsWith("https://www.facebook.com/sharer")
        )
            return true;

        return false;
    }

    /**
     * A finished shop connect page sends the WebView to the landing URL. A finished Facebook close
     * page returns it to lastUrl.
     */
    private boolean setPlugInDialog(String url) {
        if(shopping_webview != null) {
            if(url.startsWith(EnvConfig.host("https://shop.example/le_sociallogin/facebook/connect")) ||
                    url.startsWith(EnvConfig.host("https://shop.example/le_sociallogin/google/connect"))
                    ) {
                shopping_webview.loadUrl(EnvConfig.host("https://shop.example/?utm_source=app&utm_medium=fpbottom&utm_campaign=eshop"));
            }

            if(url.startsWith("https://www.facebook.com/dialog/return/close") ||
                    url.startsWith("https://m.facebook.com/plugins/close_popup") ||
                    url.startsWith("https://m.facebook.com/dialog/close_window")
                    ) {
                shopping_webview.loadUrl(lastUrl);
            }
        }

        return false;
    }
}
