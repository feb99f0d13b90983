/*
 * List adapter for the group-management screen's left column. Each plain string label goes into
 * op_name of the caller's layout, and the row at curSelected is marked with setSelected.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;

import java.util.List;

/**
 * 群組管理左欄: the management entries (examine, members); the selected row is marked.
 */
public class Adapter4GroupManagerLeft extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<String> datas;
	/**
	 * Starts at 0, so the first entry is marked until setCurSelected changes it; an index outside
	 * the list marks no row.
	 */
	private int curSelected;

	public Adapter4GroupManagerLeft(Context context, List<String> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
	}

	public void setCurSelected(int curSelected) {
		this.curSelected = curSelected;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
		}
		((TextView) convertView.findViewById(R.id.op_name)).setText(datas.get(position));
		// Reset on every bind so a recycled row does not keep the mark from its earlier position.
		convertView.setSelected(position == curSelected);
		return convertView;
	}
}
