/*
 * WebView subclass that sets zoom handling at construction and offers a one-call setup of page
 * settings. It also provides a teardown sequence and consumes every touch it receives.
 */
package bk.androidreader.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;

public class BKWebView extends WebView {
    /**
     * Stays null unless getControlls succeeds; onTouchEvent hides it when set.
     */
    private ZoomButtonsController zoomController = null;


    public BKWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableZoomController();
    }

    public BKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableZoomController();
    }

    public BKWebView(Context context) {
        super(context);
        disableZoomController();
    }

    /**
     * 屏蔽WebView内置的缩放控制器
     */
    @SuppressLint("NewApi")
    private void disableZoomController() {
        // Turning built-in zoom on while keeping on-screen display off keeps pinch zoom but shows
        // no zoom buttons.
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
    }

    private void getControlls() {
        try {
            // Looks the method up by name through reflection. Any failure, including the method
            // not existing, is printed and leaves zoomController null.
            Method getZoomControls = Class.forName("android.webkit.WebView").getMethod("getZoomButtonsController");
            zoomController = (ZoomButtonsController) getZoomControls.invoke(this);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Call after construction: this turns zoom support and built-in controls off, overriding what
     * the constructors set. Wide viewport together with overview mode fits wide pages to the
     * screen width.
     */
    @SuppressLint("NewApi")
    public void initWebView() {
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);// 不使用内置缩放
        getSettings().setUseWideViewPort(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setLoadWithOverviewMode(true);
        setHorizontalScrollBarEnabled(false);//水平不显示小方块
        setVerticalScrollBarEnabled(false); //垂直不显示小方块
        // Lets HTTPS pages load passive HTTP subresources such as images, but not scripts.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);//硬件加速

    }

    //销毁WebView，仅在主线程执行
    public void onDestroy() {
        try {
            // Off the main thread the call returns without doing anything.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            // Loading a blank page and stopping first ends the current content before the
            // handler's pending messages are cleared.
            this.loadUrl("about:blank");
            this.stopLoading();
            if (getHandler() != null) {
                getHandler().removeCallbacksAndMessages(null);
            }
            removeAllViews();
            // The view is detached from its parent before destroy(), which is meant for a WebView
            // already out of the view hierarchy. The instance must not be used after this.
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.removeView(this);
            }
            setWebChromeClient(null);
            setWebViewClient(null);
            setTag(null);
            clearHistory();
            destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result from super is discarded and true returned, so every touch counts as handled
        // by this view.
        super.onTouchEvent(event);
        if (zoomController != null) {
            zoomController.setVisible(false);
        }
        return true;
    }
}
