/*
 * Binds Product entries to rows of a caller-supplied layout, filling brand, name, price, score and
 * time as text and loading each icon through a shared AsyncLoadImage. Before loading, the image
 * view is tagged with its URL, and the load callback applies a drawable only if the view still
 * carries that URL. Until an image arrives, a loading resource is shown. Rows are recycled through
 * a ViewHolder kept in the row's tag.
 */
package bk.androidreader.productreview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.product.Product;

import com.ilovn.app.util.AsyncLoadImage;

import java.util.List;

public class ListView4Product extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Product> datas;
	private int resource;
	/**
	 * One loader shared by all rows; loadDrawable may hand back a drawable at once or deliver it
	 * later through the callback.
	 */
	private AsyncLoadImage asyncLoadImage;

	public ListView4Product(Context context, List<Product> datas, int resource) {
		this.context = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(this.context);
		this.resource = resource;
		this.asyncLoadImage = new AsyncLoadImage();
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	public long getItemId(int position) {
		// Returns 0, not -1, when there is no data.
		return datas == null ? 0 : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (datas == null || datas.size() <= 0) {
			return null;
		}
		Product data = datas.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(resource, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.product_brand = (TextView) convertView
					.findViewById(R.id.product_brand);
			viewHolder.product_name = (TextView) convertView
					.findViewById(R.id.product_name);
			viewHolder.product_price = (TextView) convertView
					.findViewById(R.id.product_price);
			viewHolder.product_score = (TextView) convertView
					.findViewById(R.id.product_score);
			viewHolder.product_time = (TextView) convertView
					.findViewById(R.id.product_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final String url = data.getIcon();
		// Records which URL this view now wants; when the view is recycled for another product,
		// the tag changes.
		viewHolder.icon.setTag(url);
		Drawable drawable = null;
		if (url != null && URLUtil.isNetworkUrl(url)) {
			final ViewHolder holder = viewHolder;
			drawable = asyncLoadImage.loadDrawable(url, new AsyncLoadImage.ImageCallback() {
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// Checked when the image arrives: if the row has since been rebound to another
					// URL, the late drawable is dropped.
					if (imageUrl.equals(holder.icon.getTag().toString())) {
						holder.icon.setImageDrawable(imageDrawable);
					}
				}
			});
		} else {
			// A missing or non-network URL only logs; drawable stays null, so the loading resource
			// below is shown.
			Log.e("image", "unvalid image url!");
		}
		// A drawable returned at once is shown immediately; otherwise the loading resource stays
		// until the callback replaces it.
		if (drawable != null) {
			viewHolder.icon.setImageDrawable(drawable);
		} else {
			viewHolder.icon.setImageResource(R.anim.loading);
		}
		// StringBuilder turns null fields into the text "null" and numbers into their decimal
		// text.
		viewHolder.product_brand.setText(new StringBuilder().append(
				data.getBrand()).toString());
		viewHolder.product_name.setText(new StringBuilder().append(
				data.getName()).toString());
		viewHolder.product_price.setText(new StringBuilder().append(
				data.getPrice()).toString());
		viewHolder.product_score.setText(new StringBuilder().append(
				data.getScore()).toString());
		viewHolder.product_time.setText(new StringBuilder().append(
				data.getTime()).toString());
		return convertView;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView product_brand;
		TextView product_name;
		TextView product_price;
		TextView product_score;
		TextView product_time;
	}
}
