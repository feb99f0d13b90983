/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): the box ad view. No
 * box campaign can be had from the ad server here, so it stays an empty view.
 */
package com.privevan.ad;

import android.content.Context;
import android.util.AttributeSet;

public class ABOXView extends BaseAmazeAdView {

    public ABOXView(Context context) {
        super(context);
    }

    public ABOXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void destoryView() {
    }
}
