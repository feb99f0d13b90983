/*
 * Lets the signed-in user send a friend request to the user passed in the intent's "friend" extra,
 * choosing a friend group and adding a note. Group names come from a per-user JSON file, or from a
 * resource array when that file is missing, empty or unreadable, and they fill the spinner whose
 * position becomes the group id. Submitting posts uid, fuid, gid and note on a background thread.
 * That thread reports its outcome to the main-thread Handler as a message code, and the Handler
 * hides the progress dialog and then shows a dialog or closes the screen.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.User;
import bk.androidreader.model.UserGroups;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 加好友
 */
public class UserAddFriendActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Prepended to every error dialog text and to most error log lines raised here.
	 */
	protected final String CODE = "Code:33 ";
	private final String TAG = UserAddFriendActivity.class.getSimpleName();
	private final Activity activity = this;
	private TextView tips1, tips2;
	private EditText et_note;
	private Spinner sp_groups;
	private ImageButton btn_back;
	private Button btn_submit;
	private Handler mHandler;
	private ArrayAdapter<String> mAdapter;
	private String[] groups;
	/**
	 * Spinner position of the chosen group, sent as the gid field; starts at 1 to match the
	 * position initViews preselects.
	 */
	private int groupid = 1;
	/** 对方用户. **/
	private User friend;

	private Thread mThread;
	private ProgressDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_add_friend);
		// Must run before initViews, because the spinner adapter is built from this array.
		groups = getGroups();
		initViews();
		// Created on the main thread, so handleMessage runs on the UI thread even though submit's
		// worker thread sends the messages.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 正常
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					// A null payload only hides the progress; status 0 keeps the screen open with
					// the server message, and any other status closes it and shows the message as
					// a toast.
					if (errorMsg != null) {
						if (errorMsg.getStatu() == 0) {
							Dialog d = Config.show_dialog(activity,
									getString(R.string.tips),
									errorMsg.getMsg() + "");
							d.show();
						} else {
							activity.finish();
							overridePendingTransition(R.anim.enteralpha,
									R.anim.exitalpha);
							Config.toast(activity, errorMsg.getMsg() + "");
						}
					}
					break;
				// Sent when the POST or reading the response body throws IOException.
				case 16:
					// 请求数据时，捕获到IO异常
					hiddenProgress();
					Dialog dia = Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error));
					dia.show();
					Config.debug(TAG, CODE
							+ activity
									.getString(R.string.get_data_from_server_error));
					break;
				// Sent when the body is empty, fails JSON parsing or parses to null.
				case 272:
					hiddenProgress();
					Dialog dialog1 = Config.show_dialog(activity,
							"提示", CODE
									+ activity
											.getString(R.string.parse_data_error));
					dialog1.show();
					Config.debug(TAG, "parse date error!");
					break;
				// This case and the ones below are never sent by submit. Each hides the progress
				// and shows its own string resource prefixed with CODE.
				case 288:
					hiddenProgress();
					Dialog dialog4 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e400));
					dialog4.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Dialog dialog5 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e401));
					dialog5.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Dialog dialog6 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e403));
					dialog6.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Dialog dialog7 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e404));
					dialog7.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Dialog dialog8 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e500));
					dialog8.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Dialog dialog9 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e501));
					dialog9.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Dialog dialog2 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e502));
					dialog2.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Dialog dialog3 = Config.show_dialog(activity,
							"提示", CODE
									+ activity.getString(R.string.e503));
					dialog3.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				default:
					break;
				}
			}
		};
		// Views are already built here, so a missing friend only logs and closes the screen
		// instead of leaving blank tips.
		friend = getFriend(getIntent());
		if (friend != null) {
			tips1.setText(String.format(
					getString(R.string.tips_user_add_friend_tips1),
					friend.getUname()));
			tips2.setText(String.format(
					getString(R.string.tips_user_add_friend_tips2),
					friend.getUname()));
		} else {
			Log.e(TAG, "friend is null");
			activity.finish();
		}
	}

	/**
	 * Returns null when the intent, its extras or the "friend" key is absent; the cast expects a
	 * serialized User.
	 */
	private User getFriend(Intent intent) {
		return intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("friend") ? (User) intent
				.getExtras().getSerializable("friend") : null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the saved default user when none is in memory and auto-login is on. This runs
		// after onCreate, so getGroups has already read the groups using the user that was current
		// at that point.
		if (Config.curUser == null
				&& UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils
					.getDefault(activity);
		}
	}

	/**
	 * 获取好友分组
	 * 
	 * @return
	 */
	private String[] getGroups() {
		// The group file is named after the current uid, or "0" when nobody is signed in.
		String file = "";
		if (Config.curUser == null) {
			file = "0";
		} else {
			file = Config.curUser.getUid();
		}
		String[] g;
		if (FileUtils.exists(activity, file)) {
			try {
				UserGroups mGroups = new Gson().fromJson(
						FileUtils.read(activity, file), UserGroups.class);
				// A file whose groups list is ["A","B"] yields {"A","B"}; a null or empty list
				// falls back to the resource array.
				if (mGroups != null && mGroups.getGroups() != null
						&& mGroups.getGroups().size() > 0) {
					int len = mGroups.getGroups().size();
					g = new String[len];
					for (int i = 0; i < len; i++) {
						g[i] = mGroups.getGroups().get(i);
					}
				} else {
					g = activity.getResources().getStringArray(
							R.array.user_friend_groups);
				}
			} catch (IOException e) {
				// A read failure falls back to the default groups instead of leaving the spinner
				// empty.
				Log.e(TAG, "user groups exception!");
				g = activity.getResources().getStringArray(
						R.array.user_friend_groups);
			}
		} else {
			g = activity.getResources().getStringArray(
					R.array.user_friend_groups);
		}
		return g;
	}

	/**
	 * 提交添加
	 */
	private void submit() {
		// Returns without showing progress, so a click does nothing visible when nobody is signed
		// in.
		if (Config.curUser == null) {
			Log.e(TAG, "current user is null");
			return;
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid() + ""));
		pairs.add(new BasicNameValuePair("fuid", friend.getUid() + ""));
		// The spinner position is sent as-is, e.g. picking the third entry sends gid 2.
		pairs.add(new BasicNameValuePair("gid", groupid + ""));
		pairs.add(new BasicNameValuePair("note", et_note.getText().toString()));
		// Network work stays off the main thread. Each branch below sends exactly one message, and
		// every handled code hides the progress dialog.
		mThread = new Thread(new Runnable() {
			public void run() {
				String result = "";
				try {
					HttpResponse response = NetUtils.postData(
							bk.androidreader.config.Constants.URL_BASIC + "friend/fAdd.php",
							new UrlEncodedFormEntity(pairs, "UTF-8"));
					result = EntityUtils.toString(response.getEntity());
				} catch (IOException e) {
					mHandler.sendEmptyMessage(16);
					return;
				}
				if (StringUtils.isEmpty(result)) {
					mHandler.sendEmptyMessage(272);
				} else {
					try {
						GlobalErrorMsg msg = new Gson().fromJson(result,
								GlobalErrorMsg.class);
						if (msg == null) {
							mHandler.sendEmptyMessage(272);
						} else {
							Message message = Message.obtain();
							message.what = 1;
							message.obj = msg;
							mHandler.sendMessage(message);
						}
					} catch (JsonSyntaxException e) {
						mHandler.sendEmptyMessage(272);
					}
				}
			}
		});
		// The dialog is shown before the thread starts, so it already exists when the result
		// message arrives.
		showProgress();
		mThread.start();
	}

	private void showProgress() {
		// Built lazily; because hiddenProgress cancels it and drops the reference, each submit
		// shows a fresh dialog.
		if (mDialog == null) {
			mDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		mDialog.show();
	}

	private void hiddenProgress() {
		if (mDialog != null) {
			mDialog.cancel();
			mDialog = null;
		}
	}

	private void initViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		tips1 = (TextView) findViewById(R.id.tips1);
		tips2 = (TextView) findViewById(R.id.tips2);
		et_note = (EditText) findViewById(R.id.et_note);
		sp_groups = (Spinner) findViewById(R.id.sp_groups);
		mAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, groups);
		mAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		sp_groups.setAdapter(mAdapter);
		sp_groups.setOnItemSelectedListener(new MySpListener());
		// Preselects the second entry, which lines up with groupid's initial value of 1.
		sp_groups.setSelection(1);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// The back button closes the screen with the same fade animation used after a
			// successful request.
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_submit:
			submit();
			break;
		}
	}

	/**
	 * Keeps groupid in step with the spinner; clearing the selection leaves the last value in
	 * place.
	 */
	private class MySpListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> adapterview, View view, int position,
				long id) {
			groupid = position;
		}

		public void onNothingSelected(AdapterView<?> adapterview) {
		}
	}

}
