/*
 * Lists top-level forums in a column and marks one as selected by swapping its icon and disabling
 * its title. Padding gives the first row space above it and the last row space below it.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKForums;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class FirstForumAdapter extends BaseBKAdapter<BKForums.Data.Lists> {
    /**
     * The index starts at 0, so the first forum is selected until another index is set.
     */
    private int selectPosition = 0;

    public FirstForumAdapter(Context context, List<BKForums.Data.Lists> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setSelectPosition(int selectPosition) {
        // This only stores the index; rows change on their next bind, so the list has to be
        // refreshed to show the new selection.
        this.selectPosition = selectPosition;
    }

    @Override
    public void convert(ViewHolder holder, BKForums.Data.Lists item, int position) {
        TextView title = holder.getView(R.id.inc_item_title);
        ImageView icon = holder.getView(R.id.inc_item_icon);
        holder.setText(R.id.inc_item_title, item.getName());
        if (selectPosition == position) {
            // The selected row loads getIcon and the other rows load getIconover; an empty URL
            // starts no load, so a recycled icon view keeps its previous image.
            if (!TextUtils.isEmpty(item.getIcon())) {
                Glide.with(mContext).load(item.getIcon()).into(icon);
            }
            title.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(item.getIconover())) {
                Glide.with(mContext).load(item.getIconover()).into(icon);
            }
            title.setEnabled(true);
        }

        // A one-row list gets only the top padding, because position 0 is checked before the
        // last-row test.
        if (position == 0) {
            //第一个元素空出
            holder.getConvertView().setPadding(0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half), 0, 0);
        } else {
            if (mList.size() - 1 == position) {
                //最后一个元素底部留白
                holder.getConvertView().setPadding(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.y100));
            } else {
                holder.getConvertView().setPadding(0, 0, 0, 0);
            }
        }

    }
}
