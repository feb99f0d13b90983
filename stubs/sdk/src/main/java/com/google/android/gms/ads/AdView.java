/*
 * Stand-in for the Google Mobile Ads AdView: the real ads SDK is not served by any registry here.
 * A plain empty view that keeps the AdListener it is given; the app only builds it and sets the
 * listener, it never loads one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdView extends FrameLayout {
    @Nullable
    private AdListener adListener;

    public AdView(@NonNull Context context) {
        super(context);
    }

    public void setAdListener(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }
}
