/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the AgentWeb library is not served in
 * the version whose API the app uses. Android's own WebViewClient that also lets its AgentWeb know
 * when a page starts, ends or fails to load in the main frame, so the AgentWeb can move its
 * progress line and show its error view. Subclasses that override these call super.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    private AgentWeb agentWeb;

    void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) {
            agentWeb.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (agentWeb != null) {
            agentWeb.onPageFinished();
        }
    }

    /**
     * Android calls this for errors of the main frame only.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (agentWeb != null) {
            agentWeb.onMainFrameError();
        }
    }
}
