/*
 * Fills a grid with smiley images, inflating each cell once and reusing it through a ViewHolder
 * stored as the view's tag. Each cell first tries the smiley's bitmap from the bundled assets
 * folder "smile". If that read fails, the cell falls back to an asynchronous download that is
 * cached under Config.cachePath. A null list yields an empty grid with no views.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.Smile;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.widget.AsyncImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GridViewAdapter4Smile extends BaseAdapter {

	private List<Smile> data;
	private Context context;
	private int resource;
	private LayoutInflater inflater;

	public GridViewAdapter4Smile(Context context, List<Smile> data, int resource) {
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
		// Item ids are simply positions; -1 comes back only when no list was given.
		return data == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtv = null;
		if (data != null) {
			Smile d = data.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(resource, parent, false);
				holder.image = (AsyncImageView) convertView
						.findViewById(R.id.imageview_smile);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Clearing the image first stops a recycled cell from still showing the previous
			// smiley while the new one is resolved.
			holder.image.setImageBitmap(null);
			Bitmap tmp = null;
			try {
				// The asset path is smile/<name>. An IOException leaves tmp null, which sends the
				// cell down the network branch below.
				tmp = ImageUtils.parseImg(context.getAssets().open(
						"smile" + File.separator + d.getName()));
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(tmp != null){
				holder.image.setImageBitmap(tmp);
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			}else{
				// not bundled in assets: load from the network into the cache
				holder.image.asyncLoadBitmapFromUrl(d.getLink(), Config.cachePath + d.getName());
			}
			rtv = convertView;
		}
		return rtv;
	}

	static class ViewHolder {
		AsyncImageView image;
	}

}
