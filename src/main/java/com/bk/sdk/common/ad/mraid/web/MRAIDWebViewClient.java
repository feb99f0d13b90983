package com.bk.sdk.common.ad.mraid.web;

import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bk.sdk.common.ad.mraid.MRAIDBridge;
import com.bk.sdk.common.ad.mraid.MRAIDView;
import com.bk.sdk.common.ad.mraid.listener.MRAIDViewListener;
import com.bk.sdk.common.ad.mraid.resolver.MRAIDParser;

public class MRAIDWebViewClient extends WebViewClient {
    MRAIDBridge bridge;
    MRAIDView mraidView;
    MRAIDParser parser;
    MRAIDViewListener viewListener;
    String tag = "MRAIDWebViewClient";

    public MRAIDWebViewClient(MRAIDView view) {
        super();
        this.mraidView = view;
        this.bridge = view.getMraidBridge();
        this.viewListener = view.getMraidViewListener();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.e(tag, "onPageFinished: " + url + " " + mraidView.getWebViewState());
        // only fire the following js on the first page load
        if (mraidView.getWebViewState() == WebViewState.LOADING) {
            // Set before injecting, so a later onPageFinished outside the LOADING state skips the
            // else branch unless the flag has been reset.
            mraidView.setPageFinished(true);
            mraidView.injectJavaScript(view, bridge.setPlacementType(mraidView.isInterstitial()));
            mraidView.injectJavaScript(view, bridge.setSupportsCalendar(true));
            mraidView.injectJavaScript(view, bridge.setSupportsInlineVideo(true));
            mraidView.injectJavaScript(view, bridge.setSupportsSms(true));
            mraidView.injectJavaScript(view, bridge.setSupportsStorePicture(true));
            mraidView.injectJavaScript(view, bridge.setSupportsTel(true));
            // Sizes and positions are sent only once the view has been laid out, with pixel values
            // converted by px2dip before injection.
            if (mraidView.isLaidOut()) {
                mraidView.injectJavaScript(view, bridge.setScreenSize(mraidView.px2dip(mraidView.getScreenSize().width), mraidView.px2dip(mraidView.getScreenSize().height)));
                mraidView.injectJavaScript(view, bridge.setMaxSize(mraidView.px2dip(mraidView.getMaxSize().width), mraidView.px2dip(mraidView.getMaxSize().height)));
                mraidView.injectJavaScript(view, bridge.setCurrentPosition(mraidView.px2dip(mraidView.getCurrentPosition().left),
                        mraidView.px2dip(mraidView.getCurrentPosition().top), mraidView.px2dip(mraidView.getCurrentPosition().width()), mraidView.px2dip(mraidView.getCurrentPosition().height())));
                mraidView.injectJavaScript(view, bridge.setDefaultPosition(mraidView.px2dip(mraidView.getDefaultPosition().left),
                        mraidView.px2dip(mraidView.getDefaultPosition().top), mraidView.px2dip(mraidView.getDefaultPosition().width()), mraidView.px2dip(mraidView.getDefaultPosition().height())));
                // An interstitial goes straight to expand(null); an inline ad moves to DEFAULT and
                // fires stateChange with "default" and then ready, plus viewableChange only when
                // it is viewable.
                if (mraidView.isInterstitial()) {
                    mraidView.expand(null);
                } else {
                    mraidView.setWebViewState(WebViewState.DEFAULT);
                    mraidView.injectJavaScript(view, bridge.fireStateChangeEvent(mraidView.getWebViewState().getValue()));
                    mraidView.injectJavaScript(view, bridge.fireReadyEvent());
                    if (mraidView.isViewable()) {
                        mraidView.injectJavaScript(view, bridge.fireViewableChangeEvent(mraidView.isViewable()));
                    }
                }
            }

            // Called on the first load even when the view was not laid out and no ready event was
            // sent.
            if (viewListener != null) {
                viewListener.mraidViewLoaded(mraidView);
            }
        } else if (!mraidView.isPageFinished()) {
            // a page that expand(url) loaded gets the mraid object, its state and ready
            mraidView.setPageFinished(true);
            mraidView.injectJavaScript(view, bridge.fireStateChangeEvent(mraidView.getWebViewState().getValue()));
            mraidView.injectJavaScript(view, bridge.fireReadyEvent());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Log.d("onReceivedError: ", "" + error.toString());
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base WebViewClient implementation cancels the handler, so a page with a certificate
        // error does not load.
        super.onReceivedSslError(view, handler, error);
        Log.d("onReceivedSslError: ", "" + error.getPrimaryError());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e(tag, "" + url);
        if (url.startsWith("mraid://")) {
            if (parser == null) {
                parser = new MRAIDParser();
            }
            parser.parser(url, mraidView);
        } else {
            mraidView.open(url);
        }
        // Returning true for every URL means the WebView itself never navigates away from the ad
        // page.
        return true;
    }
}
