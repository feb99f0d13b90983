/*
 * Requests a full-screen ad for a page and, once it loads, launches GAdFullScreenActivity to
 * present it. requestSplashAd first tears down any previous ad view and pending tag lookup, then
 * checks a per-page cooldown. If the page is not cooling down, it looks up the page's ad tags
 * named "SplashAd" through GAdManager on an io thread, and on the main thread it builds and loads
 * a PublisherAdView for each emitted tag. The loaded view and the tag being requested are kept in
 * shared fields, and the listener launches the activity only when both still match the loaded ad
 * unit. onPresentSplashAd clears both fields, and a successful load records the tag's cooldown so
 * the page is skipped until it expires.
 */
package bk.androidreader.gad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.utils.LogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;

public class SplashAdManager {
    /**
     * Maps a page id to the epoch-millisecond time until which no splash ad is requested for it.
     * Entries are written only by setCoolDown and never removed, so an expired entry simply stops
     * blocking.
     */
    @NonNull
    private final HashMap<String, Long> coolDownHashMap = new HashMap<>();
    private static SplashAdManager instance;
    private static final String TAG = SplashAdManager.class.getSimpleName();
    @Nullable
    private PublisherAdView splashAd;
    /**
     * Subscription of the latest tag lookup, disposed at the start of the next requestSplashAd so
     * that an older lookup cannot build an ad view afterwards.
     */
    @Nullable
    private Disposable mAdTagRequest;
    /**
     * Tag whose ad is currently loading. onAdLoaded compares it with the view's ad unit id, and it
     * is cleared by each new request and by onPresentSplashAd.
     */
    @Nullable
    private GAdConfigBean.Data.Pages.AdTags requestingAdTag;

    private SplashAdManager() {

    }

