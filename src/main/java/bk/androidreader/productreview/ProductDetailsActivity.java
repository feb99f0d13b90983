/*
 * Shows one product's details screen inside a tab group as four switchable panes: a summary, a
 * paged list of user experiences, a paged list of price quotes with area and price filters, and a
 * specification text. onCreate reads the product id from the intent and starts an
 * AsyncPostDataTask for the summary. The other panes load only when their tab is first pressed,
 * through process(). Each load runs on a background thread that stores its result in a field and
 * posts a message code to the main-thread Handler, which hides the loading overlay and renders the
 * pane. Paging counters and "no more" flags drive the list footers. Picker and form results come
 * back through handleActivityResult.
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
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import bk.androidreader.widget.ObservableScrollView.ScrollViewListener;
import bk.androidreader.widget.ViewFlow;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Acts as the single click listener for every button and footer here. Through ActivityGroupResult
 * it receives the results of activities started via the hosting group.
 */
public class ProductDetailsActivity extends Activity implements OnClickListener, ActivityGroupResult {
	// 标签
	private static final String TAG = ProductDetailsActivity.class.getSimpleName();
	// ActivityGroup (the tab's group that opened these details)
	private Activity activity;
	/**
	 * These DATA_* values are message.what codes for the Handler in onCreate. They do not overlap
	 * the network status codes 1, 16 and 272–289 handled by the same switch.
	 */
	protected static final int DATA_SPECIFICATION = 1537;
	protected static final int DATA_QUOTA_DATA = 1538;
	protected static final int DATA_QUOTA_LIST = 1539;
	protected static final int DATA_EXPERIENCE_LIST = 1540;
	protected static final int DATA_COMMEND_T = 1541;
	protected static final int DATA_COMMEND_TABLE = 1542;
	protected static final int DATA_QUOTATION_TABLE = 1543;
	protected static final int DATA_COMMEND_COMPLAINTS = 1544;
	/**
	 * These values select a pane in process, showOther and showView. They are also the request
	 * codes passed to startActivityForResult: 1 is the area picker, 2 the price picker, 3 the
	 * quotation form and 4 the review form, matching the cases in handleActivityResult.
	 */
	private static final int CODE_AREA = 1;
	private static final int CODE_RANGE = 2;
	private static final int CODE_QUO = 3;
	private static final int CODE_RECOM = 4;
	/**
	 * Sent as "pagesize" in both the experience and the quote list requests.
	 */
	private static final int PAGESIZE = 5;
	// 经验列表翻页
	private int experiencePage = 1;
	// 挖报价翻页
	private int quotaPage = 1;
	// 错误编码
	protected static final String CODE = "Code:29 ";

	// 全局变量
	private AlertDialog mDialog = null;

	/**
	 * Time in milliseconds of the last press on an experiences tab button. A second press within
	 * 1000 ms of it resets that list.
	 */
	private long first_click;// 系统时间
	/**
	 * Created in onCreate on the main thread. Every worker thread reports through it, so all view
	 * updates run on the UI thread. It must exist before loadData runs, because AsyncPostDataTask
	 * receives it.
	 */
	private Handler handler;

	// I. 布局
	// 1. button
	private Button btn_back;
	private Button btn_option;

	// 3. flow ImageView
	private ViewFlow imgViewFlow;
	/**
	 * Adapter for the product image carousel. It is rebuilt by showPics each time product data
	 * arrives.
	 */
	private ImgViewFlowAdapter mImgAdapter;
	private CircleFlowIndicator imgIndicator;

	// 5. 根据情况显示
	// Ⅰ) 正在加载
	private TextView tips;
	// Ⅱ) 主体内容
	private ObservableScrollView body;
	/**
	 * details_btns is the tab row inside the scrolling content. details_btns_nav is a copy that
	 * the scroll listener shows in its place once the row scrolls out of view.
	 */
	private LinearLayout details_btns;
	private LinearLayout details_btns_nav;
	/**
	 * The four panes: summary, experiences, quotes and specification. showView keeps exactly one
	 * of them visible.
	 */
	private LinearLayout view_1;
	private LinearLayout view_2;
	private LinearLayout view_3;
	private LinearLayout view_4;
	// 经验体验
	// 说明
	private TextView product_brand;
	private RatingBar product_efficient;
	private RatingBar product_function;
	private TextView product_name;
	private RatingBar product_operational;
	private TextView product_price;
	private TextView product_score;
	private RatingBar product_shape;
	private TextView product_time;
	// list
	private ListView4Experience experienceAdapter;
	/**
	 * Footer of the experience list. footer_normal2 is the tappable "more" state and
	 * footer_loading2 is the state shown while a page is fetched. The onClickLoading2 and
	 * onClickComplete2 methods switch between the two.
	 */
	private LinearLayout footerView2;
	private LinearLayout footer_loading2;
	private LinearLayout footer_normal2;
	private TextView footer_normal_tips2;
	private TextView footer_loading_tips2;
	// 挖报价
	// listview
	private ListView4QuotaDetails quotaAdapter;
	/**
	 * Footer of the quote list, with the same two states as the experience footer.
	 */
	private LinearLayout footerView3;
	private LinearLayout footer_loading3;
	private LinearLayout footer_normal3;
	private TextView footer_normal_tips3;
	private TextView footer_loading_tips3;
	// 商品参数
	private TextView product_specification;
	// listview
	private ListView list2;
	private ListView list3;

	// III. 存储数据
	private String id;
	// 一)全局变量
	// 1. Product对象
	private Product mProduct;
	// 5. 商品经验列表
	protected boolean mExperienceNoMore;
	/**
	 * Stays null until the first page loads, which is how process decides whether to fetch. Page 1
	 * replaces the list; later pages are appended to it on the main thread.
	 */
	private List<Experience> mExperiences;
	// 6. 挖报价
	private List<QuotaList> mQuotaLists;
	/**
	 * Area and price filter options for the quote pane. It is null until loadQuota validates a
	 * response, and a "please choose" entry is inserted at index 0 of its area list.
	 */
	private QuotaData mQuotaData;
	// 7. 商品参数
	private Specification mSpecification;

	// II. 主体内容
	// 二)局部变量
	// 1. Dialog
	private Dialog mContextDialog;
	// 挖报价翻页
	protected boolean mQuotaNoMore;
	/**
	 * Slide-in and slide-out animations for the complaint form inside the experience dialog.
	 */
	private Animation in;
	private Animation out;
	// 经验体验
	private LinearLayout table;
	private EditText complaints;
	private TextView textView2;
	private TextView opinion;
	// Google数据分析
	private GoogleAnalyticsTracker mTracker;
	/**
	 * The summary request. The SUCCESS case of the Handler reads its response with get().
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	// 后台线程
	private Thread mThread;
	/**
	 * Labels shown in the area picker. handleActivityResult indexes this list with the returned
	 * "Page" position, so it must be the same list that was sent to the picker.
	 */
	private ArrayList<String> areaNames;
	// 报价范围
	private static int offer_range;

