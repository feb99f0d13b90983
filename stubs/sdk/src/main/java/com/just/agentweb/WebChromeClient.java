/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the AgentWeb library is not served
 * in the version whose API the app uses. Android's own WebChromeClient that also moves its
 * AgentWeb's progress line as a page loads. Subclasses that override onProgressChanged call super.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    private AgentWeb agentWeb;

    void setAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.onProgressChanged(newProgress);
        }
    }
}
