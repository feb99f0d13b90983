/*
 * Shows favourite forums with their name, last thread, today's post count, thread and reply
 * totals, and icon.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyFavForumAdapter
        extends BaseBKAdapter<BKFavorite.Data> {

    public MyFavForumAdapter(Context context, List<BKFavorite.Data> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BKFavorite.Data item, int position) {

        holder.setText(R.id.forum_title, item.getName());
        // The format string receives the last author first and the last subject second.
        holder.setText(R.id.forum_last_thread, String.format(mContext.getString(R.string.forum_last_thrad), item.getLastauthor(), item.getLastsubject()));
        holder.setText(R.id.forum_today_num, String.format(mContext.getString(R.string.forum_today_post), item.getTodayposts()));
        // Prepending an empty string turns the numeric totals into text before they are set.
        holder.setText(R.id.forum_thread_count, "" + item.getThreads());
        holder.setText(R.id.forum_post_count, "" + item.getReplies());
        // The icon is loaded with no placeholder or error image, so a failed load can leave a
        // recycled view showing another forum's icon.
        Glide.with(mContext).load(item.getIcon()).into((ImageView) holder.getView(R.id.forum_icon));

    }

}
