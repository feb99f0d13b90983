/*
 * Lists notices, reusing rows through a ViewHolder. Each row shows the sender avatar, loaded
 * asynchronously with a placeholder, and the URL-decoded dateline. The note is decoded and
 * rendered as HTML. A trailing indicator icon appears only for notices whose decoded type matches
 * one of two listed labels. A null or empty list produces no row views.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Notice;

import com.ilovn.app.util.AsyncLoadImage;

import java.net.URLDecoder;
import java.util.List;

public class ListViewAdapter4Notice extends BaseAdapter {

	private List<Notice> datas;
	private Context context;
	private int resource;
	private LayoutInflater inflater;
	/**
	 * Created once per adapter and shared by all rows.
	 */
	private AsyncLoadImage asyncLoadImage;

	public ListViewAdapter4Notice(Context context, List<Notice> datas,
			int resource) {
		super();
		this.context = context;
		this.datas = datas;
		this.resource = resource;
		inflater = LayoutInflater.from(this.context);
		asyncLoadImage = new AsyncLoadImage();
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
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtv = null;
		if (datas != null && datas.size() > 0) {
			final Notice d = datas.get(position);
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(resource, parent, false);
				holder.img_notice_from = (ImageView) convertView
						.findViewById(R.id.img_notice_from);
				holder.notice_note = (TextView) convertView
						.findViewById(R.id.notice_note);
				holder.notice_dateline = (TextView) convertView
						.findViewById(R.id.notice_dateline);
				holder.click_enable = (ImageView) convertView
						.findViewById(R.id.click_enable);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Avatar URLs arrive URL-encoded. The decoded form is both the URL that is loaded and
			// the tag the callback compares against.
			String url = URLDecoder.decode(d.getFrom_avatar_url());
			// Tagging the recycled ImageView with the current URL lets a late result for the row's
			// old notice be ignored. For example, if a row is rebound from URL A to URL B, A's
			// image arrives, does not equal the tag B, and is dropped.
			holder.img_notice_from.setTag(url);
			Drawable cacheImage = null;
			if(URLUtil.isNetworkUrl(url)) { 
				// holder is reassigned above, so a final copy is needed for the anonymous callback
				// to capture it.
				final ViewHolder holder1 = holder;
				cacheImage = asyncLoadImage.loadDrawable(url, new AsyncLoadImage.ImageCallback(){
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						if(imageUrl.equals(holder1.img_notice_from.getTag().toString()))
								holder1.img_notice_from.setImageDrawable(imageDrawable);
						
					}
				});
			}
			// Setting the placeholder when nothing is returned also clears the avatar left from
			// the row's previous notice.
			if(cacheImage != null){
				holder.img_notice_from.setImageDrawable(cacheImage);
			}else{
				holder.img_notice_from.setImageResource(R.drawable.empty_photo);
			}
			holder.notice_dateline.setText(URLDecoder
					.decode(d.getDateline()));
			holder.notice_note.setText(Html.fromHtml(URLDecoder.decode(d
					.getNote())));
			// Types are compared after URL decoding. A missing or empty type hides the indicator,
			// and so does any label other than the two listed.
			if (d != null && d.getType() != null && !"".equals(d.getType())) {
				if ("回覆".equals(URLDecoder.decode(d.getType()))
						|| "點評".equals(URLDecoder.decode(d.getType()))) {
					holder.click_enable.setVisibility(View.VISIBLE);
				} else {
					holder.click_enable.setVisibility(View.GONE);
				}
			} else {
				holder.click_enable.setVisibility(View.GONE);
			}
			rtv = convertView;
		}
		return rtv;
	}

	static class ViewHolder {
		ImageView img_notice_from;
		TextView notice_dateline;
		TextView notice_note;
		ImageView click_enable;
	}
}
