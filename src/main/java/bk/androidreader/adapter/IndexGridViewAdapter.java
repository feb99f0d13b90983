/*
 * Drives a grid of category icons. Each position shows a drawable id from the list and the name at
 * the same index of the index_strings array. Two specific icons carry unread badges fed by an
 * UnRead object, which callers replace through setUnRead. The icon list and the names must
 * therefore line up position by position.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.UnRead;

import java.util.List;

public class IndexGridViewAdapter extends BaseAdapter {

	private List<Integer> datas;
	private String names[];
	private Context context;
	private int resource;
	private UnRead unRead;
	private LayoutInflater inflater;

	public IndexGridViewAdapter(Context context, List<Integer> datas,
			UnRead unRead, int resource) {
		super();
		this.context = context;
		this.datas = datas;
		this.resource = resource;
		this.unRead = unRead;
		inflater = LayoutInflater.from(this.context);
		names = this.context.getResources().getStringArray(R.array.index_strings);// 一次性加载
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtv = null;
		if (datas != null) {
			// A missing UnRead is replaced with a fresh one so the badge checks below never
			// dereference null.
			if (unRead == null) {
				unRead = new UnRead();
			}
			Integer d = datas.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(resource, parent, false);
				holder = new ViewHolder();
				holder.pic = (ImageView) convertView.findViewById(R.id.cat_img);
				holder.unread_count = (TextView) convertView
						.findViewById(R.id.unread_count);
				holder.cat_name = (TextView) convertView.findViewById(R.id.cat_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.pic.setImageResource(d);
			// names is indexed by position, so it needs at least as many entries as the icon list.
			holder.cat_name.setText(names[position]);
			// bk_icon6 shows the notice count and bk_icon5 the pm count; for example, getPm_num()
			// of 3 shows "3" and 0 hides the badge. Every other icon hides the badge explicitly,
			// so a recycled cell never keeps an old count.
			if (d == R.drawable.bk_icon6) {
				if (unRead.getNotice_num() > 0) {
					holder.unread_count.setVisibility(View.VISIBLE);
					holder.unread_count.setText(unRead.getNotice_num() + "");
				} else {
					holder.unread_count.setVisibility(View.GONE);
				}
			} else if (d == R.drawable.bk_icon5) {
				if (unRead.getPm_num() > 0) {
					holder.unread_count.setVisibility(View.VISIBLE);
					holder.unread_count.setText(unRead.getPm_num() + "");
				} else {
					holder.unread_count.setVisibility(View.GONE);
				}
			} else {
				holder.unread_count.setVisibility(View.GONE);
			}
			rtv = convertView;
		}
		return rtv;
	}

	static class ViewHolder {
		ImageView pic;
		TextView unread_count;
		TextView cat_name;
	}

	/**
	 * Only the stored counts change here; the grid shows them after the caller triggers a refresh
	 * such as notifyDataSetChanged.
	 */
	public void setUnRead(UnRead unRead) {
		this.unRead = unRead;
	}
}
