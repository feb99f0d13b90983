/*
 * Lays out the full-screen ad and its close button with ConstraintSet and runs the auto-close
 * countdown for its View. scaleAdSize fills the root with the ad and scales it evenly to fit the
 * screen; addCloseButton then pins a button to the ad's top-right corner, shifted out to the
 * scaled edge. setAutoCloseAfter only stores a duration. The timer starts on onViewResume, stops
 * on pause or stop, and resumes from the time left, reporting ticks and the end back to the View.
 */
package bk.androidreader.gad;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import bk.androidreader.R;

import com.bk.sdk.common.ad.timer.AdTimer;
import com.bk.sdk.common.ad.timer.AdTimerListener;
import com.bk.sdk.common.utils.DensityUtils;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Random;

public class GAdFullScreenPresenterImpl implements GAdFullScreenPresenter {

    private GAdFullScreenPresenter.View view;
    private AdTimer adTimer;
    /**
     * Milliseconds still left before auto close; zero means startAutoCloseTimer creates no timer.
     */
    private long remainingInterval;
    /**
     * Tick step in milliseconds; each tick sets remainingInterval to the time the timer reports.
     */
    private long countdownInterval = 100L;

    public GAdFullScreenPresenterImpl(GAdFullScreenPresenter.View _view) {
        view = _view;
    }

    private ImageView getCloseBtn(Context context) {
        ImageView imageView = new ImageView(context);
        // A non-default id lets the ConstraintSet in addCloseButton constrain this view.
        imageView.setId(new Random().nextInt());
        float density = context.getResources().getDisplayMetrics().density;
        int iconPadding = (int) (density * 20);
        int iconPadding2 = (int) (density * 10);
        // Padding of 20dp on the left and bottom and 10dp on the top and right pushes the icon
        // toward the top-right of its 50dp box; at density 3 that is 60 and 30 pixels.
        imageView.setPadding(iconPadding, iconPadding2, iconPadding2, iconPadding);
        imageView.setImageResource(R.drawable.vi_ad_close);
        imageView.setOnClickListener(view -> {
            if (this.view != null) this.view.onClickedClose();
        });
        return imageView;
    }

    private void startAutoCloseTimer() {
        // Any running timer is cancelled first, so a pause followed by a resume never leaves two
        // timers counting.
        stopAutoCloseTimer();
        if (remainingInterval > 0) {
            adTimer = new AdTimer(remainingInterval, countdownInterval, new AdTimerListener() {
                @Override
                public void onFinish() {
                    remainingInterval = 0;
                    view.onFinishCountDown();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Keeps remainingInterval in step so a restart after a pause resumes the
                    // remainder: with 5000 ms set, after twenty ticks it is 3000, and a pause then
                    // a resume starts a 3000 ms timer.
                    remainingInterval = millisUntilFinished;
                    view.onTick(millisUntilFinished);
                }
            });
            adTimer.start();
        }
    }

    private void stopAutoCloseTimer() {
        if (adTimer != null) adTimer.cancel();
    }

    // ----------

    @Override
    public void addCloseButton(@NonNull ConstraintLayout rootView, @NonNull PublisherAdView adView) {
        ImageView closeBtn = getCloseBtn(rootView.getContext());
        rootView.addView(closeBtn);
        float density = rootView.getResources().getDisplayMetrics().density;
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        set.constrainHeight(closeBtn.getId(), (int) (50 * density));
        set.constrainWidth(closeBtn.getId(), (int) (50 * density));
        // These constraints use the ad's unscaled bounds, so before translation the button sits at
        // the layout corner, not at the visible corner.
        set.connect(closeBtn.getId(), ConstraintSet.END, adView.getId(), ConstraintSet.END, 0);
        set.connect(closeBtn.getId(), ConstraintSet.TOP, adView.getId(), ConstraintSet.TOP, 0);
        set.applyTo(rootView);
        /*
         --> 如果加入 ScaleY 造成的 layoutBound 有變動，可以使用 translate 修正。
         --> x 軸 = (放大後 寬 - 原始 寬)/2
         --> y 軸 = -(放大後 高 - 原始 高)/2
         */
        float offsetX = (((adView.getAdSize().getWidth() * density * adView.getScaleX()) - (adView.getAdSize().getWidth() * density)) / 2);
        float offsetY = -(((adView.getAdSize().getHeight() * density * adView.getScaleY()) - (adView.getAdSize().getHeight() * density)) / 2);
        // Scaling happens around the view's center, so each visible edge moves out by half the
        // growth. Example: a 300x250 ad at density 2 and scale 1.5 grows from 600 to 900 px wide
        // and from 500 to 750 px high, giving offsetX 150 and offsetY -125, which moves the button
        // right and up onto the visible corner.
        closeBtn.setTranslationX(offsetX);
        closeBtn.setTranslationY(offsetY);
    }

    @Override
    public void scaleAdSize(float width, float height, ConstraintLayout rootView, PublisherAdView adView) {
        // 取得螢幕 size
        float screenWidth = DensityUtils.getScreenWidth();
        float screenHeight = DensityUtils.getScreenHeight();
        // 取得廣告 size
        float adViewWidth = width;
        float adViewHeight = height;
        // 計算放大比例
        float scaleX = (float) screenWidth / adViewWidth;
        float scaleY = (float) screenHeight / adViewHeight;
        // 建立 set
        ConstraintSet set = new ConstraintSet();
        set.clone(rootView);
        // Tying all four edges to the root centers the ad, so scaling around its center keeps it
        // centered on screen.
        set.connect(adView.getId(), ConstraintSet.START, rootView.getId(), ConstraintSet.START, 0);
        set.connect(adView.getId(), ConstraintSet.END, rootView.getId(), ConstraintSet.END, 0);
        set.connect(adView.getId(), ConstraintSet.TOP, rootView.getId(), ConstraintSet.TOP, 0);
        set.connect(adView.getId(), ConstraintSet.BOTTOM, rootView.getId(), ConstraintSet.BOTTOM, 0);
        set.constrainDefaultHeight(adView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.constrainDefaultWidth(adView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        set.applyTo(rootView);
        // Use the smaller ratio so the whole ad fits on screen
        float scale = scaleX > scaleY ? scaleY : scaleX;
        adView.setScaleX(scale);
        adView.setScaleY(scale);
    }

    @Override
    public GAdFullScreenPresenterImpl setAutoCloseAfter(long millisecond) {
        // Only stores the duration and cancels any old timer; the countdown begins at the next
        // onViewResume.
        remainingInterval = millisecond;
        stopAutoCloseTimer();
        return this;
    }

    @Override
    public void onViewPause() {
        stopAutoCloseTimer();
    }

    @Override
    public void onViewResume() {
        startAutoCloseTimer();
        // Each resume also notifies SplashAdManager that the splash ad is being presented.
        SplashAdManager.getInstance().onPresentSplashAd();
    }

    @Override
    public void onViewStop() {
        stopAutoCloseTimer();
    }

}
