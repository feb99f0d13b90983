/*
 * Shows smileys from drawable resource ids in a grid, reusing each inflated cell through a
 * ViewHolder kept as its tag. Unlike the asset-based smiley adapter, it does no I/O and only sets
 * the resource on the image.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bk.androidreader.R;
import bk.androidreader.widget.AsyncImageView;

import java.util.List;

public class GridViewAdapter4SmileMb extends BaseAdapter {

	private List<Integer> data;
	private Context context;
	private int resource;
	private LayoutInflater inflater;

	public GridViewAdapter4SmileMb(Context context, List<Integer> data,
			int resource) {
		super();
		this.context = context;
		this.data = data;
		this.resource = resource;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return data == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtv = null;
		if (data != null) {
			// Each entry is a drawable resource id, passed straight to setImageResource.
			Integer d = data.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// No parent is passed here, so the layout root's own layout_ attributes are not
				// applied to the cell.
				convertView = inflater.inflate(resource, null);
				holder.image = (AsyncImageView) convertView
						.findViewById(R.id.imageview_smile);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setImageResource(d);
			rtv = convertView;
		}
		return rtv;
	}

	static class ViewHolder {
		AsyncImageView image;
	}

}
