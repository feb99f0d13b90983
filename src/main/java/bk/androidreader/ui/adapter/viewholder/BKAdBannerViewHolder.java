/*
 * Shows an inline sponsor banner inside an ad list row. convertView empties the row's ad_frame
 * container and asks InlineBannerManager for a PublisherAdView for the page id. It adds that view
 * to the container only when the view's listener reports that the ad has loaded. destroy releases
 * the held adView before the base teardown runs.
 */
package bk.androidreader.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.ui.adapter.base.BaseViewHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class BKAdBannerViewHolder extends BaseViewHolder<BKThreads.Data.Lists> {

    private PublisherAdView adView;// 广告View类
    private final String mPageId;

    public BKAdBannerViewHolder(int position, BKThreads.Data.Lists data, @Nullable String pageId) {
        super(position, data);
        mPageId = pageId;
    }

    @Override
    protected View convertView(@NonNull Context context, View convertView, ViewGroup container) {
        final ViewGroup adContainer = convertView.findViewById(R.id.ad_frame);

        // If convertView already holds a banner from an earlier bind, clearing it here keeps a
        // second banner from stacking inside ad_frame.
        adContainer.removeAllViews();

        adView = InlineBannerManager.getInstance().requestSingleSponsorBanner(context, mPageId, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.addView(adView);
            }
        });

        convertView.setTag(this);
        return convertView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ad;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.destroy();
    }

    /**
     * Subclasses override this to configure the AdView they create.
     */
    protected AdView getAdView(@NonNull Context context) {
        return new AdView(context);
    }
}
