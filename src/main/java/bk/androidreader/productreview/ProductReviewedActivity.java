/*
 * Shows a paged list of products read from the local DataHelper store, hosted inside
 * ProductReviewedActivityGroup, whose static mGroup serves as the context for dialogs, inflation
 * and navigation. loadDataFromDB reads the page in curPage on a background thread and posts it as
 * message 1 to the main-thread handler. The handler replaces the list for page 1 or appends later
 * pages, then calls showData. Clicking the footer advances curPage until a short page sets noMore.
 * Tapping a row saves that product and swaps the details activity into the group.
 */
package bk.androidreader.productreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.db.DataHelper;
import bk.androidreader.model.product.Product;
import bk.androidreader.productreview.adapter.ListView4Product;

import java.util.List;

import org.apache.http.HttpResponse;

public class ProductReviewedActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Read once at construction, so the group must set mGroup before it starts this activity,
	 * which its onCreate does.
	 */
	private final Context activity = ProductReviewedActivityGroup.mGroup;
	private static final String TAG = ProductReviewedActivity.class
			.getSimpleName();
	/**
	 * Prefix put in front of every error message shown in a dialog and in the debug log.
	 */
	protected static final String CODE = "Code:" + 27 + " ";
	/**
	 * Rows requested per page; a page shorter than this ends paging, e.g. 7 rows returned sets
	 * noMore.
	 */
	protected static final int PAGESIZE = 10;
	private Button btn_back;
	private Button btn_home;
	private TextView tips;
	private ProgressDialog progressDialog;
	private int curPage;

	private ListView list;
	private Handler handler;
	private ListView4Product mAdapter;

	private List<Product> products;

	private LinearLayout footerView;
	private LinearLayout footer_loading;
	private TextView footer_loading_tips;
	private LinearLayout footer_normal;
	private TextView footer_normal_tips;

	private boolean noMore;
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_review_list);
		init();
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// Any exception thrown while applying the page is caught below and
						// re-posted as message 288.
						List<Product> temp = (List<Product>) msg.obj;
						// A null page only shows the no-data tip and leaves products and the
						// footer unchanged.
						if (temp == null) {
							if (tips != null) {
								tips.setVisibility(View.VISIBLE);
							}
						} else {
							if (tips != null) {
								tips.setVisibility(View.GONE);
							}
							if (footerView != null) {
								footerView.setVisibility(View.VISIBLE);
							}
							// Page 1 replaces the list and later pages append to it: a first page
							// of 10 keeps noMore false, then a second page of 3 gives 13 rows and
							// sets noMore.
							if (msg.arg1 == 1) {
								products = temp;
								if (temp.size() < PAGESIZE) {
									noMore = true;
								}
							} else {
								if (temp.size() < PAGESIZE) {
									noMore = true;
								}
								products.addAll(temp);
							}
							showData(msg.arg1);
						}

					} catch (Exception e) {
						// 由于解析出错，导致返回数据不正常
						handler.sendEmptyMessage(288);
					}
					break;
				// Each error code from here down hides the progress dialog and shows CODE plus its
				// own string resource in a dialog on the group context.
				case 16:
					// 没有从服务端获取数据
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
				case 272:
					// 解析返回服务端的数据出错
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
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
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				}
			}

		};

		// Created before the first load; the loader thread and the clear button recreate it if
		// onDestroy has nulled it.
		mDataHelper = new DataHelper(getBaseContext());
		progressDialog = Config.show_process(activity,
				activity.getString(R.string.loading_data), false);
		curPage = 1;

		loadDataFromDB(curPage);
	}

	/**
	 * The group starts this activity with SINGLE_TOP, so a repeat start arrives here and reloads
	 * from page 1.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG, "on new intent");
		progressDialog = Config.show_process(activity,
				activity.getString(R.string.loading_data), false);
		curPage = 1;

		loadDataFromDB(curPage);
	}

	private DataHelper mDataHelper;

	/**
	 * noMore is reset before each load, so the footer can come back until the new page is short
	 * again; the thread loads the page it was given.
	 */
	private void loadDataFromDB(final int page) {
		showProgress();
		noMore = false;

		new Thread(new Runnable() {

			@Override
			public void run() {
				List<Product> products;
				synchronized (ProductReviewedActivity.this) {
					if (mDataHelper == null) {
						mDataHelper = new DataHelper(getBaseContext());
					}

					products = mDataHelper.load(page, PAGESIZE);
				}
				Message message = new Message();
				message.what = 1;
				message.arg1 = page;
				message.obj = products;
				// The handler was built on the main thread in onCreate, so the result is applied
				// on the UI thread.
				handler.sendMessage(message);

			}
		}).start();

	}

	/**
	 * Only page 1 builds a new adapter; later pages just notify the adapter already attached to
	 * the list.
	 */
	private void showData(int page) {
		if (page == 1) {
			/**
			 * 设置数据到View中
			 */
			mAdapter = new ListView4Product(activity, products,
					R.layout.product_review_list_item);
			list.setAdapter(mAdapter);
		}

		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
		onClickComplete();
		// Posted so the visible positions are measured after the list has laid out the new rows;
		// the footer shows only when rows overflow the screen and more may exist.
		list.post(new Runnable() {
			public void run() {

				if (isFillScreenItem()) {
					footerView.setVisibility(View.VISIBLE);
				} else {
					footerView.setVisibility(View.GONE);
				}

				if (noMore) {
					footerView.setVisibility(View.GONE);
				}
			}
		});
		hiddenProgress();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// btn_back is used as the clear button and btn_home as refresh; onClick tells them apart
		// by view id.
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setText(getString(R.string.clear));
		btn_home = (Button) findViewById(R.id.btn_home);
		btn_home.setText(getString(R.string.txt_refresh));
		btn_home.setVisibility(View.VISIBLE);
		tips = (TextView) findViewById(R.id.tips);
		tips.setText(getString(R.string.no_data));
		list = (ListView) findViewById(R.id.list);
		// The footer is added before any adapter is set, which older ListView versions require for
		// addFooterView.
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.listview_footer2, null);
		footer_loading = (LinearLayout) footerView
				.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView
				.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView
				.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView
				.findViewById(R.id.footer_normal_tips);
		footer_normal.setOnClickListener(this);
		list.addFooterView(footerView);

		/**
		 * 按钮的Click事件
		 */
		btn_back.setOnClickListener(this);
		btn_home.setOnClickListener(this);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With no header views, position indexes products directly.
				if (position != -1 && products != null && position < products.size()) {
					Product t = products.get(position);
					if (t != null && mDataHelper != null) {
						// The tapped product is written to the store before its details open.
						long id1 = mDataHelper.saveProduct(t);
						Log.d(TAG, "save one record to db , id is " + id1);
					}
					if (t != null) {
						// Details run inside the group's LocalActivityManager under the id
						// "details", and its decor view replaces the group's content.
						Intent intent = new Intent(activity,
								ProductDetailsActivity.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("id", t.getId() + "");
						Window w = ProductReviewedActivityGroup.mGroup
								.getLocalActivityManager().startActivity(
										"details", intent);
						View v = w.getDecorView();
						ProductReviewedActivityGroup.mGroup.setContentView(v);
						overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				}

			}

		});
	}

	/**
	 * 显示进度提示框
	 */
	private void showProgress() {
		// hiddenProgress nulls the dialog, so it is rebuilt here whenever it is needed again.
		if (progressDialog == null)
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		progressDialog.show();
	}

	/**
	 * 隐藏进度提示框
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 重新界定返回键的功能
	 */
	@Override
	public void onBackPressed() {
		// Back does nothing here; the group forwards the back key to this activity, so back has no
		// effect while the list is shown.
		return;
	}

	/**
	 * 页面失效
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hiddenProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "destroy list!");
		// Closed and nulled; later uses create a fresh helper.
		synchronized (this) {
			if (mDataHelper != null) {
				mDataHelper.close();
				mDataHelper = null;
			}
		}
	}

	/**
	 * 点击加载更多数据
	 */
	private void onClickLoading() {
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}

	/**
	 * 加载完，点击更多
	 */
	public void onClickComplete() {
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}

	/**
	 * 加载完，点击更多
	 */
	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}

	/**
	 * 控件的Click事件
	 */
	@Override
	public void onClick(View v) {
		// Clear removes all stored records; if any were removed, the list is emptied and the
		// footer hidden, then page 1 is reloaded.
		switch (v.getId()) {
		case R.id.btn_back:
			int c = 0;
			if (mDataHelper != null) {
				c = mDataHelper.clear();
			} else {
				mDataHelper = new DataHelper(getBaseContext());
				c = mDataHelper.clear();
			}
			Log.d(TAG, "clear " + c + " records");
			if (c > 0) {
				products.clear();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				if (footerView != null) {
					footerView.setVisibility(View.GONE);
				}
			}
			curPage = 1;
			loadDataFromDB(curPage);
			break;
		case R.id.btn_home:
			curPage = 1;
			loadDataFromDB(curPage);
			break;
		case R.id.footer_normal:
			// 避免重复点击
			if (asyncTask != null
					&& asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				onClickLoading();
			} else if (asyncTask != null) {
				// 若异步处理未完成，则取消
				asyncTask.cancel(true);
				onClickComplete(R.string.footer_normal_tips);
			}
			// When the last page was short, the footer shows the no-more text and no load starts;
			// otherwise the next page is loaded, e.g. curPage 2 becomes 3.
			if (noMore) {
				onClickComplete(R.string.footer_no_more_data);
				break;
			} else {
				curPage++;
			}

			loadDataFromDB(curPage);
			break;

		default:
			break;
		}
	}

	/**
	 * Reports whether the data rows overflow the screen. For example, positions 0 to 8 visible
	 * with one footer gives 8 visible rows; 12 items minus the footer gives 11, and 8 < 11 returns
	 * true. With no rows it returns false.
	 */
	private boolean isFillScreenItem() {
		int first = list.getFirstVisiblePosition();
		int last = list.getLastVisiblePosition() - list.getFooterViewsCount();
		int visibleItemCount = last - first + 1;
		int count = list.getCount() - list.getFooterViewsCount();
		if (count == 0)
			return false;
		if (Math.abs(visibleItemCount) >= count)
			return false;
		return true;
	}
}
