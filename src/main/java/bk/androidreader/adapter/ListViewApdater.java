/*
 * Binds a list of string-keyed maps to category rows. Each map is read under the keys "image",
 * "bgcolor", "text" and "color". For parent categories the row shows an icon and paints its
 * container with the map's background colour; for child categories the icon is hidden. The icon
 * comes from bundled assets when it is present there, and is otherwise loaded asynchronously into
 * the cache path. The row at curSelected, set through setCurSelected, gets the selector
 * background.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.utils.ColorUtil;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.widget.AsyncImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 分類列表
 *
 */
public class ListViewApdater extends BaseAdapter
{

	private int resource;
	private Context context;
	private LayoutInflater inflater;
	private boolean isParent;

	/**
	 * Each entry supplies "image" (a URL), "bgcolor" (needed only when isParent is true), "text"
	 * (HTML), and "color", of which only presence is checked.
	 */
	private List<? extends Map<String, Object>> datas;
	/**
	 * -1 matches no row, since positions start at 0, so no row is highlighted until setCurSelected
	 * is called.
	 */
	private int curSelected;

	public ListViewApdater(Context context, List<? extends Map<String, Object>> datas, int resource, boolean isParent)
	{
		super();
		this.context = context;
		this.datas = datas;
		this.resource = resource;
		this.isParent = isParent;
		this.inflater = LayoutInflater.from(this.context);
		curSelected = -1;

	}

	@Override
	public int getCount()
	{
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position)
	{
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (datas == null || datas.size() <= 0)
			return null;
		Map<String, Object> data = (Map<String, Object>) datas.get(position);
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.image_catgray = (AsyncImageView) convertView.findViewById(R.id.image_catgray);
			holder.text_catgray = (TextView) convertView.findViewById(R.id.text_catgray);
			holder.image_catgray_l = (RelativeLayout) convertView.findViewById(R.id.image_catgray_l);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Clears the icon a recycled row may still show before this entry's image is resolved.
		holder.image_catgray.setImageBitmap(null);
		
		if (data.get("image") != null)
		{
			// Keeps only the file name after the last '/'. For example, "a/b/f12.png" gives
			// "f12.png", which is used both as the asset name and as the cache file name.
			String name = data.get("image").toString().substring(data.get("image").toString().lastIndexOf("/") + 1);
			Bitmap p = null;
			try {
				// A missing asset throws IOException, which is printed and leaves p null, so the
				// branch below falls back to the network load.
				p = ImageUtils.parseImg(context.getAssets().open("forum_pics" + File.separator + name));
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (p != null) {
				holder.image_catgray.setImageBitmap(p);
			} else {
				holder.image_catgray.asyncLoadBitmapFromUrl(data.get("image").toString(), Config.cachePath + name);
			}
		}

		// 一級分類背景顔色
		if (isParent)
		{
			// For parent rows, "bgcolor" must be present. Its string is converted by ColorUtil.cov
			// into the container's background.
			holder.image_catgray_l.setBackgroundColor(ColorUtil.cov(data.get("bgcolor").toString()));
			holder.image_catgray.setVisibility(View.VISIBLE);
		} else {
			holder.image_catgray.setVisibility(View.GONE);
		}

		holder.text_catgray.setText(data.get("text") == null ? "" : Html.fromHtml(data.get("text").toString()));

		// Both branches set the background, so a recycled row does not keep a highlight from
		// another position.
		if (curSelected == position)
		{
			convertView.setBackgroundResource(R.drawable.default_selector);
		}
		else
		{
			convertView.setBackgroundDrawable(null);
		}

		// Any non-null "color" value marks the row as muted, gray text at size 13; otherwise the
		// text is black at size 15. The value itself is never read.
		if (data.get("color") != null)
		{
			holder.text_catgray.setTextSize(13);
			holder.text_catgray.setTextColor(Color.GRAY);
		}
		else
		{
			holder.text_catgray.setTextSize(15);
			holder.text_catgray.setTextColor(Color.BLACK);
		}

		return convertView;
	}

	static class ViewHolder
	{
		AsyncImageView image_catgray;
		RelativeLayout image_catgray_l;
		TextView text_catgray;
	}

	/**
	 * Only stores the index. The list shows the new highlight once it rebinds its rows, for
	 * example after notifyDataSetChanged.
	 */
	public void setCurSelected(int curSelected)
	{
		this.curSelected = curSelected;
	}
}