	/**
	 * The order of steps matters here. The id is read first because analytics and loadData use it.
	 * The layout is set before initViews looks up views, and the Handler is built before loadData
	 * hands it to the task.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting ActivityGroup. Dialogs, inflaters, string lookups and startActivityForResult
		// all go through it.
		activity = getParent();

		// 获取传递进来的数据
		id = getId(getIntent());

		try {
			// Analysis
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("product_details?pro_id=" + id);
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			// If the shared tracker throws, a new session is started and the page view is sent
			// again. A second failure is only logged and does not stop the screen from loading.
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("product_details?pro_id=" + id);
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e2) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		// Locate layout
		setContentView(R.layout.product_details);

		// initialize views
		initViews();
		// reset buttons background color
		resetBtnsBackground();

		// Receives every result. Error codes hide the overlay and show a dialog whose text is
		// prefixed with CODE. Data codes render the pane whose field a worker has just filled.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 289: // HTTP_E_401
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 288: // HTTP_E_400
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 281: // HTTP_E_503 service is unavailable
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 280: // HTTP_E_502
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 279: // HTTP_E_501
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 278: // HTTP_E_404
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 277: // HTTP_E_403
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 276: // HTTP_E_500
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 272: // PARSE_ERROR
					hiddenLockScreenTips();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				// get() waits for the task if it has not finished, then the JSON is parsed into
				// ProductData and its first product is kept. A response that is not 200 changes
				// nothing here.
				case 1: // SUCCESS
					Config.debug(TAG, "get data success");
					hiddenLockScreenTips();
					try {
						HttpResponse response = asyncTask.get();
						if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							// 获取返回的实体
							String data = EntityUtils.toString(response.getEntity());
							// 将json转换成对象
							ProductData mData = new Gson().fromJson(data, ProductData.class);
							if (mData != null && mData.getList() != null && mData.getList().size() > 0) {
								mProduct = mData.getList().get(0);
							}
							// If the new list is empty, mProduct keeps any earlier value. Only a
							// screen that has never loaded a product reaches the exception.
							if (mProduct == null) {
								throw new Exception("no data!");
							}
							showPics();
							showDetails();
						}
					} catch (Exception e) {
						// Any failure in this case, including an empty product list or bad JSON,
						// is turned into message 288 and shown as the e400 dialog.
						handler.sendEmptyMessage(288);
					}
					break;
				case 16: // UNEXPECTED_ERROR
					hiddenLockScreenTips();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// The footer is first reset to its normal "more" state. When the last page has
				// been reached it is hidden if items exist, or kept with the "no data" text if the
				// list is empty.
				case DATA_EXPERIENCE_LIST: // 經驗體驗列表 0x0604
					hiddenLockScreenTips();
					showOther(CODE_RANGE);
					if (footerView2 != null) {
						footerView2.setVisibility(View.VISIBLE);
						onClickComplete2();
					}
					// 判断是否还有更多
					if (mExperienceNoMore) {
						// 如果有数据,也已经显示了,那么隐藏
						if (footerView2 != null && mExperiences != null && mExperiences.size() > 0) {
							footerView2.setVisibility(View.GONE);
						}
						// 如果没有数据,并且还显示,那么显示暂无数据
						if (footerView2 != null && mExperiences != null && mExperiences.size() <= 0) {
							footerView2.setVisibility(View.VISIBLE);
							onClickComplete2(R.string.product_no_data);
						}
					}
					// 加载ListView
					showExperience();
					break;
				// Handled the same way as experiences, except that the pane is not switched. The
				// quote list is requested only from the search button, which sits in pane 3.
				case DATA_QUOTA_LIST: // 挖报价 0x0603
					hiddenLockScreenTips();
					if (footerView3 != null) {
						footerView3.setVisibility(View.VISIBLE);
						onClickComplete3();
					}
					// 判断是否还有更多
					if (mQuotaNoMore) {
						// 如果有数据,也已经显示了,那么隐藏
						if (footerView3 != null && mQuotaLists != null && mQuotaLists.size() > 0) {
							footerView3.setVisibility(View.GONE);
						}
						// 如果没有数据,并且还显示,那么显示暂无数据
						if (footerView3 != null && mQuotaLists != null && mQuotaLists.size() <= 0) {
							footerView3.setVisibility(View.VISIBLE);
							onClickComplete3(R.string.product_no_data);
						}
					}
					showQuotaDetails();
					break;
				// Filter options have loaded, so pane 3 is shown. Its list stays empty until the
				// user presses search.
				case DATA_QUOTA_DATA: // QUOTA_DATA
					hiddenLockScreenTips();
					showOther(CODE_QUO);
					break;
				case DATA_SPECIFICATION: // 商品参数
					hiddenLockScreenTips();
					showOther(CODE_RECOM);
					break;
				// Vote result. The server message is shown as a toast, and status 1 reloads
				// experiences from page 1 so the updated counts appear.
				case DATA_COMMEND_T: // 点评(赞/踩)
					hiddenLockScreenTips();
					GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null) {
						Config.toast(activity, errorMsg.getMsg() + "");
						if (errorMsg.getStatu() == 1) {
							// 刷新
							experiencePage = 1;
							loadExperences(experiencePage);
						}
					}
					break;
				case DATA_COMMEND_TABLE: // 报错
					hiddenLockScreenTips();
					GlobalErrorMsg errorMsg2 = (GlobalErrorMsg) msg.obj;
					if (errorMsg2 != null) {
						Config.toast(activity, errorMsg2.getMsg() + "");
					}
					break;
				case DATA_COMMEND_COMPLAINTS: // 投诉
					hiddenLockScreenTips();
					GlobalErrorMsg errorMsg3 = (GlobalErrorMsg) msg.obj;
					if (errorMsg3 != null) {
						Config.toast(activity, errorMsg3.getMsg() + "");
					}
					break;
				}
			}
		};

		// 下载数据
		loadData();

		// show default content
		showView(CODE_AREA);
	}

	/**
	 * On page 1 a new adapter is bound to the list just fetched. On later pages the existing
	 * adapter is notified, because the appended rows were already added to the same list.
	 * Afterwards the list height is recomputed so every row shows.
	 */
	protected void showExperience() {
		if (view_2 == null) {
			Log.e(TAG, "view 2 is null");
			return;
		}
		if (mExperiences != null) {
			// 加载ListView
			if (experiencePage == 1) {
				experienceAdapter = new ListView4Experience(getBaseContext(), mExperiences,
						R.layout.product_experience_list_item);
				list2.setAdapter(experienceAdapter);
			} else {
				if (experienceAdapter != null) {
					experienceAdapter.notifyDataSetChanged();
				} else {
					experienceAdapter = new ListView4Experience(getBaseContext(), mExperiences,
							R.layout.product_experience_list_item);
					list2.setAdapter(experienceAdapter);
				}
			}
			// 当我们已经设置过ListView的adapter之后,我们需要手动去设置其高度
			setListViewHeightBasedOnChildren(list2);
		}
	}

