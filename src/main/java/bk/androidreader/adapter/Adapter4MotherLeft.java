/*
 * List adapter for the left column of the 母嬰 screen. It writes each map's "title" value into
 * mother_title of the caller's layout. The row at curSelected is marked only when the adapter was
 * built with isParent true.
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
import java.util.Map;

/**
 * 母嬰左欄: the four fixed groups ("title" of each map); the selected group is marked.
 */
public class Adapter4MotherLeft extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<Map<String, Object>> datas;
	/**
	 * Whether the rows mark the selected group.
	 */
	private boolean isParent;
	private int curSelected;

	public Adapter4MotherLeft(Context context, List<Map<String, Object>> datas, int resource, boolean isParent) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.isParent = isParent;
		this.inflater = LayoutInflater.from(context);
		// -1 matches no position, so no row is marked until setCurSelected is called.
		curSelected = -1;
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
		TextView title = (TextView) convertView.findViewById(R.id.mother_title);
		// String.valueOf turns a missing "title" key into the text "null" rather than throwing.
		title.setText(String.valueOf(datas.get(position).get("title")));
		// Both conditions must hold. With isParent false no row is ever marked, whatever
		// curSelected is.
		convertView.setSelected(isParent && position == curSelected);
		return convertView;
	}
}
