/*
 * Binds a list of ThreadListData records to rows of a forum thread list. It uses two row types,
 * chosen from each record's type: type 1 gives a normal row, and every other value gives an ad
 * row. Both types inflate the same layout and cache its widgets in a ViewHolderNormal stored in
 * the row's tag, so a recycled row skips the lookups. Normal rows first try to load the icon from
 * bundled assets and fall back to an asynchronous download. They also style the title from the
 * record's bold, closed and colour fields. Ad rows always show one fixed asset icon, and both
 * types alternate the row background by whether the position is even or odd.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.ThreadListData;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.widget.AsyncImageView;

import com.ilovn.util.security.MD5;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 版面主题列表
 */
public class ListViewAdapter4Threadlist_V2 extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference and may be null. In that case getCount reports 0 and getView returns null.
	 */
	private List<ThreadListData> datas;
	/**
	 * Row type ids must run from 0 to TYPE_SIZE - 1, because the ListView sizes its recycle pools
	 * from getViewTypeCount.
	 */
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_AD = 1;
	private static final int TYPE_SIZE = 2;

	public ListViewAdapter4Threadlist_V2(Context context, List<ThreadListData> datas) {
		super();
		this.context = context;
		this.datas = datas;
		this.inflater = LayoutInflater.from(this.context);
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
		// The id is just the position, so an id follows the slot, not the thread, when the list
		// changes.
		return datas == null ? -1 : position;
	}

	@Override
	public int getItemViewType(int position) {
		// Maps the record's type to a row type. Type 1 gives a normal row, type 2 gives an ad row,
		// and any other value falls through to the ad row type.
		switch (((ThreadListData) datas.get(position)).getType()) {
		case 1:
			return TYPE_NORMAL;
		case 2:
			return TYPE_AD;
		}
		return TYPE_AD;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_SIZE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (datas == null || datas.size() <= 0)
			return null;
		ThreadListData data = (ThreadListData) datas.get(position);
		int type = getItemViewType(position);
		switch (type) {
		case TYPE_NORMAL:
		case TYPE_AD:
			// Only the holder matching this row's type is filled in, and the other one stays null
			// for this call.
			ViewHolderNormal normalHolder = null;
			ViewHolderNormal adHolder = null;
			// A fresh row inflates the layout once and keeps its child views in the tag for later
			// reuse.
			if (convertView == null) {
				switch (type) {
				case TYPE_NORMAL:
					normalHolder = new ViewHolderNormal();
					convertView = inflater.inflate(R.layout.thread_list_item_normal, null);
					normalHolder.thread_icon = (AsyncImageView) convertView.findViewById(R.id.thread_icon);
					normalHolder.thread_title = (TextView) convertView.findViewById(R.id.thread_title);
					normalHolder.thread_author = (TextView) convertView.findViewById(R.id.thread_author);
					normalHolder.thread_dateline = (TextView) convertView.findViewById(R.id.thread_dateline);
					normalHolder.thread_views = (TextView) convertView.findViewById(R.id.thread_views);
					normalHolder.thread_lastposter = (TextView) convertView.findViewById(R.id.thread_lastposter);
					normalHolder.thread_lastpost = (TextView) convertView.findViewById(R.id.thread_lastpost);
					convertView.setTag(normalHolder);
					break;

				case TYPE_AD:
					adHolder = new ViewHolderNormal();
					convertView = inflater.inflate(R.layout.thread_list_item_normal, null);
					adHolder.thread_icon = (AsyncImageView) convertView.findViewById(R.id.thread_icon);
					adHolder.thread_title = (TextView) convertView.findViewById(R.id.thread_title);
					adHolder.thread_author = (TextView) convertView.findViewById(R.id.thread_author);
					adHolder.thread_dateline = (TextView) convertView.findViewById(R.id.thread_dateline);
					adHolder.thread_views = (TextView) convertView.findViewById(R.id.thread_views);
					adHolder.thread_lastposter = (TextView) convertView.findViewById(R.id.thread_lastposter);
					adHolder.thread_lastpost = (TextView) convertView.findViewById(R.id.thread_lastpost);
					convertView.setTag(adHolder);
					break;
				}
			} else {
				// The ListView only hands back a recycled view of the same row type, so the tag
				// here is the holder created for that type.
				switch (type) {
				case TYPE_NORMAL:
					normalHolder = (ViewHolderNormal) convertView.getTag();
					break;
				case TYPE_AD:
					adHolder = (ViewHolderNormal) convertView.getTag();
					break;
				}
			}
			switch (type) {
			case TYPE_NORMAL:
				// Clears the bitmap a recycled row may still show, so no stale icon appears while
				// the new one loads or when the record has no icon URL.
				normalHolder.thread_icon.setImageBitmap(null);
				String iconUrl = data.getIconurl();
				if (iconUrl != null) {
					try {
						// The asset name is the part of the URL after the last '/'. For example, a
						// URL ending in "/icon7.gif" opens "thread_icon/icon7.gif".
						normalHolder.thread_icon.setImageBitmap(ImageUtils.parseImg(context.getAssets().open(
								"thread_icon" + File.separator + iconUrl.substring(iconUrl.lastIndexOf("/") + 1))));
					} catch (IOException e) {
						// The icon is not among the bundled assets, so it is fetched from the URL
						// instead, with the MD5 of the URL as its second argument.
						normalHolder.thread_icon.asyncLoadBitmapFromUrl(iconUrl, MD5.encrypt(iconUrl));
					}
				}
				// Both branches set the typeface, because a recycled row keeps the paint settings
				// of the thread it showed before.
				if (data.isBold()) {
					normalHolder.thread_title.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					normalHolder.thread_title.getPaint().setTypeface(Typeface.DEFAULT);
				}
				// A closed thread gets the lock drawable placed in front of its subject. Otherwise
				// the subject is rendered as HTML.
				if (data.isClosed()) {
					normalHolder.thread_title.setText(
							StringUtils.addAtFirst(R.drawable.icon_lock, data.getSubject(), context));
				} else
					normalHolder.thread_title.setText(Html.fromHtml(data.getSubject()));
				String color = data.getColor();
				// A missing or empty colour falls back to "#000000". A colour string that cannot
				// be parsed is only logged, so the title keeps whatever colour the row already
				// had.
				if (color == null || "".equals(color))
					color = "#000000";
				try {
					normalHolder.thread_title.setTextColor(Color.parseColor(color));
				} catch (Exception e) {
					Log.e("color", "parse color failed!");
				}
				normalHolder.thread_author.setText(data.getAuthor());
				normalHolder.thread_dateline.setText("發表於 " + data.getDateline());
				normalHolder.thread_views.setText(data.getViews());
				normalHolder.thread_lastpost.setText(data.getLastpost());
				normalHolder.thread_lastposter.setText(data.getLastposter());
				// Even positions get the tinted background and odd positions get white. Both cases
				// are set so a recycled row never keeps the wrong one.
				if (position % 2 == 0) {
					convertView.setBackgroundColor(Color.argb(0xFF, 0xe6, 0xff, 0xff));
				} else {
					convertView.setBackgroundColor(Color.argb(0xFF, 0xff, 0xff, 0xff));
				}
				break;
			case TYPE_AD:
				adHolder.thread_icon.setImageBitmap(null);
				try {
					// Ad rows always use the bundled "hit.png". If it cannot be opened, the
					// exception is ignored and the icon stays cleared.
					adHolder.thread_icon.setImageBitmap(ImageUtils.parseImg(
							context.getAssets().open("thread_icon" + File.separator + "hit.png")));
				} catch (IOException e) {
				}
				// When the subject is null, the title text is left unchanged.
				if (data.getSubject() != null)
					adHolder.thread_title.setText(Html.fromHtml(data.getSubject()));
				adHolder.thread_author.setText(data.getAuthor());
				adHolder.thread_dateline.setText("發表於 " + data.getDateline());
				adHolder.thread_views.setText(data.getViews());
				adHolder.thread_lastpost.setText(data.getLastpost());
				adHolder.thread_lastposter.setText(data.getLastposter());
				if (position % 2 == 0) {
					convertView.setBackgroundColor(Color.argb(0xFF, 0xe6, 0xff, 0xff));
				} else {
					convertView.setBackgroundColor(Color.argb(0xFF, 0xff, 0xff, 0xff));
				}
				break;
			}
			break;
		}

		return convertView;
	}

	/**
	 * One holder type serves both row types, since both inflate the same layout.
	 */
	private static class ViewHolderNormal {
		AsyncImageView thread_icon;
		TextView thread_title;
		TextView thread_author;
		TextView thread_dateline;
		TextView thread_views;
		TextView thread_lastpost;
		TextView thread_lastposter;
	}
}
