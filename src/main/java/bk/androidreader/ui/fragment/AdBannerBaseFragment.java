/*
 * Base fragment for screens that carry ads. On resume, unless a subclass opts out, it asks
 * SplashAdManager for a full-screen ad for the subclass's page id. When that request returns false
 * or the ad fails to load, it falls back to an expandable banner. It also gates Firebase screen
 * views on lifecycle state and on isSplashAdCreated. That flag is set when a splash ad loads,
 * cleared on failure, and consumed by the next on-resume screen-view check. An event-bus close
 * event triggers showAd again.
 */
package bk.androidreader.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.event.AdBannerEvent;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.gad.ExpandableBannerManager;
import bk.androidreader.gad.ExpandableBannerView;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.SplashAdManager;
import bk.androidreader.manager.AppUpdateManager;
import bk.androidreader.util.FirebaseManager;

import com.google.android.gms.ads.AdListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告共有模块
 */

public abstract class AdBannerBaseFragment<T> extends BaseFragment<T> {

    /*是否创建了启动页广告*/
    protected boolean isSplashAdCreated = false;

    /**
     * Looked up in requestExpandableBanner and set to null in onDestroyView, so every use checks
     * it for null first.
     */
    private ExpandableBannerView expandableBannerView;


    /**
     * 是否能发送屏幕信息
     */
    private boolean isAbleToSendScreenView() {
        // Screen views are sent only while the fragment is at least RESUMED; beyond that, the
        // subclass's additionalChecking decides.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return false;
        }

        return additionalChecking();
    }

    /**
     * 初始化话expandBanner
     */
    private void requestExpandableBanner() {

        /*初始化view*/
        if (getView() != null) {
            expandableBannerView = getView().findViewById(R.id.expandableBanner);
        }

        /*请求数据*/
        if (getView() != null && !TextUtils.isEmpty(getAdPageId())) {

            // Each emitted tag is set on the banner and starts a load. Errors are ignored, so a
            // failed lookup leaves the banner unloaded.
            ExpandableBannerManager.getInstance().getExpandableBannerTagByPageId(getAdPageId()).subscribe(new Observer<GAdConfigBean.Data.Pages.AdTags>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(GAdConfigBean.Data.Pages.AdTags o) {
                    /*设置tag*/
                    if (expandableBannerView != null) {
                        expandableBannerView.setAdTag(o).loadAd(true);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }
    }

    public void destroyAd() {

        if (expandableBannerView != null) {
            expandableBannerView.destroyBanner();
        }
    }

    /**
     * 是否能在onResume方法里面发送屏幕信息
     */
    private boolean isAbleToSendScreenViewOnResume() {
        // The flag is consumed here. The first call after a splash ad has loaded returns false and
        // resets the flag, so only that one call skips the screen view. Later calls go to
        // additionalCheckingOnResume.
        if (isSplashAdCreated) {
            isSplashAdCreated = false;
            return false;
        }

        return additionalCheckingOnResume();
    }

    public void loadSplashAd(String pageId) {

        loadSplashAd(pageId, new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.d("全屏广告-onAdClicked");

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.d("全屏广告-Dialog-onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtil.d("全屏广告-Dialog-onAdFailedToLoad-" + i);
                // 启动expandBanner
                requestExpandableBanner();
                AppUpdateManager.getInstance().checkAppUpdate(activity);
                isSplashAdCreated = false;
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.d("全屏广告-onAdImpression");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                LogUtil.d("全屏广告-onAdLeftApplication");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d("全屏广告-onAdLoaded");
                AppUpdateManager.getInstance().checkAppUpdate(activity);
                // Setting the flag makes the next sendScreenViewOnResume skip once.
                isSplashAdCreated = true;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.d("全屏广告-onAdOpened");
            }
        });

    }

    protected boolean shouldShowAdOnResume() {
        return true;
    }

    private void loadSplashAd(String pageId, AdListener adListener) {
        // Without an activity, neither the splash ad nor the banner is requested.
        if (activity != null) {
            // 组件首先请求dialog广告，如果请求失败，改为请求banner
            boolean isAdSucceed = SplashAdManager.getInstance().requestSplashAd(activity, pageId, adListener);

            // A false return means no splash request is under way, so the banner path starts here
            // and does not wait for a listener callback.
            if (!isAdSucceed) {
                // 动态数据请求动态banner信息
                isSplashAdCreated = false;
                requestExpandableBanner();
            }
        }
    }

    public void sendScreenView(String screenName) {

        if (isAbleToSendScreenView()) {
            sendSV(screenName);
        }
    }

    /**
     * 在onResume方法里面发送屏幕信息
     */
    public void sendScreenViewOnResume(String screenName) {


        if (isAbleToSendScreenViewOnResume()) {
            sendSV(screenName);
        }
    }

    /**
     * 是否需要进行额外检查,默认为true
     */
    public boolean additionalChecking() {
        return true;
    }

    /**
     * 是否需要进行额外检查,默认为true
     */
    public boolean additionalCheckingOnResume() {
        return true;
    }

    protected void sendSV(String screenName) {
        FirebaseManager.getInstance().sendScreenView(screenName);
    }

    @Nullable
    protected String getAdPageId() {
        return null;
    }

    public void showAd() {

        String pageId = getAdPageId();

        // The default getAdPageId returns null, so subclasses that do not override it never
        // request any ad.
        if (!TextUtils.isEmpty(pageId)) {
            loadSplashAd(pageId);
        }
    }

    /**
     * 弹出含有banner的广告后会有点击关闭按钮的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AdBannerEvent event) {
        // Only event id 1000 is handled; every other AdBannerEvent is ignored.
        if (event.getEventId() == 1000) {
            onSplashAdClosed();

        }
    }

    public void onSplashAdClosed() {

        // A close event that arrives while this fragment is hidden or not resumed does not start a
        // new ad load.
        if (!this.isHidden() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            showAd();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before its reference is dropped; after the reference is cleared,
        // destroyAd would find nothing to release.
        destroyAd();
        expandableBannerView = null;
        super.onDestroyView();
    }

    public void onRequiredAddBottomOffset(int bottomOffset) {

        if (expandableBannerView != null) {
            expandableBannerView.setBottomOffset(bottomOffset);
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // A subclass that returns false skips ads on every resume and must call showAd itself if
        // it wants them.
        if (shouldShowAdOnResume()) {
            showAd();
        }
    }
}
