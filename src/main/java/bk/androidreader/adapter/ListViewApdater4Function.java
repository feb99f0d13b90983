/*
 * Binds Function entries to rows showing subject and date. The caller's layout is inflated once
 * per recycled row, and both text views are kept in a private ViewHolder stored as the row's tag.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Function;

import java.util.List;

/**
 * The marketing list: each Function's subject and its date line.
 */
public class ListViewApdater4Function extends BaseAdapter {

	private List<Function> datas;
	private int resource;
	private LayoutInflater inflater;

	public ListViewApdater4Function(Context context, List<Function> datas, int resource) {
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
		// Returns the position even for a null list, whereas getItem returns null then; with a
		// null list getCount is 0, so neither is asked.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.subject = (TextView) convertView.findViewById(R.id.function_subject);
			holder.dateline = (TextView) convertView.findViewById(R.id.function_dateline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is read after the holder is ready. Both views are set on every call, so
		// recycled rows show current values.
		Function d = datas.get(position);
		holder.subject.setText(d.getSubject());
		holder.dateline.setText(d.getDateline());
		return convertView;
	}

	private static class ViewHolder {
		TextView subject;
		TextView dateline;
	}
}
