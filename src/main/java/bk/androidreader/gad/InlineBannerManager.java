/*
 * Singleton helper for inline banner ads. It reads a page's ad tags synchronously through
 * GAdManager.getPageObjectOrigin and selects tags by name: a prefix "InlineBannerAd" for list
 * banners, or the exact name "SponsorBanner". addBannerIntoList splices converted placeholder
 * items into a content list at each tag's configured position. generateInlineBannerView builds a
 * PublisherAdView whose sizes come from GAdUtils and whose listener logs each event before
 * forwarding it to an optional callback. Requests reuse GAdManager's general builder, and the
 * hit-param helpers wrap generateCustomHitParams.
 */
package bk.androidreader.gad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.LogUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 普通内嵌banner广告manager
 */
public class InlineBannerManager {

    private static final String TAG = InlineBannerManager.class.getSimpleName();

    private static InlineBannerManager instance;

    private InlineBannerManager() {

    }

    @Nullable
    private GAdConfigBean.Data.Pages getInlineBannerPageObject(@NonNull String pageId) {
        // Returns null when the config has no page with this pageId.
        GAdConfigBean.Data.Pages pages = GAdManager.getInstance().getPageObjectOrigin(pageId);
        if (pages != null) {
            return pages;
        }
        return null;
    }

    /**
     * @param pageId banner广告pageId
     * @param list 原列表数据
     * @param isFirstPage 是否主题第一页数据
     * @param convertListener 将原数据列表中 bannerAd 的占位对象 {@link GAdConfigBean.Data.Pages.AdTags} 转换成目标列表的item对象的监听器
     * @return 加上 bannerAd 后的带广告列表
     */
    public <T> ArrayList<T> addBannerIntoList(@NonNull String pageId,
                                                  @Nullable List<T> list,
                                                  boolean isFirstPage,
                                                  OnConvertListener<T> convertListener) {
        // Starts empty, so the emptiness check below always loads the tags for pageId.
        List<GAdConfigBean.Data.Pages.AdTags> inlineBannerTags = new ArrayList<>();

        ArrayList<T> dataNew = new ArrayList<>();
        // A null or empty source list yields an empty result with no banners inserted.
        if (!ListUtil.isListEmpty(list)) {
            dataNew.addAll(list);

            if (ListUtil.isListEmpty(inlineBannerTags)) {
                inlineBannerTags = InlineBannerManager.getInstance().getInlineBannerTags(pageId);
            }

            // getInlineBannerTags returns a new list on each call, so removing the first tag here
            // leaves the configuration unchanged.
            if (!ListUtil.isListEmpty(inlineBannerTags) && !isFirstPage) {
                //非第一页数据时移除banner列表中的首位
                inlineBannerTags.remove(0);
            }

            // offset counts banners already inserted, so each configured position refers to an
            // index in the original list. Example: with 10 items and positions "3" and "6", the
            // banners land at indices 3 and 7, each just before original items 3 and 6. A position
            // equal to list.size() appends the banner at the end.
            int offset = 0;
            for (GAdConfigBean.Data.Pages.AdTags adTags : inlineBannerTags) {
                // Empty or non-digit positions (including "-1") are skipped. The first position
                // larger than the list size stops processing, so later tags are not inserted even
                // if their positions would fit.
                if (!TextUtils.isEmpty(adTags.getPosition())
                        && TextUtils.isDigitsOnly(adTags.getPosition())) {
                    int position = Integer.parseInt(adTags.getPosition());
                    if (position <= list.size()) {
                        dataNew.add(position + offset, convertListener.onConvertBannerItem(adTags));
                        offset++;
                    } else {
                        //没数据就不加了
                        return dataNew;
                    }
                }
            }
        }
        return dataNew;
    }

    public static synchronized InlineBannerManager getInstance() {
        if (instance == null) {
            instance = new InlineBannerManager();
        }
        return instance;
    }

    /**
     * The int pageId is stored as a string, and termId is sent as the tid hit value.
     */
    public Map<String, String> generateCustomParamsForForumDetailBanner(@NonNull String termId, @NonNull String fid, @NonNull int pageId) {
        BkAdHitParams bkAdHitParams = new BkAdHitParams();
        bkAdHitParams.setTid(termId);
        bkAdHitParams.setFid(fid);
        bkAdHitParams.setPageId(String.valueOf(pageId));
        return GAdManager.getInstance().generateCustomHitParams(bkAdHitParams);
    }

    /**
     * forumCategory may be null and is passed through as the typeId hit value.
     */
    public Map<String, String> generateCustomParamsForForumListBanner(@NonNull String fid, @Nullable String forumCategory, @NonNull int pageId) {
        BkAdHitParams bkAdHitParams = new BkAdHitParams();
        bkAdHitParams.setFid(fid);
        bkAdHitParams.setTypeId(forumCategory);
        bkAdHitParams.setPageId(String.valueOf(pageId));
        return GAdManager.getInstance().generateCustomHitParams(bkAdHitParams);
    }

