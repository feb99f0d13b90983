/*
 * Shows one product's details in four switchable panels (summary, user experiences, price quotes
 * and specification) and loads each panel's data the first time its tab is opened. The summary is
 * fetched by an AsyncPostDataTask whose response the handler reads on message 1; the other
 * requests run on plain threads, with the quote filters read from a cached file when it is fresh.
 * Results reach the single Handler built in onCreate, which hides the loading overlay and updates
 * views on the main thread. Fields shared between worker threads and the handler cache each
 * panel's data and its paging state. process decides whether a tab needs a load or only a showView
 * call. Pickers and child screens are started on the enclosing activity group, and their results
 * arrive through handleActivityResult.
 */
package bk.androidreader.productreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.product.Experience;
import bk.androidreader.model.product.ExperienceData;
import bk.androidreader.model.product.Product;
import bk.androidreader.model.product.ProductData;
import bk.androidreader.model.product.Quota;
import bk.androidreader.model.product.QuotaData;
import bk.androidreader.model.product.QuotaList;
import bk.androidreader.model.product.QuotaListData;
import bk.androidreader.model.product.Specification;
import bk.androidreader.model.product.SpecificationData;
import bk.androidreader.net.NetUtils;
import bk.androidreader.productreview.adapter.ImgViewFlowAdapter;
import bk.androidreader.productreview.adapter.ListView4Experience;
import bk.androidreader.productreview.adapter.ListView4QuotaDetails;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.CircleFlowIndicator;
import bk.androidreader.widget.ObservableScrollView;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ProductDetails4HighlightActivity extends Activity implements View.OnClickListener,ActivityGroupResult {
	private static final String TAG = ProductDetails4HighlightActivity.class
			.getSimpleName();
	/**
	 * Prefix put in front of every error message shown by the handler's error dialogs and in some
	 * of its debug logs.
	 */
	protected static final String CODE = "Code:29 ";

	// 标识信号、常量
	private static final int CODE_AREA = 1;
	/**
	 * CODE_AREA (1) and CODE_RANGE (2) are the request codes for the area and price pickers;
	 * handleActivityResult matches them as the literals 1 and 2. CODE_QUO (3) and CODE_RECOM (4)
	 * are also the tab flags that process and showOther switch on.
	 */
	private static final int CODE_RANGE = 2;
	private static final int CODE_QUO = 3;
	private static final int CODE_RECOM = 4;

	// 数据标识信号
	protected static final int DATA_SPECIFICATION = 1537;
	/**
	 * The DATA_ values are the message codes workers send to handler, but the handler's switch
	 * matches them by their literal numbers (1537 to 1544), so renumbering one means editing both
	 * places.
	 */
	protected static final int DATA_QUOTA_DATA = 1538;
	protected static final int DATA_QUOTA_LIST = 1539;
	protected static final int DATA_EXPERIENCE_LIST = 1540;
	protected static final int DATA_COMMEND_T = 1541;
	protected static final int DATA_COMMEND_TABLE = 1542;
	protected static final int DATA_QUOTATION_TABLE = 1543;
	protected static final int DATA_COMMEND_COMPLAINTS = 1544;

	/** 产品ID */
	private String id;

	private Button btn_option;
	private Button btn_back;

	// dailog
	private Dialog mContextDialog;

	/**
	 * The enclosing activity group, captured when this instance is constructed. It is used as the
	 * context for inflation, dialogs and toasts, and as the activity that starts the pickers and
	 * child screens.
	 */
	private final Activity activity = HighlightProductActivityGroup.mGroup;

	/** 遮罩提示文字 */
	private TextView tips;

	/** 查看大图 */
	private ViewFlow imgViewFlow;
	/** 产品图片适配器 */
	private ImgViewFlowAdapter mImgAdapter;
	/** viewflow小圆点指示器 */
	private CircleFlowIndicator imgIndicator;
	/** 消息队列 */
	private Handler handler;
	/** 异步请求task */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	/** 数据容器 */
	private Product mProduct;
	// 经验列表
	private List<Experience> mExperiences;
	/**
	 * One-based page of the experience list. After each load it is overwritten with the page
	 * number the server reports, and it is reset to 1 to start over.
	 */
	private int experiencePage = 1;
	/**
	 * Page size sent as "pagesize" by both the experience request and the quote request.
	 */
	private static final int PAGESIZE = 5;
	private ListView list2;
	private LinearLayout footerView2;
	private LinearLayout footer_loading2;
	private TextView footer_loading_tips2;
	private LinearLayout footer_normal2;
	private TextView footer_normal_tips2;
	/**
	 * Set by loadExperences once the server signals there is nothing further; the footer click
	 * handler checks it before requesting another page.
	 */
	protected boolean mExperienceNoMore;
	private ListView4Experience experienceAdapter;
	// 报价详情
	private QuotaData mQuotaData;
	/**
	 * Labels offered in the area picker, built on each click of the area button; the index the
	 * picker returns is looked up in this list, so it must still hold the same entries when the
	 * result arrives.
	 */
	private ArrayList<String> areaNames;
	/**
	 * Index into mQuotaData.getPrice() chosen in the range picker and sent as "price". It is
	 * static, so it keeps its value across instances of this screen; it starts at 0.
	 */
	private static int offer_range;
	private List<QuotaList> mQuotaLists;
	/**
	 * One-based page of the quote list, handled the same way as experiencePage.
	 */
	private int quotaPage = 1;
	private ListView list3;
	private LinearLayout footerView3;
	private LinearLayout footer_loading3;
	private TextView footer_loading_tips3;
	private LinearLayout footer_normal3;
	private TextView footer_normal_tips3;
	protected boolean mQuotaNoMore;
	private ListView4QuotaDetails quotaAdapter;
	/**
	 * Specification for panel 4. loadOther stores a placeholder here when the server list is
	 * empty, so process does not request it again.
	 */
	private Specification mSpecification;

	private LinearLayout details_btns;
	private LinearLayout details_btns_nav;

	// 切换视图
	private LinearLayout view_1;
	private LinearLayout view_2;
	private LinearLayout view_3;
	private LinearLayout view_4;

	/**
	 * Holds only the most recently started worker thread; onPause and onDestroy can interrupt only
	 * that one.
	 */
	private Thread mThread;

	private TextView product_name;
	private TextView product_brand;
	private TextView product_score;
	private RatingBar product_shape;
	private RatingBar product_function;
	private RatingBar product_operational;
	private RatingBar product_efficient;
	private TextView product_price;
	private TextView product_time;

	/**
	 * Experience dialog created by makeWindow; its buttons cancel it after they act.
	 */
	private AlertDialog mDialog = null;

	/**
	 * Complaint form inside the current experience dialog; makeWindow reassigns this and the
	 * following text fields each time it builds a dialog.
	 */
	private LinearLayout table;
	private EditText complaints;

	private TextView textView2;
	private TextView opinion;

	private GoogleAnalyticsTracker mTracker;
	private TextView product_specification;
	private ObservableScrollView body;

	/**
	 * Setup order matters. setContentView must come before initViews and resetBtnsBackground
	 * because both look up views. The handler must exist before loadData, which passes it to the
	 * task and to worker threads.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getId(getIntent());
		try {
			// Records a page view carrying the product id, so the id is read from the intent
			// before this block.
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("product_details?pro_id=" + id);

			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			// If the first attempt throws, a new tracker session is started and the page view is
			// sent again; a second failure is only logged.
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version",
						VersionUtils.getVersion(activity));
				mTracker.trackPageView("product_details?pro_id=" + id);

				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		setContentView(R.layout.product_details);
		initViews();
		resetBtnsBackground();

		// Created on the main thread, so every case below runs on the UI thread. Worker threads
		// only fill fields and send a message code, and the views are touched here.
		handler = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Message 1 means the details request has finished. The response is taken from the
				// current asyncTask, and the first product in the returned list becomes mProduct.
				case 1:
					Config.debug(TAG, "get data success");
					hiddenLockScreenTips();
					try {
						HttpResponse response = asyncTask.get();
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							String data = EntityUtils.toString(response
									.getEntity());
							ProductData mData = new Gson().fromJson(data,
									ProductData.class);
							// An empty or missing list leaves mProduct unchanged, so a product
							// from an earlier load is still shown. Only when there has never been
							// one is the exception thrown, which leads to message 288.
							if (mData != null && mData.getList() != null
									&& mData.getList().size() > 0) {
								mProduct = mData.getList().get(0);
							}
							if (mProduct == null) {
								throw new Exception("no data!");
							}
							showPics();
							showDetails();// 默认详情页面
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(288);
					}
					break;
				// Specification loaded by loadOther: fill panel 4 and switch to it.
				case 1537:
					hiddenLockScreenTips();
					showOther(4);
					break;
				// Quote filters loaded by loadQuota: switch to panel 3. The list itself is fetched
				// only when the search button is pressed.
				case 1538:
					hiddenLockScreenTips();
					showOther(3);
					break;
				// A quote page has arrived. The footer is first reset to its normal "load more"
				// state so it can be clicked again.
				case 1539:
					hiddenLockScreenTips();
					if (footerView3 != null) {
						footerView3.setVisibility(View.VISIBLE);
						onClickComplete3();
					}
					// With no more pages, the footer is hidden when some quotes exist, and kept
					// visible with the no-data text when the list is empty.
					if (mQuotaNoMore) {
						if (footerView3 != null && mQuotaLists != null
								&& mQuotaLists.size() > 0)
							footerView3.setVisibility(View.GONE);
						if (footerView3 !=null && mQuotaLists != null && mQuotaLists.size() <= 0) {
							footerView3.setVisibility(View.VISIBLE);
							onClickComplete3(R.string.product_no_data);
						}
					}
					showQuotaDetails();
					break;
				// An experience page has arrived. The panel is switched to and the footer handled
				// as for quotes. The appended items were posted earlier in the same queue, so they
				// are already in mExperiences when showExperience runs.
				case 1540:
					hiddenLockScreenTips();
					showOther(2);
					if (footerView2 != null) {
						footerView2.setVisibility(View.VISIBLE);
						onClickComplete2();
					}
					if (mExperienceNoMore) {
						if (footerView2 != null && mExperiences != null
								&& mExperiences.size() > 0)
							footerView2.setVisibility(View.GONE);
						if (footerView2 !=null && mExperiences != null && mExperiences.size() <= 0) {
							footerView2.setVisibility(View.VISIBLE);
							onClickComplete2(R.string.product_no_data);
						}
					}
					showExperience();
					break;
				// Reply to an agree or disagree vote from comment(). The server message is
				// toasted, and a status of 1 reloads experiences from page 1 so the updated counts
				// show.
				case 1541:
					hiddenLockScreenTips();
					GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null) {
						Config.toast(activity, new StringBuilder().append(
								errorMsg.getMsg()).toString());
						if (errorMsg.getStatu() == 1) {
							experiencePage = 1;
							loadExperences(experiencePage);
						}
					}
					break;
				// Reply carrying a GlobalErrorMsg that is only toasted. Nothing in this class
				// sends this code.
				case 1542:
					hiddenLockScreenTips();
					errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null)
						Config.toast(activity, new StringBuilder().append(
								errorMsg.getMsg()).toString());
					break;
				// Reply to a complaint submitted from makeWindow; it is only toasted.
				case 1544:
					hiddenLockScreenTips();
					errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null)
						Config.toast(activity, new StringBuilder().append(
								errorMsg.getMsg()).toString());
					break;
				// Code 16 is sent by worker threads when a request throws, the response is not
				// 200, or the body parses to null; it shows the server-error dialog.
				case 16:
					hiddenLockScreenTips();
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
				// Sent by loadQuota when the quote filters lack areas or have fewer than two
				// prices.
				case 272:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				// Codes 288 to 281 below each hide the overlay and show a dialog built from a
				// different string resource. 288 is also used here for summary and specification
				// parse failures.
				case 288:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;

				default:
					break;
				}
			}
		};

		// Starts the summary request and shows panel 1 at once; its fields fill in when message 1
		// arrives.
		loadData();
		showView(1);
	}

	
	
	/**
	 * Binds the cached experiences to list2 and then resizes list2 to fit them.
	 */
	protected void showExperience() {
		if (view_2 == null) {
			Log.e(TAG, "view 2 is null");
			return;
		}

		if (mExperiences == null) {
			return;
		}
		// Page 1 replaces mExperiences with a new list object, so a new adapter is needed. Later
		// pages append into the same list, so notifying the existing adapter is enough.
		if (experiencePage == 1) {
			experienceAdapter = new ListView4Experience(getBaseContext(), mExperiences,
					R.layout.product_experience_list_item);
			list2.setAdapter(experienceAdapter);
		} else {
			if (experienceAdapter != null)
				experienceAdapter.notifyDataSetChanged();
			else {
				experienceAdapter = new ListView4Experience(getBaseContext(),
						mExperiences, R.layout.product_experience_list_item);
				list2.setAdapter(experienceAdapter);
			}
		}
		// Without this the list would not be sized to show all its rows.
		setListViewHeightBasedOnChildren(list2);
	}


	/**
	 * Gives the image flow the product's icons and links the dot indicator to it; nothing happens
	 * before mProduct is loaded.
	 */
	protected void showPics() {
		if (mProduct != null) {
			mImgAdapter = new ImgViewFlowAdapter(activity, mProduct.getIcons());
			imgViewFlow.setAdapter(mImgAdapter);
			imgViewFlow.setFlowIndicator(imgIndicator);
		}
	}

	/** 加载产品详细页面第一页数据 */
	private void loadData() {
		// The overlay stays until the handler receives a result or onPause hides it.
		showLockScreenTips();
		List<NameValuePair> nameValuePairs = new ArrayList<>();
		// 产品id号
		nameValuePairs.add(new BasicNameValuePair("pro_id", new StringBuilder()
				.append(id).toString()));
		// 用户id
		if (Config.curUser != null)
			nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser
					.getUid()));
		else
			nameValuePairs.add(new BasicNameValuePair("uid", "1"));

		// 接口具体动作
		nameValuePairs.add(new BasicNameValuePair("act", "details"));
		// An unfinished earlier task is cancelled before the field is replaced, because message 1
		// reads whatever asyncTask currently holds.
		if (asyncTask != null) {
			Config.debug(TAG, "status="+asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		// The same handler receives the task's result and its error codes.
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_PRODUCT_DETAILS, nameValuePairs).retry(2);
		asyncTask.execute();
	}

	/**
	 * Fetches the specification on a worker thread. process is its only caller and always passes
	 * CODE_RECOM, so act is "specification".
	 */
	private void loadOther(final int flag) {
		showLockScreenTips();
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// For flags 1 to 3 act stays null and String.valueOf below sends the text "null".
				String act = null;
				switch (flag) {
				case CODE_AREA:
					break;
				case CODE_RANGE:
					break;
				case CODE_QUO:
					break;
				case CODE_RECOM:
					act = "specification";
					break;

				default:
					act = "details";
					break;
				}
				HttpResponse response;
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// 产品id号
				nameValuePairs.add(new BasicNameValuePair("pro_id",
						new StringBuilder().append(id).toString()));
				// 用户id
				if (Config.curUser != null)
					nameValuePairs.add(new BasicNameValuePair("uid",
							Config.curUser.getUid()));
				else
					nameValuePairs.add(new BasicNameValuePair("uid", "1"));

				// 接口具体动作
				nameValuePairs.add(new BasicNameValuePair("act",
						new StringBuilder(String.valueOf(act)).toString()));

				// Any exception while posting, such as no network, ends the thread with message
				// 16.
				try {
					response = NetUtils.postData(
							bk.androidreader.config.Constants.URL_PRODUCT_DETAILS, new UrlEncodedFormEntity(
									nameValuePairs, "UTF-8"));
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
					return;
				}
				if (response != null
						&& response.getStatusLine().getStatusCode() == 200) {
					try {
						String data = EntityUtils.toString(response.getEntity());
						SpecificationData mData = new Gson().fromJson(data,
								SpecificationData.class);
						// An empty list still stores a placeholder Specification holding the
						// no-data text, so panel 4 shows that text and the tab does not reload.
						if (mData != null) {
							if (mData.getList() != null
									&& mData.getList().size() > 0) {
								mSpecification = mData.getList().get(0);
							} else {
								mSpecification = new Specification();
								mSpecification.setSpecification(getString(R.string.product_no_data));
							}

						} else
							throw new Exception("return data is invailed!");

						// Tells the handler to fill and show panel 4 from mSpecification.
						handler.sendEmptyMessage(DATA_SPECIFICATION);

					} catch (Exception e) {
						handler.sendEmptyMessage(288);
					}
				} else
					handler.sendEmptyMessage(16);
			}
		});
		mThread.start();
	}

	/**
	 * Stops the last worker thread so it does not keep running after the screen is destroyed; its
	 * pending handler messages are not removed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mThread != null && mThread.isAlive())
			mThread.interrupt();
	}

	/**
	 * Looks up all views and wires their listeners; it must run after setContentView. The button
	 * with id btn_back opens the option menu, and the one with id btn_home acts as back; onClick
	 * switches on these ids.
	 */
	private void initViews() {
		// 选项菜单、返回主页
		btn_option = (Button) findViewById(R.id.btn_back);
		btn_option.setText(getString(R.string.txt_option));
		btn_option.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_home);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setText(getString(R.string.txt_back));

		tips = (TextView) findViewById(R.id.tips);

		imgViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		imgIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);

		body = (ObservableScrollView) findViewById(R.id.body);
		details_btns = (LinearLayout) findViewById(R.id.details_btns);
		details_btns_nav = (LinearLayout) findViewById(R.id.details_btns_nav);

		view_1 = (LinearLayout) findViewById(R.id.view_1);
		view_2 = (LinearLayout) findViewById(R.id.view_2);
		view_3 = (LinearLayout) findViewById(R.id.view_3);
		view_4 = (LinearLayout) findViewById(R.id.view_4);

		product_brand = (TextView) findViewById(R.id.product_brand);
		product_efficient = (RatingBar) findViewById(R.id.product_efficient);
		product_function = (RatingBar) findViewById(R.id.product_function);
		product_name = (TextView) findViewById(R.id.product_name);
		product_operational = (RatingBar) findViewById(R.id.product_operational);
		product_price = (TextView) findViewById(R.id.product_price);
		product_score = (TextView) findViewById(R.id.product_score);
		product_shape = (RatingBar) findViewById(R.id.product_shape);
		product_time = (TextView) findViewById(R.id.product_time);
		// 实例化LayoutInflater
		LayoutInflater mInflater = LayoutInflater
				.from(activity);

		// Experience list. Its footer is the "load more" row and starts hidden until the first
		// page arrives.
		list2 = (ListView) findViewById(R.id.list2);
		footerView2 = (LinearLayout) mInflater.inflate(
				R.layout.listview_footer_experience, null);
		footer_loading2 = (LinearLayout) footerView2
				.findViewById(R.id.footer_loading);
		footer_loading_tips2 = (TextView) footerView2
				.findViewById(R.id.footer_loading_tips);
		footer_normal2 = (LinearLayout) footerView2
				.findViewById(R.id.footer_normal_ex);
		footer_normal_tips2 = (TextView) footerView2
				.findViewById(R.id.footer_normal_tips);
		footer_normal2.setOnClickListener(this);
		// The footer is added before any adapter is set, so getAdapter later returns a wrapping
		// adapter whose count includes the footer row.
		list2.addFooterView(footerView2);
		footerView2.setVisibility(View.GONE);
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// Rows at or beyond the size of mExperiences, such as the footer, are ignored
				// below, so only real entries open makeWindow.
				if (position == -1)
					return;
				// 底部footview的位置不对应任何经验条目
				if (mExperiences != null && mExperiences.size() > position) {
					Experience mE = mExperiences.get(position);
					if (mE != null)
						makeWindow(mE);
				}
			}
		});
		// The area and range buttons open pickers built from mQuotaData; the search button loads
		// quote page 1.
		findViewById(R.id.offer_area).setOnClickListener(this);
		findViewById(R.id.offer_range).setOnClickListener(this);
		findViewById(R.id.offer_search).setOnClickListener(this);

		list3 = (ListView) findViewById(R.id.list3);
		footerView3 = (LinearLayout) mInflater.inflate(
				R.layout.listview_footer_quota, null);
		footer_loading3 = (LinearLayout) footerView3
				.findViewById(R.id.footer_loading);
		footer_loading_tips3 = (TextView) footerView3
				.findViewById(R.id.footer_loading_tips);
		footer_normal3 = (LinearLayout) footerView3
				.findViewById(R.id.footer_normal_quota);
		footer_normal_tips3 = (TextView) footerView3
				.findViewById(R.id.footer_normal_tips);
		footer_normal3.setOnClickListener(this);
		list3.addFooterView(footerView3);
		footerView3.setVisibility(View.GONE);

		product_specification = (TextView) findViewById(R.id.product_specification);

		btn_back.setOnClickListener(this);
		
		// Pins the tab bar. The inline bar details_btns scrolls with the content, and
		// details_btns_nav is a copy fixed at the top.
		body.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
					int oldx, int oldy) {
				int[] location = new int[2];
				body.getLocationInWindow(location);
				
				int[] loc = new int[2];
				details_btns.getLocationInWindow(loc);
				// The inline bar's top has reached or passed the top of the scroll view. INVISIBLE
				// rather than GONE keeps its space in the layout, so the content below does not
				// move when the pinned copy appears.
				if(loc[1] <= location[1]){
					details_btns_nav.setVisibility(View.VISIBLE);
					details_btns.setVisibility(View.INVISIBLE);
				}else{
					details_btns_nav.setVisibility(View.GONE);
					details_btns.setVisibility(View.VISIBLE);
				}
			}
		});

		findViewById(R.id.default_btn_1).setOnClickListener(this);
		findViewById(R.id.default_btn_2).setOnClickListener(this);
		findViewById(R.id.default_btn_3).setOnClickListener(this);
		findViewById(R.id.default_btn_4).setOnClickListener(this);
		
		findViewById(R.id.default_btn_nav_1).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_2).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_3).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_4).setOnClickListener(this);
		
		in = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
		// Slide animations used when the complaint form in makeWindow is shown or hidden.
		out = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
		// Returning true consumes every touch on the overlay, so views under it cannot be tapped
		// while it is visible.
		tips.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	/**
	 * Builds the vote and complaint dialog for one experience. It needs mProduct for the complaint
	 * text, and it is rebuilt on each row tap.
	 */
	private void makeWindow(final Experience mE) {
		if (mProduct == null)
			return;
		// The comment counts arrive as "agree/disagree". For example "12/3" labels the buttons
		// with 12 and 3; a string with no "/" falls back to 0 and 0.
		String[] c = mE.getUserComment().split("/");
		if(c == null || c.length <= 1)
			c = new String[]{"0","0"};
		View mView = LayoutInflater.from(activity).inflate(
				R.layout.product_comment_t, null);
		mView.setBackgroundColor(Color.parseColor("#eeeeee"));
		((Button)mView.findViewById(R.id.btn_agree)).setText(String.format(getString(R.string.product_comment_t_agree), "" + c[0]));
		((Button)mView.findViewById(R.id.btn_disagree)).setText(String.format(getString(R.string.product_comment_t_disagree), "" + c[1]));
		// A vote sends the request through comment() and closes the dialog at once; the result
		// arrives later as a handler toast.
		mView.findViewById(R.id.btn_agree).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						comment(mE, "agree");
						if (mDialog != null)
							mDialog.cancel();
					}
				});

		mView.findViewById(R.id.btn_disagree).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						comment(mE, "disagree");
						if (mDialog != null)
							mDialog.cancel();
					}
				});

		// Toggles the complaint form. Each time it opens, the prompt is refilled with the
		// experience's user name and the product name, and the experience's opinion.
		mView.findViewById(R.id.btn_complaints).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (table != null) {
							if (table.isShown()) {
								table.startAnimation(out);
								table.setVisibility(View.GONE);
							} else {
								if(textView2 !=null){
									textView2.setText(String.format(getString(R.string.product_tip_complaints_1), "" + mE.getUname(), "" + mProduct.getName()));
								}
								if(opinion != null)
									opinion.setText("" + mE.getOpinion());
								table.startAnimation(in);
								table.setVisibility(View.VISIBLE);
							}
						}
					}
				});

		// Starts hidden, so the first press of the complaint button shows it.
		table = (LinearLayout) mView.findViewById(R.id.table);
		table.setVisibility(View.GONE);
		textView2 = (TextView) mView.findViewById(R.id.textView2);
		opinion = (TextView) mView.findViewById(R.id.opinion_t);
		complaints = (EditText) mView.findViewById(R.id.complaints);
		mView.findViewById(R.id.btn_submit2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (complaints != null) {
							// An empty or whitespace-only complaint is refused with a toast and
							// the focus goes back to the field; the dialog stays open.
							if (StringUtils.isEmpty(complaints.getText()
									.toString().trim())) {
								Config.toast(
										activity,
										getString(R.string.product_tip_please_fill_all));
								complaints.requestFocus();
								return;
							} else {
								final String content = complaints.getText()
										.toString().trim();
								final String comment_id = ""
										+ mE.getCommentId();
								// Posts the complaint with the experience's comment id; the reply
								// becomes a DATA_COMMEND_COMPLAINTS message, and errors become
								// message 16.
								mThread = new Thread(new Runnable() {

									@Override
									public void run() {
										List<NameValuePair> pairs = new ArrayList<NameValuePair>();
										pairs.add(new BasicNameValuePair(
												"comment_id", new StringBuilder(
														String.valueOf(comment_id))
														.toString()));
										// User id and name are sent only when a user is logged in.
										// Unlike the read requests, no fallback uid is added.
										if (Config.curUser != null) {
											pairs.add(new BasicNameValuePair(
													"uid", Config.curUser
															.getUid()));
											pairs.add(new BasicNameValuePair(
													"user_name", Config.curUser
															.getUname()));
										}
										pairs.add(new BasicNameValuePair("act",
												"complaint"));
										pairs.add(new BasicNameValuePair(
												"content", new StringBuilder(
														String.valueOf(content))
														.toString()));
										HttpResponse response;
										try {
											response = NetUtils
													.postData(
															bk.androidreader.config.Constants.URL_PRODUCT_SAVE, new UrlEncodedFormEntity(
																	pairs,
																	"UTF-8"));
											String data = EntityUtils
													.toString(response
															.getEntity());
											GlobalErrorMsg msg = new Gson()
													.fromJson(
															data,
															GlobalErrorMsg.class);
											if (msg != null) {
												Message message = new Message();
												message.obj = msg;
												message.what = DATA_COMMEND_COMPLAINTS;
												handler.sendMessage(message);
											} else
												handler.sendEmptyMessage(16);
										} catch (Exception e) {
											handler.sendEmptyMessage(16);
										}
									}
								});
								mThread.start();

								// The dialog closes and the overlay shows at once, before the
								// request finishes.
								if (mDialog != null)
									mDialog.cancel();

								showLockScreenTips();
							}
						}
					}
				});
		mView.findViewById(R.id.btn_cancel2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mDialog != null)
							mDialog.cancel();
					}
				});

		// The dialog is built on the activity group, which is also the context used to inflate its
		// view.
		mDialog = new AlertDialog.Builder(activity).setView(mView).create();
		mDialog.show();
	}

	/**
	 * Sends an agree or disagree vote for one experience. flag is sent as likeStatus, and the
	 * reply reaches the handler as DATA_COMMEND_T.
	 */
	private void comment(final Experience mE, final String flag) {
		showLockScreenTips();
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", new StringBuilder(
						String.valueOf(id)).toString()));
				if (Config.curUser != null) {
					pairs.add(new BasicNameValuePair("uid", Config.curUser
							.getUid()));
				}
				pairs.add(new BasicNameValuePair("commentId",
						new StringBuilder().append(mE.getCommentId()).toString()));
				pairs.add(new BasicNameValuePair("likeStatus",
						new StringBuilder().append(flag).toString()));
				// Logs the request parameters.
				Log.d(TAG, pairs.toString());
				HttpResponse response;
				try {
					response = NetUtils
							.postData(
									bk.androidreader.config.Constants.URL_PRODUCT_COMMENT_T,
									new UrlEncodedFormEntity(pairs, "UTF-8"));
					String data = EntityUtils.toString(response.getEntity());
					GlobalErrorMsg msg = new Gson().fromJson(data,
							GlobalErrorMsg.class);
					// A null parse result and any exception both end as message 16.
					if (msg != null) {
						Message message = new Message();
						message.obj = msg;
						message.what = DATA_COMMEND_T;
						handler.sendMessage(message);
					} else
						handler.sendEmptyMessage(16);
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}

			}
		});
		mThread.start();
	}

	/**
	 * 
	 * @param flag
	 *            具体显示动作
	 */
	private void showOther(int flag) {
		// Fills the panel that needs it, then switches to it. Panels 2 and 3 are filled by their
		// own list methods, so they only switch here.
		switch (flag) {
		case 1:
			showDetails();
			break;
		case 2:

			break;
		case 3:

			break;
		case 4:
			if (mSpecification != null) {
				// Puts a line break before each bullet so every specification item starts on its
				// own line once parsed as HTML.
				product_specification.setText(Html.fromHtml(
						new StringBuilder(String.valueOf(mSpecification
								.getSpecification().replaceAll("•", "<br />•"))).toString())); 
			}
			break;

		default:
			showDetails();
			break;
		}
		// The switch runs even when a panel had nothing to fill, so the tab still changes.
		showView(flag);
	}

	/**
	 * Fills the summary panel from mProduct; it does nothing until the product has loaded.
	 */
	private void showDetails() {
		if (view_1 == null) {
			Log.e(TAG, "view 1 is null");
			return;
		}
		if (mProduct == null) {
			Log.e(TAG, "no product info");
			return;
		}
		product_name.setText(Html.fromHtml(new StringBuilder().append(mProduct
				.getName()).toString()));
		product_brand.setText(Html.fromHtml(new StringBuilder().append(
				mProduct.getBrand()).toString()));
		// The score is the sum of the five ratings divided by 5. For example 4, 3, 5, 4 and 4 sum
		// to 20, giving 4 and the text "4.0/5".
		float s = (mProduct.getComm_level() + mProduct.getShape()
				+ mProduct.getFunction() + mProduct.getOperational() + mProduct
					.getEfficient()) / 5;
		product_score.setText(new StringBuilder().append(s).append("/5")
				.toString());
		product_shape.setRating(mProduct.getShape());
		product_function.setRating(mProduct.getFunction());
		product_operational.setRating(mProduct.getOperational());
		product_efficient.setRating(mProduct.getEfficient());
		product_price.setText(Html.fromHtml(new StringBuilder().append(
				mProduct.getPrice()).toString()));
		product_time.setText(Html.fromHtml(new StringBuilder().append(
				mProduct.getTime()).toString()));
	}

	/**
	 * Makes exactly one of the four panels visible and paints both copies of its tab button white;
	 * any other flag falls back to panel 1.
	 */
	private void showView(int flag) {
		if (view_1 == null || view_2 == null || view_3 == null || view_4 == null) {
			Log.e(TAG, "have null view!");
			return;
		}
		switch (flag) {
		case 1:
			view_1.setVisibility(View.VISIBLE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.GONE);
			
			// Only the active tab is set white here; the others keep the greys from
			// resetBtnsBackground, which process calls first.
			findViewById(R.id.default_btn_1).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_1).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case 2:
			view_1.setVisibility(View.GONE);
			view_2.setVisibility(View.VISIBLE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.GONE);
			
			findViewById(R.id.default_btn_2).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_2).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case 3:
			view_1.setVisibility(View.GONE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.VISIBLE);
			view_4.setVisibility(View.GONE);
			
			findViewById(R.id.default_btn_3).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_3).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case 4:
			view_1.setVisibility(View.GONE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.VISIBLE);
			
			findViewById(R.id.default_btn_4).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_4).setBackgroundColor(Color.parseColor("#ffffff")); 
			break;

		default:
			view_1.setVisibility(View.VISIBLE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.GONE);
			
			findViewById(R.id.default_btn_1).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_1).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		}
	}

	/**
	 * 返回键相应操作
	 */
	public void onBackPressed() {
			// Goes back by restarting the list screen inside the activity group under the id
			// "HighlightProduct" and putting its window's decor view in the group, instead of
			// finishing this activity.
			Intent intent = new Intent(activity,
					HighlightProductListActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			Window w = HighlightProductActivityGroup.mGroup.getLocalActivityManager().startActivity(
					"HighlightProduct", intent);
			View view = w.getDecorView();
			HighlightProductActivityGroup.mGroup.setContentView(view);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	/**
	 * Shows the overlay that covers the screen while a request runs.
	 */
	private void showLockScreenTips() {
		if (tips != null)
			tips.setVisibility(View.VISIBLE);
	}

	private void hiddenLockScreenTips() {
		if (tips != null)
			tips.setVisibility(View.GONE);
	}

	/**
	 * Returns null when there are no extras or no "id" key. The request builders then append it as
	 * the text "null".
	 */
	private String getId(Intent intent) {
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().containsKey("id"))
			return intent.getExtras().getString("id");
		return null;
	}

	/**
	 * Handles a tab press. A tab whose data is not cached starts a load, and its handler message
	 * shows the panel; a cached tab is shown at once.
	 */
	private void process(int flag) {
		resetBtnsBackground();
		switch (flag) {
		case CODE_QUO:
			if (mQuotaData == null) {
				loadQuota();
			} else
				showView(flag);
			break;
		case CODE_RECOM:
			if (mSpecification == null) {
				loadOther(flag);
			} else
				showView(flag);
			break;

		case 1:
			if (mProduct == null) {
				loadData();
			} else
				showView(flag);
			break;
		case 2:
			if (mExperiences == null) {
				loadExperences(experiencePage);
			} else
				showView(flag);
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches one page of experiences on a worker thread. It updates mExperiences, experiencePage
	 * and mExperienceNoMore, then sends DATA_EXPERIENCE_LIST.
	 */
	private void loadExperences(final int page) {
		showLockScreenTips();
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", new StringBuilder(
						String.valueOf(id)).toString()));
				if (Config.curUser != null)
					pairs.add(new BasicNameValuePair("uid", Config.curUser
							.getUid()));
				else
					pairs.add(new BasicNameValuePair("uid", "1"));
				pairs.add(new BasicNameValuePair("page",
						new StringBuilder(String.valueOf(page)).toString()));
				pairs.add(new BasicNameValuePair("pagesize", ""
						+ PAGESIZE));
				Log.d(TAG, pairs.toString());
				HttpResponse response;
				try {
					response = NetUtils
							.postData(
									bk.androidreader.config.Constants.URL_PRODUCT_EXPERIENCE,
									new UrlEncodedFormEntity(pairs, "UTF-8"));
					String data = EntityUtils.toString(response.getEntity());
					Log.d(TAG, new StringBuilder(String.valueOf(data))
							.toString());
					ExperienceData mData = new Gson().fromJson(data,
							ExperienceData.class);
					// A missing list is treated like a failed request (message 16). An empty list
					// only marks the end.
					if (mData != null && mData.getList() != null) {
						if (mData.getList().size() <= 0)
							mExperienceNoMore = true;
						// experiencePage still holds the page that was requested, because it is
						// overwritten only below.
						if (experiencePage == 1) {
							mExperiences = mData.getList();
							if (mData.getTotal() == 1)
								mExperienceNoMore = true;
						} else {
							if (mData.getCurrent() == mData.getTotal()) {
								mExperienceNoMore = true;
							}
							final List<Experience> more = mData.getList();
							// Appending is posted to the main thread so that it never runs while
							// the adapter reads the list. It is queued before
							// DATA_EXPERIENCE_LIST, so it happens first.
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (mExperiences != null)
										mExperiences.addAll(more);
								}
							});
						}
						// The server's current page becomes the local page. For example, a reply
						// with current 2 of total 2 both sets the page to 2 and marks the end; a
						// current of 0 also marks the end.
						experiencePage = mData.getCurrent();
						if (experiencePage == 0) {
							mExperienceNoMore = true;
						}
						handler.sendEmptyMessage(DATA_EXPERIENCE_LIST);
					} else
						handler.sendEmptyMessage(16);
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	/**
	 * Same adapter handling as showExperience, but for quotes and list3; it has no null check on
	 * the list.
	 */
	private void showQuotaDetails() {
		if (quotaPage == 1) {
			quotaAdapter = new ListView4QuotaDetails(getBaseContext(), mQuotaLists,
					R.layout.product_quota_list_item);
			list3.setAdapter(quotaAdapter);
		} else {
			if (quotaAdapter != null)
				quotaAdapter.notifyDataSetChanged();
			else {
				quotaAdapter = new ListView4QuotaDetails(getBaseContext(),
						mQuotaLists, R.layout.product_quota_list_item);
				list3.setAdapter(quotaAdapter);
			}
		}
		setListViewHeightBasedOnChildren(list3);
	}

	/**
	 * Sets the list's height to the sum of its rows, so it can show all of them without scrolling
	 * itself.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {    
        // 获取listview的adapter    
        ListAdapter listAdapter = listView.getAdapter();     
        if (listAdapter == null) {     
            return;     
        }     
        int totalHeight = 0;    
        // The count includes the footer row. measure(0, 0) passes unspecified specs, so each row
        // reports its natural height.
        for (int i = 0; i < listAdapter.getCount(); i++) { // 计算子项view 的宽高    
            View listItem = listAdapter.getView(i, null, listView);     
            listItem.measure(0, 0); // 计算子项View 的宽高    
            totalHeight += listItem.getMeasuredHeight(); // 计算子项的高度    
        }     
      
        ViewGroup.LayoutParams params = listView.getLayoutParams();     
        // For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304, and 5 more
        // makes 309.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
        params.height += 5;
        // listView.getDividerHeight()获取子项间分隔符占用的高度    
        // params.height最后得到整个ListView完整显示需要的高度    
        listView.setLayoutParams(params);     
    }  

	/**
	 * Fetches one page of quotes filtered by the chosen area and price index, then sends
	 * DATA_QUOTA_LIST.
	 */
	private void loadQuotaDetails(final int page) {
		showLockScreenTips();
		String tString = ((Button) findViewById(R.id.offer_area)).getText().toString();
		// The area is read from the button text on the main thread before the thread starts. The
		// placeholder text and the "all areas" text mean no area filter, so the parameter is left
		// out.
		final String area = !tString.contains(getString(R.string.product_please_choice)) && !getString(R.string.product_all_area).equals(tString) ? tString : null;
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", new StringBuilder(
						String.valueOf(id)).toString()));
				if (Config.curUser != null)
					pairs.add(new BasicNameValuePair("uid", Config.curUser
							.getUid()));
				else
					pairs.add(new BasicNameValuePair("uid", "1"));
				if(!StringUtils.isEmpty(area))
					pairs.add(new BasicNameValuePair("area", new StringBuilder(
							String.valueOf(area)).toString()));
				// The price filter is sent as the picked index, not the label.
				pairs.add(new BasicNameValuePair("price", new StringBuilder(
						String.valueOf(offer_range)).toString()));
				pairs.add(new BasicNameValuePair("page",
						new StringBuilder(String.valueOf(page)).toString()));
				pairs.add(new BasicNameValuePair("pagesize", ""
						+ PAGESIZE));
				Log.d(TAG, pairs.toString());
				HttpResponse response;
				try {
					response = NetUtils
							.postData(
									bk.androidreader.config.Constants.URL_PRODUCT_QUOTA_DETAILS,
									new UrlEncodedFormEntity(pairs, "UTF-8"));
					String data = EntityUtils.toString(response.getEntity());
					Log.d(TAG, new StringBuilder(String.valueOf(data))
							.toString());
					QuotaListData mData = new Gson().fromJson(data,
							QuotaListData.class);
					if (mData != null && mData.getList() != null) {
						if (mData.getList().size() <= 0)
							mQuotaNoMore = true;
						if (quotaPage == 1) {
							mQuotaLists = mData.getList();
							if (mData.getTotal() == 1)
								mQuotaNoMore = true;
						} else {
							if (mData.getCurrent() == mData.getTotal()) {
								mQuotaNoMore = true;
							}
							final List<QuotaList> more = mData.getList();
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (mQuotaLists != null)
										mQuotaLists.addAll(more);
								}
							});
						}
						quotaPage = mData.getCurrent();
						if (quotaPage == 0) {
							mQuotaNoMore = true;
						}
						handler.sendEmptyMessage(DATA_QUOTA_LIST);
					} else
						handler.sendEmptyMessage(16);
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	/**
	 * Footer states for the quote list: loading shows the progress row, and complete shows the
	 * clickable row with the normal text or the given string.
	 */
	private void onClickLoading3() {
		footer_normal3.setVisibility(View.GONE);
		footer_loading3.setVisibility(View.VISIBLE);
		footer_loading_tips3.setText(R.string.footer_loading_tips);
	}

	public void onClickComplete3() {
		footer_loading3.setVisibility(View.GONE);
		footer_normal3.setVisibility(View.VISIBLE);
		footer_normal_tips3.setText(R.string.footer_normal_tips);
	}

	public void onClickComplete3(int resource) {
		onClickComplete3();
		footer_normal_tips3.setText(resource);
	}

	/**
	 * The same footer states for the experience list.
	 */
	private void onClickLoading2() {
		footer_normal2.setVisibility(View.GONE);
		footer_loading2.setVisibility(View.VISIBLE);
		footer_loading_tips2.setText(R.string.footer_loading_tips);
	}

	public void onClickComplete2() {
		footer_loading2.setVisibility(View.GONE);
		footer_normal2.setVisibility(View.VISIBLE);
		footer_normal_tips2.setText(R.string.footer_normal_tips);
	}

	public void onClickComplete2(int resource) {
		onClickComplete2();
		footer_normal_tips2.setText(resource);
	}

	/**
	 * 恢复按钮背景颜色
	 */
	private void resetBtnsBackground() {
		// 底部4个按钮
		findViewById(R.id.default_btn_1).setBackgroundColor(Color.parseColor("#dddddd"));
		// Paints every tab button, in both the inline and the pinned bar, in alternating greys so
		// that showView can mark one white.
		findViewById(R.id.default_btn_2).setBackgroundColor(Color.parseColor("#cccccc"));
		findViewById(R.id.default_btn_3).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_4).setBackgroundColor(Color.parseColor("#cccccc"));
		
		// 顶部4个按钮
		findViewById(R.id.default_btn_nav_1).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_nav_2).setBackgroundColor(Color.parseColor("#cccccc"));
		findViewById(R.id.default_btn_nav_3).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_nav_4).setBackgroundColor(Color.parseColor("#cccccc"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Time of the previous experience-tab press, used to detect a second press within 1000 ms.
	 */
	private long first_click;

	/**
	 * Receives picker and child-screen results. The index returned as "Page" is read from the data
	 * extras.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Price picker: the button shows the picked price label and offer_range keeps its
			// index for the next search.
			if (requestCode == 2) {
				((Button) findViewById(R.id.offer_range)).setText(new StringBuilder(String.valueOf(mQuotaData.getPrice().get(data.getExtras().getInt("Page")))).toString());
				offer_range = data.getExtras().getInt("Page");
			} else if (requestCode == 1) {
				// Area picker: the index is looked up in areaNames, which the area button rebuilt
				// before opening the picker.
				if (areaNames != null) {
					String bstring = new StringBuilder(String.valueOf(areaNames.get(data.getExtras().getInt("Page")))).toString();
					// Labels are "group-item"; only the part after the last dash is shown. For
					// example "North-East" shows "East". Labels with no dash, such as "all areas",
					// are shown whole.
					if(bstring.contains("-")){
						bstring = bstring.substring(bstring.lastIndexOf("-") + 1);
						((Button) findViewById(R.id.offer_area)).setText(new StringBuilder(String.valueOf(bstring)).toString());
					}else{
						((Button) findViewById(R.id.offer_area)).setText(new StringBuilder(String.valueOf(bstring)).toString());
					}
				}
			} else if (requestCode == CODE_QUO) {
				
			} else if (requestCode == CODE_RECOM) {
				// After the rating screen returns OK, the tab colours are reset and experiences
				// reload from page 1.
				resetBtnsBackground();
				experiencePage = 1;
				loadExperences(experiencePage);
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Handles clicks for the whole screen, the option menu dialog and the list footers, all
	 * registered with this as listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Inflates a new option menu each time and registers its buttons back to this method.
		case R.id.btn_back:
			View mView = LayoutInflater.from(activity).inflate(
					R.layout.product_option_menu, null);
			mView.findViewById(R.id.product_btn_me_quotation).setOnClickListener(this);
			mView.findViewById(R.id.product_btn_me_score).setOnClickListener(this);
			mView.findViewById(R.id.product_btn_inform_friend).setOnClickListener(this);
			
			mView.findViewById(R.id.btn_cancel).setOnClickListener(this);
			mContextDialog = new Dialog(activity, R.style.custom_dialog);
			mContextDialog.setContentView(mView);
			mContextDialog.show();
			break;
		case R.id.btn_cancel:
			if(mContextDialog != null)
				mContextDialog.cancel();
			break;
		case R.id.btn_home:
			onBackPressed();
			break;

		// Footer click on the experience list: once there are no more pages it only shows the
		// no-data text; otherwise it advances the page and loads it.
		case R.id.footer_normal_ex:
			if (mExperienceNoMore) {
				onClickComplete2(R.string.product_no_data);
				return;
			}
			// The page is advanced before the request, and the server's current page replaces it
			// when the reply arrives.
			experiencePage++;
			onClickLoading2();
			loadExperences(experiencePage);
			break;
		case R.id.footer_normal_quota:
			if (mQuotaNoMore) {
				onClickComplete3(R.string.product_no_data);
				return;
			}
			quotaPage++;
			onClickLoading3();
			loadQuotaDetails(quotaPage);
			break;
		case R.id.default_btn_1:
			process(1);
			break;
		case R.id.default_btn_2:
			// A second press within 1000 ms clears the cached experiences, so process below
			// reloads from page 1 rather than only showing the panel.
			if (Calendar.getInstance().getTimeInMillis() - first_click <= 1000L) {
				experiencePage = 1;
				mExperiences = null;
				mExperienceNoMore = false;
				if (footerView2 != null)
					onClickComplete2();
			}
			first_click = Calendar.getInstance().getTimeInMillis();
			process(2);
			break;
		case R.id.default_btn_3:
			process(3);
			break;
		case R.id.default_btn_4:
			process(4);
			break;
		// Builds the area choices: "all areas" at index 0, then "group-item" for each item of each
		// area group. The placeholder group from loadQuota has an empty list and adds nothing.
		case R.id.offer_area: {
			Intent intent = new Intent(activity, GeneralPageDialog.class);
			areaNames = new ArrayList<>();
			areaNames.add(getString(R.string.product_all_area));
			// mQuotaData is read directly, so this needs panel 3's filters to have loaded.
			for (Quota q : mQuotaData.getArea()) {
				if(q != null){
					String pre = q.getName();
					for (String s : q.getList()) {
						areaNames.add(new StringBuilder(String.valueOf(pre)).append("-").append(s).toString());
					}
				}
			}
			intent.putStringArrayListExtra("contents", areaNames);
			// Started on the group activity with CODE_AREA; the result comes back as request code
			// 1 in handleActivityResult.
			activity.startActivityForResult(intent, CODE_AREA);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		}
			break;
		case R.id.offer_range: {
			Intent intent = new Intent(activity, GeneralPageDialog.class);
			// The price list is passed as is and its order gives the indices stored in
			// offer_range.
			intent.putStringArrayListExtra("contents", (ArrayList<String>) mQuotaData.getPrice());
			activity.startActivityForResult(intent, CODE_RANGE);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		}
			break;
		case R.id.offer_search:
			// A new search clears the current list in place so the adapter shows nothing, resets
			// the end flag and footer, and loads page 1.
			quotaPage = 1;
			if (quotaAdapter != null && mQuotaLists != null) {
				mQuotaLists.clear();
				quotaAdapter.notifyDataSetChanged();
			}
			mQuotaNoMore = false;
			if (footerView3 != null){
				footerView3.setVisibility(View.GONE);
				onClickComplete3();
			}
			loadQuotaDetails(quotaPage);
			break;
		case R.id.default_btn_nav_1:
			process(1);
			break;
		case R.id.default_btn_nav_2:
			if (Calendar.getInstance().getTimeInMillis() - first_click <= 1000L) {
				experiencePage = 1;
				mExperiences = null;
				mExperienceNoMore = false;
				if (footerView2 != null)
					onClickComplete2();
			}
			first_click = Calendar.getInstance().getTimeInMillis();
			process(2);
			break;
		case R.id.default_btn_nav_3:
			process(3);
			break;
		case R.id.default_btn_nav_4:
			process(4);
			break;
		// The quotation and rating screens receive the product, need it loaded, and close the
		// option menu once started.
		case R.id.product_btn_me_quotation:
			if (mProduct != null) {
				Intent intent = new Intent(activity, ProductQuotationActivity.class);
				intent.putExtra("product", mProduct);
				activity.startActivityForResult(intent, CODE_QUO);
				if(mContextDialog != null)
					mContextDialog.cancel();
			}
			break;
		case R.id.product_btn_me_score:
			if (mProduct != null) {
				Intent intent = new Intent(activity, ProductRecommendActivity.class);
				intent.putExtra("product", mProduct);
				activity.startActivityForResult(intent, CODE_RECOM);
				if(mContextDialog != null)
					mContextDialog.cancel();
			}
			break;
		case R.id.product_btn_inform_friend:
			recommend();
			if(mContextDialog != null)
				mContextDialog.cancel();
			break;

		default:
			break;
		}
	}
	/**
	 * Shares the product name as subject, and the formatted recommendation text followed by the
	 * product URL as body, through the system chooser.
	 */
	private void recommend() {
		if (mProduct == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, new StringBuilder(String.valueOf(mProduct.getName())).toString());
		intent.putExtra(Intent.EXTRA_TEXT, new StringBuilder(String.valueOf(String.format(getString(R.string.product_recommend_string), mProduct.getName()))).append(mProduct.getUrl()).toString());
		startActivity(Intent.createChooser(intent, getTitle()));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Leaving the screen cancels the summary task, interrupts the last worker thread and hides the
	 * overlay, so the overlay does not block the screen when the user comes back. Threads started
	 * by loadQuota are not stored in mThread and keep running.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (mThread != null && mThread.isAlive()
				&& !mThread.isInterrupted())
			mThread.interrupt();
		hiddenLockScreenTips();
	}

	/**
	 * Assigned in initViews after the animation resources are loaded.
	 */
	private Animation in;
	private Animation out;
	/**
	 * Loads the area and price filters for the quote panel, from the cached file while it is
	 * fresh, otherwise from the server.
	 */
	private void loadQuota() {
		showLockScreenTips();
		// The cache is used when expire reports it as still valid for 60*60*24.
		if (!FileUtils.expire(activity, "product_quota.json",
				60 * 60 * 24)) {// 一天保鲜期
			Config.debug(TAG, "parse locale data from file product_quota.json");
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						mQuotaData = new Gson().fromJson(
								FileUtils.read(getBaseContext(),
										"product_quota.json"), QuotaData.class);
					} catch (Exception e) {
						handler.sendEmptyMessage(16);
						return;
					}
					// Filters are usable only with at least one area group and at least two
					// prices; otherwise mQuotaData is cleared so the next tab press tries again,
					// and message 272 is sent.
					if (mQuotaData != null && mQuotaData.getArea() != null && mQuotaData.getArea().size() > 0
							&& mQuotaData.getPrice() != null && mQuotaData.getPrice().size() > 1) {
						Quota t = new Quota();
						t.setName(getString(R.string.product_please_choice));
						t.setList(new ArrayList<String>());
						// A placeholder group named with the please-choose text is put first,
						// which makes it the first area group.
						mQuotaData.getArea().add(0, t);
						handler.sendEmptyMessage(DATA_QUOTA_DATA);
					} else {
						mQuotaData = null;
						handler.sendEmptyMessage(272);
					}
				}
			}).start();
		} else {
			Config.debug(TAG, "file not exists or file expire");
			new Thread(new Runnable() {

				@Override
				public void run() {
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					if (Config.curUser != null)
						pairs.add(new BasicNameValuePair("uid",
								Config.curUser.getUid()));
					else
						pairs.add(new BasicNameValuePair("uid", "1"));
					HttpResponse response;
					try {
						response = NetUtils
								.postData(
										bk.androidreader.config.Constants.URL_PRODUCT_QUOTA,
										new UrlEncodedFormEntity(pairs, "UTF-8"));
						String data = EntityUtils.toString(response
								.getEntity());
						mQuotaData = new Gson().fromJson(data,
								QuotaData.class);
						// The same validity check as the file path.
						if(mQuotaData != null && mQuotaData.getArea() != null && mQuotaData.getArea().size() > 0
								&& mQuotaData.getPrice() != null && mQuotaData.getPrice().size() > 1){
							// The raw server text is saved before the placeholder is added, so the
							// file never contains it and the file path adds it again after
							// parsing.
							FileUtils.save(getBaseContext(),
									"product_quota.json", data);
							Quota t = new Quota();
							t.setName(getString(R.string.product_please_choice));
							t.setList(new ArrayList<String>());
							mQuotaData.getArea().add(0, t);
							handler.sendEmptyMessage(DATA_QUOTA_DATA);
						} else {
							mQuotaData = null;
							handler.sendEmptyMessage(272);
						}
						
					} catch (Exception e) {
						handler.sendEmptyMessage(16);
					}
				}
			}).start();
		}
	}

}
