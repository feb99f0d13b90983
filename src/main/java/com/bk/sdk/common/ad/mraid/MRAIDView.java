/*
 * Hosts an MRAID ad in a web view inside a RelativeLayout, with a native close button on top. Once
 * a page finishes loading, the script object is injected. The page's requests arrive through the
 * overridden BaseWebView methods, and the view answers by evaluating script built by MRAIDBridge.
 * A state field tracks LOADING, DEFAULT, RESIZED, EXPANDED and HIDDEN. Every transition made
 * through changeState also fires the page's stateChange event.
 */
package com.bk.sdk.common.ad.mraid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bk.sdk.common.ad.mraid.listener.MRAIDNativeListener;
import com.bk.sdk.common.ad.mraid.listener.MRAIDViewListener;
import com.bk.sdk.common.ad.mraid.orientation.MRAIDOrientation;
import com.bk.sdk.common.ad.mraid.properties.MRAIDOrientationProperties;
import com.bk.sdk.common.ad.mraid.web.BaseWebView;
import com.bk.sdk.common.ad.mraid.web.MRAIDWebChromeClient;
import com.bk.sdk.common.ad.mraid.web.MRAIDWebViewClient;
import com.bk.sdk.common.ad.mraid.web.WebViewState;

import java.util.Map;

/**
 * An MRAID ad: a web view showing the ad's page, with an mraid object in the page through which
 * the ad asks to expand (to the whole activity), resize, close, open links and use the phone's
 * features, and through which the view tells the ad its state, sizes and position. Sizes sent to
 * the page are in dip.
 */
public class MRAIDView extends RelativeLayout implements BaseWebView {

    /**
     * A width and height in pixels.
     */
    public static class Size {
        public int width;
        public int height;
    }

    /**
     * The mraid object put into the ad's page. Calls from the page go out as navigations to
     * mraid:// urls (see MRAIDParser); the view calls the set and fire functions.
     */
    private static final String MRAID_JS = "(function(){if(window.mraid)return;"
            + "var state='loading',placement='inline',viewable=false,listeners={},supports={},"
            + "screenSize={width:0,height:0},maxSize={width:0,height:0},"
            + "defPos={x:0,y:0,width:0,height:0},curPos={x:0,y:0,width:0,height:0},"
            + "expandProps={width:-1,height:-1,useCustomClose:false,isModal:true},"
            + "orientProps={allowOrientationChange:true,forceOrientation:'none'},resizeProps={};"
            + "function call(cmd,args){var q=[];for(var k in (args||{}))"
            + "q.push(encodeURIComponent(k)+'='+encodeURIComponent(args[k]));"
            + "window.location='mraid://'+cmd+(q.length?'?'+q.join('&'):'');}"
            + "function fire(e){var a=Array.prototype.slice.call(arguments,1),l=(listeners[e]||[]).slice();"
            + "for(var i=0;i<l.length;i++){l[i].apply(null,a);}}"
            + "var m=window.mraid={"
            + "SUPPORTED_FEATURES:{CALENDAR:'calendar',INLINEVIDEO:'inlineVideo',SMS:'sms',STOREPICTURE:'storePicture',TEL:'tel'},"
            + "getVersion:function(){return '2.0';},"
            + "addEventListener:function(e,f){(listeners[e]=listeners[e]||[]).push(f);},"
            + "removeEventListener:function(e,f){var l=listeners[e]||[];if(!f){listeners[e]=[];return;}"
            + "var i=l.indexOf(f);if(i>=0)l.splice(i,1);},"
            + "getState:function(){return state;},getPlacementType:function(){return placement;},"
            + "isViewable:function(){return viewable;},supports:function(f){return !!supports[f];},"
            + "getScreenSize:function(){return screenSize;},getMaxSize:function(){return maxSize;},"
            + "getDefaultPosition:function(){return defPos;},getCurrentPosition:function(){return curPos;},"
            + "getExpandProperties:function(){return expandProps;},"
            + "setExpandProperties:function(p){for(var k in p)expandProps[k]=p[k];"
            + "if('useCustomClose' in p)m.useCustomClose(p.useCustomClose);},"
            + "getOrientationProperties:function(){return orientProps;},"
            + "setOrientationProperties:function(p){for(var k in p)orientProps[k]=p[k];"
            + "call('setOrientationProperties',orientProps);},"
            + "getResizeProperties:function(){return resizeProps;},"
            + "setResizeProperties:function(p){resizeProps=p;call('setResizeProperties',p);},"
            + "open:function(u){call('open',{url:u});},close:function(){call('close');},"
            + "expand:function(u){call('expand',u?{url:u}:null);},resize:function(){call('resize');},"
            + "useCustomClose:function(b){expandProps.useCustomClose=b;call('useCustomClose',{useCustomClose:b});},"
            + "playVideo:function(u){call('playVideo',{url:u});},storePicture:function(u){call('storePicture',{url:u});},"
            + "setPlacementType:function(p){placement=p;},setSupports:function(f,b){supports[f]=b;},"
            + "setScreenSize:function(w,h){screenSize={width:w,height:h};},"
            + "setMaxSize:function(w,h){maxSize={width:w,height:h};},"
            + "setDefaultPosition:function(x,y,w,h){defPos={x:x,y:y,width:w,height:h};},"
            + "setCurrentPosition:function(x,y,w,h){var c=(w!==curPos.width||h!==curPos.height);"
            + "curPos={x:x,y:y,width:w,height:h};if(c)fire('sizeChange',w,h);},"
            + "fireStateChangeEvent:function(s){if(state!==s){state=s;fire('stateChange',s);}},"
            + "fireReadyEvent:function(){fire('ready');},"
            + "fireViewableChangeEvent:function(v){viewable=v;fire('viewableChange',v);}};})();";

