package bk.androidreader;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import bk.androidreader.adapter.ListViewAdapter4Accounts;
import bk.androidreader.config.Config;
import bk.androidreader.db.UserDataHelper;
import bk.androidreader.model.User;
import bk.androidreader.utils.UserUtils;

import java.util.List;

/**
 * 帳號管理: the accounts remembered at login (UserDataHelper's accounts table). Tapping one switches
 * to it as UserLoginActivity logs a user in; in edit mode each row has a delete button
 * (ListViewAdapter4Accounts deletes the row, and logs out when it is the current user).
 */
public class AccountsManageActivity extends BaseActivity implements View.OnClickListener {
	private static final int TYPE_NORMAL = 0;
	private static final int TYPE_DELETE = 1;
	private final int NOTICE_ID = 16;
	private final int PM_ID = 17;
	final Activity activity = this;
	private ListView list_accounts;
	private Button btn_edit;
	private ListViewAdapter4Accounts adapter;
	private List<User> accounts;
	private int curType = TYPE_NORMAL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accounts_manage);
		BKApplication.getInstance().addActivity(activity);
		list_accounts = (ListView) findViewById(R.id.list_accounts);
		btn_edit = (Button) findViewById(R.id.btn_edit);
		list_accounts.setEmptyView(findViewById(R.id.accounts_empty));
		btn_edit.setOnClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(this);
		list_accounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (curType == TYPE_NORMAL) {
					switchTo(accounts.get(position));
				}
			}
		});

		UserDataHelper mDataHelper = new UserDataHelper(getApplicationContext());
		accounts = mDataHelper.loadAll();
		mDataHelper.close();
		adapter = new ListViewAdapter4Accounts(activity, accounts);
		adapter.setCurType(curType);
		list_accounts.setAdapter(adapter);
	}

	/**
	 * Logs the remembered user in as UserLoginActivity does after its check: current user, default
	 * user (auto login), the previous user's notices and files cleared.
	 */
	private void switchTo(User user) {
		Config.curUser = user;
		UserUtils.saveDefault(activity, user, true);
		Config.cancelNotification(activity, NOTICE_ID, PM_ID);
		Config.clearOtherRec(getBaseContext());
		Config.toast(activity, getString(R.string.welcome_user) + user.getUname());
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit:
			curType = curType == TYPE_NORMAL ? TYPE_DELETE : TYPE_NORMAL;
			btn_edit.setText(curType == TYPE_NORMAL ? R.string.accounts_edit : R.string.accounts_done);
			adapter.setCurType(curType);
			// rows of the other type can't be reused: set the adapter again to rebuild them
			list_accounts.setAdapter(adapter);
			break;
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		default:
			break;
		}
	}
}
