/*
 * Binds a list of Thread records to rows of a layout chosen by the caller, for lists of a user's
 * threads. A recycled row reuses the child views cached in its tag through ViewHolder. Each bind
 * fills the title, the forum name in brackets, the date with a fixed prefix, and the view count.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Thread;

import java.util.List;

/**
 * 用戶發帖、回帖、收藏帖子
 */
public class ListViewAdapter4UserThreads extends BaseAdapter {

	/**
	 * The layout id passed in by the caller. It must contain the thread_title, thread_fname,
	 * thread_dateline and thread_views views, or the holder fields come back null.
	 */
	private int resource;
	private Context context;
	private LayoutInflater inflater;
	private List<Thread> datas;

	public ListViewAdapter4UserThreads(Context context, List<Thread> datas, int resource) {
		super();
		this.context = context;
		this.datas = datas;
		this.resource = resource;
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
		// The id is just the position, not an id taken from the thread.
		return datas == null ? -1 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// When there is no data, no row view is produced.
		if (datas == null || datas.size() <= 0)
			return null;
		Thread data = (Thread) datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false lets the root's layout params
			// come from the ListView, which adds the view itself.
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.thread_title = (TextView) convertView.findViewById(R.id.thread_title);
			holder.thread_fname = (TextView) convertView.findViewById(R.id.thread_fname);
			holder.thread_dateline = (TextView) convertView.findViewById(R.id.thread_dateline);
			holder.thread_views = (TextView) convertView.findViewById(R.id.thread_views);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The subject is parsed as HTML. The forum name is wrapped in brackets, so "News" is shown
		// as "[News]".
		holder.thread_title.setText(Html.fromHtml(data.getSubject()));
		holder.thread_fname.setText("[" + data.getFname() + "]");
		holder.thread_dateline.setText("發表於 " + data.getDateline());
		holder.thread_views.setText(data.getViews());
		return convertView;
	}

	static class ViewHolder {
		TextView thread_title;
		TextView thread_fname;
		TextView thread_dateline;
		TextView thread_views;
	}
}
