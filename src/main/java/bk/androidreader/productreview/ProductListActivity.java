/*
 * Shows a paged list of products for the category id carried in the intent, inside a parent
 * activity group. On creation or on a new intent it first shows that category's cached JSON, then
 * posts a page request whose outcome arrives as a message to the handler. For a success message
 * the handler reads the task's response, parses it with Gson, and either replaces the data (page
 * one) or appends to it (later pages) before redrawing. The list footer acts as a load-more button
 * that advances curPage, and noMore blocks further requests once the current page equals the
 * total. Page-one results are written to a per-category cache file, and tapping an item stores it
 * in a local database and switches the group's content to a details activity.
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
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ProductListActivity extends Activity implements View.OnClickListener {
	private static final String TAG = ProductListActivity.class.getSimpleName();

	/**
	 * Read from the parent group's static field when this object is constructed; dialogs,
	 * inflation, the file cache and analytics use it instead of this activity.
	 */
	private final Context activity = ProductActivityGroup.mGroup;
	private Handler handler;
	/**
	 * Holds only the newest request, because the handler reads its result with get() when a
	 * success message arrives.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	private String type_id;

	private ListView list;
	private TextView tips, footer_loading_tips, footer_normal_tips;
	private LinearLayout footerView, footer_loading, footer_normal;

	private ProductData mProductData;
	private ListView4Product mAdapter;
	/**
	 * Copied from mProductData's current page in showData; a footer click advances it before
	 * requesting the next page.
	 */
	private int curPage;

	private ProgressDialog progressDialog;

	/**
	 * Reset at the start of every request and set when a response's current page equals its total.
	 */
	private boolean noMore;

	private Button btn_back;

	private GoogleAnalyticsTracker mTracker;

	private DataHelper mDataHelper;

	/**
	 * Prefixed to the text of every error dialog the handler shows.
	 */
	protected static final String CODE="Code:27 ";

	@Override
	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the extra is missing this is null, and string concatenation turns it into "null" in
		// the cache file name and in the request parameter.
		type_id = getTypeId(getIntent());
		//google analytics
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("product_list?type_id="+type_id+"&page=1");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			// Any failure of the first attempt starts a new tracker session and repeats the same
			// calls; a second failure is only logged.
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("product_list?type_id="+type_id+"&page=1");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}

		// Must come before init, which looks up views in this layout.
		setContentView(R.layout.product_review_list);
		
		init();

		// Created after init because every message first calls onClickComplete, which uses the
		// footer views.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onClickComplete();
				switch (msg.what) {
				case 1:

					Config.debug(TAG, "get data success");

					hiddenProgress();
					HttpResponse response;
					try {
						// If the task was cancelled or replaced, get throws, and the catch reports
						// the e400 message.
						response = asyncTask.get();
						if (response != null && response.getStatusLine().getStatusCode() == 200) {
							ProductData temp = parseData(response);

							if (temp != null) {
								// A status of 0 shows the server's message in a dialog and leaves
								// the list unchanged.
								if (temp.getStatu() == 0) {

									Config.show_dialog(activity,
											getString(R.string.tips),
											temp.getMsg() + "", true).show();

									break;
								}

								// Page one replaces the data; later pages are appended to the list
								// already held. For example, current 2 of total 3 appends and
								// keeps noMore false, while current 3 of 3 appends and sets
								// noMore. Appending assumes mProductData already holds an earlier
								// page or the cache.
								if(temp.getCurrent() == 1){

									mProductData = temp;
									
									if(temp.getCurrent() == temp.getTotal()){
										noMore = true;
									}
								}else{
									
									if(temp.getCurrent() == temp.getTotal()){
										mProductData.getList().addAll(temp.getList());
										noMore = true;
									}else{
										mProductData.getList().addAll(temp.getList());
									}
								}
								
								// Only the current page is copied, so the total stays as the first
								// page reported it.
								mProductData.setCurrent(temp.getCurrent());

								// A total of 0 hides the load-more footer and shows the no-data
								// tip.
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

								showData();
							} else {
								handler.sendEmptyMessage(288);
							}

							break;
						}

						// Reached when the response is null or its status is not 200: the progress
						// dialog is hidden, but no error dialog is shown.
						hiddenProgress();

					} catch (Exception e3) {
						//show the e400 error
						handler.sendEmptyMessage(288);

					}
					break;

				// Each remaining case hides the progress dialog and shows the matching error
				// string resource, e.g. 288 shows e400 and 272 shows the parse error.
				case 16:

					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE + activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE + activity
							.getString(R.string.get_data_from_server_error));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG,
							activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG,
							activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG,
							activity.getString(R.string.e403));

					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG,
							activity.getString(R.string.e404));

					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG,
							activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG,
							activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG,
							activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG,
							activity.getString(R.string.e503));

					break;

				case 272:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");

					break;
				}
			}
		};
		
		//check and read cache
		loadCache();
		//show process
		progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		//load data
		curPage = 1;
		// The cached list is already on screen at this point; the page-one response replaces it.
		loadDataFromNet(curPage);
		
		// Opened after the first request starts; the item click handler checks it for null before
		// saving.
		mDataHelper = new DataHelper(getBaseContext());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// A new intent without the extra keeps the previous category, then reloads its cache and
		// page one.
		if(getTypeId(intent) != null){
			type_id = getTypeId(intent);
		}
		
		Log.d("product list","on new intent! type_id="+type_id);
		
		loadCache();
		
		progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		//load data
		curPage = 1;
		loadDataFromNet(curPage);
	}

	/**
	 * Posts type_id, uid and page. uid is "1" when no user is logged in, and a page of zero or
	 * less is sent as "1". Any unfinished earlier task is cancelled first so asyncTask holds only
	 * this request.
	 */
	private void loadDataFromNet(int page) {

		showProgress();

		noMore = false;

		List<NameValuePair> temp_values = new ArrayList<NameValuePair>();
		temp_values.add(new BasicNameValuePair("type_id", type_id + ""));

		if (Config.curUser != null) {
			Config.debug(TAG,
					"post user id->" + Config.curUser.getUid());

			temp_values.add(new BasicNameValuePair("uid", Config.curUser
					.getUid()));
		} else {
			temp_values.add(new BasicNameValuePair("uid", "1"));
		}
		
		temp_values.add(new BasicNameValuePair("page", page<=0 ? "1" : page + ""));

		
		//end old
		if(asyncTask != null){
			
			Config.debug(TAG, "status="+asyncTask.getStatus());
			
			if(asyncTask.getStatus() != AsyncTask.Status.FINISHED){
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}

		// The handler is passed in so the task can post its outcome there.
		asyncTask = new AsyncPostDataTask(
				handler,
				bk.androidreader.config.Constants.URL_PRODUCT_LIST,
				temp_values).retry(3).execute();
		
	}
	
	/**
	 * Returns the type id extra of the intent, or null if it has none.
	 */
	private String getTypeId(Intent intent){
		
		if(intent != null && intent.getExtras() != null 
				&& intent.getExtras().containsKey("type_id")){
			return intent.getExtras().getString("type_id");
		}

		return null;
	}
	
	/**
	 * 读取缓存数据
	 */
	private void loadCache(){
		// Cache files are named per category, e.g. product_category_5.json for type_id "5".
		if (FileUtils.exists(activity, "product_category_"+type_id+".json")) {
			String json = null;
			try {
				json = FileUtils.read(activity,
						"product_category_"+type_id+".json");
			} catch (IOException e) {
				Log.e(TAG, "read cache data of thread list failed!");
			}
			try {
				// A failed read leaves json null, and Gson returns null for it; mProductData then
				// becomes null and showData does nothing. A syntax error instead keeps the
				// previous data.
				mProductData = new Gson().fromJson(json, ProductData.class);
			} catch (JsonSyntaxException e) {
				Log.e(TAG, "error on parse cache json data to Object!");
			}
			showData();
		}
	}
	
	/**
	 * show current data in list
	 */
	private void showData(){
		// With no data this does nothing, so the list and footer stay as they were.
		if(mProductData != null){
			if(mProductData.getList().size() <= 0){
				if (tips != null) {
					tips.setVisibility(View.VISIBLE);
				}
			}else{
				if (tips != null) {
					tips.setVisibility(View.GONE);
				}
			}
			
			curPage = mProductData.getCurrent();
			
			// The adapter is built only for page one; later pages just notify the existing
			// adapter.
			if(curPage == 1){
				mAdapter = new ListView4Product(
						activity, mProductData.getList(), 
						R.layout.product_review_list_item);
				
				list.setAdapter(mAdapter);
			}
			
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
			
			onClickComplete();
			
			//if success , cache data
			if(curPage == 1){
				// Only page-one data is cached, so the cache never holds appended pages.
				saveCache(mProductData);
			}
			
			// Runs after the list has laid out the new rows, so visible positions are current. The
			// footer shows only when the rows overflow the screen and more pages remain.
			list.post(new Runnable(){

				@Override
				public void run() {
					if(isFillScreenItem()){
						footerView.setVisibility(View.VISIBLE);
					}else{
						footerView.setVisibility(View.GONE);
					}
					
					if(noMore){
						footerView.setVisibility(View.GONE);
					}
				}
			});

			hiddenProgress();
		}
	}
	
	/**
	 * 保存缓存数据
	 * 
	 */
	private void saveCache(ProductData data) {
		
		// Nothing is written for null data, a status other than 1, or an empty or missing list.
		if (data == null
				|| data.getStatu() != 1
				|| data.getList() == null
				|| data.getList().size() <= 0) {

			Log.e(TAG, "not cache product list data!");
			
		} else {
			try {
				FileUtils.save(activity, "product_category_"+type_id+".json",
						new Gson().toJson(data));
			} catch (IOException e) {
				Log.e(TAG, "save product list cache failed!");
			}

		}
	}

	/**
	 * 解析返回的结果
	 * 
	 * @param response
	 * @return
	 */
	private ProductData parseData(HttpResponse response) {
		if (response == null) {
			return null;
		}

		Gson mGson = new Gson();
		String data = null;
		try {
			// On a read failure data stays null and Gson returns null for it, which the caller
			// shows as the e400 error.
			data = EntityUtils.toString(response.getEntity());
		} catch (IOException e) {
			Log.e(TAG, "return data parse failed!");
		}
		// A body that is not valid JSON throws JsonSyntaxException here; the handler's catch shows
		// it as e400.
		return mGson.fromJson(data, ProductData.class);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The layout's back button is hidden, and the home button is relabelled to serve as back.
		findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
		btn_back = (Button) findViewById(R.id.btn_home);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setText(getString(R.string.txt_back));
		list = (ListView) findViewById(R.id.list);
		tips = (TextView) findViewById(R.id.tips);
		tips.setText(getString(R.string.no_data));
	
		// Inflated without a parent and attached below as the list footer; its footer_normal part
		// is the load-more button.
		footerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.listview_footer3, null);
	
		footer_loading = (LinearLayout) footerView.findViewById(R.id.footer_loading);
		footer_loading_tips = (TextView) footerView.findViewById(R.id.footer_loading_tips);
		footer_normal = (LinearLayout) footerView.findViewById(R.id.footer_normal);
		footer_normal_tips = (TextView) footerView.findViewById(R.id.footer_normal_tips);
		footer_normal.setOnClickListener(this);
		
		// Added here, before showData sets any adapter on the list.
		list.addFooterView(footerView);
		
		btn_back.setOnClickListener(this);

		// Returning true consumes every touch on the tip, so none reach the list beneath it.
		tips.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				
				// Rejects the footer row: with 10 products the footer sits at position 10, which
				// is not less than the list size.
				if(position == -1 || mProductData == null 
						|| mProductData.getList() == null 
						|| mProductData.getList().size() <= 0 
						|| position >= mProductData.getList().size()){
					return;
				}
				
				Product t = mProductData.getList().get(position);
				
				if(t != null && mDataHelper != null){
					// The tapped product is saved to the database before navigating.
					long id = mDataHelper.saveProduct(t);
					
					Log.d(TAG,"save one record to db , id is "+id);
				}

				if (t != null) {
					// The details activity runs inside the group's local activity manager under
					// the id "details", and its window becomes the group's content.
					Intent intent = new Intent(activity,
							ProductDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("id", t.getId() + "");

					Window w = ProductActivityGroup.mGroup.getLocalActivityManager().startActivity("details", intent);
					View v = w.getDecorView();
					ProductActivityGroup.mGroup.setContentView(v);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}
			}
		});
	}

	/**
	 * 显示进度条
	 */
	private void showProgress() {

		// A new dialog is made when needed, because hiddenProgress discards the old one.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}

		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
	
	@Override
	public void onBackPressed() {
		Log.e(TAG, "back on Product List");
		
		// Does not finish this activity; it switches the group's content to the category activity,
		// bringing an existing one to the front.
		Intent intent = new Intent(activity,ProductCategoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Window w = ProductActivityGroup.mGroup.getLocalActivityManager().startActivity("Category", intent);
		View view = w.getDecorView();
		ProductActivityGroup.mGroup.setContentView(view);
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		Log.d(TAG, "destroy list!");
		
		// Closes the database opened in onCreate; nulling it makes later item clicks skip the
		// save.
		if(mDataHelper!=null){
			mDataHelper.close();
			mDataHelper = null;
		}
	}

	/**
	 * Switches the footer to its loading state.
	 */
	private void onClickLoading(){
		footer_normal.setVisibility(View.GONE);
		footer_loading.setVisibility(View.VISIBLE);
		footer_loading_tips.setText(R.string.footer_loading_tips);
	}
	
	public void onClickComplete(){
		footer_loading.setVisibility(View.GONE);
		footer_normal.setVisibility(View.VISIBLE);
		footer_normal_tips.setText(R.string.footer_normal_tips);
	}
	
	/**
	 * Resets the footer, then replaces its text with the given resource.
	 */
	public void onClickComplete(int resource){
		onClickComplete();
		footer_normal_tips.setText(resource);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.btn_home:
			
				onBackPressed();
				break;
				
			case R.id.footer_normal:
				
				// A click while a request is still running cancels it and requests the same page
				// again.
				if(asyncTask!=null && asyncTask.getStatus() == AsyncTask.Status.FINISHED){
					onClickLoading();
				}else if(asyncTask!=null){
					asyncTask.cancel(true);
					onClickComplete(R.string.footer_normal_tips);
					loadDataFromNet(curPage);
					break;
				}
				
				// With no pages left, the footer shows the no-more-data text and nothing is
				// requested.
				if(noMore){
					onClickComplete(R.string.footer_no_more_data);
					break;
				}
				
				// curPage is re-synced to the last loaded page, then advanced before the request.
				if (mProductData != null) {
					// E.g. after page 2 has loaded, curPage becomes 2 and then 3, and page 3 is
					// requested.
					curPage = mProductData.getCurrent();
				}
				curPage++;
			
				loadDataFromNet(curPage);
				
				// Logs the new page view, restarting the tracker session once if the call fails.
				if(mTracker!=null){
					try{
						mTracker.trackPageView("product_list?type_id="+type_id+"&page="+curPage);
						mTracker.dispatch();
					} catch (Exception e) {
						Log.e("Analytics", "Analytics failed!");
						try {
							mTracker = GoogleAnalyticsTracker.getInstance();
							mTracker.startNewSession("UA-XXXXXXXX-X", activity);
							mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
							mTracker.trackPageView("product_list?type_id="+type_id+"&page="+curPage);
							mTracker.dispatch();
							Log.i("Analytics", "Analytics failed! And restart it successful!");
						} catch (Exception e2) {
							Log.e("Analytics", "Analytics failed! And can not restart it!");
						}
					}
				}
				
				break;
			
			default:
			
				break;
			}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		// An unfinished request is cancelled when the activity pauses, and its progress dialog is
		// hidden.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		hiddenProgress();
	}
	
	/**
	 * 判断item是否填充满了ListView
	 * @return true - 填充满 ; false - 没有填充满 
	 */
	private boolean isFillScreenItem(){
		//当前ListView可见部分的第一个item位置
		int firstVisiblePosition = list.getFirstVisiblePosition();
		//当前ListView可见部分的最后一个item位置
		int lastVisiblePostion = list.getLastVisiblePosition() - list.getFooterViewsCount() ;
		
		//ListView可见部分的item个数
		int visibleItemCount = lastVisiblePostion - firstVisiblePosition +1;
		
		//ListView里的item总个数
		int totalItemCount = list.getCount() - list.getFooterViewsCount() ;
		
		//显示的个数比总个数少时才算填充满
		return totalItemCount != 0 && Math.abs(visibleItemCount) < totalItemCount;
	}
}
