/*
 * Two-level list adapter over Group objects. Each top-level Group is a group row and its getSub()
 * list supplies the child rows. Both levels go through row(), which inflates group_list_item only
 * when no recycled view is offered and then writes the name into group_name. Ids are bare
 * positions and are declared unstable.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Group;

import java.util.List;

/**
 * 群組右欄: the forums of a category, each opening to its groups (sub).
 */
public class Adapter4EX extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<Group> datas;

	public Adapter4EX(Context context, List<Group> datas) {
		super();
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		// A null list gives zero groups. The other methods index datas directly, so they rely on
		// the list only calling them below this count.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null sub list counts as zero children, so that forum shows no group rows under it.
		List<Group> sub = datas.get(groupPosition).getSub();
		return sub == null ? 0 : sub.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The list only asks for childPosition below getChildrenCount, so getSub() is non-null
		// whenever this runs.
		return datas.get(groupPosition).getSub().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, since every group's first child is 0. hasStableIds
		// returning false tolerates this.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(((Group) getGroup(groupPosition)).getName(), convertView, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return row(((Group) getChild(groupPosition, childPosition)).getName(), convertView, parent);
	}

	/**
	 * A recycled row still holds the text of its previous position, so the name is set on every
	 * call, not only after inflating.
	 */
	private View row(String name, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.group_name)).setText(name);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
