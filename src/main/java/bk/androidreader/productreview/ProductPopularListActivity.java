/*
 * Shows a paged list of popular products inside the activity group: cached JSON is shown first,
 * and the server is asked only when the cache file has expired or the user refreshes or pages.
 * Each request is an AsyncPostDataTask that reports back through the handler's message codes; the
 * success branch takes the response from the task itself, parses it with Gson, and then replaces
 * the list (page 1) or appends a later page. mProductData, curPage, noMore and isLastest are
 * shared by the handler, showData and the click handlers. Page 1 data fetched from the network is
 * written back to the cache when it holds items.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.db.DataHelper;
import bk.androidreader.model.product.Product;
import bk.androidreader.model.product.ProductData;
import bk.androidreader.productreview.adapter.ListView4Product;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/*
 * Product Popular List page, corresponding to the product popular list.
 */

public class ProductPopularListActivity extends Activity implements View.OnClickListener {
	/**
	 * Prefixed to the text of each error dialog that the handler builds from a string resource.
	 */
	protected static final String CODE = "Code:30 ";
	private final static String TAG = ProductPopularListActivity.class.getSimpleName();
	/**
	 * Read once, when the instance is built; dialogs, cache file access, footer inflation and
	 * analytics all use this group context.
	 */
	private final Context activity = ProductPopularActivityGroup.mGroup;
	private TextView tips;
	private ListView list;
	private ProductData mProductData;
	private Button btn_back;
	private DataHelper mDataHelper;
	private ProgressDialog progressDialog;
	private LinearLayout footerView;
	private LinearLayout footer_normal;
	private TextView footer_normal_tips;
	private LinearLayout footer_loading;
	private TextView footer_loading_tips;
	private ListView4Product mAdapter;
	/**
	 * Set when the loaded page equals the total page count, cleared by every new request; while
	 * set, the footer stays hidden and paging stops.
	 */
	private boolean noMore;
	/**
	 * Only the newest request is kept here; the success branch calls get() on it, so it must still
	 * be the task that sent the message.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	/**
	 * Page to request next; showData overwrites it with the current page of the loaded data.
	 */
	private int curPage;
	private GoogleAnalyticsTracker mTracker;
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the tracker fails, a new session is started and the page view retried; a second
		// failure is only logged, so the screen still builds.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("product_list?type=popular&page=1");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("product_list?type=popular&page=1");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception ex) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		setContentView(R.layout.product_review_list);
		init();
		// Created before loadCache and the first loadDataFromNet, because each request hands this
		// handler to its task.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message resets the footer from loading to normal, so the spinner is
				// cleared whatever the outcome.
				onClickComplete();
				switch (msg.what) {
				case 0x01:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// A null or non-200 response ends the branch after closing the progress
						// dialog, with no message shown.
						HttpResponse response = asyncTask.get();
						if (response == null
								|| response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
							hiddenProgress();
							break;
						}
						ProductData temp = parseData(response);
						if (temp != null) {
							// A status of 0 shows the server's message; appending "" turns a null
							// message into the text "null".
							if (temp.getStatu() == 0) { // error
								Config.show_dialog(activity,
										getString(R.string.tips),
										temp.getMsg() + "", true).show();
								break;
							} else if(temp.getCurrent() == 1){
                                mProductData = temp;
                                if(temp.getCurrent() == temp.getTotal()){
                                    noMore = true;
                                }
                            } else {
								if (temp.getCurrent() == temp.getTotal()) {
									mProductData.getList().addAll(temp.getList());
									noMore = true;
								} else {
									mProductData.getList().addAll(temp.getList());
								}
								mProductData.setCurrent(temp.getCurrent());
							}
                            // A total of 0 hides the footer and shows the no-data tip instead.
                            if (mProductData.getTotal() == 0) {
                                footerView.setVisibility(View.GONE);
                                if (tips != null) {
                                    tips.setVisibility(View.VISIBLE);
                                }
                            } else {
                                footerView.setVisibility(View.VISIBLE);
                                if (tips != null) {
                                    tips.setVisibility(View.GONE);
                                }
                            }
                            // Marks the data as fresh from the server, so showData may save it as
                            // cache; loadCache clears this flag.
                            isLastest = true;
							showData();
						} else {
							// Gson gives null for an empty body, and that is reported as a parse
							// error.
							handler.sendEmptyMessage(0x110);
						}
					} catch (Exception e) {
						// Any failure while reading or parsing the response is re-posted as
						// message 0x110, which this switch handles as a parse error.
						handler.sendEmptyMessage(0x110);
					}
					break;
				// Shown when the task reports that it could not get data from the server.
				case 0x10:
					hiddenProgress();
					Config.show_dialog(activity,
							"錯誤",
							CODE+activity
									.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE+
							activity.getString(R.string.get_data_from_server_error));
					break;
				case 0x110:
					hiddenProgress();
					Config.show_dialog(activity,
							"提示",
							CODE+activity
									.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// Each code from here on shows and logs its own error string; the values are
				// offsets, for example 0x110 + 4 is 0x114. Codes not listed fall to default and
				// are ignored.
				case 0x120:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e400))
							.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 0x120 + 1:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e401))
							.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 0x110 + 5:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e403))
							.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 0x110 + 6:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e404))
							.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 0x110 + 4:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e500))
							.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 0x110 + 7:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e501))
							.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 0x110 + 8:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e502))
							.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 0x110 + 9:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
                            CODE+activity.getString(R.string.e503))
							.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				default:
					break;
				}
			}
		};
		loadCache(); // load cache data
		// The dialog is opened before the expiry check, so the else branch below must close it
		// again.
		progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data),
                false);
		curPage = 1;
		// The network is asked only when the cache file has expired; otherwise the cached page
		// stands and the dialog is closed here.
		if(FileUtils.expire(activity, "product_category_popular.json", 86400)) {
			loadDataFromNet(curPage);
		} else {
		    Log.d(TAG, "need not request for list");
		    hiddenProgress();
		}
		// Item clicks skip saving to the database while this is still null; onDestroy closes it.
		mDataHelper = new DataHelper(getBaseContext());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadCache(); // load cache data
		progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		curPage = 1;
        if(FileUtils.expire(activity, "product_category_popular.json", 86400)) {
            loadDataFromNet(curPage);
        } else {
            Log.d(TAG, "need not request for list");
            hiddenProgress();
        }
	}

	/**
	 * Posts act, uid and page; with no signed-in user the uid is "1", and a page of 0 or less is
	 * sent as "1".
	 */
	private void loadDataFromNet(int page) {
		showProgress();
		// Cleared before each request so a refresh can page again; the handler sets it again once
		// the last page arrives.
		noMore = false;
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("act", "popular"));
		if (Config.curUser != null) {
			Config.debug(TAG , "post user id->" + Config.curUser.getUid());
			nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("uid", "1"));
		}
		nameValuePairs.add(new BasicNameValuePair("page", page <= 0 ? "1" : page + ""));

		// An unfinished earlier request is cancelled so that asyncTask only ever holds the newest
		// one.
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if(asyncTask.getStatus() != AsyncTask.Status.FINISHED){
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		asyncTask = new AsyncPostDataTask(handler, bk.androidreader.config.Constants.URL_PRODUCT_LIST,
				nameValuePairs).retry(3).execute();
	}

	/**
	 * If the read fails, json stays null and Gson returns null for it, so mProductData becomes
	 * null and showData draws nothing.
	 */
	private void loadCache() {
		if (FileUtils.exists(activity, "product_category_popular.json")) {
            String json = null;
			try {
				json = FileUtils.read(activity, "product_category_popular.json");
			} catch (IOException e) {
				Log.e(TAG, "read cache data of list failed!");
			}
			try {
				mProductData = new Gson().fromJson(json, ProductData.class);
			} catch (JsonSyntaxException e) {
				Log.e(TAG, "error on parse cache json data to Object!");
			}
			// Cached data is not fresh, so showData must not write it back.
			isLastest = false;
			showData();
		}
	}

	/**
	 * Does nothing while no data is loaded.
	 */
	private void showData() {
		if(mProductData != null) {
			if (mProductData.getList().size() <= 0) {
				if (tips != null) {
					tips.setVisibility(View.VISIBLE);
				}
			} else {
				if (tips != null) {
					tips.setVisibility(View.GONE);
				}
			}
            // A new adapter is built only for page 1; later pages just notify the existing adapter
            // of the items appended in the handler.
            curPage = mProductData.getCurrent();
            if (curPage == 1) {
                mAdapter = new ListView4Product(activity, mProductData.getList(), R.layout.product_review_list_item);
                list.setAdapter(mAdapter);
            }
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			onClickComplete();
            if(curPage == 1 && isLastest) {
                saveCache(mProductData);
            }
			// Posted so that the visible positions are measured after the list has laid out; the
			// footer shows only when the items overflow the screen and more pages remain.
			list.post(new Runnable() {
				@Override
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
	}

    private void saveCache(ProductData data) {
        Log.d(TAG, "try to save cache");
        // Only a successful response (status 1) with at least one item is cached, so an empty or
        // failed result never replaces the file.
        if (data != null && data.getStatu() == 1 && data.getList() != null && data.getList().size() > 0) {
            try {
                FileUtils.save(activity, "product_category_popular.json", new Gson().toJson(data));
            } catch (IOException e) {
                Log.e(TAG, "save product list cache failed!");
            }
        } else {
            Log.e(TAG, "not cache product list data!");
        }
    }

	/**
	 * Returns null for a null response; a failed body read throws, as does malformed JSON, and the
	 * caller catches both.
	 */
	private ProductData parseData(HttpResponse response) {
		if (response == null) {
			return null;
		} else {
			Gson mGson = new Gson();
            String json = null;
			try {
				json = EntityUtils.toString(response.getEntity());
			} catch (IOException e1) {
				Log.e(TAG, "return data parse failed!");
				throw new RuntimeException(e1);
			}
			ProductData temp = mGson.fromJson(json, ProductData.class);
			return temp;
		}
	}
	/**
	 * Left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	private void init() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setText(getString(R.string.txt_refresh));
		list = (ListView) findViewById(R.id.list);
		tips = (TextView) findViewById(R.id.tips);
		tips.setText(getString(R.string.no_data));
		
		// Inflated with no parent and added as the list footer; tapping its normal state asks for
		// the next page.
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.listview_footer2, null);
		footer_loading = (LinearLayout) footerView.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView.findViewById(R.id.footer_normal_tips);
		footer_normal.setOnClickListener(this);
		list.addFooterView(footerView);
		
		btn_back.setOnClickListener(this);
		// Returning true consumes every touch, so touches on the no-data tip stop there.
		tips.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long itemId) {
				// The size check ignores taps on the footer: with 10 items the footer sits at
				// position 10 and fails position < 10.
				if (position != -1) {
					if (mProductData != null
							&& mProductData.getList() != null
							&& mProductData.getList().size() > 0
							&& position < mProductData.getList().size()) {
						Product t = (Product) mProductData.getList().get(position);
						if (t != null && mDataHelper != null) {
							long id = mDataHelper.saveProduct(t);
							Log.d(TAG, "save one record to db , id is " + id);
						}
						if (t != null) {
							// The detail screen is started in the group's local activity manager
							// under the id "details", with CLEAR_TOP, and its decor view replaces
							// the group's content.
							Intent intent = new Intent(ProductPopularListActivity.this.activity, ProductDetailsActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("id", t.getId() + "");
							Window w = ProductPopularActivityGroup.mGroup.getLocalActivityManager().startActivity("details", intent);
							View v = w.getDecorView();
							ProductPopularActivityGroup.mGroup.setContentView(v);
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
						}
					}
				}
			}
		});
	}

	private Handler handler;
    private boolean isLastest = false;

	/**
	 * hiddenProgress discards the dialog, so a new one is built here whenever needed.
	 */
	private void showProgress() {
		if(progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		// Nulling after cancel lets repeated calls, as the handler and showData both make, pass
		// harmlessly.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "destroy list!");
        if(mDataHelper != null) {
            mDataHelper.close();
            mDataHelper = null;
        }
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Refresh always restarts at page 1 and ignores the cache's expiry.
		case R.id.btn_back:
			curPage = 1;
			loadDataFromNet(curPage);
			break;
		case R.id.footer_normal:
			// If the last request has finished, the footer switches to loading; if one is still
			// running, it is cancelled and the footer reset before the check below.
			if (asyncTask != null
					&& asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				onClickLoading();
			} else if (asyncTask != null) {
				asyncTask.cancel(true);
				onClickComplete(R.string.footer_normal_tips);
			}
			// When no pages remain, the footer shows the no-more text and no request is sent.
			if (noMore) {
				onClickComplete(R.string.footer_no_more_data);
				return;
			}
			// curPage is re-synced to the last loaded page, then advanced before the request.
			if (mProductData != null) {
				curPage = mProductData.getCurrent();
			}
			curPage++;
			loadDataFromNet(curPage);
			// Tracks each extra page with the same retry-once pattern as onCreate.
			if(mTracker != null) {
				try {
					mTracker.trackPageView("product_list?type=popular" + "&page=" + curPage);
					mTracker.dispatch();
				} catch (Exception e) {
					Log.e("Analytics", "Analytics failed!");
					try {
						mTracker = GoogleAnalyticsTracker.getInstance();
						mTracker.startNewSession("UA-XXXXXXXX-X", activity);
						mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
						mTracker.trackPageView("product_list?type=popular" + "&page=" + curPage);
						mTracker.dispatch();
						Log.i("Analytics", "Analytics failed! And restart it successful!");
					} catch (Exception ex) {
						Log.e("Analytics", "Analytics failed! And can not restart it!");
					}
				}
			}
			break;
		default:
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
	 * Resets the footer, then replaces its default text with the given resource.
	 */
	public void onClickComplete(int resource) {
		onClickComplete();
		footer_normal_tips.setText(resource);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(asyncTask != null) {
			if(asyncTask.getStatus()!= AsyncTask.Status.FINISHED){
				Log.i(TAG, "cancel async task!");
				asyncTask.cancel(true);
			}
		}
		hiddenProgress();
	}
	
	/**
	 * Compares visible rows with all rows, the footer excluded from both. With 20 items and rows 0
	 * to 8 visible (the footer not yet in view), 8 - 1 - 0 + 1 = 8 < 20 gives true; with 3 items
	 * and the footer all on screen, 3 - 1 - 0 + 1 = 3, not less than 3, gives false.
	 */
	private boolean isFillScreenItem(){
		int firstVisiblePosition = list.getFirstVisiblePosition();
		int lastVisiblePostion = list.getLastVisiblePosition() - list.getFooterViewsCount();
		int visibleItemCount = lastVisiblePostion - firstVisiblePosition + 1;
		int totalItemCount = list.getCount() - list.getFooterViewsCount();
		if(totalItemCount == 0)
			// List has no items
			return false;
		if (Math.abs(visibleItemCount) < totalItemCount) {
			return true;
		}
		return false;
	}
}
