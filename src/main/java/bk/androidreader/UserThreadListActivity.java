/*
 * Shows a paged list of threads posted by one user, fetched as JSON from the server. onCreate
 * works out whose threads to list, builds the views and a Handler, then requests page 1.
 * loadDataFromNet posts the login fields, the target uid and the page number to a background task,
 * which reports back to the Handler with a message code. Code 1 makes the Handler read the task's
 * response, parse it with Gson into threadData and call showData to rebuild the list and the page
 * buttons; other codes show an error dialog. curPage, threadData and asyncTask are shared by the
 * click handlers, the Handler and the lifecycle methods.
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

import bk.androidreader.adapter.ListViewAdapter4UserThreads;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.UserThreadData;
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

public class UserThreadListActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Prefix added to the text of every error dialog the Handler shows.
	 */
	protected static final String CODE = "Code:25 ";
	final Activity activity = this;
	private static final String TAG = "UserThreadListActivity";
	/**
	 * Marks the page-picker result so onActivityResult reacts only to that dialog.
	 */
	private final static int REQUEST_CODE = 1;
	// 按钮
	private ImageButton btn_home;
	private Button btn_home_page, btn_page_up, btn_page_down;
	// 刷新按钮
	private Button btn_refresh;
	// 页数提示
	private TextView pages_tips;
	// 帖子列表(box)
	private ListView list_thread;
	// 对应list_thread所用的适配器
	private ListViewAdapter4UserThreads adapter4UserThreads;
	// 帖子数据对象(含帖子列表)
	private UserThreadData threadData;
	/**
	 * Played on the page-up or page-down button when it is clicked.
	 */
	private Animation move_up_down;
	// 下载任务
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	// 任务完成后通知UI线程的Handler
	private Handler handler;
	// 当前页
	private int curPage ;

	// 加载数据时的进度框
	private ProgressDialog progressDialog;

	private GoogleAnalyticsTracker mTracker;
	
	// 记录是不是浏览自己灌的水
	private boolean myself;
	/**
	 * Uid whose threads are listed; it is null only when the intent has no "getuid" extra and no
	 * user is signed in, and loadDataFromNet then sends the text "null".
	 */
	private String getuid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the first tracking attempt throws, a new session is started and tracking is tried
		// again; any failure is only logged, so the screen still loads.
		try {
			// 初始化google tracker
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("user_thread_list");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				// 开始Session
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("user_thread_list");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		
		// The layout must be set before initViews, because findViewById there looks up views in
		// it.
		setContentView(R.layout.user_thread_list);
		BKApplication.getInstance().addActivity(activity);
		// 判断下是不是查看自己所灌水
		getuid = getUid(getIntent());
		
		
		// myself is true only when the listed uid equals the signed-in user's uid; loadDataFromNet
		// uses it to choose where the getuid parameter comes from.
		if(getuid != null && Config.curUser != null && getuid.equals(Config.curUser.getUid())) myself = true;
		initViews();
		// 设置翻页按钮状态
		initBtn();
		if(getuid != null && Config.curUser != null && getuid.equals(Config.curUser.getUid())) myself = true;
		// 在异步任务完成时通知外在的handler处理任务执行结果!
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Code 1 means the task finished and its response can be read. Every other case
				// hides the progress dialog and shows the matching error text, e.g. 278 shows the
				// e404 string and 288 the e400 string.
				switch (msg.what) {

				case 1:
					hiddenProgress();
					HttpResponse response = null;
					try {
						// Any exception from get(), from reading the body or from parsing is
						// turned into message 272, the parse-error dialog.
						response = asyncTask.get();
						if (response != null) {
							// 读取内容
							if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
								// json数据转换为文本数据
								String data = EntityUtils
										.toString(response.getEntity());
								Log.d(TAG, data + "");
								Gson gson = new Gson();
								threadData = gson.fromJson(data,
										UserThreadData.class);
								// An empty body or a missing list gives the "no data" dialog. The
								// page tips are still refreshed, and they fall back to "1/1" when
								// threadData is null.
								if (threadData == null
										|| threadData.getList() == null) {
									Config.show_dialog(
											activity,
											getString(R.string.tips),
											getString(R.string.no_data_on_this_page))
											.show();
									setPagetipsAndBtn();
								} else {
									showData();
								}
							}
						}
					} catch (Exception e) {
						// Posted to this same Handler, so the error dialog is shown on a later
						// pass through handleMessage.
						handler.sendEmptyMessage(272);
					}

					break;
					
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 16:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE +activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, activity.getString(R.string.get_data_from_server_error));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE +activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				}

			}
		};

		// Starting page only; showData later replaces curPage with the page the server reports.
		curPage = 1;
		loadDataFromNet(curPage);

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// 找出对应的view
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		btn_home_page = (Button) findViewById(R.id.btn_home_page);
		btn_page_up = (Button) findViewById(R.id.btn_page_up);
		btn_page_down = (Button) findViewById(R.id.btn_page_down);
		pages_tips = (TextView) findViewById(R.id.pages_tips);

		list_thread = (ListView) findViewById(R.id.list_thread);
		// Item clicks open the chosen thread (see MyListener).
		list_thread.setOnItemClickListener(new MyListener());

		// 注册按钮监听器
		pages_tips.setOnClickListener(this);
		btn_home_page.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_page_down.setOnClickListener(this);
		btn_page_up.setOnClickListener(this);
		// 加载动画
		move_up_down = AnimationUtils.loadAnimation(activity,
				R.anim.move_up_down);
		
	}

	/**
	 * 初始化按钮
	 */
	private void initBtn() {
		// Paging stays disabled until a response supplies the total page count.
		pages_tips.setText("");
		btn_page_up.setEnabled(false);
		btn_page_down.setEnabled(false);
	}

	/**
	 * 对应list_thread所使用的监听器
	 */
	private class MyListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			// position indexes threadData's list directly, which only matches the rows because
			// showData builds the adapter from that same list.
			if (position == AdapterView.INVALID_POSITION) {
				Config.debug(TAG, "invalid position");
			} else {
				if (threadData != null && threadData.getList() != null) {
					// 从列表中取出对应的帖子
					bk.androidreader.model.Thread thread = (bk.androidreader.model.Thread) threadData.getList().get(position);
					if (thread != null) {
						Intent intent = new Intent(activity, ThreadShowActivity.class);
						// Extras read by the thread viewer: a fixed forum title plus the thread
						// and forum ids.
						intent.putExtra("fname", "用戶帖子");
						intent.putExtra("tid", thread.getTid());
						intent.putExtra("fid", thread.getFid());
						activity.startActivity(intent);
						overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				}
			}

		}

	}

	/**
	 * 这个用来显示threadData所对应的数据
	 */
	private void showData() {
		if (threadData != null && threadData.getList() != null) {
			// 设置当前页数
			curPage = threadData.getCurrent();
			// 设置列表适配器
			adapter4UserThreads = new ListViewAdapter4UserThreads(
					activity,threadData.getList(),
					R.layout.user_thread_list_item);
			list_thread.setAdapter(adapter4UserThreads);
			setPagetipsAndBtn();
		} else {
			Log.d(TAG, "object is null");
		}
	}

	/**
	 * 用来显示用户看的页数和按钮状态
	 */
	private void setPagetipsAndBtn() {
		// The back-to-previous button is enabled after any finished load, whether or not it had
		// data.
		btn_home_page.setEnabled(true);
		// Buttons follow current/total: 1 of 1 disables both, 1 of 5 enables only down, 5 of 5
		// enables only up, and 3 of 5 enables both.
		if (pages_tips != null && threadData != null) {
			pages_tips.setText(threadData.getCurrent() + "/"
					+ threadData.getTotal());
			// 按钮状态肯定更加页数有关
			if (threadData.getTotal() <= 1) {
				// 主题帖子少于2页,按钮全部不能用
				btn_page_up.setEnabled(false);
				btn_page_down.setEnabled(false);
			} else if (threadData.getCurrent() == 1
					&& threadData.getTotal() != 1) {
				// 在第1页，只有下翻页可用
				btn_page_up.setEnabled(false);
				btn_page_down.setEnabled(true);
			} else if (threadData.getCurrent() == threadData.getTotal()) {
				// 最后一页
				btn_page_down.setEnabled(false);
				btn_page_up.setEnabled(true);
			} else {
				// 在中间的页
				btn_page_up.setEnabled(true);
				btn_page_down.setEnabled(true);
			}
		} else {
			// 初始化下载状态
			initBtn();
			// 设置默认数据
			pages_tips.setText("1/1");
		}

	}

	/**
	 * 显示加载UI
	 */
	private void showProgress() {
		// The dialog is created lazily and reused. hiddenProgress sets it to null, so the next
		// showProgress builds a new one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}

		progressDialog.show();
	}

	/**
	 * 去除加载UI
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Home opens MainActivity and finishes this screen, while btn_home_page only finishes it
		// and returns to the previous screen.
		case R.id.btn_home:
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			// Reloads the current page with the same parameters.
			loadDataFromNet(curPage);
			break;

		case R.id.btn_home_page:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_page_up:
			Config.debug(TAG, "click pre page");
			btn_page_up.startAnimation( move_up_down);
			// curPage is decremented before the request. If it reaches 0, loadDataFromNet asks for
			// page 1, and curPage stays 0 until showData resets it from the response.
			loadDataFromNet(--curPage);
			break;
		case R.id.btn_page_down:
			Config.debug(TAG, "click next page");
			btn_page_down.startAnimation( move_up_down);
			loadDataFromNet(++curPage);
			break;
		case R.id.pages_tips:
			// The page picker receives the total and the current page; the chosen page comes back
			// through onActivityResult.
			if (threadData != null) {
				
				Intent intent2 = new Intent(activity, MyPageDialog.class);
				intent2.putExtra("pages", threadData.getTotal());
				intent2.putExtra("curPage", curPage);
				activity.startActivityForResult(intent2, REQUEST_CODE);
			}
			break;
		}

	}


	// 重写此方法，用来 读取intent的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 可以根据多个请求代码来作相应的操作
		if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
			// Page chosen in the picker, defaulting to 1 when the "PageNum" extra is absent.
			curPage = data.getIntExtra("PageNum", 1);
			loadDataFromNet(curPage);
		}

	}

	/**
	 * Returns the "getuid" extra if present, otherwise the signed-in user's uid, otherwise null.
	 */
	private String getUid(Intent intent) {
		String uid = null; // 默认为空
		if (intent != null) {
			if (intent.getExtras() != null
					&& intent.getExtras().containsKey("getuid")) {
				uid = intent.getExtras().getString("getuid");
			}
			uid = uid == null && Config.curUser != null ? Config.curUser
					.getUid() : uid;
		}
		return uid;
	}
	
	/**
	 * 使用网络加载数据
	 */
	private void loadDataFromNet(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Login fields are sent only when a user is signed in; for a guest only getuid and the
		// page are posted.
		if (Config.curUser != null) {
			params.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
			params.add(new BasicNameValuePair("uname", Config.curUser.getUname()));
			params.add(new BasicNameValuePair("password", Config.curUser
					.getPassword()));
		}
		if(myself && Config.curUser != null){
			params.add(new BasicNameValuePair("getuid", Config.curUser.getUid()));
		}else {
			params.add(new BasicNameValuePair("getuid", getuid + ""));
		}
		 
		// 请求参数
		page = page > 0 ? page : 1;
		params.add(new BasicNameValuePair("limita", page + ""));
		

		// 显示载入进度条
		showProgress();

		// The progress dialog is already showing when the task starts. The task reports back only
		// through handler, which must exist before the first call in onCreate.
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_BASIC + "userthreads_json.php", params).retry(3).execute();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// An unfinished download is cancelled when the screen leaves the foreground, and the
		// dialog is hidden so it does not outlive the screen.
		if (asyncTask != null
				&& asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		hiddenProgress();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is followed by the fade transition used by the other exits from this screen.
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放异步任务引用
		if (asyncTask != null) {
			// Drops the task reference so the finished task is not held by this activity.
			asyncTask = null;
		}

	}
}
