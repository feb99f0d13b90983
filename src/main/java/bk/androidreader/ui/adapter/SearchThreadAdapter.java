/*
 * Lists search-result threads with inline ads mixed in. The view type comes from each item's own
 * type. The base list adapter asks getViewHolder for a holder per position, and that method picks
 * an inline banner, a sponsor banner or a normal thread row by this type.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.gad.SearchResultInlineBannerViewHolder;
import bk.androidreader.ui.adapter.base.BaseListAdapter;
import bk.androidreader.ui.adapter.base.BaseViewHolder;
import bk.androidreader.ui.adapter.viewholder.BKAdSponsorBannerViewHolder;
import bk.androidreader.ui.adapter.viewholder.ThreadListViewHolder;

import com.google.android.gms.ads.AdListener;

import java.util.List;

/**
 * 帖子主题搜索结果.
 */
public class SearchThreadAdapter extends BaseListAdapter<BKThreads.Data.Lists> {

    /**
     * This page id is given to every sponsor-banner holder.
     */
    private static final String mPageId = "search_result";
    private AdListener mSponsorBannerListener;

    public SearchThreadAdapter(@NonNull Context context, @NonNull List<BKThreads.Data.Lists> list) {
        super(context);
        // The given list is kept by reference, so changes the caller makes to it show up in this
        // adapter.
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getItemType();
    }

    @Deprecated
    public SearchThreadAdapter setSponsorBannerListener(AdListener listener) {
        mSponsorBannerListener = listener;
        return this;
    }

    @Override
    protected BaseViewHolder getViewHolder(int position, @NonNull BKThreads.Data.Lists inlist) {
        // Type 1 gives an inline banner, type 5 gives a sponsor banner with the ad listener, and
        // any other type gives a normal thread row.
        switch (getItemViewType(position)) {
            case 1:
                return new SearchResultInlineBannerViewHolder(position, inlist);
            case 5:
                BKAdSponsorBannerViewHolder viewHolder = new BKAdSponsorBannerViewHolder(position, inlist, mPageId);
                viewHolder.setAdListener(mSponsorBannerListener);
                return viewHolder;
            default:
                return new ThreadListViewHolder(position, inlist);
        }

    }


}
