/*
 * Sends an add-friend or ignore request about another user to the server and shows the server's
 * answer. onCreate reads the requester and user ids and a note from the launching intent, loads
 * the group names, builds the views, and then creates a Handler on the main thread. Each button
 * press builds the form fields on the UI thread, shows a progress dialog and starts a worker
 * thread. The worker posts the form and parses the JSON reply into a GlobalErrorMsg. It never
 * touches views; it only sends a message code, with the parsed reply when there is one, to the
 * Handler, which hides the dialog and shows the outcome.
 */
package bk.androidreader;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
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

public class UserAddFriend2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * Put in front of every error text shown in the dialogs and debug logs below.
	 */
	protected final String CODE = "Code:36 ";
	private final String TAG = UserAddFriend2Activity.class.getSimpleName();
	private final Activity activity = this;
	private ImageButton btn_back;
	private Button btn_submit, btn_ignore;
	private String[] groups;
	private Spinner sp_groups;
	private ArrayAdapter<String> mAdapter;
	private Handler mHandler;
	private ProgressDialog mDialog;
	private Thread mThread;
	/**
	 * Sent as "gid". It starts at 1 and is overwritten with the spinner position each time a group
	 * is selected, so it ends up as the zero-based index into groups.
	 */
	private int groupid = 1;
	/**
	 * Filled from the intent extras in onCreate. fuid, funame and uid stay null when their extra
	 * is absent, while note falls back to an empty string.
	 */
	private String fuid, funame, uid, note;
	private TextView tips4, tips5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_add_friend2);
		// Loaded before initViews because the spinner adapter is built from this array. It uses
		// Config.curUser as it is now, since onResume, which may restore the user, runs after
		// onCreate.
		groups = getGroups();
		fuid = getFuid(getIntent());
		funame = getFuname(getIntent());
		uid = getUid(getIntent());
		note = getNote(getIntent());
		// Must follow the intent reads, since funame and note are formatted into the tip texts.
		initViews();
		// 1: add result, 256: ignore result, 16: network error, 272: parse error, others: HTTP errors
		mHandler = new Handler() {

			// Built inside onCreate with no Looper argument, so it is bound to the main thread's
			// looper and every case below runs on the UI thread, where dialogs may be shown.
			@Override
			public void handleMessage(final Message msg) {
				switch (msg.what) {
				// A status of 0 keeps the screen open and shows the server message in a dialog.
				// Any other status closes the screen with a fade and toasts the message. A null
				// reply object only hides the progress dialog. Appending "" turns a null message
				// into the text "null" instead of throwing.
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null) {
						if (errorMsg.getStatu() == 0) {
							Config.show_dialog(activity, getString(R.string.tips), errorMsg.getMsg() + "").show();
						} else {
							activity.finish();
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
							Config.toast(activity, errorMsg.getMsg() + "");
						}
					}
					break;
				// Same handling as the add result, for replies to the ignore request.
				case 256:
					hiddenProgress();
					errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null) {
						if (errorMsg.getStatu() == 0) {
							Config.show_dialog(activity, getString(R.string.tips), errorMsg.getMsg() + "").show();
						} else {
							activity.finish();
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
							Config.toast(activity, errorMsg.getMsg() + "");
						}
					}
					break;
				// Sent by either worker when posting or reading the response throws IOException.
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// Sent when the body is empty, parses to null, or is not valid JSON.
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				// Each remaining case shows the error string resource matched to its code, with
				// the same prefix. Any code with no case leaves the progress dialog open.
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				}
			}

		};
	}

	/**
	 * Returns null when the intent, its extras or the key is missing; getFuname and getUid follow
	 * the same pattern.
	 */
	private String getFuid(Intent intent) {
		String fuid = null;
		if (intent != null) {
			if (intent.getExtras() != null) {
				if (intent.getExtras().containsKey("fuid")) {
					fuid = intent.getExtras().getString("fuid");
				}
			}
		}
		return fuid;
	}

	private String getFuname(Intent intent) {
		String funame = null;
		if (intent != null) {
			if (intent.getExtras() != null) {
				if (intent.getExtras().containsKey("funame")) {
					funame = intent.getExtras().getString("funame");
				}
			}
		}
		return funame;
	}

	private String getUid(Intent intent) {
		String uid = null;
		if (intent != null) {
			if (intent.getExtras() != null) {
				if (intent.getExtras().containsKey("uid")) {
					uid = intent.getExtras().getString("uid");
				}
			}
		}
		return uid;
	}

	/**
	 * Unlike the other getters, this one defaults to an empty string. An extra that is present but
	 * mapped to null is still returned as null.
	 */
	private String getNote(Intent intent) {
		String note = "";
		if (intent != null) {
			if (intent.getExtras() != null) {
				if (intent.getExtras().containsKey("note")) {
					note = intent.getExtras().getString("note");
				}
			}
		}
		return note;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the saved default user only when none is set and auto-login is enabled, so an
		// existing user is never replaced.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
	}

	/**
	 * Reads the group list from a stored file named after the current user's uid, or "0" with no
	 * user; a file holding three group names yields a three-entry array. Falls back to the bundled
	 * user_friend_groups array when the file is missing, holds no groups, or reading it throws
	 * IOException.
	 */
	private String[] getGroups() {
		String[] groups;
		String uid;
		if (Config.curUser == null) {
			uid = "0";
		} else {
			uid = Config.curUser.getUid();
		}

		if (FileUtils.exists(activity, uid)) {
			try {
				// The whole file is parsed as one UserGroups JSON object.
				UserGroups mGroups = new Gson().fromJson(FileUtils.read(activity, uid), UserGroups.class);
				if (mGroups != null && mGroups.getGroups() != null && mGroups.getGroups().size() > 0) {
					int size = mGroups.getGroups().size();
					groups = new String[size];
					// Copies each list element into the plain array the ArrayAdapter is built
					// from.
					for (int i = 0; i < size; i++) {
						groups[i] = mGroups.getGroups().get(i);
					}
				} else {
					groups = activity.getResources().getStringArray(R.array.user_friend_groups);
				}
			} catch (IOException e) {
				Log.e(TAG, "user groups exception!");
				groups = activity.getResources().getStringArray(R.array.user_friend_groups);
			}
		} else {
			groups = activity.getResources().getStringArray(R.array.user_friend_groups);
		}
		return groups;
	}

	/**
	 * The fields are captured on the UI thread before the worker starts, so gid reflects the
	 * spinner at click time. Through string concatenation, a null uid or fuid is sent as the text
	 * "null".
	 */
	private void submit() {
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("uid", uid + ""));
		pairs.add(new BasicNameValuePair("fuid", fuid + ""));
		pairs.add(new BasicNameValuePair("gid", groupid + ""));

		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// This blocking network call is why the work runs off the UI thread. The form
					// is URL-encoded as UTF-8.
					final HttpResponse mHttpResponse = NetUtils.postData(bk.androidreader.config.Constants.URL_BASIC + "friend/fAdd.php", new UrlEncodedFormEntity(pairs, "UTF-8"));
					final String data = EntityUtils.toString(mHttpResponse.getEntity());
					// An empty body is reported as a parse error rather than passed on as a reply.
					if (StringUtils.isEmpty(data)) {
						mHandler.sendEmptyMessage(272);
					} else {
						GlobalErrorMsg errorMsg = null;
						try {
							errorMsg = new Gson().fromJson(data, GlobalErrorMsg.class);
							if (errorMsg == null) {
								mHandler.sendEmptyMessage(272);
							} else {
								// Message.obtain takes a pooled message. what = 1 tells the
								// Handler this reply came from the add request.
								Message msg = Message.obtain();
								msg.what = 1;
								msg.obj = errorMsg;
								mHandler.sendMessage(msg);
							}
						} catch (JsonSyntaxException e) {
							mHandler.sendEmptyMessage(272);
						}

					}

				} catch (IOException e) {
					mHandler.sendEmptyMessage(16);
				}
			}
		});
		// The dialog is shown before the thread starts, so it is already up when the Handler calls
		// hiddenProgress.
		showProgress();
		mThread.start();
	}

	/**
	 * Same flow and fields as submit, but it posts to the ignore endpoint and tags the reply with
	 * 256 so the Handler can tell the two apart.
	 */
	private void ignore() {
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("uid", uid + ""));
		pairs.add(new BasicNameValuePair("fuid", fuid + ""));
		pairs.add(new BasicNameValuePair("gid", groupid + ""));

		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					final HttpResponse mHttpResponse = NetUtils.postData(bk.androidreader.config.Constants.URL_BASIC + "friend/fIgnore.php", new UrlEncodedFormEntity(pairs, "UTF-8"));
					final String data = EntityUtils.toString(mHttpResponse.getEntity());
					if (StringUtils.isEmpty(data)) {
						mHandler.sendEmptyMessage(272);
					} else {
						GlobalErrorMsg errorMsg = null;
						try {
							errorMsg = new Gson().fromJson(data, GlobalErrorMsg.class);
							if (errorMsg == null) {
								mHandler.sendEmptyMessage(272);
							} else {
								Message msg = Message.obtain();
								msg.what = 256;
								msg.obj = errorMsg;
								mHandler.sendMessage(msg);
							}
						} catch (JsonSyntaxException e) {
							mHandler.sendEmptyMessage(272);
						}
					}

				} catch (IOException e) {
					mHandler.sendEmptyMessage(16);
				}
			}
		});
		showProgress();
		mThread.start();
	}

	/**
	 * Creates the dialog lazily. Because hiddenProgress drops it, each request after a finished
	 * one builds a fresh dialog.
	 */
	private void showProgress() {
		if (mDialog == null) {
			mDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		mDialog.show();
	}

	private void hiddenProgress() {
		if (mDialog != null) {
			// Clearing the field lets showProgress's null check create a new dialog next time, and
			// it makes a second call here do nothing.
			mDialog.cancel();
			mDialog = null;
		}
	}

	private void initViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_ignore = (Button) findViewById(R.id.btn_ignore);
		tips4 = (TextView) findViewById(R.id.tips4);
		tips5 = (TextView) findViewById(R.id.tips5);
		// funame fills both tips, and note is shown as well in tips4.
		tips4.setText(String.format(getString(R.string.tips_user_add_friend_tips4), funame, note + ""));
		tips5.setText(String.format(getString(R.string.tips_user_add_friend_tips5), funame));
		sp_groups = (Spinner) findViewById(R.id.sp_groups);
		mAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, groups);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_groups.setAdapter(mAdapter);
		sp_groups.setOnItemSelectedListener(new MySpListener());
		// Selects the second entry. Once the spinner reports it, MySpListener sets groupid to 1,
		// matching its initial value.
		sp_groups.setSelection(1);

		btn_ignore.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen without a request; submit and ignore each start a new worker and
		// a progress dialog.
		switch (v.getId()) {
		case R.id.btn_back:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.btn_ignore:
			ignore();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Keeps groupid in step with the spinner by using the zero-based position directly as the
	 * group id, so picking the first group sends gid 0.
	 */
	private class MySpListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long arg3) {
			groupid = position;
		}

		@Override
		public void onNothingSelected(final AdapterView<?> arg0) {
		}

	}

}
