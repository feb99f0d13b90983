/*
 * Contract for the web view host behind an MRAID ad: creating the WebView, injecting the mraid
 * script and other JavaScript, running ad commands such as resize, expand, close and open, and
 * tracking load state.
 */
package com.bk.sdk.common.ad.mraid.web;

import android.webkit.WebView;

import com.bk.sdk.common.ad.mraid.MRAIDBridge;

import java.util.Map;

public interface BaseWebView {
    WebView createWebView();

    void injectMraidJs(WebView webView);

    /**
     * MRAIDWebViewClient sets this flag when a page finishes, so its load events fire once per
     * page.
     */
    void setPageFinished(boolean isPageFinished);

    boolean isPageFinished();

    void injectJavaScript(WebView webView, String s);

    void onLayoutWebView(WebView webView, boolean changed, int left, int top, int right, int bottom);

    void playVideo(String url);

    void pauseWebView(WebView webView);

    void storePicture(String url);

    void open(String url);

    MRAIDBridge getMraidBridge();

    void setOrientationProperties(Map<String, String> properties);

    void useCustomClose(String allow);

    void setResizeProperties(Map<String, String> properties);

    void resize();

    void expand(String url);

    void close();

    void destroy();

    WebViewState getWebViewState();

    void setWebViewState(WebViewState state);
}
