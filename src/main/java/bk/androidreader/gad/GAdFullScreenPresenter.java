/*
 * Contract between the full-screen ad screen and its presenter: the presenter lays out and scales
 * the ad, runs the auto-close countdown, and reports ticks, the end of the countdown and close
 * clicks back through View.
 */
package bk.androidreader.gad;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public interface GAdFullScreenPresenter {

    interface View {
        void onTick(long millisUntilFinished);

        void onFinishCountDown();

        void onClickedClose();
    }

    void scaleAdSize(float width, float height, ConstraintLayout rootView, PublisherAdView adView);

    void addCloseButton(ConstraintLayout rootView, PublisherAdView adView);

    GAdFullScreenPresenterImpl setAutoCloseAfter(long millisecond);

    void onViewPause();

    void onViewResume();

    void onViewStop();

}