    /**
     * Builds the script calls (setCurrentPosition, fireStateChangeEvent, fireReadyEvent) that are
     * evaluated in the page.
     */
    private final MRAIDBridge mraidBridge = new MRAIDBridge();
    private final MRAIDViewListener viewListener;
    private final MRAIDNativeListener nativeListener;
    /**
     * An interstitial is never moved into the activity's content on expand, and close hides it
     * instead of restoring it.
     */
    private final boolean isInterstitial;
    private final MRAIDOrientation mraidOrientation;
    /**
     * Collects the page's orientation properties. They take effect only while expanded, either at
     * once or on the next expand.
     */
    private final MRAIDOrientationProperties orientationProperties = new MRAIDOrientationProperties();
    private final WebView webView;
    private final TextView closeButton;

    /**
     * Starts as LOADING; expand checks whether it is leaving LOADING so that it fires the ready
     * event only then.
     */
    private WebViewState webViewState = WebViewState.LOADING;
    private boolean isPageFinished;
    /**
     * Tracks whether the current page holds the mraid object. Expand with a url clears it together
     * with isPageFinished, so the new page is injected too.
     */
    private boolean isMraidJsInjected;
    /**
     * Kept so that whenever the close button could appear (on resize, on expand, or on a later
     * useCustomClose), the page's choice holds.
     */
    private boolean useCustomClose;

    /**
     * Refreshed on every layout. The getters return these same objects, so holders see later
     * updates.
     */
    private final Size screenSize = new Size();
    private final Size maxSize = new Size();
    private final Rect currentPosition = new Rect();
    /**
     * Captured only in LOADING or DEFAULT, so it keeps the in-place position once the ad is
     * resized or expanded.
     */
    private final Rect defaultPosition = new Rect();

    /**
     * Resize properties in dip, as the page sent them.
     */
    private int resizeWidth;
    private int resizeHeight;
    private int resizeOffsetX;
    private int resizeOffsetY;

    /**
     * The layout size before a resize, to go back to on close.
     */
    private int defaultWidth;
    /**
     * Saved only on a resize from DEFAULT, so a second resize does not overwrite the original size
     * with the resized one.
     */
    private int defaultHeight;

    /**
     * Where the view sat before it was expanded, to go back there on close.
     */
    private ViewGroup originalParent;
    /**
     * The view's index among the parent's children; close clamps it to the current child count.
     */
    private int originalIndex;
    private ViewGroup.LayoutParams originalLayoutParams;

