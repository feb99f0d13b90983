/*
 * Full-screen screen that shows the splash ad prepared by SplashAdManager. onCreate builds a
 * ConstraintLayout root, and initView moves the already-created ad view into it, scales it to fit,
 * adds a close button and optionally arms an auto-close timer through the presenter. With no ad or
 * no tag it finishes at once. The presenter's timer stops on pause and restarts on resume, and the
 * screen finishes on a close click, at the end of the countdown, or on stop.
 */
package bk.androidreader.gad;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.androidreader.domain.event.AdBannerEvent;
import bk.androidreader.gad.GAdConfigBean.Data.Pages.AdTags;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class GAdFullScreenActivity extends AppCompatActivity implements GAdFullScreenPresenter.View {

    @Nullable
    private GAdFullScreenPresenter gAdFullScreenPresenter;

    private ConstraintLayout rootView;
    private PublisherAdView adView;
    private AdTags adTag;

    private GAdFullScreenPresenter getPresenter() {
        if (gAdFullScreenPresenter == null) gAdFullScreenPresenter = new GAdFullScreenPresenterImpl(this);
        return gAdFullScreenPresenter;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the intent is started from an Application context
     * rather than from an Activity.
     */
    public static Intent getStartIntent(@NonNull Application application) {
        Intent intent = new Intent(application, GAdFullScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    private void initView() {
        adView = SplashAdManager.getInstance().getSplashAd();
        adTag = SplashAdManager.getInstance().getRequestingAdTag();
        if (adView != null && adTag != null) {
            // Add Ad
            ViewGroup parent = (ViewGroup) adView.getParent();
            // A view can have only one parent, so the ad is detached from wherever it was held
            // before being added here.
            if (parent != null) parent.removeView(adView);
            // Added before scaling because scaleAdSize builds its constraints from the root's
            // current children.
            rootView.addView(adView);
            // Set the scale
            getPresenter().scaleAdSize(adView.getAdSize().getWidthInPixels(this), adView.getAdSize().getHeightInPixels(this), rootView, adView);
            // Runs after scaleAdSize because the button's offset uses the ad's scale. Only a
            // non-empty, all-digit autoClose value then arms the timer, read as seconds: "5" gives
            // 5000 ms, while "" or "5s" leaves the ad up until the close button is pressed.
            getPresenter().addCloseButton(rootView, adView);
            // Set the timer for close action
            if (!TextUtils.isEmpty(adTag.autoClose) && TextUtils.isDigitsOnly(adTag.autoClose)) {
                // 取得自動關閉時間 單位:秒 * 1000(毫秒)
                getPresenter().setAutoCloseAfter(Integer.valueOf(adTag.autoClose) * 1000L);
            }
        } else {
            // If there is no Ade view be set, then finish this page.
            finish();
        }
    }

    // GAdFullScreenPresenter.View start.

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinishCountDown() {
        finish();
    }

    @Override
    public void onClickedClose() {
        finish();
    }

    // GAdFullScreenPresenter.View end.

    // ----------

    @Override
    public void onBackPressed() {
        // Back press is ignored while the ad is shown
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootView = new ConstraintLayout(this);
        // ConstraintSet connections refer to views by id, so the root gets a non-default id that
        // scaleAdSize can connect the ad to.
        rootView.setId(new Random().nextInt());
        setContentView(rootView);
        initView();
    }


    @Override
    protected void onPause() {
        // Stopping the timer on pause keeps the countdown from finishing while the screen is
        // hidden; resume restarts it with the time that was left.
        getPresenter().onViewPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onViewResume();
    }

    @Override
    protected void onStop() {
        // presenter
        if (gAdFullScreenPresenter != null) gAdFullScreenPresenter.onViewStop();
        // adView
        if (adView != null) {
            ViewGroup parent = ((ViewGroup) adView.getParent());
            if (parent != null) parent.removeView(adView);
            // The ad is detached and destroyed once this screen stops.
            adView.destroy();
        }
        // event
        EventBus.getDefault()
                .post(AdBannerEvent.getInstance(1000));
        super.onStop();
        // Finishing on stop means leaving the app ends the splash screen rather than showing it
        // again on return.
        finish();
    }

}
