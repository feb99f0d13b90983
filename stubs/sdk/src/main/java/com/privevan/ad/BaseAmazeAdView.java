/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): the base of its ad
 * views, a RelativeLayout that each kind of ad fills with its own views and clears in destoryView.
 */
package com.privevan.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseAmazeAdView extends RelativeLayout {

    public BaseAmazeAdView(Context context) {
        super(context);
    }

    public BaseAmazeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAmazeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stops the ad's timers and playback and lets go of its views; called when the ad goes away.
     */
    protected abstract void destoryView();
}
