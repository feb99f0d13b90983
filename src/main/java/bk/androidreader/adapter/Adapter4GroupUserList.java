/*
 * One row per GroupDetail, showing its username and joindate. The caller's layout must contain
 * both the username and joindate views. The adapter sets no click handling of its own.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.GroupDetail;

import java.util.List;

/**
 * 群組成員 / 待審核: one row per member (or applicant) with the join date.
 */
public class Adapter4GroupUserList extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<GroupDetail> datas;

	public Adapter4GroupUserList(Context context, List<GroupDetail> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows no rows; getItem is null-guarded the same way.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
		}
		// Both texts are rewritten on every bind, since a recycled row still shows the previous
		// member.
		GroupDetail detail = datas.get(position);
		((TextView) convertView.findViewById(R.id.username)).setText(detail.getUsername());
		((TextView) convertView.findViewById(R.id.joindate)).setText(detail.getJoindate());
		return convertView;
	}
}
