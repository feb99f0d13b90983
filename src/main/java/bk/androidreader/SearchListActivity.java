/*
 * Shows paged search results for a key passed in the launching intent, fetching each page in the
 * background and adding it to a list. sendRequest starts an AsyncLoadDataTask with the shared
 * handler. The handler's case 1 reads that task's HttpResponse, parses it with Pull4SearchList,
 * and either replaces the list (page 1) or appends to it; its other message codes close the
 * progress dialog and show an error dialog. The list footer and the more button both raise curPage
 * and call sendRequest, so they share curPage, datas, noMore and asyncTask. onPause cancels an
 * unfinished task and flags it to be resent in onResume, and onDestroy drops pending messages and
 * cancels the task.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4SearchList;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.SearchListData;
import bk.androidreader.parser.Pull4SearchList;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadShowActivity;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.List;

import org.apache.http.HttpResponse;

public class SearchListActivity extends BaseActivity implements
		View.OnClickListener {
	protected static final String TAG = "SearchListActivity";
	/**
	 * Prefixed to every error dialog message the handler shows.
	 */
	protected static final String CODE = "Code:10 ";
	/**
	 * Alias for this activity, used inside the anonymous handler and listeners, where "this" would
	 * mean the inner object.
	 */
	final Activity activity = this;
	// layout
	private ListView list;
	private Button btn_more;
	private Button btn_home_page;
	private FrameLayout loading;
	// define
	private int curPage;
	/**
	 * Result rows. The list is replaced when page 1 arrives and appended to for later pages. The
	 * adapter wraps this same list, so notifyDataSetChanged shows appended rows.
	 */
	private List<SearchListData> datas;
	private ListViewAdapter4SearchList adapter;
	private Handler handler;
	private static final int GET_DATA = 3;
	private static final int HIDE = 4;
	/**
	 * Appended verbatim after the page number in the request URL; it is empty when the intent has
	 * no "params" extra.
	 */
	private String params;
	/**
	 * Taken from the "type" extra; any value above 0 changes the research button's label.
	 */
	private int mType;
	/**
	 * Null whenever the dialog is hidden, so showProgress knows to build a new one.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Search word from the intent; it goes into the analytics page path and to the adapter.
	 */
	private String key;
	private GoogleAnalyticsTracker mTracker;
	// foot
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private LinearLayout footerView;
	private LinearLayout footer_loading;
	private LinearLayout footer_normal;
	private TextView footer_loading_tips;
	private TextView footer_normal_tips;
	/**
	 * Set when a later page comes back empty; it stops the footer from asking for further pages.
	 */
	private boolean noMore;
	/**
	 * Set when a running request is cancelled on pause, so it is sent again on resume.
	 */
	private boolean resendOnResume;
	/**
	 * The footer fetches the next page only when at least this many rows are loaded. For example,
	 * with 7 rows it shows the no-more text instead.
	 */
	private static final int DEFAULT_SIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before the analytics calls, because the tracked page path includes the key.
		key = getKey(getIntent());
		// An analytics failure never stops the screen. The fallback starts a new session and
		// repeats the same calls, and a second failure is only logged.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("search_list?word=" + key);
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("search_list?word=" + key);
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		setContentView(R.layout.search_list);
		/**
		 * 加入集合
		 */
		BKApplication.getInstance().addActivity(activity);
		mType = getType(getIntent());
		params = getParams(getIntent());
		// set
		curPage = 1;
		noMore = false;
		// init must run before the handler is built and before sendRequest, since both use the
		// views it looks up.
		init();
		// handler
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 272 is also sent by case 1 itself when reading or parsing a response throws.
				case 272:
					// 错误
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE
							+ activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",
									CODE
											+ activity
													.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(
							TAG,
							"Code:10 "
									+ activity
											.getString(R.string.get_data_from_server_error));
					break;
				// Success: the request finished and its response is read from the stored task.
				case 1:
					hiddenProgress();
					try {
						HttpResponse result = asyncTask.get();
						// A null response leaves the list untouched; the progress dialog has
						// already been hidden above.
						if (result != null) {
							// Page 1 replaces datas and builds a new adapter through showData.
							if (curPage == 1) {
								datas = Pull4SearchList.loadData(result
										.getEntity().getContent());
								if (datas.size() > 0) {
									showData();
									setBtn(true);
									onClickComplete(R.string.footer_normal_tips);
								} else {
									hiddenProgress();
									// checkBtn enables the button and setBtn(false) then disables
									// it, so an empty first page ends with the more button off and
									// a toast.
									checkBtn();
									setBtn(false);
									Config.toast(
											activity,
											activity.getString(R.string.no_search_data));
								}
							} else {
								// Later pages are appended. An empty page sets noMore, and the
								// footer text is switched from the normal tip to the no-more tip.
								List<SearchListData> temp = Pull4SearchList
										.loadData(result.getEntity().getContent());
								onClickComplete(R.string.footer_normal_tips);
								if (temp.size() <= 0) {
									noMore = true;
									setBtn(false);
									onClickComplete(R.string.footer_no_more_data);
								}
								// Appends to the list the adapter already holds, so the notify
								// call below is enough to redraw.
								datas.addAll(temp);
								adapter.notifyDataSetChanged();
							}
							hiddenProgress();
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(272);
					}
					break;
				// Each remaining code closes the progress dialog and shows one status string; for
				// example, 289 shows R.string.e401 and 276 shows R.string.e500.
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				default:
					break;
				}
			}

		};
		// Runs last so the task receives the handler built above.
		sendRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		key = getKey(getIntent());
		// Restores the saved default user when nobody is logged in and auto-login is on.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
		// Pairs with onPause: a request cancelled there is sent again once, and the flag is
		// cleared first.
		if (resendOnResume) {
			resendOnResume = false;
			sendRequest();
		}
	}

	/**
	 * Returns "" when there is no intent, no extras or no "key" entry.
	 */
	private String getKey(Intent in) {
		return in != null && in.getExtras() != null
				&& in.getExtras().containsKey("key") ? in.getExtras()
				.getString("key") : "";
	}

	/**
	 * Builds a new adapter each call, so case 1 uses it only for page 1. The toast fires only for
	 * a non-null empty list.
	 */
	private void showData() {
		if (datas != null && datas.size() <= 0) {
			Config.toast(activity, activity.getString(R.string.no_data));
		}
		adapter = new ListViewAdapter4SearchList(activity, datas, key);
		list.setAdapter(adapter);
		checkBtn();
	}

	/**
	 * Example: with curPage 3 and empty params, the URL is URL_SEARCH_RESULT + "?page=3". The
	 * dialog is shown first and hidden by whichever handler case answers.
	 */
	private void sendRequest() {
		showProgress();
		asyncTask = new AsyncLoadDataTask(bk.androidreader.config.Constants.URL_SEARCH_RESULT + "?page="+curPage+params, handler).retry(3).execute();
	}

	/**
	 * 获取去信息
	 */
	private String getParams(Intent in) {
		return in != null && in.getExtras() != null
				&& in.getExtras().containsKey("params") ? in.getExtras()
				.getString("params") : "";
	}

	/**
	 * 判断来源 如果是课程title则也显示
	 */
	private int getType(Intent in) {
		// Returns 0 when the extra is absent, which keeps the default research label.
		return in != null && in.getExtras() != null
				&& in.getExtras().containsKey("type") ? in.getExtras().getInt(
				"type") : 0;
	}

	private void init() {
		list = (ListView) findViewById(R.id.list);
		loading = (FrameLayout) findViewById(R.id.loading);
		btn_home_page = (Button) findViewById(R.id.btn_home_page);
		btn_more = (Button) findViewById(R.id.btn_more);
		btn_home_page.setText(R.string.txt_search);
		// footer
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

		// Added here, before showData sets an adapter, because older ListView versions require
		// footers to be added before setAdapter.
		list.addFooterView(footerView);
		// click
		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_research).setOnClickListener(this);
		btn_home_page.setOnClickListener(this);
		btn_more.setOnClickListener(this);
		if (mType > 0) {
			((TextView)findViewById(R.id.btn_research)).setText(R.string.txt_reselect_course);
		} else {
			((TextView)findViewById(R.id.btn_research)).setText(R.string.txt_research);
		}
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer row has position datas.size(), so this bound check keeps footer taps
				// from opening a thread.
				if (position != -1 && position < datas.size()) {
					SearchListData data = datas.get(position);
					Intent in = new Intent(activity, ThreadShowActivity.class);
					in.putExtra("fid", data.getFid());
					in.putExtra("tid", data.getTid());
					in.putExtra("fname", getString(R.string.txt_search));
					activity.startActivity(in);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				}
			}
		});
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
		// Requests the next page; case 1 appends it because curPage is then above 1.
		case R.id.btn_more:
			Config.debug(TAG, "click next page");
			checkBtn();
			curPage++;
			sendRequest();
			break;
		case R.id.footer_normal:
			// A finished task lets the footer show loading; a running one is cancelled, the
			// footer reset and the same page requested again.
			if (asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				onClickLoading();
			} else if (asyncTask != null) {
				asyncTask.cancel(true);
				onClickComplete(R.string.footer_normal_tips);
				sendRequest();
				break;
			}
			// Example: with 10 loaded rows and noMore false, page 2 is requested. With 9 rows,
			// only the no-more text is shown.
			if (datas.size() >= DEFAULT_SIZE && !noMore) {
				curPage++;
				sendRequest();
			} else {
				onClickComplete(R.string.footer_no_more_data);
			}
			break;
		case R.id.btn_home_page:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_page_up:
			Config.debug(TAG, "click pre page");
			checkBtn();
			curPage--;
			sendRequest();
			break;
		case R.id.btn_research:
			activity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Always enables the more button; setBtn is the one that can disable it.
	 */
	private void checkBtn() {
		btn_more.setEnabled(true);
	}

	private void setBtn(boolean b) {
		btn_more.setEnabled(b);
	}

	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Cancels and drops the dialog so the next showProgress creates a fresh one.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * Swaps the footer to its loading row; onClickComplete swaps it back.
	 */
	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	/**
	 * loaded complete
	 */
	public void onClickComplete() {
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	/**
	 * Resets the footer to its normal row, then replaces the default tip with the given string.
	 */
	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only an unfinished task is cancelled and flagged for resending; a finished one has
		// already posted its result.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
			resendOnResume = true;
		}
		hiddenProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes queued messages so none is handled after the activity is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
			asyncTask = null;
		}
	}
}
