/*
 * Stand-in for the AgentWeb library (com.just.agentweb): that library is not served in the version
 * whose API the app uses. Builds an Android WebView into a given parent, with a thin progress line
 * along its top and an error view that replaces the page when the main frame fails to load (a tap
 * on its retry view reloads), and hands out the WebView, its settings, its pause/resume/destroy and
 * reload/stop. Chain: with(activity).setAgentWebParent(...)...createAgentWeb().ready().go(url).
 */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar indicator;
    private final View errorView;
    private final SecurityType securityType;
    /**
     * Set when the main frame failed, so the end of that load does not bring the page back.
     */
    private boolean mainFrameFailed;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        if (builder.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            indicator.setVisibility(View.GONE);
            int height = (int) (builder.indicatorHeightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }

        if (builder.errorLayoutId != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayoutId, frame, false);
            errorView.setVisibility(View.GONE);
            View retry = builder.errorClickId != 0 ? errorView.findViewById(builder.errorClickId) : null;
            (retry != null ? retry : errorView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
            frame.addView(errorView);
        } else {
            errorView = null;
        }

        securityType = builder.securityType;
        initSettings(webView.getSettings());
        if (builder.webViewClient != null) {
            builder.webViewClient.setAgentWeb(this);
            webView.setWebViewClient(builder.webViewClient);
        }
        if (builder.webChromeClient != null) {
            builder.webChromeClient.setAgentWeb(this);
            webView.setWebChromeClient(builder.webChromeClient);
        }
        builder.parent.addView(frame, builder.layoutParams != null ? builder.layoutParams
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A browser for ordinary web pages: scripts and page storage on.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private static void initSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    // ---------------------------------------------------------------- from the clients

    void onPageStarted() {
        mainFrameFailed = false;
        if (indicator != null) {
            indicator.setProgress(0);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    void onProgressChanged(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    void onPageFinished() {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(mainFrameFailed ? View.VISIBLE : View.GONE);
        }
    }

    void onMainFrameError() {
        mainFrameFailed = true;
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- building

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private int indicatorHeightDp;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayoutId;
        private int errorClickId;
        private SecurityType securityType = SecurityType.DEFAULT_CHECK;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The view the browser is added to, with the layout params it is added with.
         */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * A progress line of this colour and height (dp) along the top while a page loads.
         */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * The layout shown when the page fails to load, and the view in it that reloads on tap.
         */
        public AgentBuilder setMainFrameErrorView(int layoutId, int clickViewId) {
            this.errorLayoutId = layoutId;
            this.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /**
         * Opens the url (nothing for an empty one) and hands out the browser.
         */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    // ---------------------------------------------------------------- handed out

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return webView.getSettings();
        }
    }

    public class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        /**
         * Takes the browser out of its parent and frees the WebView.
         */
        public void onDestroy() {
            webView.stopLoading();
            if (frame.getParent() instanceof ViewGroup) {
                ((ViewGroup) frame.getParent()).removeView(frame);
            }
            webView.destroy();
        }
    }

    public class UrlLoader {
        public void reload() {
            webView.reload();
        }

        public void stopLoading() {
            webView.stopLoading();
        }
    }
}
