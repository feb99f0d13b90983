/*
 * Hands out one shared MRAIDView through a static factory: create builds the view on first call,
 * converts the requested size from dp to pixels and sets centered layout params, and later calls
 * return that same view until onDestroy destroys and drops it. The static sInstance lets
 * setInstance swap in another factory whose overridden methods then serve both calls.
 */
package com.bk.sdk.common.ad.mraid.factories;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.bk.sdk.common.ad.mraid.MRAIDView;
import com.bk.sdk.common.ad.mraid.listener.MRAIDNativeListener;
import com.bk.sdk.common.ad.mraid.listener.MRAIDViewListener;
import com.bk.sdk.common.debug.Log;

public class MRAIDViewFactory {
    protected static MRAIDViewFactory sInstance = new MRAIDViewFactory();
    protected MRAIDView view;

    public static MRAIDView create(Context context, String url, int width, int height, MRAIDViewListener viewListener, MRAIDNativeListener nativeListener, boolean isInterstitial) {
        return sInstance.getOrCreateView(context, url, width, height, viewListener, nativeListener, isInterstitial);
    }

    public static void onDestroy() {
        try {
            sInstance.destroyView();
        } catch (Exception e) {
        }
    }

    @Deprecated
    public static void setInstance(MRAIDViewFactory factory) {
        sInstance = factory;
    }

    /**
     * Precondition: context must be an Activity, since it is cast to read display metrics. Once
     * view exists, every argument here is ignored and the cached view is returned.
     */
    protected MRAIDView getOrCreateView(Context context, String url, int width, int height, MRAIDViewListener viewListener, MRAIDNativeListener nativeListener, boolean isInterstitial) {

        if (view == null) {
            view = new MRAIDView(context, url, viewListener, nativeListener, isInterstitial);
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // applyDimension scales dp by screen density and the int cast truncates: width 320 at
            // density 2.0 gives 640 px, at 1.5 gives 480 px.
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics);
            Log.e("width:" + width + " height:" + height);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            view.setLayoutParams(params);
        }

        return view;
    }

    protected void destroyView() {
        if (view != null) {
            view.destroy();
            view = null;
        }
    }
}
