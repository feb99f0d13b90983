/*
 * RecyclerView holder that owns one PublisherAdView for one ad tag. setAdTag starts a load, and
 * the holder's listener sets isAdLoaded and, while attached, calls onViewAttachedToWindow. That
 * method scales the loaded banner to the screen and puts it in adFrame, or starts a load instead
 * when no loaded view is ready. Detaching destroys the view, so the next attach loads a new one.
 * customParams are read when a load starts, so they apply only to loads begun after
 * setCustomParams. The attach and detach methods are plain public methods, not overrides, so they
 * run only when a caller invokes them.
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
import bk.androidreader.util.NielsenManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.Map;

public class InlineBannerViewHolder extends BaseViewHolder {

    private LinearLayout adFrame;
    @Nullable
    private Map<String, String> customParams = new HashMap<>();
    @Nullable
    private PublisherAdView inlineBannerView;
    @NonNull
    private GAdConfigBean.Data.Pages.AdTags adTag;
    /**
     * Reset to false when a new load starts; set by the listener when that load completes.
     */
    private boolean isAdLoaded;// 当前广告是否加载完毕
    /**
     * Set only by onViewAttachedToWindow and onViewDetachedFromWindow; it decides whether a
     * finished load is shown at once.
     */
    private boolean isAttached = false;
    /**
     * Created once and reused for every view this holder builds.
     */
    private AdListener mAdListener;

    public InlineBannerViewHolder(View itemView) {
        super(itemView);

        adFrame = itemView.findViewById(R.id.ad_frame);
    }

    /**
     * 加载当前内嵌广告
     */
    private synchronized void loadBanner() {
        //广告view已存在且正在加载中，不再重复加载
        if (null != inlineBannerView
                && inlineBannerView.isLoading()) {
            // Skips the reload only while the current view is still loading; a finished or failed
            // view is replaced.
            return;
        }
        // The previous view is destroyed and detached before a new one is built, so only one view
        // per holder is alive.
        destroyBannerView();
        PublisherAdView adView = InlineBannerManager.getInstance().generateInlineBannerView(itemView.getContext(), adTag, getAdListener());
        isAdLoaded = false;
        PublisherAdRequest.Builder adRequestBuilder = InlineBannerManager.getInstance().getInlineRequestBuilder();
        // Custom hit params are added on top of the general session targeting.
        if (customParams != null) {
            for (Map.Entry<String, String> customParam : customParams.entrySet()) {
                adRequestBuilder.addCustomTargeting(customParam.getKey(), customParam.getValue());
            }
        }
        adRequestBuilder.addCustomTargeting("Nielsen_SEG", NielsenManager.INSTANCE.getNielsenSegList());
        PublisherAdRequest adRequest = adRequestBuilder.build();
        // load the ad
        adView.loadAd(adRequest);
        inlineBannerView = adView;
    }

    public void destroyBannerView() {
        if (null != inlineBannerView) {
            // Listeners are cleared before destroy() so the old view cannot call back into this
            // holder.
            inlineBannerView.setAdListener(null);
            inlineBannerView.setAppEventListener(null);
            inlineBannerView.destroy();
            ViewGroup parent = (ViewGroup) inlineBannerView.getParent();
            if (null != parent) {
                parent.removeView(inlineBannerView);
            }
            inlineBannerView = null;
        }
        if (adFrame != null) {
            // Resets the frame height that onViewAttachedToWindow fixed for the previous ad.
            adFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public AdListener getAdListener(){
        if (mAdListener == null) {
            mAdListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isAdLoaded = true;
                    // When the holder is not attached, the loaded ad waits until the next
                    // onViewAttachedToWindow call.
                    if (isAttached) {
                        onViewAttachedToWindow();
                    }
                }
            };
        }
        return mAdListener;
    }

    public void onViewAttachedToWindow() {
        isAttached = true;
        if (isAdLoaded && adFrame != null && inlineBannerView != null) {
            adFrame.removeAllViews();
            WindowManager wm = (WindowManager) BKApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Scale is the smaller of screen size over ad size, both in dp. Example: a 1080x1920
            // px screen at density 3 is 360x640 dp; a 320x50 ad gives scaleX 1.125 and scaleY
            // 12.8, so scale is 1.125. The frame height becomes 50 × 1.125 × 3 = 168 px.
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
            // Also reached when a load is in progress, and then loadBanner returns without doing
            // anything.
            loadBanner();
        }
    }

    public void onViewDetachedFromWindow() {
        isAttached = false;
        // Destroying on detach means scrolling back always triggers a new request.
        destroyBannerView();
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
    }

    public InlineBannerViewHolder setAdTag(@NonNull GAdConfigBean.Data.Pages.AdTags adTag) {
        this.adTag = adTag;
        // Loading starts immediately, so any setCustomParams call must come first to affect this
        // load.
        loadBanner();
        return this;
    }

    public InlineBannerViewHolder setCustomParams(@Nullable Map<String, String> customParams) {
        // Affects only loads started afterwards.
        this.customParams = customParams;
        return this;
    }
}
