/*
 * Shows the logged-in user's private-message list in a paged ListView, with a tappable footer row
 * that loads the next page. loadPMData posts uid, page and page size through an AsyncPostDataTask,
 * and the task reports back to the Handler built in onCreate using a message code. Code 1 reads
 * the response from the finished task and either replaces the list (page 1) or appends to it;
 * every other handled code closes the progress dialog and shows an error dialog. curPage, pms,
 * loaded and asyncTask are shared by the click handlers, the lifecycle callbacks and the Handler,
 * all on the UI thread. onResume starts a load whenever loaded is false, and onPause cancels any
 * task still running.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4PM;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.PM;
import bk.androidreader.parser.PullParser4PM;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 用户的短消息(私信)列表
 * 
 * 
 */
public class PMActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	protected static final String TAG = "PMActivity";
	/**
	 * Prefixed to every error dialog text and debug line, so all messages from this screen carry
	 * the same code.
	 */
	protected static final String CODE = "Code:07 ";
	// progressDialog
	private ProgressDialog progressDialog;
	// list_pm UI
	private ListView list_pm;
	private LinearLayout footerView;
	private LinearLayout footer_loading;
	private TextView footer_loading_tips;
	private LinearLayout footer_normal;
	private TextView footer_normal_tips;
	// current page
	private int curPage;
	/**
	 * Item id and group id for the single options-menu entry; onOptionsItemSelected matches on
	 * ITEM_PM.
	 */
	private static final int ITEM_PM = 0;
	private static final int GROUP = 1;
	// 默认每页显示的消息的数量
	private static final int DEFAULT_PAGESIZE = 19;
	private Button btn_refresh;

	/**
	 * Passed to every AsyncPostDataTask, which reports its outcome by sending one of the message
	 * codes handled below.
	 */
	private Handler handler;
	/* has the data been loaded from the server? */
	private boolean loaded;
	/* has a later page come back short or empty? */
	private boolean noMoreData;

	/**
	 * Holds every page loaded so far, in list order, so a row position indexes straight into it in
	 * onItemClick.
	 */
	private List<PM> pms;
	private ListViewAdapter4PM adapter;
	private ImageButton btn_home;
	/**
	 * Latest request only; the Handler reads the response through asyncTask.get(), so this field
	 * must still point at the task that sent message 1.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private FrameLayout loading;
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pm);
		BKApplication.getInstance().addActivity(activity);
		init();

		// Starts at 1; the actual request is made by onResume, because loaded is still false.
		curPage = 1;
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// show datas to the listview
				switch (msg.what) {
				case 1:// 链接成功
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// Any exception from get(), getContent() or parsing drops to the catch and
						// becomes message 272; a non-200 or null response only hides the progress
						// dialog.
						HttpResponse response = asyncTask.get();// 取得返回的数据
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							// Page 1 (first load or refresh) replaces the whole list and builds a
							// new adapter in showData; later pages append to the existing list and
							// adapter.
							if (curPage == 1) {
								noMoreData = false;
								pms = PullParser4PM.loadData(response
										.getEntity().getContent());
								showData();
							} else {
								List<PM> temp = PullParser4PM.loadData(response
										.getEntity().getContent());
								loaded = true;
								onClickComplete();
								// A page shorter than 19 items is treated as the last one, e.g. 7
								// items returned switches the footer text to "no more data".
								if (temp != null && temp.size() < 19) {
									noMoreData = true;
									onClickComplete(R.string.footer_no_more_data);
								}
								pms.addAll(temp);
								if (adapter != null)
									adapter.notifyDataSetChanged();
								hiddenProgress();
							}
						} else {
							onClickComplete();
						}
					} catch (Exception e) {
						// Re-posts to this same Handler, so parse failures share the dialog shown
						// by case 272.
						handler.sendEmptyMessage(272);
					}
					break;
				// Reported when the request itself fails.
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
					Config.debug(
							TAG,
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error));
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
				// Each of the codes 276 through 289 shows the error string named after an HTTP
				// status (e500, e403, e404, e501, e502, e503, e400, e401).
				case 276:
					hiddenProgress();
					onClickComplete();
					Config.show_dialog2(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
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
				default:
					break;
				}
			}
		};

		UserUtils.reset();
	};

	/* is the filling screen Item to use footer view? */
	private boolean isFillScreenItem() {
		// Subtracts the footer from both the last visible position and the total count, e.g. first
		// 0, last 5 with one footer gives 5 visible rows; with 10 data rows the result is true
		// because the list is longer than the screen.
		int first = list_pm.getFirstVisiblePosition();
		int last = list_pm.getLastVisiblePosition() - list_pm.getFooterViewsCount();
		int visibleCount = last - first + 1;
		int count = list_pm.getCount() - list_pm.getFooterViewsCount();
		// An empty list always returns false, whatever the visible count.
		return count !=0 && Math.abs(visibleCount) < count;
	}

	/**
	 * load data to show it
	 */
	private void showData() {
		// list_pm
		if (pms != null) {
			// An empty result still gets an adapter, so the list is cleared, and a toast reports
			// no data.
			if (pms.size() <= 0) {
				Config.toast(activity, activity.getString(R.string.no_data));
			}
			loaded = true;
			adapter = new ListViewAdapter4PM(activity, pms,
					R.layout.pm_list_item);
			list_pm.setAdapter(adapter);
			onClickComplete();
			// Any total that is not a multiple of 19 means the last page came back short, e.g. 25
			// items (25 % 19 = 6) marks the end, while 38 leaves the footer offering more.
			if (pms != null && pms.size() % 19 != 0) {
				onClickComplete(R.string.footer_no_more_data);
			}
			hiddenProgress();
		}
	}

	private void init() {

		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		loading = (FrameLayout) findViewById(R.id.loading);
		// init listview
		list_pm = (ListView) findViewById(R.id.list_pm);

		// The footer is inflated and added here, before showData calls setAdapter, which older
		// Android versions require for addFooterView.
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
		// Only the footer_normal part is clickable, so taps while the loading view is showing do
		// nothing.
		footer_normal.setOnClickListener(this);
		list_pm.addFooterView(footerView);
		list_pm.setOnItemClickListener(this);

		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
	}

	private void loadPMData(int page) {
		// Does nothing at all when no user is logged in, leaving loaded and the footer unchanged.
		if (UserUtils.checkUserLogined(activity)) {
			// cancel asynceTask for the last task
			if (asyncTask != null) {
				Config.debug(TAG, "status=" + asyncTask.getStatus());
				// Cancels an unfinished earlier request so that at most one response is in flight
				// for the Handler to read.
				if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					asyncTask.cancel(true);
					Config.debug(TAG, "interrupt asynctask");
				}
			}

			showProgress();

			// Cleared until a page arrives, so an interrupted load is retried by the next
			// onResume.
			loaded = false;
			// Post data to the server
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid",
					Config.curUser.getUid()));
			nameValuePairs.add(new BasicNameValuePair("page", new StringBuilder(
					String.valueOf(page)).toString()));
			nameValuePairs.add(new BasicNameValuePair("pagesize",
					String.valueOf(DEFAULT_PAGESIZE)));
			// The task is kept in asyncTask so the Handler, onPause and the footer click can reach
			// it.
			asyncTask = new AsyncPostDataTask(handler,
					bk.androidreader.config.Constants.URL_PMLIST, nameValuePairs)
					.retry(3).execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes this screen after starting MainActivity, so back does not return here.
		case R.id.btn_home:// to index page and also finish current activity
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:// try again if the server do not wrong!
			// Restarting from page 1 makes the Handler replace pms instead of appending to it.
			UserUtils.reset();
			curPage = 1;
			loadPMData(curPage);
			break;
		case R.id.footer_normal:
			// If the last request finished, the footer switches to its loading look; if one is
			// still running, it is cancelled and the footer reset before a new page is requested.
			if (asyncTask != null
					&& asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				// initialize footer view
				onClickLoading(); // modify footer view
			} else if (asyncTask != null) {
				asyncTask.cancel(true);
				onClickComplete(R.string.footer_normal_tips);
			}
			// Stops when the list already ended on a short page; otherwise, e.g. 38 items loaded
			// on page 2, curPage becomes 3 and that page is requested.
			if (noMoreData || (pms != null && pms.size() % 19 != 0)) {
				onClickComplete(R.string.footer_no_more_data);
				return;
			}
			if (loaded)
				curPage++;
			loadPMData(curPage);
			break;
		default:
			break;
		}
	}

	/*
	 * set footer view to loading press
	 */
	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	/*
	 * set footer view to show more data
	 */
	public void onClickComplete() {
		// Returns the footer to its clickable state with the default "more" text; the overload
		// below then replaces that text.
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	/**
	 * set footer to tips press 只显示提示
	 * 
	 * @param resource
	 *            resource
	 */
	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	private void showProgress() {
		// Reuses the dialog if one is already open; hiddenProgress drops it, so each later load
		// creates a fresh one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			// Cancelling and nulling the dialog makes repeated calls harmless, which matters
			// because several Handler paths call this more than once.
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the saved user when auto-login is on, so loadPMData's login check can pass
		// after the process was restarted.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}

		if (!loaded)
			loadPMData(curPage);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rejects the footer row, whose position equals pms.size(), and any position outside the
		// loaded messages.
		if (pms != null && position != -1 && position < pms.size()) {
			Intent intent = new Intent(activity, PMViewActivity.class);
			intent.putExtra("pmuid", pms.get(position).getMsguid());
			intent.putExtra("pm_user", pms.get(position).getMsgusername());
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		} else {
			Config.debug(TAG, "on click invalid position");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(GROUP, ITEM_PM, 1, R.string.txt_new_pm);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ITEM_PM) {
			Intent intent = new Intent(activity, PostReceiverActivity.class);
			// The pmto scheme with no recipient opens the compose screen for a new message.
			intent.setData(Uri.parse("pmto:///"));
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// click back key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same fade animation used everywhere else on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("click back");
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling leaves loaded false when data had not arrived yet, so onResume requests the
		// same page again.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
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
		if (asyncTask != null) {
			// Drops the reference to the last task once the activity is gone.
			asyncTask = null;
		}
	}
}
