/*
 * Lists the user's groups with name, member count, latest post and icon, plus a delete button per
 * row.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

public class MyGroupAdapter extends BaseBKAdapter<BKMyGroup.Data.Lists> {


    public MyGroupAdapter(Context context) {
        super(context, R.layout.item_group);
    }

    @Override
    public void convert(ViewHolder holder, BKMyGroup.Data.Lists item, int position) {
        try {
            // Binds the delete button together with the row's position, so a click identifies
            // which group to remove.
            holder.addOnClickListener(R.id.my_group_del, position);
            // The setText calls are chained; the last line shows the latest post as author, a
            // colon, then subject.
            holder.setText(R.id.my_group_title, NullUtil.getString(item.getName()))
                    .setText(R.id.my_group_member, NullUtil.getString(item.getMembernum()))
                    .setText(R.id.my_group_content, NullUtil.getString(item.getLastauthor()) + ":"
                            + NullUtil.getString(item.getLastsubject()));

            ImageView mGroupIconView = holder.getView(R.id.my_group_icon);
            Glide.with(mContext)
                    .load(item.getIcon())
                    .into(mGroupIconView);
        } catch (Exception e) {
            // Exceptions during binding are printed, and the row stays partly bound.
            e.printStackTrace();
        }
    }

}
