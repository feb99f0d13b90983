/*
 * Lists friends with name, recent note and avatar, loading avatars through one AsyncLoadImage that
 * all rows share. getView binds the text at once and shows either a drawable that loadDrawable
 * hands back immediately or a placeholder. The load's callback swaps in the picture later, but
 * only if the row still shows the same URL.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Friend;

import com.ilovn.app.util.AsyncLoadImage;

import java.util.List;

public class ListViewApdater4Friend extends BaseAdapter {

	private List<Friend> datas;
	private int resource;
	private LayoutInflater inflater;
	private AsyncLoadImage asyncLoadImage;

	public ListViewApdater4Friend(Context context, List<Friend> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		inflater = LayoutInflater.from(context);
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
		Friend d = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(resource, parent, false);
			holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
			holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
			holder.recentnote = (TextView) convertView.findViewById(R.id.recentnote);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.user_name.setText(d.getUname());
		holder.recentnote.setText(d.getRecentnote() == null ? "" : d.getRecentnote());
		String url = d.getImage();
		// The URL is tagged on the image view rather than the row, whose tag holds the holder. The
		// callback compares against this tag because a recycled row may by then show another
		// friend, and a late image must not land there.
		holder.user_head.setTag(url);
		Drawable cacheImage = null;
		// isNetworkUrl is false for null or non-http(s) strings, so such avatars skip loading and
		// keep the placeholder.
		if (URLUtil.isNetworkUrl(url)) {
			final ImageView head = holder.user_head;
			cacheImage = asyncLoadImage.loadDrawable(url, new AsyncLoadImage.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					if (imageUrl.equals(head.getTag())) {
						head.setImageDrawable(imageDrawable);
					}
				}
			});
		}
		if (cacheImage != null) {
			holder.user_head.setImageDrawable(cacheImage);
		} else {
			holder.user_head.setImageResource(R.drawable.empty_photo);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView user_head;
		TextView user_name;
		TextView recentnote;
	}
}
