/*
 * Shows one conversation's messages in a fixed layout whose root must be a LinearLayout, since
 * getView casts the row to one. The user passed at construction decides alignment: getView
 * compares that user's uid with each message's sender id. A match sets the row's gravity to END;
 * anything else sets START.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.PMView;
import bk.androidreader.model.User;

import java.util.List;

/** One conversation's messages; the logged-in user's own messages are aligned right. */
public class ListViewAdapter4PMView extends BaseAdapter {

	private List<PMView> datas;
	private User user;
	private LayoutInflater inflater;

	public ListViewAdapter4PMView(Context context, List<PMView> datas, User user) {
		super();
		this.datas = datas;
		this.user = user;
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
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PMView d = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pm_view_list_item, parent, false);
			holder.pm_from = (TextView) convertView.findViewById(R.id.pm_from);
			holder.pm_message = (TextView) convertView.findViewById(R.id.pm_message);
			holder.pm_dateline = (TextView) convertView.findViewById(R.id.pm_dateline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The null checks come first, so a missing user or uid gives false instead of throwing,
		// and a null sender id also gives false through equals. Example: uid "12" with msgfromid
		// "12" gives END, and msgfromid "7" gives START. Gravity is set on every call, so recycled
		// rows do not keep their old alignment.
		boolean mine = user != null && user.getUid() != null && user.getUid().equals(d.getMsgfromid());
		((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
		holder.pm_from.setText(d.getMsgfrom());
		holder.pm_message.setText(d.getMessage());
		holder.pm_dateline.setText(d.getDateline());
		return convertView;
	}

	static class ViewHolder {
		TextView pm_from;
		TextView pm_message;
		TextView pm_dateline;
	}
}
