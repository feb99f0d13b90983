/*
 * Turns a list of message board entries into rows showing author, message and date, with the
 * message read as HTML. The list view asks getCount first and then calls getView for each visible
 * position. getView reuses recycled rows through the ViewHolder kept in each row's tag.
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
import bk.androidreader.model.MessageBoard;

import java.util.List;

public class ListViewAdapter4MessageBoard extends BaseAdapter {

	private List<MessageBoard> datas;
	private int resource;
	private LayoutInflater inflater;

	public ListViewAdapter4MessageBoard(Context context, List<MessageBoard> datas, int resource) {
		super();
		this.datas = datas;
		this.resource = resource;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list gives no rows, so getView is never asked for one; getView itself does not
		// check the list for null.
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
		MessageBoard d = datas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(resource, parent, false);
			holder.mb_author = (TextView) convertView.findViewById(R.id.mb_author);
			holder.mb_message = (TextView) convertView.findViewById(R.id.mb_message);
			holder.mb_dateline = (TextView) convertView.findViewById(R.id.mb_dateline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mb_author.setText(d.getAuthor());
		// A null message is passed on as an empty string. Every field is set on each call, so a
		// recycled row never shows the previous entry's text.
		holder.mb_message.setText(Html.fromHtml(d.getMessage() == null ? "" : d.getMessage()));
		holder.mb_dateline.setText(d.getDateline());
		return convertView;
	}

	static class ViewHolder {
		TextView mb_author;
		TextView mb_message;
		TextView mb_dateline;
	}
}
