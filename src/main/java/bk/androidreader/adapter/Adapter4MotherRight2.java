/*
 * List adapter that shows each Area of one group by its getFname() in mother_name of the caller's
 * layout. Clicks are left to the list's owner.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Area;

import java.util.List;

/**
 * 母嬰右欄: the forums (Area) of one area, country or other group, by name.
 */
public class Adapter4MotherRight2 extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<Area> datas;

	public Adapter4MotherRight2(Context context, List<Area> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Area object itself, so an item click handler can cast it back to Area.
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
		// The text is rewritten on every bind because the row may be recycled from another
		// position.
		name.setText(datas.get(position).getFname());
		return convertView;
	}
}
