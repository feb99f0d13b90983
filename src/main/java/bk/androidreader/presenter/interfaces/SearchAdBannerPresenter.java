/*
 * Declares two ad banner helpers that return directly rather than through callbacks. One scales a
 * PublisherAdView inside a ConstraintLayout container; the other returns a thread list built from
 * thread data and a loadAds int.
 */
package bk.androidreader.presenter.interfaces;

import androidx.constraintlayout.widget.ConstraintLayout;

import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.presenter.BaseView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public interface SearchAdBannerPresenter {
    void scaleAdSize(float width, float height, ConstraintLayout bannerContainer, PublisherAdView adView);

    ArrayList<BKThreads.Data.Lists> addBannerToList(BKThreads.Data data, int loadAds);

    /**
     * The View adds nothing to BaseView, and neither presenter method here has a matching
     * callback.
     */
    interface View extends BaseView {

    }
}
