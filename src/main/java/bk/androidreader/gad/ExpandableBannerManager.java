/*
 * Finds the expandable banner ad tag configured for a page and builds a ready-to-load
 * PublisherAdView for it. A caller first subscribes to getExpandableBannerTagByPageId, which reads
 * the page's config from GAdManager on an io thread and delivers at most one matching AdTags per
 * page on the main thread. It then passes that tag to generateExpandableBannerView, adds the
 * returned view to its layout, and loads it with a request built from getExpandableRequestBuilder.
 * The view's listeners only log each callback and forward it to the caller's optional listeners.
 */
package bk.androidreader.gad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.gad.GAdConfigBean.Data.Pages;
import bk.androidreader.gad.GAdConfigBean.Data.Pages.AdTags;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExpandableBannerManager {

    private static final String TAG = "ExpandableBannerManager";

    /**
     * Lazily created single instance shared by every caller; getInstance is synchronized so two
     * threads cannot each create one.
     */
    private static ExpandableBannerManager instance;

    // ---------- Param ----------

    public static synchronized ExpandableBannerManager getInstance() {
        if (instance == null) instance = new ExpandableBannerManager();
        return instance;
    }

    // ---------- Expandable Banner ----------

    private Observable<Pages> getExpandableBannerPageObject(@NonNull String pageId) {
        // 取得該 pageId 的廣告資訊
        return GAdManager.getInstance().getPageObject(pageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the first tag whose name equals GAdConfig.GAdTypeConfig.EXPANDABLE_AD for each page
     * object emitted for pageId. A page with a null tag list, or with no such tag, emits nothing,
     * so a subscriber may see completion with no item. Example: tags named SplashAd, ExpandableAd,
     * ExpandableAd yield only the first ExpandableAd entry, because of take(1).
     */
    public Observable<AdTags> getExpandableBannerTagByPageId(@NonNull String pageId) {
        return getExpandableBannerPageObject(pageId)
                .filter(new Predicate<Pages>() {
                    @Override
                    public boolean test(Pages pages) {
                        return pages != null && pages.getAdTags() != null;
                    }
                })
                .map(new Function<Pages, List<AdTags>>() {
                    @Override
                    public List<AdTags> apply(Pages pages) {
                        return pages.getAdTags();
                    }
                })
                .flatMap(new Function<List<AdTags>, ObservableSource<AdTags>>() {
                    @Override
                    public ObservableSource<AdTags> apply(List<AdTags> adTags) {
                        // The list is copied into an array so each tag becomes its own emission;
                        // take(1) stops after the first match inside this inner stream only.
                        return Observable.fromArray(adTags.toArray(new AdTags[0]))
                                .filter(new Predicate<AdTags>() {
                                    @Override
                                    public boolean test(AdTags adTags) {
                                        return !TextUtils.isEmpty(adTags.getName()) && TextUtils.equals(
                                                adTags.getName(), GAdConfig.GAdTypeConfig.EXPANDABLE_AD);
                                    }
                                })
                                .take(1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns GAdManager's shared general builder; callers build it and pass the request to loadAd
     * on the view from generateExpandableBannerView.
     */
    public PublisherAdRequest.Builder getExpandableRequestBuilder() {
        return GAdManager.getInstance().getGeneralAdRequestBuilder();
    }

    // ---------- Expandable Banner View ----------

    private AdListener getAdListener(@Nullable AdListener adListener) {
        // Every callback calls super, logs with an ExpandableBanner prefix, then forwards to the
        // caller's listener when one was given, so a null listener still gets logging.
        return new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.d("ExpandableBanner-onAdClicked");
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.d("ExpandableBanner-onAdClosed");
                if (adListener != null) adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LogUtil.d("ExpandableBanner-onAdFailedToLoad-" + i);
                if (adListener != null) adListener.onAdFailedToLoad(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.d("ExpandableBanner-onAdImpression");
                if (adListener != null) adListener.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                LogUtil.d("ExpandableBanner-onAdLeftApplication");
                if (adListener != null) adListener.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d("ExpandableBanner-onAdLoaded");
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.d("ExpandableBanner-onAdOpened");
                if (adListener != null) adListener.onAdOpened();
            }
        };
    }

    private AppEventListener getAppEventListener(@Nullable AppEventListener appEventListener) {
        // Same pattern for app events: logs the event name and forwards both the name and its data
        // to the optional listener.
        return new AppEventListener() {
            @Override
            public void onAppEvent(String s, String s1) {
                LogUtil.d("ExpandableBanner-onAppEvent:"+s);
                if (appEventListener != null) appEventListener.onAppEvent(s, s1);
            }
        };
    }

    /**
     * 建立廣告版位
     * 建立好廣告後請將 view 加入版面
     *
     * @param context 上下文
     * @param adTags  加入的廣告位置資訊
     * @return Gad View
     */
    public PublisherAdView generateExpandableBannerView(@NonNull Context context, @NonNull AdTags adTags, @Nullable AdListener adListener, @Nullable AppEventListener eventListener) {
        // Only creates and configures the view; no ad request is made here, so nothing loads until
        // the caller calls loadAd.
        PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(adTags.getTag());
        // A non-empty size string is converted by GAdUtils.getAdSize into a list of allowed sizes;
        // a null or empty size falls back to the single standard BANNER size.
        if (!TextUtils.isEmpty(adTags.getSize())) {
            adView.setAdSizes(GAdUtils.getAdSize(adTags.getSize()).toArray(new AdSize[0]));
        } else {
            adView.setAdSizes(AdSize.BANNER);
        }
        adView.setAdListener(getAdListener(adListener));
        adView.setAppEventListener(getAppEventListener(eventListener));
        return adView;
    }

}
