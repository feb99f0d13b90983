/*
 * Fills conversation rows from a list of PM objects. The caller's layout is inflated once per
 * recycled row, and its four text views are cached in a ViewHolder stored as the row's tag.
 * getView then only rebinds the cached views for the requested position.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.PM;

import java.util.List;

/** The conversations: the other user, the latest message and its date; unread ones marked. */
public class ListViewAdapter4PM extends BaseAdapter {

	private List<PM> datas;
	private int resource;
	private LayoutInflater inflater;

	public ListViewAdapter4PM(Context context, List<PM> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id; -1 comes back only when the list is null, and then
		// getCount reports no rows.
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PM d = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(resource, parent, false);
			holder.pm_user = (TextView) convertView.findViewById(R.id.pm_user);
			holder.pm_message = (TextView) convertView.findViewById(R.id.pm_message);
			holder.pm_dateline = (TextView) convertView.findViewById(R.id.pm_dateline);
			holder.pm_new = (TextView) convertView.findViewById(R.id.pm_new);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.pm_user.setText(d.getMsgusername());
		holder.pm_message.setText(d.getMessage());
		holder.pm_dateline.setText(d.getDateline());
		// The marker is set both ways because recycled rows keep their last visibility. GONE also
		// frees the marker's space, so a read conversation shows no gap.
		holder.pm_new.setVisibility(d.isNew() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	static class ViewHolder {
		TextView pm_user;
		TextView pm_message;
		TextView pm_dateline;
		TextView pm_new;
	}
}
