/*
 * Shows the signed-in user's notices as a paged list. onResume starts a POST request of 15 items
 * per page, and the handler built in onCreate parses the reply: page 1 replaces the list and
 * builds the adapter, while later pages are appended to it. The footer under the list switches
 * between a "loading" view and a "normal" view with a tip, and that tip also reports when there is
 * no more data. The fields asyncTask, curPage, notices and loaded are shared across the lifecycle
 * callbacks, the click handlers and the handler.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4Notice;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Notice;
import bk.androidreader.parser.PullParser4Notice;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NoticeActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	protected final String TAG = "NoticeActivity";

	/**
	 * One-based page number sent as the "page" parameter; refresh resets it to 1 and each footer
	 * click that loads more increments it.
	 */
	private int curPage;

	/**
	 * Set after a response has been parsed; onResume only loads when this is false, so coming back
	 * to the activity does not fetch again.
	 */
	private boolean loaded;

	/**
	 * Rows shown by the list; page 1 replaces it and later pages are added to its end with addAll.
	 */
	private List<Notice> notices;

	private Handler handler;

	// 引用Analytics
	private GoogleAnalyticsTracker mTracker;

	private ImageButton btn_home;

	private Button btn_refresh;

	private ListView list_notice;

	private LinearLayout footerView; // 底部“更多”视图

	private LinearLayout footer_loading;

	private TextView footer_loading_tips;

	private LinearLayout footer_normal;

	private TextView footer_normal_tips;

	private ProgressDialog progressDialog;

	/**
	 * The most recent request; the handler reads its result with get(), so only the latest
	 * request's response is ever parsed.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	private ListViewAdapter4Notice adapter;

	/**
	 * Page size; a page with fewer items than this is taken as the last page.
	 */
	private final int DEFAULT_SIZE = 15;

	/**
	 * Prefix put in front of every error dialog text from this screen.
	 */
	protected final String CODE = "Code:06 ";

	/**
	 * Alias of this, used by the anonymous Handler and by the dialog and intent calls.
	 */
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Tracker实例.
		try {
			// Analytics failures are only logged; if the first attempt throws, a new session is
			// started and the same calls are tried once more.
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			// 跟踪页面浏览量。 这里的trackPageView的URL是在Google分析并不一定是这样
			// 实际网址相匹配。
			mTracker.trackPageView("notice");
			// 完成分派.
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				// 初始化跟踪器.
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				// 跟踪页面浏览量。 这里的trackPageView的URL是在Google分析并不一定是这样
				// 实际网址相匹配。
				mTracker.trackPageView("notice");
				// 完成分派.
				mTracker.dispatch();
				Log.i("Analytics",
						"Analytics failed! And restart it successful!");
			} catch (Exception error) {
				Log.e("Analytics",
						"Analytics failed! And can not restart it!");
			}
		}
		// The layout must be set before init(), because init looks up its views with findViewById.
		setContentView(R.layout.notice);

		BKApplication.getInstance().addActivity(activity);

		init();

		curPage = 1;

		// The handler has to exist before onResume runs, since loadNoticesData passes it to the
		// request task.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// what 1 means the request finished; any exception while reading or parsing the
				// reply is turned into message 272, and every other case closes the progress
				// dialog, resets the footer and shows the string resource named in that case.
				switch (msg.what) {
				case 1:
					Config.debug(TAG, "get data success");
					// 关闭进度条
					hiddenProgress();
					try {
						HttpResponse httpResponse = asyncTask.get();
						if (httpResponse != null
								&& httpResponse.getStatusLine()
										.getStatusCode() == HttpStatus.SC_OK) {
							// Example: page 2 returning 12 items gives 12 < 15, so the footer says
							// there is no more data, and the 12 items are still appended.
							if (curPage == 1) {
								notices = PullParser4Notice.loadData(httpResponse
										.getEntity().getContent());
								showData();
							} else {
								List<Notice> temp = PullParser4Notice.loadData(httpResponse
										.getEntity().getContent());

								loaded = true;

								onClickComplete();

								if (temp != null && temp.size() < DEFAULT_SIZE) {
									onClickComplete(R.string.footer_no_more_data);
								}

								notices.addAll(temp);
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}

								hiddenProgress();

							}
							Log.e("sss", "" + notices.size());
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(272);
					}
					break;

				case 272:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(
							activity,
							"提示",
							CODE
									+ activity
											.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 16:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(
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

				case 288:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				}
			}
		};

		UserUtils.reset();

	}

	/**
	 * Builds a new adapter over notices and attaches it to the list; nothing happens when parsing
	 * returned null.
	 */
	private void showData() {
		if (notices != null) {
			if (notices.size() <= 0) {
				Config.toast(activity, activity.getString(R.string.no_data));
			} else {
				Config.debug(TAG, "notice size->" + notices.size());
			}

			loaded = true;

			adapter = new ListViewAdapter4Notice(activity, notices,
					R.layout.notice_list_item);

			list_notice.setAdapter(adapter);

			onClickComplete();

			// With 15 or 30 rows the remainder is 0 and the footer stays clickable; with 7 rows it
			// shows "no more data".
			if (notices != null && notices.size() % 15 != 0) {
				onClickComplete(R.string.footer_no_more_data);
			}

			hiddenProgress();
		}
	}

	/**
	 * Finds the views and wires the listeners; the footer is inflated separately and added with
	 * addFooterView, so clicks on it reach onClick through footer_normal.
	 */
	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);

		btn_refresh = (Button) findViewById(R.id.btn_refresh);

		list_notice = (ListView) findViewById(R.id.list_notice);

		// 底部“更多”视图
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.listview_footer, null);
		footer_loading = (LinearLayout) footerView
				.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView
				.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView
				.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView
				.findViewById(R.id.footer_normal_tips);

		footer_normal.setOnClickListener(this);

		list_notice.addFooterView(footerView);

		list_notice.setOnItemClickListener(this);

		// 首页
		btn_home.setOnClickListener(this);
		// 刷新
		btn_refresh.setOnClickListener(this);

	}

	/**
	 * Does nothing, not even showing the progress dialog, unless checkUserLogined returns true.
	 */
	private void loadNoticesData(int curPage) {

		if (UserUtils.checkUserLogined(activity)) {
			// An unfinished earlier request is cancelled before a new one starts, so two requests
			// never overlap on the shared asyncTask field.
			if (asyncTask != null) {
				Config.debug(TAG, "status=" + asyncTask.getStatus());
				if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					asyncTask.cancel(true);
					Config.debug(TAG, "interrupt asynctask");
				}
			}

			showProgress();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("uid",
					Config.curUser.getUid()));
			nameValuePairs.add(new BasicNameValuePair("page", curPage + ""));
			// Kept equal to DEFAULT_SIZE, because the end-of-list checks compare counts against
			// 15.
			nameValuePairs.add(new BasicNameValuePair("pagesize", "15"));

			// http 请求
			asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_BASIC + "notice.php",
					nameValuePairs).retry(3).execute();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 未登录状态才会触发
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}

		// 未加载的时候才会触发
		if (!loaded) {
			// 加载数据
			loadNoticesData(curPage);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_home:
			intent = new Intent(this, MainActivity.class);

			activity.startActivity(intent);
			// The list screen is finished after starting the main screen, so back does not return
			// here.
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			UserUtils.reset();
			// This reloads from page 1, so the response replaces the current list.
			curPage = 1;
			loadNoticesData(curPage);
			break;
		case R.id.footer_normal:
			// 如果联网查询数据还未完毕，则禁止多次点击查找
			if (asyncTask != null
					&& asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				onClickLoading();
			} else if (asyncTask != null
					&& asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);// 打断线程
				onClickComplete(R.string.footer_normal_tips);
				loadNoticesData(curPage);
				break;
			}

			// Example: 30 rows gives 30 % 15 = 0, so curPage becomes 3 and page 3 is requested; 22
			// rows shows "no more data" instead.
			if (notices != null && notices.size() % DEFAULT_SIZE != 0) {
				onClickComplete(R.string.footer_no_more_data);
			} else {
				curPage++;

				loadNoticesData(curPage);
			}

			break;
		}
	}

	/**
	 * “更多”单击事件后触发，正在加载……
	 */
	private void onClickLoading() {
		// Hides the clickable footer while a page loads, so it cannot be tapped again until
		// onClickComplete restores it.
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	/**
	 * 单击“更多”以后，加载完毕的时候触发
	 * */
	public void onClickComplete() {
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	/**
	 * 单击“更多”以后显示自定义消息
	 * */
	public void onClickComplete(int resource) {
		// Restores the normal footer first, then replaces its default tip with the given string.
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		Intent intent = null;
		// Positions at or past the list size (such as the footer row) are ignored, so notices.get
		// never goes out of range.
		if (position != -1 && position < notices.size()) {
			Notice notice = notices.get(position);
			if (notice != null && !StringUtils.isEmpty(notice.getType())) {
				// The type is URL-decoded before comparing. Reply and comment notices open the
				// thread at the given fid, tid, pid and page, and pageto is parsed as an int.
				if("回覆".equals(URLDecoder.decode(notice.getType())) || "點評".equals(URLDecoder.decode(notice.getType()))){
					intent = new Intent(activity, ThreadShowActivity.class);
					// 板块fid
					intent.putExtra("fid", notice.getFid());
					// 主题tid
					intent.putExtra("tid", notice.getTid());
					// 帖子pid
					intent.putExtra("pid", notice.getPid());
					// 页码
					intent.putExtra("page", Integer.parseInt(notice.getPageto()));
					intent.putExtra("fname", "消息提醒");
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}else if("好友".equals(URLDecoder.decode(notice.getType()))){
					
					// Friend notices that carry an id are only logged; ones without an id open the
					// add-friend screen with the sender, author and note.
					if(!StringUtils.isEmpty(notice.getId())){
						Log.d(TAG, "ignore id msg!");
					}else{
						intent = new Intent(activity,
								UserAddFriend2Activity.class);
						intent.putExtra("fuid", notice.getFromuid());
						intent.putExtra("uid", notice.getAuthorid());
						intent.putExtra("funame", URLDecoder.decode(notice.getFromuname()));
						intent.putExtra("note", URLDecoder.decode(notice.getNote()));
						activity.startActivity(intent);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					}
				}
			}
		} else {
			Config.debug(TAG, "on click invalid position");
		}
	}

	private void showProgress() {
		// Reuses the dialog if one is open; otherwise it creates a new one, because hiddenProgress
		// drops it after cancelling.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		// Safe to call repeatedly: after the first call the field is null and later calls do
		// nothing, which the handler relies on when it hides the dialog more than once.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling here stops a paused activity from receiving the result. loaded is cleared,
		// so onResume loads again.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
			loaded = false;
		}
		// 停止分析追踪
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
		super.onBackPressed();
		// finish() is called explicitly so that the exit transition below runs.
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference to the shared tracker instance; the instance itself is fetched again
		// with getInstance on the next onCreate.
		if (mTracker != null) {
			mTracker = null;
		}
	}
}
