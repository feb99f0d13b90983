/*
 * Shows favourite threads with their title, reply count, date, view count and forum name, each
 * passed through NullUtil.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import java.util.List;

public class MyFavoriteThreadAdapter
        extends BaseBKAdapter<BKFavorite.Data> {

    public MyFavoriteThreadAdapter(Context context, List<BKFavorite.Data> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BKFavorite.Data item, int position) {

        holder.setText(R.id.my_topicthread_title, NullUtil.getString(item.getTitle()));
        // Numeric counts are converted with String.valueOf before NullUtil handles them.
        holder.setText(R.id.item_topicthread_reply, NullUtil.getString(String.valueOf(item.getReplies())));
        holder.setText(R.id.my_reply_time, NullUtil.getString(item.getDateline()));
        holder.setText(R.id.item_topicthread_see, NullUtil.getString(String.valueOf(item.getViews())));
        holder.setText(R.id.my_topicthread_fname, NullUtil.getString(item.getFname()));

    }

}
