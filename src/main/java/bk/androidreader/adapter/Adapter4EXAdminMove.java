/*
 * Flattens the ForumData tree once, in the constructor, into one list: each category, then its
 * submenu forums, and with showSub each forum's own submenu right after that forum. rows and
 * headings are filled in step, so the same index describes the same row. getView indents
 * non-heading rows by two spaces and gives a click listener only to rows that can be chosen, which
 * pass their forum to the listener's Onitem.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.model.ForumData;

import java.util.ArrayList;
import java.util.List;

/**
 * 版主移動帖子的版塊列表: each category as a heading, then its forums (and, with showSub, their
 * sub-forums); tapping a forum other than the thread's current one hands it to the listener.
 */
public class Adapter4EXAdminMove extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ForumData> rows = new ArrayList<ForumData>();
	/**
	 * Runs parallel to rows: headings.get(i) is true exactly when rows.get(i) is a category. Every
	 * add to one list is paired with an add to the other, so their sizes always match.
	 */
	private List<Boolean> headings = new ArrayList<Boolean>();
	private String curFid;
	private OnChildItemOnclickListener listener;

	public Adapter4EXAdminMove(Context context, List<ForumData> datas, String curFid, boolean showSub) {
		this.inflater = LayoutInflater.from(context);
		this.curFid = curFid;
		// A null datas leaves both lists empty, so getCount is 0.
		if (datas != null) {
			for (ForumData category : datas) {
				rows.add(category);
				headings.add(true);
				if (category.getSubmenu() != null) {
					for (ForumData forum : category.getSubmenu()) {
						rows.add(forum);
						headings.add(false);
						// Example: category A, forum B, sub-forum C under B. With showSub the rows
						// are A, B, C; without it they are A, B. Sub-forums get the same two-space
						// indent as forums.
						if (showSub && forum.getSubmenu() != null) {
							for (ForumData sub : forum.getSubmenu()) {
								rows.add(sub);
								headings.add(false);
							}
						}
					}
				}
			}
		}
	}

	public void setOnChildItemOnclickListener(OnChildItemOnclickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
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
		final ForumData forum = rows.get(position);
		TextView name = (TextView) convertView;
		boolean heading = headings.get(position);
		name.setText(heading ? forum.getName() : "  " + forum.getName());
		// Headings are never choosable. A forum with a null fid is choosable, and the forum whose
		// fid equals curFid is not.
		boolean choosable = !heading && (forum.getFid() == null || !forum.getFid().equals(curFid));
		// Headings stay enabled so they look normal even though they take no clicks; only the
		// current forum's row is greyed out.
		name.setEnabled(heading || choosable);
		if (choosable) {
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener set, tapping a choosable row does nothing.
					if (listener != null) {
						listener.Onitem(forum);
					}
				}
			});
		} else {
			// A recycled view may still hold a listener from a choosable row, so it is cleared.
			// setOnClickListener turns clickable back on even when given null, which is why
			// setClickable(false) has to come after it.
			name.setOnClickListener(null);
			name.setClickable(false);
		}
		return convertView;
	}

	public interface OnChildItemOnclickListener {
		void Onitem(ForumData forum);
	}
}
