/*
 * Fills a grid from a list of drawable resource ids. The caller's cell layout is inflated once per
 * recycled cell, and the image view is found on each call rather than cached in a holder.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bk.androidreader.R;

import java.util.List;

/**
 * The marketing screen's grid: one picture (a drawable resource id) per cell.
 */
public class MarketingGridViewAdapter extends BaseAdapter {

	private List<Integer> datas;
	private int resource;
	private LayoutInflater inflater;

	public MarketingGridViewAdapter(Context context, List<Integer> datas, int resource) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.marketing_img);
		// The Integer is unboxed to the resource id. Setting it on every call replaces whatever
		// picture a recycled cell showed before.
		img.setImageResource(datas.get(position));
		return convertView;
	}
}
