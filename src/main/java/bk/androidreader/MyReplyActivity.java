/*
 * Shows one user's replies as a paged list fetched from the server, and lets the user page through
 * them, refresh, pick a page in a dialog, or open the thread a reply belongs to. loadDataFromNet
 * builds POST parameters, shows a progress dialog and starts an AsyncPostDataTask that reports
 * back to the activity's Handler with a message code. On code 1 the handler reads the task's
 * HttpResponse and parses its JSON body with Gson into myReplies, and showData binds that to the
 * list and updates the page label and buttons; the other codes close the progress dialog and show
 * an error dialog. The click handlers, the handler and the network call share curPage, myReplies
 * and asyncTask, so the handler must exist before the first load.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.Adapter4MyReply;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.MyReply;
import bk.androidreader.model.MyReplyList;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class MyReplyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Prefix put in front of every error dialog message that this screen shows.
	 */
	protected static final String CODE = "Code:22 ";
	private GoogleAnalyticsTracker mTracker;
	/**
	 * Alias of this, used by the anonymous handler and the inner listener.
	 */
	final Activity activity = this;
	/**
	 * Identifies the page-picker result in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Last page parsed from the server. It stays null until a parse succeeds and is read by the
	 * paging buttons, the page dialog and item clicks.
	 */
	private MyReplyList myReplies;
	private TextView pages_tips;
	private Button btn_refresh, btn_home_page, btn_page_up, btn_page_down;
	private ImageButton btn_home;
	private ListView list_thread;
	private Adapter4MyReply adapter4MyReply;

	private ProgressDialog progressDialog;
	/**
	 * Uid whose replies are listed, taken from the intent extra or from the logged-in user.
	 */
	private String getuid;
	/**
	 * Requested page. After each successful parse it is replaced by the page number the server
	 * reports.
	 */
	private int curPage;
	/**
	 * True when the listed uid is the logged-in user's, so the request sends the current user's
	 * uid as getuid.
	 */
	private boolean myself;
	private static final String TAG = "MyReplyActivity";

	private Handler handler;
	/**
	 * Latest request. The handler calls get() on it, so it must refer to the task whose message is
	 * being handled.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Animation move_up_down;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Analytics errors are logged and retried once with a new session; if that fails too it is
		// only logged, and the screen still loads.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version",
					VersionUtils.getVersion(activity));
			mTracker.trackPageView("replies_list");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
				try {
					mTracker = GoogleAnalyticsTracker.getInstance();
					mTracker.startNewSession(
							"UA-00000000-0", activity);
					mTracker.setCustomVar(1, "version",
							VersionUtils.getVersion(activity));
					mTracker.trackPageView("replies_list");
					mTracker.dispatch();
					Log.i("Analytics", "Analytics failed! And restart it successful!");
				} catch (Exception e2) {
					Log.e("Analytics", "Analytics failed! And can not restart it!");
				}
		}

		setContentView(R.layout.my_reply);
		BKApplication.getInstance().addActivity(activity); // 添加Activity

		getuid = getUid(this.getIntent());

		// Both null checks are needed: a missing uid or no logged-in user leaves myself false.
		if (getuid != null && Config.curUser != null
				&& getuid.equals(Config.curUser.getUid())) {
			myself = true;
		}

		// initViews must run first because initBtn uses the label and buttons it looks up.
		initViews();
		initBtn();

		if (getuid != null && Config.curUser != null
				&& getuid.equals(Config.curUser.getUid())) {
			myself = true;
		}

		// The handler is created on the main thread here, so every dialog and view update it makes
		// runs on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: // 获取JSON数据成功
					hiddenProgress();
					try {
						// The message arrives after the task has its result, so get() returns that
						// response. Any failure, such as unreadable content or JSON that Gson
						// rejects, is rerouted to code 272.
						HttpResponse httpResponse = asyncTask.get();
						// A null response or a status other than 200 only hides the progress
						// dialog and shows nothing more.
						if (httpResponse != null
								&& httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							// 获取成功
							String data = EntityUtils.toString(httpResponse
									.getEntity());

							Gson gson = new Gson();
							myReplies = gson
									.fromJson(data, MyReplyList.class);
							// JSON that parses but has no list shows a "no data" dialog and still
							// refreshes the page label and buttons.
							if (myReplies != null && myReplies.getList() != null) {
								showData();
							} else {
								Config.show_dialog(activity,getString(R.string.tips),getString(R.string.no_data_on_this_page)).show();
								setPagetipsAndBtn();
							}
						}
					} catch (Exception e) {
						// Sent back through the handler so that parse failures reuse the case 272
						// dialog.
						handler.sendEmptyMessage(272);
					}
					break;

				case 272: // 解析数据失败
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;

				case 16: // 获取数据失败
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE
							+ activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, activity
							.getString(R.string.get_data_from_server_error));
					break;

				case 277: // 403
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;

				case 278: // 404
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;

				case 289: // 401
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;

				case 276: // 500
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;

				case 279: // 501
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;

				case 280: // 502
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;

				case 281: // 503
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;

				case 288: // 400
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				}
			}
		};
		// The first page is requested only after the views and the handler are ready.
		curPage = 1;
		loadDataFromNet(curPage);
	}

	private void showData() {
		if (myReplies != null && myReplies.getList() != null) {
			// Keeps curPage in step with the server. For example, a request for page 0 is sent as
			// page 1, and the reply's current value of 1 overwrites it.
			curPage = myReplies.getCurrent();
			// A new adapter is built for each page loaded.
			adapter4MyReply = new Adapter4MyReply(activity,
					myReplies.getList(), R.layout.myreply_list_item);
			list_thread.setAdapter(adapter4MyReply);
			setPagetipsAndBtn();
		} else {
			Log.d("MyReplyActivity", "object is null");
		}
	}

	private void initViews() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_home_page = (Button) findViewById(R.id.btn_home_page);
		btn_page_up = (Button) findViewById(R.id.btn_page_up);
		btn_page_down = (Button) findViewById(R.id.btn_page_down);
		pages_tips = (TextView) findViewById(R.id.pages_tips);
		list_thread = (ListView) findViewById(R.id.list_thread);

		list_thread.setOnItemClickListener(new MyReplyListener());
		pages_tips.setOnClickListener(this);
		btn_home_page.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_page_down.setOnClickListener(this);
		btn_page_up.setOnClickListener(this);

		move_up_down = AnimationUtils.loadAnimation(activity,
				R.anim.move_up_down);
	}

	/**
	 * Clears the label and disables both paging buttons until data arrives.
	 */
	private void initBtn() {
		pages_tips.setText("");
		btn_page_up.setEnabled(false);
		btn_page_down.setEnabled(false);
	}

	/**
	 * 设置页码提示和翻页按钮状态
	 */
	private void setPagetipsAndBtn() {
		// Home-page is enabled after any load. With total 1 both paging buttons are disabled; with
		// page 1 of 5 only next is enabled; with 3 of 5 both are enabled; with 5 of 5 only
		// previous is enabled.
		btn_home_page.setEnabled(true);
		// With no parsed data the label reads 1/1 and paging stays disabled.
		if (pages_tips == null || myReplies == null) {
			initBtn();
			pages_tips.setText("1/1");
		} else {
			pages_tips.setText(myReplies.getCurrent() + "/"
					+ myReplies.getTotal());
			if (myReplies.getTotal() <= 1) {
				btn_page_up.setEnabled(false);
				btn_page_down.setEnabled(false);
			} else if (myReplies.getCurrent() != 1
					|| myReplies.getTotal() == 1) {
				if (myReplies.getCurrent() == (myReplies.getTotal())) {
					btn_page_down.setEnabled(false);
					btn_page_up.setEnabled(true);
				} else {
					btn_page_up.setEnabled(true);
					btn_page_down.setEnabled(true);
				}
			} else {
				btn_page_up.setEnabled(false);
				btn_page_down.setEnabled(true);
			}
		}
	}

	private void showProgress() {
		// A dialog is created only when none exists. hiddenProgress nulls it, so each load after a
		// finished one builds a fresh dialog.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			// Nulling the field makes a second call do nothing and lets showProgress create a new
			// dialog next time.
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			// Home starts the main screen and closes this one, while the home-page button below
			// only closes this one.
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			// Refresh requests the page now held in curPage.
			loadDataFromNet(curPage);
			break;
		case R.id.btn_home_page:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_page_up:
			Config.debug(TAG, "click pre page");
			btn_page_up.startAnimation(move_up_down);
			// The pre-decrement changes curPage before the request. loadDataFromNet sends any
			// value of 0 or less as page 1, and a successful parse then corrects curPage.
			loadDataFromNet(--curPage);
			break;
		case R.id.btn_page_down:
			Config.debug(TAG, "click next page");
			btn_page_down.startAnimation(move_up_down);
			loadDataFromNet(++curPage);
			break;
		case R.id.pages_tips:
			Intent intent2 = new Intent(activity, MyPageDialog.class);
			// Total pages and current page for the picker; total falls back to 1 before any data
			// has loaded.
			intent2.putExtra("pages", myReplies == null ? 1 : myReplies.getTotal());
			intent2.putExtra("curPage", curPage);
			activity.startActivityForResult(intent2, REQUEST_CODE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			// Page chosen in the picker, defaulting to 1 if the extra is absent.
			curPage = data.getIntExtra("PageNum", 1);
			loadDataFromNet(curPage);
		}
	}

	private class MyReplyListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			if (position == -1) {
				Config.debug(TAG, "invalid position");
			} else if (myReplies != null && myReplies.getList() != null) {
				// The position indexes the same list that was handed to the adapter, so a row and
				// its reply line up.
				MyReply myReply = (MyReply) myReplies.getList().get(position);
				if (myReply != null) {
					Intent intent = new Intent(activity,
							ThreadShowActivity.class);
					intent.putExtra("fid", myReply.getFid());
					intent.putExtra("tid", myReply.getTid());
					intent.putExtra("pid", myReply.getPid());
					// The reply's page is held as a string and is converted to an int for the
					// thread screen.
					intent.putExtra("page",
							Integer.parseInt(myReply.getPage()));
					intent.putExtra("fname", getString(R.string.replies_list));
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				}
			}
		}
	}

	/**
	 * Prefers the intent's getuid extra, falls back to the logged-in user's uid, and returns null
	 * if the intent is null or neither source has one.
	 */
	private String getUid(Intent it) {
		String uid = null;
		if (it != null) {
			if (it.getExtras() != null
					&& it.getExtras().containsKey("getuid")) {
				uid = it.getExtras().getString("getuid");
			}
			if (uid == null && Config.curUser != null) {
				uid = Config.curUser.getUid();
			}
		}
		return uid;
	}

	/**
	 * 从服务器获取数据的方法
	 */
	private void loadDataFromNet(int curPage) {
		// Credentials are sent only when a user is logged in; getuid is always sent.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		if (Config.curUser != null) {
			nvps.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
			nvps.add(new BasicNameValuePair("uname", Config.curUser.getUname()));
			nvps.add(new BasicNameValuePair("password", Config.curUser
					.getPassword()));
		}
		if (myself && Config.curUser != null) {
			nvps.add(new BasicNameValuePair("getuid", Config.curUser.getUid()));
		} else {
			nvps.add(new BasicNameValuePair("getuid", getuid + ""));
		}
		// The parameter shadows the field, so clamping here changes only the request: curPage 0 is
		// sent as "1" and the field keeps 0.
		nvps.add(new BasicNameValuePair("page", (curPage <= 0 ? 1 : curPage)
				+ ""));
		// The dialog is shown before the task starts, and the handler hides it when any message
		// arrives. The task is built with retry(3) and then executed.
		showProgress();
		// 用AsyncTask方法取得JSON数据
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_MY_REPLY,
				nvps).retry(3).execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels an unfinished request with interruption, stops the analytics
		// session while ignoring its errors, and closes the progress dialog.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (mTracker != null) {
			try {
				mTracker.stopSession();
			} catch (Exception e) {
			}
		}
		hiddenProgress();
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen with the same fade transition that the other exits use.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the last request once the activity is destroyed.
		if (asyncTask != null) {
			asyncTask = null;
		}
	}
}
