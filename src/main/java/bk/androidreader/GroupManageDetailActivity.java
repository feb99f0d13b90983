/*
 * Shows one group member's profile, taken from the serialized GroupDetail in the intent extra
 * "detail", and lets the user change that member's level with five buttons. A button press calls
 * manage, which posts a form with AsyncPostDataTask and gives it the handler built in onCreate.
 * The handler turns message codes into dialogs. For code 1 it reads the task's HttpResponse,
 * parses it into MSG, and on a nonzero status calls updateShow. The fields asyncTask, targetLevel
 * and curLevel carry one request from its button press to its reply, so a later press overwrites
 * them.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.GroupDetail;
import bk.androidreader.model.MSG;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.widget.AsyncImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class GroupManageDetailActivity extends BaseActivity implements View.OnClickListener {

	private final static String TAG = "GroupManageDetailActivity";
	final Activity activity = this;

	/**
	 * Prefix put before the text of every error dialog this handler shows, except the one built
	 * from GlobalErrorMsg.
	 */
	private static final String CODE = "Code:18 ";

	private ImageButton btn_home;
	private Button btn_refresh;

	private Button btn_group_1, btn_group_2, btn_group_3, btn_group_4,
			btn_group_5;

	private TextView level_name;
	private TextView username, joindate;
	private AsyncImageView icon;

	private TextView threads, replies;

	private ProgressDialog progressDialog;
	/**
	 * The latest request, kept so that the handler can read its result with get() and onPause can
	 * cancel it.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Handler handler;

	private GroupDetail detail;

	/**
	 * Level asked for by the last call to manage; updateShow applies it only once the server's
	 * reply arrives.
	 */
	private int targetLevel;

	/**
	 * Level now shown on screen, sent to the server as "nowlevel".
	 */
	private int curLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_manage_user_detail);
		BKApplication.getInstance().addActivity(this);
		initViews();
		// Built before showData runs, because showData posts code 288 to this handler when the
		// detail is missing.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				default:
					break;
				// 网络请求成功 响应200
				case 1:
					hiddenProgress();
					String data = null;
					try {
						// get() returns the task's result, waiting if it is not ready. A null or
						// non-200 response only hides the progress dialog, and any exception here
						// falls into the catch below.
						HttpResponse response = asyncTask.get();
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							data = EntityUtils.toString(response.getEntity());
							Log.d(TAG, data + "");
							// 解析Json数据成功，获得详细信息实例
							MSG op_msg = new Gson().fromJson(data, MSG.class);
							if (op_msg == null) {
								handler.sendEmptyMessage(288);
							} else {
								Config.show_dialog(
										activity,
										getString(R.string.tips),
										op_msg.getMsg(),
										true).show();
								// The tips dialog shows for any parsed reply, but only a nonzero
								// status moves the level. For example, status 1 with targetLevel 3
								// shows level name 3 and sets curLevel to 3.
								if (op_msg.getStatu() != 0) {
									updateShow();
								}
							}
						}
					}
					// 解析Json数据异常
					catch (Exception e) {
						Log.d(TAG, data + "");
						// If the failure came before data was read, data is still null. Gson then
						// returns null, getMsg() throws, and the user sees code 272 instead.
						try {
							// 解析错误日志Json数据成功，获得错误提示信息，提示用户
							GlobalErrorMsg errorMsg = new Gson().fromJson(data,
									GlobalErrorMsg.class);
							Config.show_dialog(
									activity,
									getString(R.string.error),
									errorMsg.getMsg()).show();
						}
						// 解析错误日志Json数据异常
						catch (Exception e2) {
							handler.sendEmptyMessage(272);
						}
					}
					break;
				// 解析Json数据异常
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// 从服务器获取数据失败
				case 16:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE
							+ activity
									.getString(R.string.get_data_from_server_error));
					break;
				// 400错误
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e400)).show();
					Config.debug(TAG, getString(R.string.e400));
					break;
				// 401错误
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e401)).show();
					Config.debug(TAG, getString(R.string.e401));
					break;
				// 403错误
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e403)).show();
					Config.debug(TAG, getString(R.string.e403));
					break;
				// 404错误
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e404)).show();
					Config.debug(TAG, getString(R.string.e404));
					break;
				// 500错误
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e500)).show();
					Config.debug(TAG, getString(R.string.e500));
					break;
				// 501错误
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e501)).show();
					Config.debug(TAG, getString(R.string.e501));
					break;
				// 502错误
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e502)).show();
					Config.debug(TAG, getString(R.string.e502));
					break;
				// 503错误
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ getString(R.string.e503)).show();
					Config.debug(TAG, getString(R.string.e503));
					break;
				}
			}
		};
		detail = getDeatail(getIntent());
		showData(detail);
	}

	private void updateShow() {
		// Level 5 closes the screen with RESULT_OK instead of updating the label, so the calling
		// screen gets the result.
		if (targetLevel == 5) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			String[] level_names = getResources().getStringArray(
					R.array.group_level_names);
			// targetLevel is used directly as an array index, so group_level_names must have more
			// entries than the highest button level, which is 5.
			level_name.setText(level_names[targetLevel]);
			curLevel = targetLevel;
		}
	}

	private void showData(GroupDetail detail) {
		// With no detail, the code shows the 400 dialog and leaves the views as the layout made
		// them.
		if (detail == null) {
			handler.sendEmptyMessage(288);
			return;
		}

		// Clears any earlier bitmap, so an old avatar does not stay when the URL is missing or not
		// a network URL.
		icon.setImageBitmap(null);
		if (detail.getAvatar_url() != null
				&& URLUtil.isNetworkUrl(detail.getAvatar_url())) {
			// The cache file keeps the URL's last segment with its slash. For example,
			// ".../u/12.jpg" becomes Config.cachePath + "/12.jpg".
			icon.asyncLoadBitmapFromUrl(
					detail.getAvatar_url(),
					Config.cachePath
							+ detail.getAvatar_url().substring(
									detail.getAvatar_url().lastIndexOf("/")));
		}

		String[] level_names = getResources().getStringArray(
				R.array.group_level_names);
		level_name.setText(level_names[detail.getLevel()]);
		// curLevel starts from the intent's detail, so the first request sends the level the list
		// screen passed in.
		curLevel = detail.getLevel();

		username.setText(detail.getUsername() != null ? detail.getUsername()
				: "");
		joindate.setText(String.format(getString(R.string.group_joindate),
				detail.getJoindate()));

		threads.setText(String.format(getString(R.string.group_threads),
				detail.getThreads()));
		replies.setText(String.format(getString(R.string.group_replies),
				detail.getReplies()));

	}

	private GroupDetail getDeatail(Intent intent) {
		// Returns null when there is no intent, no extras or no "detail" key. Otherwise it casts
		// the Serializable extra with no further check.
		if (intent == null || intent.getExtras() == null
				|| !intent.getExtras().containsKey("detail")) {
			return null;
		}
		return (GroupDetail) intent.getSerializableExtra("detail");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the auto-login user after the activity resumes, so that manage can add the
		// username and password to the form.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
	}

	private void showProgress() {
		// The dialog is reused while it exists. hiddenProgress sets it to null, so the next call
		// builds a new one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	private void initViews() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);

		icon = (AsyncImageView) findViewById(R.id.icon);
		username = (TextView) findViewById(R.id.username);
		level_name = (TextView) findViewById(R.id.level_name);
		joindate = (TextView) findViewById(R.id.joindate);
		threads = (TextView) findViewById(R.id.threads);
		replies = (TextView) findViewById(R.id.replies);

		btn_group_1 = (Button) findViewById(R.id.btn_group_1);
		btn_group_2 = (Button) findViewById(R.id.btn_group_2);
		btn_group_3 = (Button) findViewById(R.id.btn_group_3);
		btn_group_4 = (Button) findViewById(R.id.btn_group_4);
		btn_group_5 = (Button) findViewById(R.id.btn_group_5);

		// 设置监听
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_group_1.setOnClickListener(this);
		btn_group_2.setOnClickListener(this);
		btn_group_3.setOnClickListener(this);
		btn_group_4.setOnClickListener(this);
		btn_group_5.setOnClickListener(this);

	}

	private void manage(int level) {
		// A level of zero or less, or a missing detail, is only logged and nothing is sent.
		if (level <= 0 || detail == null) {
			Config.debug(TAG, "invaild params");
			return;
		} else {
			String url = bk.androidreader.config.Constants.URL_GROUP_INDEX;
			String op = "manageuser";
			String action = "manage";
			String fid = detail.getFid();
			String muid = detail.getUid();
			// With curLevel 2 and btn_group_4 pressed, the form carries nowlevel "2" and
			// targetlevel "4".
			String nowlevel = curLevel + "";
			String targetlevel = level + "";

			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("op", op));
			pairs.add(new BasicNameValuePair("action", action));
			pairs.add(new BasicNameValuePair("fid", fid));
			pairs.add(new BasicNameValuePair("muid", muid));
			pairs.add(new BasicNameValuePair("nowlevel", nowlevel));
			pairs.add(new BasicNameValuePair("targetlevel", targetlevel));
			// 如果已经 登陆
			if (Config.curUser != null) {
				pairs.add(new BasicNameValuePair("username", Config.curUser
						.getUname()));
				pairs.add(new BasicNameValuePair("password", Config.curUser
						.getPassword()));
			}

			showProgress();
			// Set before the task starts, so that updateShow applies the level of this request. A
			// second press before the reply replaces both targetLevel and asyncTask.
			targetLevel = level;
			asyncTask = new AsyncPostDataTask(handler, url, pairs).retry(3)
					.execute();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 回首页
		case R.id.btn_home:
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish(); // 结束该Activity
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;

		// 刷新
		case R.id.btn_refresh:
			// Refresh only closes this screen with the fade animation and sets no result.
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;

		case R.id.btn_group_1:
			manage(1);
			break;
		case R.id.btn_group_2:
			manage(2);
			break;
		case R.id.btn_group_3:
			manage(3);
			break;
		case R.id.btn_group_4:
			manage(4);
			break;
		case R.id.btn_group_5:
			manage(5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// An unfinished request is cancelled with interruption when the screen pauses. The
		// progress dialog is then closed whether a request ran or not.
		if(asyncTask!=null&&asyncTask.getStatus()!=AsyncTask.Status.FINISHED){
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		hiddenProgress();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the task reference. The task was already cancelled in onPause if it was still
		// running.
		if (asyncTask != null)
			asyncTask = null;
	}
}
