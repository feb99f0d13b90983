/*
 * Binds Experience reviews to rows of a caller-supplied layout. Each row shows the reviewer's
 * icon, name and time, four star ratings, usage time and recommendation text formatted through
 * string resources, and the quoted opinion. Icons load asynchronously into a disk cache file named
 * from the MD5 of the icon URL. Rows are recycled through a ViewHolder kept as the view tag, and
 * odd rows get a tinted background.
 */
package bk.androidreader.productreview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.product.Experience;
import bk.androidreader.widget.AsyncRoundedImageView;

import com.ilovn.util.security.MD5;

import java.util.List;

public class ListView4Experience extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<Experience> datas;
	/**
	 * Layout inflated for each row; it must contain every id looked up in getView, or the matching
	 * holder fields are null.
	 */
	private int resource;

	public ListView4Experience(Context context, List<Experience> datas,
			int resource) {
		this.context = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(this.context);
		this.resource = resource;
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	public long getItemId(int position) {
		// -1 marks "no data"; otherwise the row id is just the position.
		return datas == null ? -1 : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// getCount reports 0 in exactly these cases, so the list should not ask for a row here.
		if (datas == null || datas.size() <= 0) {
			return null;
		}
		Experience data = datas.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(resource, null);
			viewHolder.icon = (AsyncRoundedImageView) convertView
					.findViewById(R.id.icon);

			viewHolder.uname = (TextView) convertView.findViewById(R.id.uname);
			viewHolder.publish_time = (TextView) convertView
					.findViewById(R.id.publish_time);

			viewHolder.shape2 = (RatingBar) convertView
					.findViewById(R.id.shape2);
			viewHolder.function2 = (RatingBar) convertView
					.findViewById(R.id.function2);
			viewHolder.operational2 = (RatingBar) convertView
					.findViewById(R.id.operational2);
			viewHolder.efficient2 = (RatingBar) convertView
					.findViewById(R.id.efficient2);

			viewHolder.use_time = (TextView) convertView
					.findViewById(R.id.use_time);
			viewHolder.recommend = (TextView) convertView
					.findViewById(R.id.recommend);
			viewHolder.opinion = (TextView) convertView
					.findViewById(R.id.opinion);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Cleared first so a recycled row does not keep the previous reviewer's icon, whether the
		// new icon is still loading or the entry has no network icon.
		viewHolder.icon.setImageBitmap(null);
		if (data.getIcon() != null && URLUtil.isNetworkUrl(data.getIcon())) {
			// The cache file is Config.cachePath plus the MD5 of the icon URL, so each distinct
			// URL maps to one cache file.
			viewHolder.icon.asyncLoadBitmapFromUrl(data.getIcon(),
					Config.cachePath
							+ MD5.encrypt(new StringBuilder().append(
									data.getIcon()).toString()));
		}
		// Appending through StringBuilder turns a null name into the text "null" rather than
		// throwing; Html.fromHtml then renders any markup in it.
		viewHolder.uname.setText(Html.fromHtml(new StringBuilder().append(
				data.getUname()).toString()));
		viewHolder.publish_time.setText(Html.fromHtml(new StringBuilder()
				.append(data.getTime()).toString()));

		// The string resource is a format pattern whose placeholder takes the product time; the
		// result is parsed as HTML so the resource may carry markup.
		viewHolder.use_time.setText(Html.fromHtml(String.format(
				context.getString(R.string.product_use_time),
				new StringBuilder().append(data.getProduct_time()).toString())));

		viewHolder.recommend.setText(Html.fromHtml(String.format(
				context.getString(R.string.product_recommend),
				new StringBuilder().append(data.getRecommend()).toString())));
		viewHolder.shape2.setRating(data.getShape());
		viewHolder.efficient2.setRating(data.getEfficient());
		viewHolder.function2.setRating(data.getFunction());
		viewHolder.operational2.setRating(data.getOperational());
		// Wrapped in typographic quote marks; a null opinion prints as "null".
		viewHolder.opinion.setText("\u201c " + data.getOpinion() + " \u201d");
		// Odd positions (1, 3, 5…) get an opaque lavender-tinted white, even ones plain white;
		// both branches set a colour so a recycled row never keeps the other stripe.
		if (position % 2 == 1) {
			convertView.setBackgroundColor(Color.argb(255, 250, 245, 255));
		} else {
			convertView.setBackgroundColor(Color.argb(255, 255, 255, 255));
		}
		return convertView;
	}

	private static class ViewHolder {
		// 昵称,发表时间,用户头像
		AsyncRoundedImageView icon;
		TextView uname;
		TextView publish_time;
		// 外表,功能
		RatingBar shape2;
		RatingBar function2;
		// 容易操作,高效省时
		RatingBar operational2;
		RatingBar efficient2;
		// 使用时间,推荐
		TextView use_time;
		TextView recommend;
		// 一句话心得
		TextView opinion;
	}
}
