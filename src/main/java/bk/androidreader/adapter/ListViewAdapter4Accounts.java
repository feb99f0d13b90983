/*
 * Lists saved accounts in one of two modes chosen with setCurType: a normal mode showing names
 * only, and a delete mode adding a button to each row. The mode applies to every row at once
 * through getItemViewType, so the list keeps recycled views apart by mode. Pressing delete removes
 * the account from the database and from the list. If that account is Config.curUser, the user is
 * also cleared, both notifications are cancelled and stored defaults are cleared. The list is then
 * refreshed.
 */
package bk.androidreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.db.UserDataHelper;
import bk.androidreader.model.User;
import bk.androidreader.utils.UserUtils;

import java.util.List;

public class ListViewAdapter4Accounts extends BaseAdapter {

	private List<User> datas;
	private Context context;
	/**
	 * These are the view type ids; TYPE_SIZE is their count, returned by getViewTypeCount.
	 */
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_DELETE = 1;
	private static final int TYPE_SIZE = 2;
	/**
	 * Shared by all rows and starts at TYPE_NORMAL (0), the default value of an int field.
	 */
	private int curType;
	private LayoutInflater inflater;
	/**
	 * Notification ids cancelled when the signed-in account is deleted.
	 */
	private final int NOTICE_ID = 16;
	private final int PM_ID = 17;

	public ListViewAdapter4Accounts(Context context, List<User> datas) {
		super();
		this.context = context;
		this.datas = datas;
		inflater = LayoutInflater.from(this.context);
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
		return datas == null ? -1 : position;
	}

	public int getViewTypeCount() {
		return TYPE_SIZE;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports the same type, so switching mode makes the list hand back only
		// views built for that mode's holder.
		return curType;
	}

	public void setCurType(int type) {
		// Only 0 and 1 are accepted; any other value, for example 5 or -1, falls back to delete
		// mode.
		if (type >= 0 && type <= 1) {
			curType = type;
		} else {
			curType = TYPE_DELETE;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rtv = null;
		if (datas != null && datas.size() > 0) {
			final User d = datas.get(position);
			int type = getItemViewType(position);
			ViewHolderNormal holderNormal = null;
			ViewHolderDelete holderDelete = null;
			// A row is built to match the current type. A recycled row already carries the
			// matching holder, because recycled views are only returned for the type this adapter
			// reports.
			if (convertView == null) {
				switch (type) {
				case TYPE_NORMAL:
					holderNormal = new ViewHolderNormal();
					convertView = inflater.inflate(
							R.layout.accounts_manage_item_normal, null);
					holderNormal.uname = (TextView) convertView
							.findViewById(R.id.uname);
					convertView.setTag(holderNormal);
					break;
				case TYPE_DELETE:
					holderDelete = new ViewHolderDelete();
					convertView = inflater.inflate(
							R.layout.accounts_manage_item_delete, null);
					holderDelete.uname = (TextView) convertView
							.findViewById(R.id.uname);
					holderDelete.del = (Button) convertView
							.findViewById(R.id.del);
					convertView.setTag(holderDelete);
					break;
				default:
					break;
				}
			} else {
				switch (type) {
				case TYPE_NORMAL:
					holderNormal = (ViewHolderNormal) convertView.getTag();
					break;
				case TYPE_DELETE:
					holderDelete = (ViewHolderDelete) convertView.getTag();
					break;
				default:
					break;
				}
			}
			switch (type) {
			case TYPE_NORMAL:
				holderNormal.uname.setText(d.getUname() + "");
				break;
			case TYPE_DELETE:
				holderDelete.uname.setText(d.getUname() + "");
				// The listener captures this row's User and position, and it is attached again on
				// every bind.
				holderDelete.del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UserDataHelper mDataHelper = new UserDataHelper(context);
						// The database delete runs before the list removal. An exception skips the
						// remaining steps, but the helper is still closed and the list is still
						// refreshed.
						try {
							mDataHelper.delete(d.getUid() + "");
							datas.remove(position);
							// deleting the signed-in account also signs it out
							if (Config.curUser != null&& d.getUid().equals(Config.curUser.getUid())) {
								Config.curUser = null;
								Config.cancelNotification(context, NOTICE_ID);
								Config.cancelNotification(context, PM_ID);
								Config.clearOtherRec(context);
								UserUtils.clearnDefault(context);
							}
						} catch (Exception e) {
						} finally {
							mDataHelper.close();
						}
						notifyDataSetChanged();
					}
				});
				break;
			default:
				break;
			}
			rtv = convertView;
		}
		return rtv;
	}

	private static class ViewHolderNormal {
		TextView uname;
	}

	private static class ViewHolderDelete {
		TextView uname;
		Button del;
	}

}
