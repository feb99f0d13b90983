package com.bk.sdk.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import bk.androidreader.BKApplication;

/**
 * Screen size and dp conversion, all in pixels of the current display metrics.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: 1 dp at density 2.0 gives 2.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Screen width in pixels, read through the application context.
     */
    public static int getScreenWidth() {
        return getScreenW(BKApplication.getInstance());
    }

    /**
     * Screen height in pixels, read through the application context.
     */
    public static int getScreenHeight() {
        return getScreenH(BKApplication.getInstance());
    }
}
