/*
 * List adapter showing each MyReply's subject over its message, both parsed as HTML. It uses the
 * ViewHolder pattern: the two TextViews are looked up once when a row is inflated and are kept in
 * the row's tag for reuse.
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
import bk.androidreader.model.MyReply;

import java.util.List;

/**
 * 我的回覆: one row per reply, the thread's subject over the reply's text.
 */
public class Adapter4MyReply extends BaseAdapter {

	private int resource;
	private LayoutInflater inflater;
	private List<MyReply> datas;

	public Adapter4MyReply(Context context, List<MyReply> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		this.inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyReply data = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.reply_subject = (TextView) convertView.findViewById(R.id.reply_subject);
			holder.reply_message = (TextView) convertView.findViewById(R.id.reply_message);
			// Recycled rows take their holder from this tag instead of calling findViewById. Every
			// row must come from the same layout, because the tag is only set on views inflated
			// here.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null subject or message becomes "" before parsing, which leaves that line blank.
		// Markup and entities in the text are rendered, so "&amp;" shows as "&".
		holder.reply_subject.setText(Html.fromHtml(data.getSubject() == null ? "" : data.getSubject()));
		holder.reply_message.setText(Html.fromHtml(data.getMessage() == null ? "" : data.getMessage()));
		return convertView;
	}

	/**
	 * Per-row cache of the two TextViews, set as the row's tag.
	 */
	static class ViewHolder {
		TextView reply_subject;
		TextView reply_message;
	}
}
