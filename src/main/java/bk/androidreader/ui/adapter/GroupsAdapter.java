/*
 * Binds the user's group list: name, member count, last poster with subject, icon and a
 * join-or-leave button. Rows at the ends of the list get extra padding. Any error while binding is
 * printed and skips the rest of that row.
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

/**
 * 群組
 */
public class GroupsAdapter extends BaseBKAdapter<BKMyGroup.Data.Lists> {

	public GroupsAdapter(Context context) {
		super(context, R.layout.item_group);
	}

	@Override
	public void convert(ViewHolder holder, BKMyGroup.Data.Lists item,int position) {
		try{
			// The position is registered with the delete button so that its click handler can tell
			// which row the click came from.
			holder.addOnClickListener(R.id.my_group_del, position);

			// Each field passes through NullUtil.getString; the member count gets a fixed suffix
			// character, and the content line reads "author:subject".
			holder.setText(R.id.my_group_title, NullUtil.getString(item.getName()))
					.setText(R.id.my_group_member, NullUtil.getString(item.getMembernum()) + "\u4eba")
					.setText(R.id.my_group_content,
							NullUtil.getString(item.getLastauthor()) + ":" + NullUtil.getString(item.getLastsubject()));

			ImageView iv = holder.getView(R.id.my_group_icon);
			Glide.with(mContext).load(item.getIcon()).into(iv);

			// Members who have joined and managers see the delete drawable; everyone else sees the
			// add drawable.
			if(1==item.getIsjoin() || 1==item.getIsmanager()) {
				holder.setBackgroundRes(R.id.my_group_del, R.drawable.find_group_delete);
			}else{
				holder.setBackgroundRes(R.id.my_group_del, R.drawable.find_group_add);
			}

			// The first row gets half a span of padding above it and the last row half a span
			// below it; a one-row list gets only the top padding.
			if(0==position) {
				holder.getConvertView().setPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.inc_span_half), 0, 0);
			}else {
				if (getCount()-1 == position) {
					holder.getConvertView().setPadding(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.inc_span_half));
				} else {
					holder.getConvertView().setPadding(0, 0, 0, 0);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
