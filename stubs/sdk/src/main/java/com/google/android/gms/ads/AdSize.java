/*
 * Stand-in for the Google Mobile Ads AdSize: the real ads SDK is not served by any registry here.
 * A size holds a width and height in dp and converts them to pixels for a Context's density.
 */
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(@NonNull Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(@NonNull Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