    public synchronized static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    /**
     * Emits every ad tag named exactly "SplashAd" from the page objects whose id equals pageId.
     * Several matching tags mean several emissions, and each one replaces the previous ad view in
     * requestSplashAd. Results arrive on the main thread, where the view is built.
     */
    private Observable<GAdConfigBean.Data.Pages.AdTags> getSplashAdTagIn(String pageId) {
        return GAdManager.getInstance()
                .getPageObject(pageId)
                .filter(pages -> TextUtils.equals(pageId, pages.getPageId()))
                .flatMap(pages -> Observable.fromArray(pages.getAdTags().toArray(new GAdConfigBean.Data.Pages.AdTags[0]))
                        .filter(input -> TextUtils.equals("SplashAd", input.name)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * True while the current time is at or before the stored expiry, and false for a page with no
     * entry. For example, with an expiry of 10000 and a current time of 10000 it still returns
     * true.
     */
    private boolean isCoolingDown(String pageId) {
        if (coolDownHashMap.get(pageId) != null) {
            Log.e(TAG, "当前时间:" + System.currentTimeMillis() + "服务器时间:" + coolDownHashMap.get(pageId));
            if (System.currentTimeMillis() <= coolDownHashMap.get(pageId)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stores the current time plus the cooldown in seconds as the page's expiry; for example, "30"
     * at a current time of 1000000 gives 1030000. An empty or non-digit cooldown leaves any
     * existing entry unchanged. Multiplying by 1000L keeps the product in long arithmetic.
     */
    private void setCoolDown(@NonNull String pageId, @NonNull GAdConfigBean.Data.Pages.AdTags adTag) {
        String cooldown = adTag.cooldown;
        if (!TextUtils.isEmpty(cooldown) && TextUtils.isDigitsOnly(cooldown)) {
            long inMills = System.currentTimeMillis() + Integer.parseInt(cooldown) * 1000L;
            coolDownHashMap.put(pageId, inMills);
        }

    }

    @Nullable
    GAdConfigBean.Data.Pages.AdTags getRequestingAdTag() {
        return requestingAdTag;
    }

    @Nullable
    public PublisherAdView getSplashAd() {
        return splashAd;
    }

    /**
     * Drops the references to the ad view and its tag without destroying the view. A later
     * requestSplashAd therefore does not destroy that view, and a late onAdLoaded for it fails the
     * match check.
     */
    synchronized void onPresentSplashAd() {
        splashAd = null;
        requestingAdTag = null;
    }

    /**
     * Wraps the caller's optional listener: every callback logs and forwards, except onAdLoaded,
     * which forwards only when it also launches the full-screen activity.
     */
    private AdListener getAdListener(@NonNull final String pageId,
                                     @NonNull final GAdConfigBean.Data.Pages.AdTags adTag,
                                     @Nullable final AdListener customCallback) {
        return new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.d("全屏广告-onAdClicked");
                if (customCallback != null) customCallback.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.d("全屏广告-Dialog-onAdClosed");
                if (customCallback != null) customCallback.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtil.d("全屏广告-Dialog-onAdFailedToLoad-" + i);
                if (customCallback != null) customCallback.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.d("全屏广告-onAdImpression");
                if (customCallback != null) customCallback.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                LogUtil.d("全屏广告-onAdLeftApplication");
                if (customCallback != null) customCallback.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d("全屏广告-onAdLoaded:" + pageId);
                // Acts only if the shared view has finished loading and both this listener's tag
                // and the currently requested tag match the view's ad unit id. A listener from a
                // replaced request, or a load after onPresentSplashAd nulled the fields, does
                // nothing.
                if (null != SplashAdManager.this.splashAd
                        && !SplashAdManager.this.splashAd.isLoading()
                        && TextUtils.equals(SplashAdManager.this.splashAd.getAdUnitId(), adTag.getTag())
                        && null != SplashAdManager.this.requestingAdTag
                        && TextUtils.equals(SplashAdManager.this.splashAd.getAdUnitId(), SplashAdManager.this.requestingAdTag.getTag())) {
                    BKApplication.getInstance().startActivity(GAdFullScreenActivity
                            .getStartIntent(BKApplication.getInstance()));
                    // The cooldown starts only after an ad has loaded, so a failed load leaves the
                    // page eligible on the next request.
                    setCoolDown(pageId, requestingAdTag);
                    if (customCallback != null) customCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.d("全屏广告-onAdOpened");
                if (customCallback != null) customCallback.onAdOpened();
            }
        };
    }

    /**
     * Returns false only when the page is cooling down. True means the lookup started, not that an
     * ad will show: a missing tag, a failed load or a lookup error ends with no further result
     * than the listener callbacks. The previous ad view is destroyed even when the call returns
     * false.
     */
    public boolean requestSplashAd(Activity activity, String pageId, @Nullable final AdListener customListener) {
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (mAdTagRequest != null) {
            mAdTagRequest.dispose();
        }

        // Cleared before the cooldown check so that a view still loading from an earlier request
        // cannot pass the onAdLoaded match.
        requestingAdTag = null;
        // all home page variants share one cooldown entry
        if (pageId.contains("home_page")) {
            pageId = "home_page";
        }
        // A final copy is needed because pageId is reassigned above and the inner classes capture
        // it.
        final String finalPageId = pageId;
        if (SplashAdManager.getInstance().isCoolingDown(finalPageId)) {
            Log.e(TAG, finalPageId + "splashad: 未到显示时间");
            return false;
        }

        getSplashAdTagIn(finalPageId)
                .subscribe(new Observer<GAdConfigBean.Data.Pages.AdTags>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mAdTagRequest = d;
                    }

                    @Override
                    public void onNext(GAdConfigBean.Data.Pages.AdTags adTag) {
                        // Each emitted tag replaces the previous view, so with several SplashAd
                        // tags only the last one's ad can pass the onAdLoaded check.
                        if (splashAd != null) {
                            splashAd.destroy();
                        }

                        splashAd = new PublisherAdView(activity);
                        splashAd.setId(new Random().nextInt());
                        String adPath = adTag.getTag();
                        String adSize = adTag.getSize();
                        splashAd.setAdSizes(GAdUtils.getAdSize(adSize).toArray(new AdSize[]{}));
                        Log.e(TAG, "setAdUnitId: " + adPath);
                        splashAd.setAdUnitId(adPath);
                        splashAd.setAdListener(getAdListener(finalPageId, adTag, customListener));
                        // Set before loadAd so that onAdLoaded finds it matching the view's ad
                        // unit id.
                        requestingAdTag = adTag;

                        PublisherAdRequest generalAdRequest = GAdManager.getInstance()
                                .getGeneralAdRequestBuilder()
                                .build();
                        splashAd.loadAd(generalAdRequest);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        return true;
    }
}