    /**
     * Each call creates a new view with a freshly generated id. The tag supplies the ad unit id.
     */
    public PublisherAdView generateInlineBannerView(@NonNull final Context context,
                                                    @NonNull final GAdConfigBean.Data.Pages.AdTags adTags,
                                                    @Nullable final AdListener adListener) {
        PublisherAdView adView = new PublisherAdView(context);
        adView.setId(View.generateViewId());
        adView.setAdUnitId(adTags.getTag());
        // A size string may list several sizes, for example "320x50,300x250", and all of them are
        // offered. An empty string falls back to AdSize.BANNER.
        if (!TextUtils.isEmpty(adTags.getSize())) {
            List<AdSize> adSizesList = GAdUtils.getAdSize(adTags.getSize());
            adView.setAdSizes(adSizesList.toArray(new AdSize[0]));
        } else {
            adView.setAdSizes(AdSize.BANNER);
        }
        adView.setAdListener(getAdListener(adListener));
        return adView;
    }

    /**
     * Each callback calls super, logs the event and then forwards it to customCallback when that
     * is non-null, so callers see the same event order.
     */
    public AdListener getAdListener(@Nullable final AdListener customCallback) {
        return new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                LogUtil.d("InlineBanner-onAdClicked");
                if (customCallback != null) {
                    customCallback.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                LogUtil.d("InlineBanner-onAdClosed");
                if (customCallback != null) {
                    customCallback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // i is the load error code reported by the ads SDK, and it is logged before being
                // forwarded.
                super.onAdFailedToLoad(i);
                LogUtil.d("InlineBanner-onAdFailedToLoad-" + i);
                if (customCallback != null) {
                    customCallback.onAdFailedToLoad(i);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtil.d("InlineBanner-onAdImpression");
                if (customCallback != null) {
                    customCallback.onAdImpression();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                LogUtil.d("InlineBanner-onAdLeftApplication");
                if (customCallback != null) {
                    customCallback.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtil.d("InlineBanner-onAdLoaded");
                if (customCallback != null) {
                    customCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                LogUtil.d("InlineBanner-onAdOpened");
                if (customCallback != null) {
                    customCallback.onAdOpened();
                }
            }
        };
    }

    /**
     * Keeps every tag whose name starts with "InlineBannerAd", in configuration order. Tags with
     * empty names are skipped, and an unknown page gives an empty list rather than null.
     */
    public ArrayList<GAdConfigBean.Data.Pages.AdTags> getInlineBannerTags(@NonNull String pageId) {
        ArrayList<GAdConfigBean.Data.Pages.AdTags> inlineBannerTags = new ArrayList<>();
        GAdConfigBean.Data.Pages pages = getInlineBannerPageObject(pageId);
        if (pages != null && pages.getAdTags() != null) {
            for (GAdConfigBean.Data.Pages.AdTags adTags : pages.getAdTags()) {
                if (!TextUtils.isEmpty(adTags.name)
                        && adTags.name.startsWith("InlineBannerAd")) {
                    inlineBannerTags.add(adTags);
                }
            }
        }
        return inlineBannerTags;
    }

    /**
     * Adds no page-specific targeting; callers add their own entries before build().
     */
    public PublisherAdRequest.Builder getInlineRequestBuilder() {
        return GAdManager.getInstance().getGeneralAdRequestBuilder();
    }

    /**
     * Returns the first tag named exactly "SponsorBanner", or null when the page or such a tag is
     * missing.
     */
    @Nullable
    public GAdConfigBean.Data.Pages.AdTags getSponsorBannerTagByPageId(@NonNull String pageId) {
        GAdConfigBean.Data.Pages pages = getInlineBannerPageObject(pageId);
        if (pages != null && pages.getAdTags() != null) {
            for (GAdConfigBean.Data.Pages.AdTags adTags : pages.getAdTags()) {
                if (TextUtils.isEmpty(adTags.name)) continue;
                if (TextUtils.equals(adTags.name, "SponsorBanner")) {
                    return adTags;
                }
            }

        }
        return null;
    }

    /**
     * uniqueName is used as the pageId. The result is null when no sponsor tag exists; otherwise
     * the view is returned with a load already started using the general request.
     */
    public PublisherAdView requestSingleSponsorBanner(@NonNull Context context, String uniqueName, AdListener listener) {
        GAdConfigBean.Data.Pages.AdTags adTags = getSponsorBannerTagByPageId(uniqueName);
        PublisherAdView adView = null;
        if (adTags != null) {
            adView = generateInlineBannerView(context, adTags, listener);
            if (null != adView) {
                PublisherAdRequest adRequest = getInlineRequestBuilder().build();
                // load the ad
                adView.loadAd(adRequest);
            }
        }
        return adView;
    }

    /**
     * Converts an ad tag placeholder into the caller's list item type so banners can sit in a
     * typed list.
     */
    public interface OnConvertListener<T> {
        T onConvertBannerItem(GAdConfigBean.Data.Pages.AdTags adTags);
    }

}
