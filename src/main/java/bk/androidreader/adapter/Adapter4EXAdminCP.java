/*
 * Two-level adapter: ForumData categories are the group rows and each category's getSubmenu()
 * forums are the children. Both levels are drawn as CheckedTextView rows from the platform
 * single-choice layout. Callers set curFid and tagFid through the setters, and every getChildView
 * compares each forum's fid against them. After changing either one, rows already on screen keep
 * their old state until they are drawn again.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;

import bk.androidreader.model.ForumData;

import java.util.List;

/**
 * 版主移動帖子: the categories, each opening to its forums; the thread's current forum is shown
 * disabled, the chosen target forum checked.
 */
public class Adapter4EXAdminCP extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<ForumData> datas;
	/**
	 * fid of the forum the thread is in now; the child row with this fid is disabled.
	 */
	private String curFid;
	/**
	 * fid of the forum chosen as the target; the child row with this fid is checked.
	 */
	private String tagFid;

	public Adapter4EXAdminCP(Context context, List<ForumData> datas) {
		super();
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
	}

	public void setCurFid(String curFid) {
		this.curFid = curFid;
	}

	public void setTagFid(String tagFid) {
		this.tagFid = tagFid;
	}

	@Override
	public int getGroupCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<ForumData> sub = datas.get(groupPosition).getSubmenu();
		return sub == null ? 0 : sub.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getSubmenu().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CheckedTextView row = row(convertView, parent);
		row.setText(((ForumData) getGroup(groupPosition)).getName());
		// Category rows are reset to unchecked and enabled because the recycled view may come from
		// a child row that was checked or disabled.
		row.setChecked(false);
		row.setEnabled(true);
		return row;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ForumData forum = (ForumData) getChild(groupPosition, childPosition);
		CheckedTextView row = row(convertView, parent);
		row.setText(forum.getName());
		// A forum with a null fid is never checked. For example, with tagFid "12" only the forum
		// whose fid is "12" shows the check mark.
		row.setChecked(forum.getFid() != null && forum.getFid().equals(tagFid));
		// A forum with a null fid stays enabled, so only a non-null fid equal to curFid greys the
		// row out.
		row.setEnabled(forum.getFid() == null || !forum.getFid().equals(curFid));
		return row;
	}

	private CheckedTextView row(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_single_choice is a CheckedTextView, which is what makes
			// the cast below hold.
			convertView = inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false);
		}
		return (CheckedTextView) convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
