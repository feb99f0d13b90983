/*
 * Binds recommended forum entries into list rows: name, last-post line, thread and reply counts,
 * and icon. Each row's favorite view becomes a button that passes the forum's fid to an optional
 * listener. The listener field is read when a click happens, so it can be set or replaced at any
 * time, including after rows are bound.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKForumRecommend;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdvertiseForumAdapter extends BaseBKAdapter<BKForumRecommend.Data.List> {
    private AddFavoriteListener mFavoriteListener;

    public AdvertiseForumAdapter(Context context, List<BKForumRecommend.Data.List> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    public void setFavoriteListener(AddFavoriteListener listener) {
        mFavoriteListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final BKForumRecommend.Data.List item, int position) {
        // Visibility and text are set on every bind, so a reused row never keeps an earlier state.
        holder.getView(R.id.forum_today_num).setVisibility(View.GONE);
        holder.getView(R.id.forum_favorite).setVisibility(View.VISIBLE);
        holder.setText(R.id.forum_favorite, "");
        holder.setText(R.id.forum_title, item.getName());
        // The forum_last_thrad format string receives the last author first and the last subject
        // second.
        holder.setText(R.id.forum_last_thread, String.format(mContext.getString(R.string.forum_last_thrad), item.getLastauthor(), item.getLastsubject()));
        holder.setText(R.id.forum_thread_count, item.getThreads() + "");
        holder.setText(R.id.forum_post_count, item.getReplies() + "");
        Glide.with(mContext).load(item.getIcon()).into((ImageView) holder.getView(R.id.forum_icon));
        // The listener is attached again on each bind and captures this row's item, so a reused
        // view reports the forum it shows now. With no listener set, the click does nothing.
        holder.getView(R.id.forum_favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFavoriteListener != null) {
                    mFavoriteListener.onAddFavorite(item.getFid());
                }
            }
        });
    }

    public interface AddFavoriteListener {
        void onAddFavorite(String fid);
    }
}
