/*
 * Binds the user's own topic threads to list rows: subject, reply count, last-post time, view
 * count and forum name. Each value passes through NullUtil.getString before it is set.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import java.util.List;

public class MyTopicAdapter extends BaseBKAdapter<BKTopicThread.Data> {

    public MyTopicAdapter(Context context, List<BKTopicThread.Data> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    /**
     * Every field is set on every bind, so a reused row keeps nothing from its previous item.
     */
    @Override
    public void convert(ViewHolder holder, BKTopicThread.Data topicThread, int pos) {
        holder.setText(R.id.my_topicthread_title, NullUtil.getString(topicThread.getSubject()));
        holder.setText(R.id.item_topicthread_reply, NullUtil.getString(topicThread.getReplies()));
        holder.setText(R.id.my_reply_time, NullUtil.getString(topicThread.getLastpost()));
        holder.setText(R.id.item_topicthread_see, NullUtil.getString(topicThread.getViews()));
        holder.setText(R.id.my_topicthread_fname, NullUtil.getString(topicThread.getFname()));
    }
}
