/*
 * Extends the banner row with an optional AdListener. setAdListener stores the listener and
 * returns the holder so calls can be chained. getAdView builds the base AdView and attaches that
 * listener to it. convertView hands all of its work to the parent.
 */
package bk.androidreader.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bk.androidreader.domain.bean.BKThreads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class BKAdSponsorBannerViewHolder extends BKAdBannerViewHolder {

    private AdListener mAdListener;

    public BKAdSponsorBannerViewHolder(int position, @NonNull BKThreads.Data.Lists data, String pageId) {
        super(position, data, pageId);
    }


    @Override
    protected View convertView(@NonNull Context context, View convertView, ViewGroup container) {
        return super.convertView(context, convertView, container);
    }

	@Override
	protected AdView getAdView(@NonNull Context context) {
		AdView row = super.getAdView(context);

            // The listener stored by setAdListener is applied here; an empty one is used when none is set.
            row.setAdListener(mAdListener != null ? mAdListener : new AdListener() {

            });


		return row;
    }



    /**
     * The listener must be stored before getAdView runs, or the AdView gets the empty listener
     * instead.
     */
    public BKAdBannerViewHolder setAdListener(AdListener adListener) {
        mAdListener = adListener;
        return this;
    }

}
