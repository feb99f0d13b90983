/*
 * Inflates my_group_list_item for each Group, with the group's name and two buttons. A tap on
 * either button sends a Message to the screen's handler whose what is 290 or 291 and whose obj is
 * that row's Group. What happens next is decided by the handler.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.model.Group;

import java.util.List;

/**
 * 我的群組: one row per group of the user, with "manage" (message 290) and "leave" (message 291)
 * sent to the screen's handler with the group.
 */
public class Adapter4MyGroup extends BaseAdapter {

	/**
	 * what value the handler receives for the manage button.
	 */
	private static final int MANAGE = 290;
	/**
	 * what value the handler receives for the leave button.
	 */
	private static final int EXIT = 291;

	private LayoutInflater inflater;
	private List<Group> datas;
	private Handler handler;

	public Adapter4MyGroup(Context context, List<Group> datas, Handler handler) {
		super();
		this.datas = datas;
		this.handler = handler;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_group_list_item, parent, false);
		}
		final Group group = datas.get(position);
		((TextView) convertView.findViewById(R.id.group_name)).setText(group.getName());
		// New listeners are attached on every bind, so a recycled row's buttons carry the group of
		// its current position and not the one it showed before.
		convertView.findViewById(R.id.btn_manage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sendMessage only queues the message on the handler's thread, so it is handled
				// after this click returns.
				handler.sendMessage(Message.obtain(handler, MANAGE, group));
			}
		});
		convertView.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.sendMessage(Message.obtain(handler, EXIT, group));
			}
		});
		return convertView;
	}
}