    /**
     * Either listener may be null; every call on them is guarded.
     */
    public MRAIDView(Context context, String url, MRAIDViewListener viewListener, MRAIDNativeListener nativeListener, boolean isInterstitial) {
        super(context);
        this.viewListener = viewListener;
        this.nativeListener = nativeListener;
        this.isInterstitial = isInterstitial;
        this.mraidOrientation = new MRAIDOrientation(context);

        // The web view fills the layout. The close button is added after it, so it is drawn on top
        // in the top-right corner.
        webView = createWebView();
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        closeButton = new TextView(context);
        closeButton.setText("X");
        closeButton.setTextColor(Color.WHITE);
        // Half-transparent black (alpha 0x80) behind the white X.
        closeButton.setBackgroundColor(0x80000000);
        closeButton.setGravity(Gravity.CENTER);
        // 32 dp in pixels, e.g. 64 px at density 2.
        int closeSize = (int) (32 * context.getResources().getDisplayMetrics().density);
        LayoutParams closeParams = new LayoutParams(closeSize, closeSize);
        closeParams.addRule(ALIGN_PARENT_TOP);
        closeParams.addRule(ALIGN_PARENT_RIGHT);
        // Hidden until the ad is resized or expanded without a custom close.
        closeButton.setVisibility(GONE);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        addView(closeButton, closeParams);

        // Loading starts in the constructor, after the clients are set in createWebView, so they
        // see the page from its start.
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public WebView createWebView() {
        WebView view = new WebView(getContext());
        // JavaScript must be on for the injected mraid object and the ad's own script to run.
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        // Transparent, so whatever is behind shows through where the ad draws nothing.
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setWebViewClient(new MRAIDWebViewClient(this));
        view.setWebChromeClient(new MRAIDWebChromeClient());
        return view;
    }

    @Override
    public void injectMraidJs(WebView webView) {
        injectJavaScript(webView, MRAID_JS);
        // Marked as soon as evaluation is requested, even though evaluateJavascript runs
        // asynchronously.
        isMraidJsInjected = true;
    }

    /**
     * The mraid object goes into the page once the page has loaded, before anything else is sent
     * to it.
     */
    @Override
    public void setPageFinished(boolean isPageFinished) {
        this.isPageFinished = isPageFinished;
        // Injects at most once per page load; later finished signals for the same page are
        // ignored.
        if (isPageFinished && !isMraidJsInjected) {
            injectMraidJs(webView);
        }
    }

    @Override
    public boolean isPageFinished() {
        return isPageFinished;
    }

    @Override
    public void injectJavaScript(WebView webView, String s) {
        if (webView != null && s != null) {
            // Runs asynchronously in the page with no result callback. A null web view or script
            // is skipped.
            webView.evaluateJavascript(s, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass, changed or not, remeasures the sizes and the position.
        onLayoutWebView(webView, changed, l, t, r, b);
    }

    /**
     * Measures the screen, the room the ad may take (the activity's content area) and where the
     * ad is, and tells a loaded page when its position changed.
     */
    @Override
    public void onLayoutWebView(WebView webView, boolean changed, int left, int top, int right, int bottom) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenSize.width = metrics.widthPixels;
        screenSize.height = metrics.heightPixels;
        // The max size is the activity's content view once it has a width, and the whole display
        // otherwise.
        View content = getRootView().findViewById(android.R.id.content);
        if (content != null && content.getWidth() > 0) {
            maxSize.width = content.getWidth();
            maxSize.height = content.getHeight();
        } else {
            maxSize.width = screenSize.width;
            maxSize.height = screenSize.height;
        }
        int[] location = new int[2];
        // The rectangle is in screen pixels, e.g. a 320x50 view at (0, 100) gives
        // (0,100)-(320,150).
        getLocationOnScreen(location);
        Rect position = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        if (webViewState == WebViewState.LOADING || webViewState == WebViewState.DEFAULT) {
            defaultPosition.set(position);
        }
        // The page hears only of real changes, and only once it has loaded and left LOADING.
        // Values go out in dip, e.g. 640 px at density 2 becomes 320, and a changed width or
        // height also fires sizeChange in the script.
        if (!position.equals(currentPosition)) {
            currentPosition.set(position);
            if (isPageFinished && webViewState != WebViewState.LOADING) {
                injectJavaScript(webView, mraidBridge.setCurrentPosition(px2dip(position.left), px2dip(position.top),
                        px2dip(position.width()), px2dip(position.height())));
            }
        }
    }

    @Override
    public void playVideo(String url) {
        if (nativeListener != null) {
            nativeListener.mraidNativePlayVideo(url);
        }
    }

    @Override
    public void pauseWebView(WebView webView) {
        webView.onPause();
    }

    @Override
    public void storePicture(String url) {
        if (nativeListener != null) {
            nativeListener.mraidNativeStorePicture(url);
        }
    }

    /**
     * tel: and sms: links go to the phone's dialer and messages, everything else to the browser.
     */
    @Override
    public void open(String url) {
        if (nativeListener == null || url == null) {
            return;
        }
        // The prefix check is case-sensitive, so "TEL:" goes to the browser.
        if (url.startsWith("tel:")) {
            nativeListener.mraidNativeCallTel(url);
        } else if (url.startsWith("sms:")) {
            nativeListener.mraidNativeSendSms(url);
        } else {
            nativeListener.mraidNativeOpenBrowser(url);
        }
    }

    @Override
    public MRAIDBridge getMraidBridge() {
        return mraidBridge;
    }

    public MRAIDViewListener getMraidViewListener() {
        return viewListener;
    }

    @Override
    public void setOrientationProperties(Map<String, String> properties) {
        orientationProperties.update(properties);
        // While expanded, new properties take effect at once; otherwise they wait for the next
        // expand.
        if (webViewState == WebViewState.EXPANDED) {
            mraidOrientation.applyOrientationProperties(orientationProperties);
        }
    }

    @Override
    public void useCustomClose(String allow) {
        // Anything other than "true" in any case, null included, means the standard close button.
        useCustomClose = Boolean.parseBoolean(allow);
        // In other states the button is left as it is, and the value is used at the next resize or
        // expand.
        if (webViewState == WebViewState.EXPANDED || webViewState == WebViewState.RESIZED) {
            closeButton.setVisibility(useCustomClose ? GONE : VISIBLE);
        }
    }

    @Override
    public void setResizeProperties(Map<String, String> properties) {
        // Missing or unparsable values keep the previous ones, so the page may send only what
        // changed.
        resizeWidth = parseInt(properties.get("width"), resizeWidth);
        resizeHeight = parseInt(properties.get("height"), resizeHeight);
        resizeOffsetX = parseInt(properties.get("offsetX"), resizeOffsetX);
        resizeOffsetY = parseInt(properties.get("offsetY"), resizeOffsetY);
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            // Parsed as a double and truncated, so "100.7" gives 100 and "-3.2" gives -3.
            return value == null ? defaultValue : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Resizes the ad in place to the last resize properties; the listener may refuse by returning
     * false.
     */
    @Override
    public void resize() {
        // Only an ad in place or already resized can resize; loading, expanded and hidden ads
        // ignore the request.
        if (webViewState != WebViewState.DEFAULT && webViewState != WebViewState.RESIZED) {
            return;
        }
        // Nothing happens until a positive width and height have been set.
        if (resizeWidth <= 0 || resizeHeight <= 0) {
            return;
        }
        // Converts dip to pixels with rounding, e.g. 300 dip at density 1.5 gives 450 px.
        int width = dip2px(resizeWidth);
        int height = dip2px(resizeHeight);
        int offsetX = dip2px(resizeOffsetX);
        int offsetY = dip2px(resizeOffsetY);
        // The listener sees the pixel values first. Returning false cancels the resize and leaves
        // layout and state untouched.
        if (viewListener != null && !viewListener.mraidViewResize(this, width, height, offsetX, offsetY)) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (webViewState == WebViewState.DEFAULT) {
            // May be MATCH_PARENT or WRAP_CONTENT; the value is restored as it was on close or
            // expand.
            defaultWidth = params.width;
            defaultHeight = params.height;
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        // The offsets move the view by translation, so its layout slot and the parent's layout
        // stay the same.
        setTranslationX(offsetX);
        setTranslationY(offsetY);
        closeButton.setVisibility(useCustomClose ? GONE : VISIBLE);
        changeState(WebViewState.RESIZED);
    }

    /**
     * Shows the ad over the whole activity. With a url, that page is shown in the expanded ad. An
     * interstitial is expanded as soon as its page has loaded.
     */
    @Override
    public void expand(String url) {
        // Expanding twice, or expanding a hidden ad, does nothing.
        if (webViewState == WebViewState.EXPANDED || webViewState == WebViewState.HIDDEN) {
            return;
        }
        // An ad expanded straight from LOADING, such as an interstitial, fires ready after the
        // state change.
        boolean firstLoad = webViewState == WebViewState.LOADING;
        if (url != null) {
            // A new url clears the flags, so the mraid object is injected into the new page once
            // it finishes.
            isPageFinished = false;
            isMraidJsInjected = false;
            webView.loadUrl(url);
        }
        // A resized ad gets back its default size and zero translation before it expands.
        restoreInPlace();
        Context context = getContext();
        // The view moves from its parent into the activity's content view and fills it. The old
        // parent, index and layout params are kept for close.
        if (context instanceof Activity && !isInterstitial) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            // When the view already sits in the content view, nothing moves and no new parent is
            // saved.
            if (content != null && getParent() != content) {
                originalParent = (ViewGroup) getParent();
                originalLayoutParams = getLayoutParams();
                if (originalParent != null) {
                    originalIndex = originalParent.indexOfChild(this);
                    originalParent.removeView(this);
                }
                content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (context instanceof Activity) {
            // Orientation is applied for interstitials as well, whenever the context is an
            // activity.
            mraidOrientation.applyOrientationProperties(orientationProperties);
        }
        closeButton.setVisibility(useCustomClose ? GONE : VISIBLE);
        changeState(WebViewState.EXPANDED);
        if (firstLoad) {
            injectJavaScript(webView, mraidBridge.fireReadyEvent());
        }
        if (viewListener != null) {
            viewListener.mraidViewExpand(this);
        }
    }

    /**
     * An expanded or resized ad goes back to where it was; an ad in place (or an interstitial) is
     * hidden.
     */
    @Override
    public void close() {
        if (webViewState == WebViewState.LOADING || webViewState == WebViewState.HIDDEN) {
            return;
        }
        // An inline ad goes from expanded or resized back to DEFAULT. Every other case, and every
        // interstitial, becomes HIDDEN.
        if (!isInterstitial && (webViewState == WebViewState.EXPANDED || webViewState == WebViewState.RESIZED)) {
            restoreInPlace();
            // originalParent is set only when expand moved the view, so a resized ad just keeps
            // its parent.
            if (originalParent != null) {
                ((ViewGroup) getParent()).removeView(this);
                // The index is clamped in case the parent lost children meanwhile; e.g. a saved
                // index of 5 with 3 children re-adds the view at 3.
                originalParent.addView(this, Math.min(originalIndex, originalParent.getChildCount()), originalLayoutParams);
                originalParent = null;
            }
            if (getContext() instanceof Activity) {
                mraidOrientation.restoreOriginalOrientation();
            }
            closeButton.setVisibility(GONE);
            changeState(WebViewState.DEFAULT);
        } else {
            if (getContext() instanceof Activity) {
                mraidOrientation.restoreOriginalOrientation();
            }
            // GONE frees the ad's space. HIDDEN makes later expand and close calls return at once.
            setVisibility(GONE);
            changeState(WebViewState.HIDDEN);
        }
        // The listener hears of every close that got past the state check.
        if (viewListener != null) {
            viewListener.mraidViewClose(this);
        }
    }

    /**
     * Undoes a resize.
     */
    private void restoreInPlace() {
        // Only a RESIZED view has a saved default size to go back to; in any other state this does
        // nothing.
        if (webViewState == WebViewState.RESIZED) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = defaultWidth;
            params.height = defaultHeight;
            setLayoutParams(params);
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public void destroy() {
        // Detaches the view before destroying the web view. The state becomes HIDDEN without
        // telling the page, so later close or expand calls do nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        webView.stopLoading();
        webView.destroy();
        webViewState = WebViewState.HIDDEN;
    }

    @Override
    public WebViewState getWebViewState() {
        return webViewState;
    }

    @Override
    public void setWebViewState(WebViewState state) {
        // Sets the state without firing a page event, unlike changeState.
        this.webViewState = state;
    }

    private void changeState(WebViewState state) {
        webViewState = state;
        // In the page, stateChange fires only when the value differs from the page's current
        // state.
        injectJavaScript(webView, mraidBridge.fireStateChangeEvent(state.getValue()));
    }

    public boolean isInterstitial() {
        return isInterstitial;
    }

    public boolean isViewable() {
        // True only while this view and every ancestor are visible and the view is attached to a
        // window.
        return isShown();
    }

    public Size getScreenSize() {
        return screenSize;
    }

    public Size getMaxSize() {
        return maxSize;
    }

    public Rect getCurrentPosition() {
        return currentPosition;
    }

    public Rect getDefaultPosition() {
        return defaultPosition;
    }

    public int px2dip(int px) {
        // Rounds to the nearest value, e.g. 75 px at density 1.5 gives 50.
        return (int) (px / getResources().getDisplayMetrics().density + 0.5f);
    }

    private int dip2px(int dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
