/*
 * Shows a paged list of items for one marketing category, chosen by the "type" extra, and opens a
 * tapped item's link. loadDataFromNet starts an AsyncLoadDataTask for the current page and passes
 * it the handler; message 1 reads the task's response and parses it with PullParser4Function. Page
 * 1 replaces the list and builds the adapter, while later pages are appended. Other message codes
 * each close the progress dialog and show an error dialog. The loaded flag stops onResume from
 * loading again, and onPause clears it when it cancels a running task.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewApdater4Function;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Function;
import bk.androidreader.parser.PullParser4Function;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.xmlpull.v1.XmlPullParserException;

public class MarketingListActivity extends BaseActivity implements View.OnClickListener {

	protected static final String TAG = "MarketingListActivity";
	/**
	 * Prefix added to every error dialog from this screen.
	 */
	protected static final String CODE = "Code:04 ";
	/**
	 * Page size used twice: a page with fewer items than this marks the end, and a list size that
	 * is not a multiple of it stops the footer from asking for more.
	 */
	private static final int DEFAULT_PAGESIZE = 20;

	final Activity activity = this;
	/**
	 * -1 means no valid type; loadDataFromNet then builds no URL and only logs.
	 */
	private int type = -1;
	private List<Function> functions;
	private ListViewApdater4Function adapter;
	private ImageButton btn_home;
	private Button btn_refresh;
	private ListView list_latest_func;
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private ProgressDialog progressDialog;
	private Handler handler;
	private FrameLayout loading;
	private LinearLayout footerView;
	private LinearLayout footer_loading;
	private TextView footer_loading_tips;
	private LinearLayout footer_normal;
	private TextView footer_normal_tips;
	/**
	 * Becomes true once a page is shown or appended; onResume loads only while it is false.
	 */
	private boolean loaded;
	/**
	 * 1-based page number sent to the server as the page query parameter.
	 */
	private int curPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.marketing_list);
		BKApplication.getInstance().addActivity(this);

		init();

		type = getType(getIntent());
		curPage = 1;
		loaded = false;

		// Built on the main thread in onCreate, before onResume first calls loadDataFromNet, so
		// every task gets a handler and its messages are handled on the UI thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				HttpResponse response;
				switch (msg.what) {
				case 1:
					hiddenProgress();
					try {
						// Reads the result of the task last started by loadDataFromNet; any
						// exception here, including a parse failure, is passed on as message 272.
						response = asyncTask.get();
						if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							// Page 1, as on first load or refresh, replaces the whole list through
							// showData; other pages are added to the end.
							if (curPage == 1) {
								functions = parseData(response);
								showData();
							} else {
								List<Function> temp = parseData(response);
								System.out.println(temp.size());
								if (temp != null) {
									loaded = true;
									onClickComplete();
									// Example: page 2 returning 7 items is below 20, so the footer
									// shows the no-more-data text; a full 20 leaves the normal
									// footer.
									if (temp != null && temp.size() < DEFAULT_PAGESIZE) {
										onClickComplete(R.string.footer_no_more_data);
									}
									System.out.println(temp.size());
									functions.addAll(temp);
									if (adapter != null) {
										adapter.notifyDataSetChanged();
									}
									hiddenProgress();
								}
							}
							hiddenProgress();
						} else {
							// A null or non-200 response only closes the progress dialog and shows
							// no message.
							hiddenProgress();
						}
					} catch (Exception e) {
						// Posts 272 back to this same handler, which shows the parse-error dialog.
						handler.sendEmptyMessage(272);
					}
					break;
				// Apart from 1 and 272, each code closes the progress dialog and shows CODE plus
				// its matching string resource.
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",
							CODE + MarketingListActivity.this.activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE
							+ MarketingListActivity.this.activity.getString(R.string.get_data_from_server_error));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e500));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e503));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e404));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e403));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, MarketingListActivity.this.activity.getString(R.string.e401));
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
		// Skips reloading when returning to a list that has already loaded.
		if (!loaded) {
			loadDataFromNet(type, curPage);
		}
	}

	private int getType(Intent intent) {

		// A missing intent, missing extras or missing "type" key all give -1.
		return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("type") ? intent
				.getExtras().getInt("type") : -1;
	}

	private void loadDataFromNet(int type, int page) {
		String url = null;
		// Indexes follow the grid order in MarketingActivity.getData; any other value leaves url
		// null.
		switch (type) {
		case 0:
			url = "http://android.reader-site.example/v3_1_7/bk_info/marketing_latest_function.php";
			break;
		case 1:
			url = "http://android.reader-site.example/v3_1_7/bk_info/review.php";
			break;
		case 2:
			url = "http://android.reader-site.example/v3_1_7/bk_info/bk_circular.php";
			break;
		case 3:
			url = "http://android.reader-site.example/v3_1_7/bk_info/award.php";
			break;
		case 4:
			url = "http://android.reader-site.example/v3_1_7/bk_info/newscut.php";
			break;
		case 5:
			url = "http://android.reader-site.example/v3_1_7/bk_info/marketing_report.php";
			break;
		default:
			break;
		}
		if (url == null) {
			Log.e(TAG, "request url is null");
		} else {
			showProgress();
			// Each call replaces asyncTask, so the handler reads the newest request; page 2, for
			// example, appends ?page=2 to the host-adjusted URL.
			asyncTask = new AsyncLoadDataTask(bk.androidreader.domain.EnvConfig.host(url) + "?page=" + page, handler).retry(3).execute();
		}
	}

	private void showData() {
		adapter = new ListViewApdater4Function(activity, functions, R.layout.marketing_list_item);
		list_latest_func.setAdapter(adapter);
		// Marks the first page as shown so onResume does not fetch it again.
		loaded = true;
		hiddenProgress();
	}

	private List<Function> parseData(HttpResponse response) throws IllegalStateException, XmlPullParserException,
			IOException {
		// Parses the response body stream as XML; its exceptions propagate to the handler's catch.
		return PullParser4Function.loadData(response.getEntity().getContent());
	}

	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		list_latest_func = (ListView) findViewById(R.id.list);
		loading = (FrameLayout) findViewById(R.id.loading);
		// Inflated without a parent and added before the adapter is set; on older Android versions
		// addFooterView must come before setAdapter.
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.listview_footer, null);
		footer_loading = (LinearLayout) footerView.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView.findViewById(R.id.footer_normal_tips);

		footer_normal.setOnClickListener(this);
		footer_normal.setOnClickListener(this);
		list_latest_func.addFooterView(footerView);

		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);

		list_latest_func.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row's position equals functions.size(), so this check keeps footer
				// taps from indexing past the list.
				if (position != -1 && position < functions.size()) {
					String url = functions.get(position).getUrl();

					// bk:// links open in the in-app browser, others in an external app
					if (url.startsWith("bk://")) {
						Intent intent = new Intent(activity, BrowserActivity.class);
						intent.putExtra("url", url.replace("bk://", "http://"));
						activity.startActivity(intent);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					} else {

						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setData(Uri.parse(url));
						activity.startActivity(it);

					}

				}

			}
		});
	}

	private void showProgress() {
		// Created lazily and reused while it is showing; hiddenProgress cancels it and clears the
		// field, so the next load builds a new one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();

	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Config.debug(TAG, "on new intent");
		super.onNewIntent(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			// Going back to page 1 makes the handler replace the list instead of appending.
			curPage = 1;
			loadDataFromNet(type, curPage);
			break;
		case R.id.footer_normal:
			// If the last task has finished, the loading footer is shown and paging continues; if
			// it is still running, it is cancelled and the same page is requested again without
			// advancing.
			if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				onClickLoading();
			} else if (asyncTask != null) {
				asyncTask.cancel(true);
				onClickComplete(R.string.footer_normal_tips);
				loadDataFromNet(type, curPage);
				break;
			}
			// a partial last page means there is nothing more to load
			if (functions != null) {
				// Example: 40 items gives 40 % 20 = 0, so page 3 is requested; 47 items gives 7,
				// so the footer shows no more data.
				if (functions.size() % DEFAULT_PAGESIZE != 0) {
					onClickComplete(R.string.footer_no_more_data);
					break;
				}
			}
			curPage++;
			loadDataFromNet(type, curPage);
			break;
		}

	}

	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	public void onClickComplete() {
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	/**
	 * Resets the footer to its normal state first, then replaces the tip with the given string
	 * resource.
	 */
	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels only a task still in progress and clears loaded, so onResume repeats the request
		// for curPage; when curPage is above 1, that result is appended.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
			loaded = false;
		}
		this.hiddenProgress();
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
			// Drops the reference to the last task when the activity is destroyed.
			asyncTask = null;
		}
	}
}
