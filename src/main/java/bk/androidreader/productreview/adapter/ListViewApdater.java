/*
 * Binds category entries, each a map with optional "image", "text" and "color" keys, to rows of a
 * caller-supplied layout. The image is looked up first among the bundled product_pics assets by
 * the last path segment of its URL, and is fetched asynchronously with a disk cache only when that
 * asset cannot be read. The owner marks one row through setCurSelected, and getView draws that row
 * with a selector background; the parent flag shows or hides a layout block in every row.
 */
package bk.androidreader.productreview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.widget.AsyncImageView;

import com.ilovn.util.security.MD5;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class ListViewApdater extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<? extends Map<String, Object>> datas;
	private int resource;
	/**
	 * When true, every row shows the image_catgray_l block; when false, that block is removed from
	 * layout with GONE.
	 */
	private boolean isParent;
	/**
	 * Highlighted position; -1 matches no row, so nothing is highlighted.
	 */
	private int curSelected;

	public ListViewApdater(Context context,
			List<? extends Map<String, Object>> datas, int resource,
			boolean isParent) {
		this.context = context;
		this.datas = datas;
		this.resource = resource;
		this.isParent = isParent;
		this.inflater = LayoutInflater.from(this.context);
		this.curSelected = -1;
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	public long getItemId(int position) {
		return datas == null ? -1 : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (datas == null || datas.size() <= 0) {
			return null;
		}
		Map<String, Object> data = datas.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.image_catgray = (AsyncImageView) convertView
					.findViewById(R.id.image_catgray);
			holder.text_catgray = (TextView) convertView
					.findViewById(R.id.text_catgray);
			holder.image_catgray_l = (RelativeLayout) convertView
					.findViewById(R.id.image_catgray_l);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Cleared so a recycled row shows no stale image, including for entries without an "image"
		// key.
		holder.image_catgray.setImageBitmap(null);
		if (data.get("image") != null) {
			// 本地图片加载
			String name = data.get("image").toString()
					.substring(data.get("image").toString().lastIndexOf("/") + 1);
			Bitmap bitmap = null;
			try {
				bitmap = ImageUtils.parseImg(context.getAssets().open(
						"product_pics" + File.separator + name));
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				holder.image_catgray.setImageBitmap(bitmap);
			} else {
				// The cache key is the MD5 of the file name, not of the full URL, so two URLs
				// ending in the same name share one cache file.
				holder.image_catgray.asyncLoadBitmapFromUrl(data.get("image")
						.toString(), Config.cachePath
						+ MD5.encrypt(new StringBuilder().append(name)
								.toString()));
			}
		}
		if (isParent) {
			holder.image_catgray_l.setVisibility(View.VISIBLE);
		} else {
			holder.image_catgray_l.setVisibility(View.GONE);
		}
		holder.text_catgray
				.setText(data.get("text") == null ? "" : data.get("text")
						.toString().replace("(", "\n("));
		// Both branches set the background so that a recycled row does not keep the highlight.
		if (curSelected == position) {
			convertView.setBackgroundResource(R.drawable.default_selector);
		} else {
			convertView.setBackgroundDrawable(null);
		}
		// Any non-null "color" value, whatever it holds, gives smaller grey text; without it the
		// text is larger and black.
		if (data.get("color") != null) {
			holder.text_catgray.setTextSize(13f);
			holder.text_catgray.setTextColor(Color.GRAY);
		} else {
			holder.text_catgray.setTextSize(15f);
			holder.text_catgray.setTextColor(Color.BLACK);
		}
		return convertView;
	}

	/**
	 * Only stores the position; rows reflect it the next time getView binds them.
	 */
	public void setCurSelected(int curSelected) {
		this.curSelected = curSelected;
	}

	static class ViewHolder {
		RelativeLayout image_catgray_l;
		AsyncImageView image_catgray;
		TextView text_catgray;
	}
}
