/*
 * Binds search results without a holder, looking up both text views on each call. It bolds the
 * search key in the subject by building HTML for Html.fromHtml.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.SearchListData;

import java.util.List;

/**
 * The rows of the search result list: each thread's subject (the searched key in bold) and its
 * detail line.
 */
public class ListViewAdapter4SearchList extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SearchListData> datas;
	private String key;

	public ListViewAdapter4SearchList(Context context, List<SearchListData> datas, String key) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
		this.key = key;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_list_item, parent, false);
		}
		SearchListData data = datas.get(position);
		// Escaping the subject first keeps any markup in it as plain text; a null subject becomes
		// empty.
		String subject = TextUtils.htmlEncode(data.getSubject() != null ? data.getSubject() : "");
		if (key != null && key.length() > 0) {
			// The key is escaped the same way so it matches inside the escaped subject, and every
			// case-sensitive match is wrapped. Example: subject "a<b" and key "<" give
			// "a<b>&lt;</b>b", shown as a, a bold <, then b.
			String k = TextUtils.htmlEncode(key);
			subject = subject.replace(k, "<b>" + k + "</b>");
		}
		((TextView) convertView.findViewById(R.id.search_subject)).setText(Html.fromHtml(subject));
		((TextView) convertView.findViewById(R.id.search_detail)).setText(data.getDetail());
		return convertView;
	}
}
