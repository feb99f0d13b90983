/*
 * List adapter for the group screen's left column. It shows each Group's name in the group_name
 * view of the caller's layout, and View.setSelected marks the row at curSelected.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Group;

import java.util.List;

/**
 * 群組左欄: "my groups" and the group categories; the selected row is marked.
 */
public class Adapter4GroupLeft extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<Group> datas;
	/**
	 * Index of the marked row. It starts at 0, so the first row is marked until setCurSelected is
	 * called; an index outside the list marks no row.
	 */
	private int curSelected;

	public Adapter4GroupLeft(Context context, List<Group> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; rows already drawn show it only after getView runs for them again.
	 */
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
		TextView group_name = (TextView) convertView.findViewById(R.id.group_name);
		group_name.setText(datas.get(position).getName());
		// Set on every bind, because a recycled row keeps the selected state of the position it
		// showed before.
		convertView.setSelected(position == curSelected);
		return convertView;
	}
}
