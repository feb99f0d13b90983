/*
 * List adapter that writes one plain string per row into mother_name of the caller's layout, with
 * no selection or click handling.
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
 * 母嬰右欄: plain labels (the years, or the months of one year).
 */
public class Adapter4MotherRight extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<String> datas;

	public Adapter4MotherRight(Context context, List<String> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows; getItem returns null in that case as well.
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
		TextView name = (TextView) convertView.findViewById(R.id.mother_name);
		// The string itself is the row text; each bind overwrites whatever a recycled row showed
		// before.
		name.setText(datas.get(position));
		return convertView;
	}
}
