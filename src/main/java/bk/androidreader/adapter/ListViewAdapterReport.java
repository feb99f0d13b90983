/*
 * Shows a list of strings in the platform's one-line list item, whose root is a single TextView.
 * That is why getView casts the whole row to TextView and sets the string on it directly.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 舉報原因列表: one row per reason; the item is the reason itself.
 */
public class ListViewAdapterReport extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> reasons;

	public ListViewAdapterReport(Context context, List<String> reasons) {
		this.inflater = LayoutInflater.from(context);
		this.reasons = reasons;
	}

	@Override
	public int getCount() {
		return reasons == null ? 0 : reasons.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list. It returns the reason string
		// itself, so a click handler can read the chosen text.
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(reasons.get(position));
		return convertView;
	}
}