	/**
	 * Binds the product's icon list to the image carousel and attaches the dot indicator.
	 */
	protected void showPics() {
		if (mProduct != null) {
			mImgAdapter = new ImgViewFlowAdapter(activity, mProduct.getIcons());
			imgViewFlow.setAdapter(mImgAdapter);
			imgViewFlow.setFlowIndicator(imgIndicator);
		}
	}

	// 下载数据
	private void loadData() {
		// show lock screen tips
		showLockScreenTips();
		// post data to server
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The request sends pro_id, uid and act=details. uid falls back to "1" when nobody is
		// logged in. A missing id becomes the text "null" through id + "".
		nameValuePairs.add(new BasicNameValuePair("pro_id", id + ""));
		if (Config.curUser != null) {
			nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("uid", "1"));
		}
		nameValuePairs.add(new BasicNameValuePair("act", "details"));
		// cancel a running asynctask
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());

			// An unfinished earlier details request is cancelled, so only the newest task is the
			// one the Handler reads with get().
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		// download data
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_PRODUCT_DETAILS, nameValuePairs).retry(3)
				.execute();
	}

	// 下载数据
	private void loadOther(final int flag) {
		// show lock screen tips
		showLockScreenTips();
		// download data from server
		mThread = new Thread(new Runnable() {

			// process calls loadOther only with CODE_RECOM, which sends act=specification. The
			// response is always parsed as SpecificationData.
			@Override
			public void run() {
				String act = null;
				switch (flag) {
				case CODE_AREA:
				case CODE_RANGE:
				case CODE_QUO:
					break;
				case CODE_RECOM:
					act = "specification";
					break;
				default:
					act = "details";
					break;
				}
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("pro_id", id + ""));
				if (Config.curUser != null) {
					nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
				} else {
					nameValuePairs.add(new BasicNameValuePair("uid", "1"));
				}
				nameValuePairs.add(new BasicNameValuePair("act", act + ""));

				HttpResponse response;
				try {
					response = NetUtils.postData(bk.androidreader.config.Constants.URL_PRODUCT_DETAILS,
							new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
					return;
				}
				if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					try {
						// 获取返回的实体
						String data = EntityUtils.toString(response.getEntity());
						// 将json转换成对象
						SpecificationData mData = new Gson().fromJson(data, SpecificationData.class);
						if (mData == null) {
							throw new Exception("return data is invailed!");
						}
						// An empty list still produces a Specification holding the "no data" text.
						// Pane 4 then shows that text, and because mSpecification is no longer
						// null, process will not fetch again.
						if (mData.getList() != null && mData.getList().size() > 0) {
							mSpecification = mData.getList().get(0);
						} else {
							mSpecification = new Specification();
							mSpecification.setSpecification(getString(R.string.product_no_data));
						}
						handler.sendEmptyMessage(DATA_SPECIFICATION);

					} catch (Exception e) {
						handler.sendEmptyMessage(288);
					}
				} else {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	/**
	 * Only the worker held in mThread is interrupted. Earlier workers that mThread no longer
	 * references keep running.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mThread != null) {
			if (mThread.isAlive()) {
				mThread.interrupt();
			}
		}
	}

	// initialize views
	private void initViews() {

		// I. 布局
		// 1. Button
		btn_option = (Button) findViewById(R.id.btn_back);
		// The view with id btn_back becomes the options button and opens the option menu. The
		// field btn_back is bound to the view btn_home and acts as the back button.
		btn_option.setText(getString(R.string.txt_option));
		btn_option.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.btn_home);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setText(getString(R.string.txt_back));

		// 5. 根据情况显示
		// Ⅰ) 正在加载
		tips = (TextView) findViewById(R.id.tips);
		// Ⅱ) 主体内容
		// 商品简介 View_1
		// 商品图册
		imgViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		imgIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		body = (ObservableScrollView) findViewById(R.id.body);
		details_btns = (LinearLayout) findViewById(R.id.details_btns);
		details_btns_nav = (LinearLayout) findViewById(R.id.details_btns_nav);
		// 导航
		view_1 = (LinearLayout) findViewById(R.id.view_1);
		view_2 = (LinearLayout) findViewById(R.id.view_2);
		view_3 = (LinearLayout) findViewById(R.id.view_3);
		view_4 = (LinearLayout) findViewById(R.id.view_4);
		// 商品说明
		product_brand = (TextView) findViewById(R.id.product_brand);
		product_efficient = (RatingBar) findViewById(R.id.product_efficient);
		product_function = (RatingBar) findViewById(R.id.product_function);
		product_name = (TextView) findViewById(R.id.product_name);
		product_operational = (RatingBar) findViewById(R.id.product_operational);
		product_price = (TextView) findViewById(R.id.product_price);
		product_score = (TextView) findViewById(R.id.product_score);
		product_shape = (RatingBar) findViewById(R.id.product_shape);
		product_time = (TextView) findViewById(R.id.product_time);
		// listview 2
		LayoutInflater mInflater = LayoutInflater.from(activity);
		list2 = (ListView) findViewById(R.id.list2);
		footerView2 = (LinearLayout) mInflater.inflate(R.layout.listview_footer_experience, null);
		footer_loading2 = (LinearLayout) footerView2.findViewById(R.id.footer_loading);
		footer_loading_tips2 = (TextView) footerView2.findViewById(R.id.footer_loading_tips);
		footer_normal2 = (LinearLayout) footerView2.findViewById(R.id.footer_normal_ex);
		footer_normal_tips2 = (TextView) footerView2.findViewById(R.id.footer_normal_tips);
		footer_normal2.setOnClickListener(this);
		list2.addFooterView(footerView2);
		footerView2.setVisibility(View.GONE);
		list2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
				// The footer row sits at position mExperiences.size(), so the bound check ignores
				// taps on it. For example, with 5 items a footer tap has position 5.
				if (position != -1 && mExperiences != null && position < mExperiences.size()) {
					Experience mE = mExperiences.get(position);
					if (mE != null) {
						makeWindow(mE);
					}
				}
			}
		});

		// 挖报价 view_3
		findViewById(R.id.offer_area).setOnClickListener(this);
		// The area, price and search buttons of pane 3. The area and price buttons read mQuotaData
		// when clicked.
		findViewById(R.id.offer_range).setOnClickListener(this);
		findViewById(R.id.offer_search).setOnClickListener(this);

		// listview 3
		list3 = (ListView) findViewById(R.id.list3);
		footerView3 = (LinearLayout) mInflater.inflate(R.layout.listview_footer_quota, null);
		footer_loading3 = (LinearLayout) footerView3.findViewById(R.id.footer_loading);
		footer_loading_tips3 = (TextView) footerView3.findViewById(R.id.footer_loading_tips);
		footer_normal3 = (LinearLayout) footerView3.findViewById(R.id.footer_normal_quota);
		footer_normal_tips3 = (TextView) footerView3.findViewById(R.id.footer_normal_tips);
		footer_normal3.setOnClickListener(this);
		list3.addFooterView(footerView3);
		footerView3.setVisibility(View.GONE);

		// 商品参数 view_4
		product_specification = (TextView) findViewById(R.id.product_specification);

		// II. 主体内容
		// 1. button
		btn_back.setOnClickListener(this);
		// 监听ScrollView
		body.setScrollViewListener(new ScrollViewListener() {

			// Both rows are compared by their top in window coordinates. For example, with body at
			// y=150 and the row scrolled to y=140, the pinned copy appears. INVISIBLE keeps the
			// inline row's space, so the content does not jump.
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				int[] location = new int[2];
				body.getLocationInWindow(location);
				int[] loc = new int[2];
				details_btns.getLocationInWindow(loc);
				if (loc[1] <= location[1]) {
					details_btns_nav.setVisibility(View.VISIBLE);
					details_btns.setVisibility(View.INVISIBLE);
				} else {
					details_btns_nav.setVisibility(View.GONE);
					details_btns.setVisibility(View.VISIBLE);
				}
			}
		});

		// i. 四个按钮
		findViewById(R.id.default_btn_1).setOnClickListener(this);
		findViewById(R.id.default_btn_2).setOnClickListener(this);
		findViewById(R.id.default_btn_3).setOnClickListener(this);
		findViewById(R.id.default_btn_4).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_1).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_2).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_3).setOnClickListener(this);
		findViewById(R.id.default_btn_nav_4).setOnClickListener(this);
		// 经验体验
		in = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
		out = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
		// Tip
		tips.setOnTouchListener(new OnTouchListener() {

			// While the loading overlay is visible it consumes every touch, which blocks taps on
			// the content underneath during a load.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	// 经验体验Dialog
	private void makeWindow(final Experience mE) {
		// 1)赞|踩
		if (mProduct == null) {
			return;
		}
		// The user comment holds "agree/disagree" counts. For example, "12/3" labels the buttons
		// 12 and 3, while "5" or "" has fewer than two parts and falls back to 0 and 0.
		String c[] = mE.getUserComment().split("/");
		if (c == null || c.length <= 1) {
			c = new String[] { "0", "0" };
		}
		View mView = LayoutInflater.from(activity).inflate(R.layout.product_comment_t, null);
		mView.setBackgroundColor(Color.parseColor("#eeeeee"));
		((Button) mView.findViewById(R.id.btn_agree))
				.setText(String.format(getString(R.string.product_comment_t_agree), c[0] + ""));
		((Button) mView.findViewById(R.id.btn_disagree))
				.setText(String.format(getString(R.string.product_comment_t_disagree), c[1] + ""));

		// Each vote button sends its flag through comment and then closes the dialog. The result
		// arrives later as DATA_COMMEND_T.
		mView.findViewById(R.id.btn_agree).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发送赞|踩
				comment(mE, "agree");
				if (mDialog != null) {
					mDialog.cancel();
				}
			}
		});

		mView.findViewById(R.id.btn_disagree).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				comment(mE, "disagree");
				if (mDialog != null) {
					mDialog.cancel();
				}
			}
		});

		// Toggles the inline complaint form. When opening it, the heading is filled with the
		// reviewer's and the product's names and the quoted opinion.
		mView.findViewById(R.id.btn_complaints).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (table != null) {
					if (table.isShown()) {
						table.startAnimation(out);
						table.setVisibility(View.GONE);
					} else {
						// 2)填补报错回复表格
						if (textView2 != null) {
							textView2.setText(String.format(getString(R.string.product_tip_complaints_1),
									mE.getUname(), mProduct.getName()));
						}
						if (opinion != null) {
							opinion.setText(mE.getOpinion() + "");
						}
						table.startAnimation(in);
						table.setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// These views are looked up after the listeners are created but before any click can
		// happen, so the listeners always see this dialog's views.
		table = (LinearLayout) mView.findViewById(R.id.table);
		table.setVisibility(View.GONE);
		textView2 = (TextView) mView.findViewById(R.id.textView2);
		opinion = (TextView) mView.findViewById(R.id.opinion_t);
		complaints = (EditText) mView.findViewById(R.id.complaints);

		mView.findViewById(R.id.btn_submit2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The form is rejected with a toast when the trimmed text is empty. Otherwise the
				// dialog closes and the overlay shows at once, while the worker posts the
				// complaint.
				if (complaints != null) {
					if (StringUtils.isEmpty(complaints.getText().toString().trim())) {
						Config.toast(activity, getString(R.string.product_tip_please_fill_all));
						complaints.requestFocus();
						return;
					}
					// The trimmed text is both checked for emptiness and sent.
					final String content = complaints.getText().toString().trim();
					final String comment_id = mE.getCommentId() + "";
					// 上传
					mThread = new Thread(new Runnable() {

						@Override
						public void run() {
							List<NameValuePair> pairs = new ArrayList<NameValuePair>();
							pairs.add(new BasicNameValuePair("comment_id", comment_id + ""));
							if (Config.curUser != null) {
								pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
								pairs.add(new BasicNameValuePair("user_name", Config.curUser.getUname()));
							}
							// uid and user_name are sent only for a logged-in user. act=complaint
							// selects the operation on the save endpoint.
							pairs.add(new BasicNameValuePair("act", "complaint"));
							pairs.add(new BasicNameValuePair("content", content + ""));
							try {
								HttpResponse response = NetUtils.postData(
										bk.androidreader.config.Constants.URL_PRODUCT_SAVE,
										new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
								// Any failure, including a missing response or unparsable JSON,
								// ends as message 16.
								String data = EntityUtils.toString(response.getEntity());
								GlobalErrorMsg msg = new Gson().fromJson(data, GlobalErrorMsg.class);
								if (msg != null) {
									Message message = new Message();
									message.obj = msg;
									message.what = DATA_COMMEND_COMPLAINTS;
									handler.sendMessage(message);
								} else {
									handler.sendEmptyMessage(16);
								}
							} catch (Exception e) {
								handler.sendEmptyMessage(16);
							}
						}
					});
					mThread.start();
					if (mDialog != null) {
						mDialog.cancel();
					}
					showLockScreenTips();
				}
			}
		});

		mView.findViewById(R.id.btn_cancel2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDialog != null) {
					mDialog.cancel();
				}
			}
		});
		// The dialog is built on the group activity and stored in mDialog so that the button
		// listeners can cancel it.
		mDialog = new AlertDialog.Builder(activity).setView(mView).create();
		mDialog.show();
	}

	/**
	 * Posts an agree or disagree vote for one comment. pro_id and commentId identify the target
	 * and likeStatus carries the flag. uid is omitted for a guest.
	 */
	private void comment(final Experience mE, final String flag) {
		// 下载数据
		showLockScreenTips();
		// 发送数据给服务器
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// post data
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", id + ""));
				if (Config.curUser != null) {
					pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
				}
				pairs.add(new BasicNameValuePair("commentId", mE.getCommentId() + ""));
				pairs.add(new BasicNameValuePair("likeStatus", flag + ""));
				Log.d(TAG, pairs.toString());
				try {
					HttpResponse response = NetUtils.postData(
							bk.androidreader.config.Constants.URL_PRODUCT_COMMENT_T,
							new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
					String data = EntityUtils.toString(response.getEntity());
					GlobalErrorMsg msg = new Gson().fromJson(data, GlobalErrorMsg.class);
					if (msg != null) {
						Message message = new Message();
						message.obj = msg;
						message.what = DATA_COMMEND_T;
						handler.sendMessage(message);
					} else {
						handler.sendEmptyMessage(16);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	// 显示
	private void showOther(int flag) {
		// CODE_RANGE and CODE_QUO only switch panes here, because their lists are rendered
		// elsewhere. CODE_RECOM puts a line break before each bullet. For example, "A•B" becomes
		// "A<br />•B" and renders on two lines.
		switch (flag) {
		case CODE_AREA: // area
			showDetails();
			break;
		case CODE_RANGE: // range
			break;
		case CODE_QUO: // quo
			break;
		case CODE_RECOM: // recom
			if (mSpecification != null) {
				product_specification.setText(Html.fromHtml(mSpecification.getSpecification().replaceAll("•",
						"<br />•")
						+ ""));
			}
			break;
		default:
			showDetails();
			break;
		}
		showView(flag);
	}

	/**
	 * Does nothing until both the summary pane and the product exist. This lets the Handler call
	 * it regardless of load order.
	 */
	private void showDetails() {
		// 内容
		if (view_1 == null) {
			Log.e(TAG, "view 1 is null");
			return;
		}
		if (mProduct == null) {
			Log.e(TAG, "no product info");
			return;
		}
		product_name.setText(Html.fromHtml(mProduct.getName() + ""));
		product_brand.setText(Html.fromHtml(mProduct.getBrand() + ""));
		// The score is the mean of five ratings, including comm_level, which has no bar of its
		// own. For example, 4+3+5+4+4 = 20, divided by 5 is 4.0, shown as "4.0/5".
		float s = ((float) (mProduct.getComm_level() + mProduct.getShape() + mProduct.getFunction()
				+ mProduct.getOperational() + mProduct.getEfficient())) / 5;
		product_score.setText(s + "/5");
		product_shape.setRating(mProduct.getShape());
		product_function.setRating(mProduct.getFunction());
		product_operational.setRating(mProduct.getOperational());
		product_efficient.setRating(mProduct.getEfficient());
		product_price.setText(Html.fromHtml(mProduct.getPrice() + ""));
		product_time.setText(Html.fromHtml(mProduct.getTime() + ""));
	}

	/**
	 * Shows the chosen pane and paints its two tab buttons white. The other buttons keep the greys
	 * set by resetBtnsBackground, which process calls first. An unknown flag shows the summary.
	 */
	private void showView(int flag) {
		if (view_1 == null || view_2 == null || view_3 == null || view_4 == null) {
			Log.e(TAG, "have null view!");
			return;
		}
		switch (flag) {
		case CODE_AREA:
			view_1.setVisibility(View.VISIBLE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.GONE);
			findViewById(R.id.default_btn_1).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_1).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case CODE_RANGE:
			view_1.setVisibility(View.GONE);
			view_2.setVisibility(View.VISIBLE);
			view_3.setVisibility(View.GONE);
			view_4.setVisibility(View.GONE);
			findViewById(R.id.default_btn_2).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_2).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case CODE_QUO:
			view_1.setVisibility(View.GONE);
			view_2.setVisibility(View.GONE);
			view_3.setVisibility(View.VISIBLE);
			view_4.setVisibility(View.GONE);
			findViewById(R.id.default_btn_3).setBackgroundColor(Color.parseColor("#ffffff"));
			findViewById(R.id.default_btn_nav_3).setBackgroundColor(Color.parseColor("#ffffff"));
			break;
		case CODE_RECOM:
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
	 * Popular and Reviewed groups receive this activity's intent through onNewIntent. Any other
	 * host restarts the list screen under the id "list" in the static ProductActivityGroup.mGroup
	 * and shows its decor view.
	 */
	@Override
	public void onBackPressed() {
		// From the Popular or Reviewed tab, that tab's group shows its list again
		if (activity instanceof ProductPopularActivityGroup) {
			((ProductPopularActivityGroup) activity).onNewIntent(getIntent());
			return;
		}
		if (activity instanceof ProductReviewedActivityGroup) {
			((ProductReviewedActivityGroup) activity).onNewIntent(getIntent());
			return;
		}
		// 返回列表
		Intent intent = new Intent(activity, ProductListActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Window w = ProductActivityGroup.mGroup.getLocalActivityManager().startActivity("list", intent);
		View view = w.getDecorView();
		ProductActivityGroup.mGroup.setContentView(view);
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	private void showLockScreenTips() {
		if (tips != null) {
			tips.setVisibility(View.VISIBLE);
		}
	}

	private void hiddenLockScreenTips() {
		if (tips != null) {
			tips.setVisibility(View.GONE);
		}
	}

	// Get product id
	private String getId(Intent intent) {
		// Returns null when the intent carries no "id" extra.
		if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("id")) {
			return intent.getExtras().getString("id");
		}
		return null;
	}

	/**
	 * Clears tab highlights, then either shows a pane already loaded or starts its load. After a
	 * load, the Handler shows the pane through showOther.
	 */
	private void process(int flag) {
		resetBtnsBackground();
		switch (flag) {
		case CODE_AREA:
			if (mProduct == null) {
				loadData();
			} else {
				showView(flag);
			}
			break;
		case CODE_RANGE:
			if (mExperiences == null) {
				loadExperences(experiencePage);
			} else {
				showView(flag);
			}
			break;
		case CODE_QUO:
			if (mQuotaData == null) {
				loadQuota();
			} else {
				showView(flag);
			}
			break;
		case CODE_RECOM:
			if (mSpecification == null) {
				loadOther(flag);
			} else {
				showView(flag);
			}
			break;
		default:
			break;
		}
	}

	// 加载经验体验列表
	private void loadExperences(final int page) {
		// The overlay shows now and is hidden by whichever Handler case the worker's result
		// reaches.
		showLockScreenTips();
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Post数据
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", id + ""));
				if (Config.curUser != null) {
					pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
				} else {
					pairs.add(new BasicNameValuePair("uid", "1"));
				}
				pairs.add(new BasicNameValuePair("page", page + ""));
				pairs.add(new BasicNameValuePair("pagesize", PAGESIZE + ""));
				Log.d(TAG, pairs.toString());
				try {
					HttpResponse response = NetUtils.postData(
							bk.androidreader.config.Constants.URL_PRODUCT_EXPERIENCE,
							new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
					String data = EntityUtils.toString(response.getEntity());
					Log.d(TAG, data + "");
					ExperienceData mData = new Gson().fromJson(data, ExperienceData.class);
					// A null body or list counts as a server error (16). The page counter is left
					// unchanged in that case.
					if (mData == null || mData.getList() == null) {
						handler.sendEmptyMessage(16);
					} else {
						if (mData.getList().size() <= 0) {
							mExperienceNoMore = true;
						}
						// A list ends on an empty page, on a first page whose total is 1, or on a
						// later page whose current equals total. For example, with total 3,
						// requesting page 3 returns current 3 and sets the flag, so the Handler
						// hides the footer.
						if (experiencePage == 1) {
							mExperiences = mData.getList();
							if (mData.getTotal() == 1) {
								mExperienceNoMore = true;
							}
						} else {
							if (mData.getCurrent() == mData.getTotal()) {
								mExperienceNoMore = true;
							}
							// The append is posted to the main thread, where the adapter reads the
							// list. It is queued before DATA_EXPERIENCE_LIST, so it runs before
							// showExperience notifies the adapter.
							final List<Experience> target = mExperiences;
							final List<Experience> more = mData.getList();
							handler.post(new Runnable() {

								@Override
								public void run() {
									target.addAll(more);
								}
							});
						}
						// The counter takes the server's current page rather than the requested
						// one. A current of 0 also ends paging.
						experiencePage = mData.getCurrent();
						if (experiencePage == 0) {
							mExperienceNoMore = true;
						}
						handler.sendEmptyMessage(DATA_EXPERIENCE_LIST);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	// 显示QuotaList
	private void showQuotaDetails() {
		// 加载Quota list
		if (quotaPage == 1) {
			// Works the same way as showExperience. Page 1 binds a new adapter to mQuotaLists,
			// later pages notify the existing adapter, and the list is then resized.
			quotaAdapter = new ListView4QuotaDetails(getBaseContext(), mQuotaLists, R.layout.product_quota_list_item);
			list3.setAdapter(quotaAdapter);
		} else {
			if (quotaAdapter != null) {
				quotaAdapter.notifyDataSetChanged();
			} else {
				quotaAdapter = new ListView4QuotaDetails(getBaseContext(), mQuotaLists,
						R.layout.product_quota_list_item);
				list3.setAdapter(quotaAdapter);
			}
		}
		// 当我们已经设置过ListView的adapter之后,我们需要手动去设置其高度
		setListViewHeightBasedOnChildren(list3);
	}

	/**
	 * 动态设置ListView的高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// No adapter means there is nothing to measure, so the height is left as it is.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Once a footer has been added, the adapter that ListView returns wraps the data adapter,
		// and its count includes the footer row.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. The extra 5
		// below makes the final height 309.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		// 添加一点高度，防止超出
		params.height += 5;
		listView.setLayoutParams(params);
	}

	// 加载quto列表
	private void loadQuotaDetails(final int page) {
		// The area filter is read from the button's label on the UI thread, before the worker
		// starts.
		showLockScreenTips();
		// 获取区域name
		String tString = ((Button) findViewById(R.id.offer_area)).getText().toString();
		// No area is sent while the label still contains "please choose" or equals "all areas".
		// Otherwise the label text, which is the suffix picked in handleActivityResult, is sent.
		final String area = (tString.contains(getString(R.string.product_please_choice)) || getString(
				R.string.product_all_area).equals(tString)) ? null : tString;

		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Post数据
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new BasicNameValuePair("pro_id", id + ""));
				if (Config.curUser != null) {
					pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
				} else {
					pairs.add(new BasicNameValuePair("uid", "1"));
				}
				if (!StringUtils.isEmpty(area)) {
					pairs.add(new BasicNameValuePair("area", area + ""));
				}
				// offer_range is the index chosen in the price picker, not the price text. It
				// stays 0 until a choice is made, and because it is static it carries over to
				// later instances.
				pairs.add(new BasicNameValuePair("price", offer_range + ""));
				pairs.add(new BasicNameValuePair("page", page + ""));
				pairs.add(new BasicNameValuePair("pagesize", PAGESIZE + ""));
				Log.d(TAG, pairs.toString());
				try {
					HttpResponse response = NetUtils.postData(
							bk.androidreader.config.Constants.URL_PRODUCT_QUOTA_DETAILS,
							new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
					String data = EntityUtils.toString(response.getEntity());
					Log.d(TAG, data + "");
					QuotaListData mData = new Gson().fromJson(data, QuotaListData.class);
					if (mData == null || mData.getList() == null) {
						handler.sendEmptyMessage(16);
					} else {
						if (mData.getList().size() <= 0) {
							mQuotaNoMore = true;
						}
						// The end-of-list rules match those for experiences. For example, with
						// total 2, the search fetches page 1 and "more" fetches page 2, where
						// current == total ends paging.
						if (quotaPage == 1) {
							mQuotaLists = mData.getList();
							if (mData.getTotal() == 1) {
								mQuotaNoMore = true;
							}
						} else {
							if (mData.getCurrent() == mData.getTotal()) {
								mQuotaNoMore = true;
							}
							// The append runs on the main thread and is skipped if the list was
							// never set.
							final List<QuotaList> more = mData.getList();
							handler.post(new Runnable() {

								@Override
								public void run() {
									if (mQuotaLists != null) {
										mQuotaLists.addAll(more);
									}
								}
							});
						}
						quotaPage = mData.getCurrent();
						if (quotaPage == 0) {
							mQuotaNoMore = true;
						}
						handler.sendEmptyMessage(DATA_QUOTA_LIST);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		mThread.start();
	}

	// 加载更多
	private void onClickLoading3() {
		// Switches the quote footer to its loading state while the next page is fetched.
		footer_normal3.setVisibility(View.GONE);
		footer_loading3.setVisibility(View.VISIBLE);
		footer_loading_tips3.setText(R.string.footer_loading_tips);
	}

	// 加载完毕
	public void onClickComplete3() {
		// Returns the quote footer to its normal "more" state with the default text.
		footer_loading3.setVisibility(View.GONE);
		footer_normal3.setVisibility(View.VISIBLE);
		footer_normal_tips3.setText(R.string.footer_normal_tips);
	}

	// 加载完毕
	public void onClickComplete3(int resource) {
		// Same as the no-argument form, but replaces the text with the given string resource, such
		// as the "no data" message.
		onClickComplete3();
		footer_normal_tips3.setText(resource);
	}

	// 加载更多
	private void onClickLoading2() {
		// Switches the experience footer to its loading state.
		footer_normal2.setVisibility(View.GONE);
		footer_loading2.setVisibility(View.VISIBLE);
		footer_loading_tips2.setText(R.string.footer_loading_tips);
	}

	// 加载完毕
	public void onClickComplete2() {
		// Returns the experience footer to its normal "more" state with the default text.
		footer_loading2.setVisibility(View.GONE);
		footer_normal2.setVisibility(View.VISIBLE);
		footer_normal_tips2.setText(R.string.footer_normal_tips);
	}

	// 加载完毕
	public void onClickComplete2(int resource) {
		// Same as the no-argument form, with a custom message from the given resource.
		onClickComplete2();
		footer_normal_tips2.setText(resource);
	}

	/**
	 * Restores the unselected look with alternating greys, so adjacent tab buttons stay
	 * distinguishable.
	 */
	private void resetBtnsBackground() {
		findViewById(R.id.default_btn_1).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_2).setBackgroundColor(Color.parseColor("#cccccc"));
		findViewById(R.id.default_btn_3).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_4).setBackgroundColor(Color.parseColor("#cccccc"));
		findViewById(R.id.default_btn_nav_1).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_nav_2).setBackgroundColor(Color.parseColor("#cccccc"));
		findViewById(R.id.default_btn_nav_3).setBackgroundColor(Color.parseColor("#dddddd"));
		findViewById(R.id.default_btn_nav_4).setBackgroundColor(Color.parseColor("#cccccc"));

	}

	/**
	 * Only passes the result to the superclass. Results of activities started through the group
	 * arrive in handleActivityResult instead.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 可以根据多个请求代码来作相应的操作
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only RESULT_OK results are handled. "Page" is the index the picker returns, and it must
	 * match the list that was sent to the picker.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// 可以根据多个请求代码来作相应的操作
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				((Button) findViewById(R.id.offer_range)).setText(mQuotaData.getPrice().get(
						data.getExtras().getInt("Page"))
						+ "");
				// The price label goes on the button, while the index is kept for the "price"
				// request field.
				offer_range = data.getExtras().getInt("Page");
				break;
			case 1:
				if (areaNames != null) {
					// Entries look like "Name-item", and only the text after the last "-" is
					// shown. For example, "North-City" shows "City". Index 0, "all areas", has no
					// dash and is shown as is.
					String bstring = areaNames.get(data.getExtras().getInt("Page")) + "";
					if (bstring.contains("-")) {
						bstring = bstring.substring(bstring.lastIndexOf("-") + 1);
						((Button) findViewById(R.id.offer_area)).setText(bstring + "");
					} else {
						((Button) findViewById(R.id.offer_area)).setText(bstring + "");
					}
				}
				break;
			case 3:
				break;
			case 4:
				// A review was submitted, so experiences reload from page 1 to include it.
				resetBtnsBackground();
				experiencePage = 1;
				loadExperences(experiencePage);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public void onClick(View v) {
		// All clickable views registered in initViews and in the option menu arrive here and are
		// told apart by their view id.
		switch (v.getId()) {
		// Opens the option menu as a dialog. Its three actions and its cancel button route back
		// into this method.
		case R.id.btn_back:
			View mView = LayoutInflater.from(activity).inflate(R.layout.product_option_menu, null);
			mView.findViewById(R.id.product_btn_me_quotation).setOnClickListener(this);
			mView.findViewById(R.id.product_btn_me_score).setOnClickListener(this);
			mView.findViewById(R.id.product_btn_inform_friend).setOnClickListener(this);
			mView.findViewById(R.id.btn_cancel).setOnClickListener(this);
			mContextDialog = new Dialog(activity, R.style.custom_dialog);
			mContextDialog.setContentView(mView);
			mContextDialog.show();
			break;
		case R.id.product_btn_me_quotation:
			// 晒报价
			if (mProduct != null) {
				Intent intent = new Intent(activity, ProductQuotationActivity.class);
				intent.putExtra("product", mProduct);
				// Started through the group, so the result reaches handleActivityResult with
				// request code 3.
				activity.startActivityForResult(intent, CODE_QUO);
				if (mContextDialog != null) {
					mContextDialog.cancel();
				}
			}
			break;
		case R.id.product_btn_me_score:
			// 我要点评
			if (mProduct != null) {
				Intent intent = new Intent(activity, ProductRecommendActivity.class);
				intent.putExtra("product", mProduct);
				activity.startActivityForResult(intent, CODE_RECOM);
				if (mContextDialog != null) {
					mContextDialog.cancel();
				}
			}
			break;
		case R.id.product_btn_inform_friend:
			// 向朋友推荐
			recommend();
			if (mContextDialog != null) {
				mContextDialog.cancel();
			}
			break;
		case R.id.btn_cancel:
			if (mContextDialog != null) {
				mContextDialog.cancel();
			}
			break;
		case R.id.btn_home:
			onBackPressed();
			break;
		// Loads the next experience page, or shows "no data" once paging has ended. The counter is
		// incremented before the request is made.
		case R.id.footer_normal_ex:
			if (mExperienceNoMore) {
				onClickComplete2(R.string.product_no_data);
			} else {
				experiencePage++;
				onClickLoading2();
				loadExperences(experiencePage);
			}
			break;
		case R.id.footer_normal_quota:
			if (mQuotaNoMore) {
				onClickComplete3(R.string.product_no_data);
			} else {
				quotaPage++;
				onClickLoading3();
				loadQuotaDetails(quotaPage);
			}
			break;
		case R.id.default_btn_1:
			process(CODE_AREA);
			break;
		case R.id.default_btn_2:
			// 一秒内再次点击则重新加载列表
			if (Calendar.getInstance().getTimeInMillis() - first_click <= 1000) {
				experiencePage = 1;
				mExperiences = null;
				mExperienceNoMore = false;
				if (footerView2 != null) {
					onClickComplete2();
				}
			}
			first_click = Calendar.getInstance().getTimeInMillis();
			process(CODE_RANGE);
			break;
		case R.id.default_btn_3:
			process(CODE_QUO);
			break;
		case R.id.default_btn_4:
			process(CODE_RECOM);
			break;
		// The picker lists "all areas" first, then every area as "Name-item". The placeholder
		// group inserted by loadQuota has an empty list and adds nothing. mQuotaData is read
		// without a check, so the filter options must already have loaded.
		case R.id.offer_area:
			Intent intent = new Intent(activity, GeneralPageDialog.class);
			areaNames = new ArrayList<String>();
			areaNames.add(getString(R.string.product_all_area));
			for (Quota q : mQuotaData.getArea()) {
				if (q == null) {
					continue;
				}
				String pre = q.getName() + "";
				for (String string : q.getList()) {
					areaNames.add(pre + "-" + string);
				}
			}
			intent.putStringArrayListExtra("contents", areaNames);
			activity.startActivityForResult(intent, CODE_AREA);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.offer_range:
			Intent intent1 = new Intent(activity, GeneralPageDialog.class);
			// Gson fills List fields with ArrayList, and this cast relies on that.
			intent1.putStringArrayListExtra("contents", (ArrayList<String>) mQuotaData.getPrice());
			activity.startActivityForResult(intent1, CODE_RANGE);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.offer_search:
			// A new search starts again at page 1. It empties the shown list and resets the end
			// flag and footer before fetching.
			quotaPage = 1;
			if (quotaAdapter != null && mQuotaLists != null) {
				mQuotaLists.clear();
				quotaAdapter.notifyDataSetChanged();
			}
			mQuotaNoMore = false;
			if (footerView3 != null) {
				footerView3.setVisibility(View.GONE);
				onClickComplete3();
			}
			loadQuotaDetails(quotaPage);
			break;
		case R.id.default_btn_nav_1:
			process(CODE_AREA);
			break;
		case R.id.default_btn_nav_2:
			// 一秒内再次点击则重新加载列表
			if (Calendar.getInstance().getTimeInMillis() - first_click <= 1000) {
				experiencePage = 1;
				mExperiences = null;
				mExperienceNoMore = false;
				if (footerView2 != null) {
					onClickComplete2();
				}
			}
			first_click = Calendar.getInstance().getTimeInMillis();
			process(CODE_RANGE);
			break;
		case R.id.default_btn_nav_3:
			process(CODE_QUO);
			break;
		case R.id.default_btn_nav_4:
			process(CODE_RECOM);
			break;
		default:
			break;
		}
	}

	/**
	 * Recommend product to friends
	 */
	private void recommend() {
		// Shares the product through a chooser. The text is the formatted recommendation string
		// with the product URL appended.
		if (mProduct == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, mProduct.getName() + "");
		intent.putExtra(Intent.EXTRA_TEXT,
				String.format(getString(R.string.product_recommend_string), mProduct.getName()) + mProduct.getUrl()
						+ "");
		// 调用系统的对话框
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Leaving the screen cancels the summary task, interrupts the latest worker and hides the
		// overlay.
		if (asyncTask != null) {
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				Log.i(TAG, "cancel async task!");
				asyncTask.cancel(true);
			}
		}
		if (mThread != null) {
			if (mThread.isAlive()) {
				if (!mThread.isInterrupted()) {
					mThread.interrupt();
				}
			}
		}
		hiddenLockScreenTips();
	}

	private void loadQuota() {
		showLockScreenTips();
		// The cached filter options in product_quota.json are used while FileUtils.expire reports
		// them current, with an age limit of 86400 (1 × 24 × 60 × 60).
		if (!FileUtils.expire(activity, "product_quota.json", 1 * 24 * 60 * 60)) {
			// 读取本地缓存
			Config.debug(TAG, "parse locale data from file product_quota.json");
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// 获取返回的实体
						String data = FileUtils.read(getBaseContext(), "product_quota.json");

						mQuotaData = new Gson().fromJson(data, QuotaData.class);

						// Data is kept only when it has at least one area and more than one price.
						// Anything else clears mQuotaData and shows the parse error (272), so the
						// next tab press tries again.
						if (mQuotaData != null && mQuotaData.getArea() != null && mQuotaData.getArea().size() > 0
								&& mQuotaData.getPrice() != null && mQuotaData.getPrice().size() > 1) {
							// The "please choose" group is added after parsing. The file on disk
							// therefore never contains it, and each load inserts it exactly once.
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
						return;
					}
				}
			}).start();

		} else {
			Config.debug(TAG, "file not exists or file expire");
			// 读取网络数据
			new Thread(new Runnable() {

				@Override
				public void run() {
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					if (Config.curUser != null) {
						pairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
					} else {
						pairs.add(new BasicNameValuePair("uid", "1"));
					}
					try {
						HttpResponse response = NetUtils.postData(
								bk.androidreader.config.Constants.URL_PRODUCT_QUOTA,
								new UrlEncodedFormEntity(pairs, HTTP.UTF_8));

						// 获取返回的实体
						String data = EntityUtils.toString(response.getEntity());
						mQuotaData = new Gson().fromJson(data, QuotaData.class);

						if (mQuotaData != null && mQuotaData.getArea() != null && mQuotaData.getArea().size() > 0
								&& mQuotaData.getPrice() != null && mQuotaData.getPrice().size() > 1) {
							// 保存数据为文件
							FileUtils.save(getBaseContext(), "product_quota.json", data);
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
