/*
 * Search-result list item that shows one inline banner using the app's own BaseViewHolder.
 * convertView saves the context and ad frame, then starts a load from the item's ad tag. The
 * listener's onAdLoaded always calls onViewAttachedToWindow, so a loaded banner is scaled and
 * placed in adFrame as soon as it arrives, with no attachment check. Requests use only the general
 * targeting, with no per-hit params. When a view is not yet loaded, onViewAttachedToWindow starts
 * a load instead.
 */
package bk.androidreader.gad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.ui.adapter.base.BaseViewHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class SearchResultInlineBannerViewHolder extends BaseViewHolder<BKThreads.Data.Lists> {

    /**
     * Set in convertView; loadBanner passes it to the view constructor, so setAdTag must run after
     * convertView.
     */
    private Context context;
    private LinearLayout adFrame;
    @Nullable
    private PublisherAdView inlineBannerView;
    @NonNull
    private GAdConfigBean.Data.Pages.AdTags adTag;
    /**
     * Reset to false when a new load starts; set by the listener when that load completes.
     */
    private boolean isAdLoaded;// 当前搜索结果广告是否加载完毕
    /**
     * Created once and reused for every view this holder builds.
     */
    private AdListener mAdListener;

    public SearchResultInlineBannerViewHolder(int itemType, @NonNull BKThreads.Data.Lists mData) {
        super(itemType, mData);
    }

    private void destroyBannerView() {
        if (null != inlineBannerView) {
            inlineBannerView.setAdListener(null);
            inlineBannerView.setAppEventListener(null);
            // Listeners are cleared before destroy() so the old view cannot call back into this
            // holder.
            inlineBannerView.destroy();
            ViewGroup parent = (ViewGroup) inlineBannerView.getParent();
            if (null != parent) {
                parent.removeView(inlineBannerView);
            }
            inlineBannerView = null;
        }
        if (adFrame != null) {
            // Undoes the fixed height set when the previous ad was placed.
            adFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * 加载搜索页广告
     *
     * @param context 上下文
     */
    private synchronized void loadBanner(Context context) {
        //广告view已存在且正在加载中，不再重复加载
        if (null != inlineBannerView
                && inlineBannerView.isLoading()) {
            // Skips the reload only while the current view is still loading.
            return;
        }
        destroyBannerView();
        PublisherAdView adView = InlineBannerManager.getInstance().generateInlineBannerView(context, adTag, getAdListener());
        isAdLoaded = false;
        // Only session and Nielsen targeting from the general builder are sent.
        PublisherAdRequest adRequest = InlineBannerManager.getInstance().getInlineRequestBuilder().build();
        // load the ad
        adView.loadAd(adRequest);
        inlineBannerView = adView;
    }

    @Override
    protected View convertView(@NonNull Context context, View itemView, ViewGroup parent) {
        // The context and adFrame are stored before setAdTag because the load and the later
        // placement read them.
        this.context = context;

        adFrame = itemView.findViewById(R.id.ad_frame);

        setAdTag(mData.getAdTag());
        return itemView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ad;
    }

    public AdListener getAdListener(){
        if (mAdListener == null) {
            mAdListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isAdLoaded = true;
                    // Unlike the forum holder, placement happens on every load, whether or not the
                    // item is on screen.
                    onViewAttachedToWindow();
                }
            };
        }
        return mAdListener;
    }

    public void onViewAttachedToWindow() {
        if (isAdLoaded && adFrame != null && inlineBannerView != null) {
            adFrame.removeAllViews();
            WindowManager wm = (WindowManager) BKApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Same fit-to-screen scaling as the forum holder: the smaller of the width and height
            // ratios in dp, with the frame height set to the scaled ad height in px.
            float scaleX = ((float) dm.widthPixels) / inlineBannerView.getAdSize().getWidth()
                    / dm.density;
            float scaleY = ((float) dm.heightPixels) / inlineBannerView.getAdSize().getHeight()
                    / dm.density;
            float scale = Math.min(scaleX, scaleY);
            inlineBannerView.setScaleX(scale);
            inlineBannerView.setScaleY(scale);
            adFrame.getLayoutParams().height = (int) (inlineBannerView.getAdSize().getHeight() * scale * dm.density);
            adFrame.addView(inlineBannerView);
            adFrame.setGravity(Gravity.CENTER);
        } else {
            // Also reached while a load is in progress, and then loadBanner returns without doing
            // anything.
            loadBanner(context);
        }
    }

    public SearchResultInlineBannerViewHolder setAdTag(@NonNull GAdConfigBean.Data.Pages.AdTags adTag) {
        this.adTag = adTag;
        // Uses the context stored by convertView, so calling this earlier passes a null context.
        loadBanner(context);
        return this;
    }

}
