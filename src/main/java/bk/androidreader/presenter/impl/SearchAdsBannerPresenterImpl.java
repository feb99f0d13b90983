/*
 * Prepares search-result lists and ad views for inline banners. addBannerToList hands the fetched
 * threads to the shared InlineBannerManager under the "search_result" key, along with a converter
 * that wraps each ad tag in a list item. scaleAdSize pins an ad view inside its placeholder and
 * enlarges it to fit the screen. No network request or subscription is made here.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.SearchAdBannerPresenter;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class SearchAdsBannerPresenterImpl
        extends LifecyclePresenter<SearchAdBannerPresenter.View>
        implements SearchAdBannerPresenter  {

    public SearchAdsBannerPresenterImpl(Activity activity, View baseView) {
        super(activity, baseView);
    }

    @Override
    public ArrayList<BKThreads.Data.Lists> addBannerToList(BKThreads.Data fetchList, int nextpage) {

        // Page numbers of 1 or less count as the first page: nextpage 0 or 1 gives true, and 2
        // gives false. The flag is passed on to the banner manager.
        boolean firstBanner = nextpage <= 1;

        return InlineBannerManager.getInstance().addBannerIntoList("search_result", fetchList.getLists(), firstBanner, new InlineBannerManager.OnConvertListener<BKThreads.Data.Lists>() {
            @Override
            public BKThreads.Data.Lists onConvertBannerItem(GAdConfigBean.Data.Pages.AdTags ads) {
                // Data and Lists are non-static inner classes, so a Lists item can only be built
                // through an enclosing Data instance, which in turn needs an enclosing BKThreads.
                BKThreads newData = new BKThreads();
                BKThreads.Data mData = newData.new Data();
                BKThreads.Data.Lists listModelData = mData.new Lists();
                listModelData.setAdTag(ads);
                // item type 1 marks a banner entry
                listModelData.setItemType(1);
                return listModelData;
            }
        });
    }

    @Override
    public void scaleAdSize(float scale, float maxDensity, ConstraintLayout placeHolder, PublisherAdView ad) {

        float density = placeHolder.getResources().getDisplayMetrics().density;

        // Attaching all four sides of the ad to the placeholder with zero margins centers it
        // horizontally, and the vertical bias of 0 keeps it at the top.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(placeHolder);
        constraintSet.connect(ad.getId(), ConstraintSet.START, placeHolder.getId(), ConstraintSet.START, 0);
        constraintSet.connect(ad.getId(), ConstraintSet.END, placeHolder.getId(), ConstraintSet.END, 0);
        constraintSet.connect(ad.getId(), ConstraintSet.TOP, placeHolder.getId(), ConstraintSet.TOP, 0);
        constraintSet.connect(ad.getId(), ConstraintSet.BOTTOM, placeHolder.getId(), ConstraintSet.BOTTOM, 0);
        constraintSet.setVerticalBias(ad.getId(), 0f);
        constraintSet.applyTo(placeHolder);

        WindowManager wm = (WindowManager) BKApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The ad size is in dp, so the screen size in pixels is divided by density to get dp
        // before the ratio, and the smaller of the width and height ratios wins. Example: a
        // 1080x1920 px screen at density 3 is 360x640 dp; a 320x50 ad then gives min(1.125, 12.8)
        // = 1.125.
        float scaleRatio = Math.min((float) metrics.widthPixels / ad.getAdSize().getWidth() / density, (float) metrics.heightPixels / ad.getAdSize().getHeight() / density);

        ad.setScaleX(scaleRatio);
        ad.setScaleY(scaleRatio);
        // Scaling pivots on the view's center by default, so the view grows upward by half its
        // extra height; shifting it down by that half keeps the top edge in place. With the
        // numbers above: (150 × 1.125 − 150) / 2 = 9.375 px.
        ad.setTranslationY((ad.getAdSize().getHeight() * density * ad.getScaleY() - ad.getAdSize().getHeight() * density)/2);
    }
}
