/*
 * Shows one page of a forum's thread list. It renders a locally cached first page at once, then
 * posts a page request whose reply comes back to the main-thread handler as message 1. The handler
 * parses the reply, drops unwanted rows, shows them through the adapter and caches page 1 per
 * forum id. A header row of category buttons, read from a bundled JSON file, switches between
 * sub-categories. Moderators get a long-press dialog that posts admin actions from a worker
 * thread. A weather banner in a WebView is shown at full size and then shrunk by a timer. fid,
 * curPage, isSub, curSubFid, threadData and selectedItem are the state that ties these paths
 * together.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.adapter.ListViewAdapter4Threadlist;
import bk.androidreader.asynctask.AsyncPostData4FavTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.Settings;
import bk.androidreader.model.Cata;
import bk.androidreader.model.Catas;
import bk.androidreader.model.MSG;
import bk.androidreader.model.ThreadData;
import bk.androidreader.model.ThreadListData;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.PopuWeatherUtil;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.FastWebView;
import bk.androidreader.widget.ObservableScrollView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ilovn.app.util.AsyncLoadImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 帖子列表界面
 * 
 */
public class ThreadListActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "ThreadListActivity";
	/**
	 * Request codes for startActivityForResult; onActivityResult reloads the current page for each
	 * of them once the result is RESULT_OK.
	 */
	private final int REQUEST_CODE = 1;
	private final int REQUEST_CODE_MOVE = 2;
	private final int REQUEST_CODE_STICK = 3;
	private final int REQUEST_CODE_OPEN_CLOSE = 4;
	/**
	 * Prefix put in front of every error dialog message, so a user's report shows which screen
	 * failed.
	 */
	protected final String CODE = "Code:11 ";// 错误编码，用于错误跟踪

	/**
	 * Options menu group; the ITEM_ ids below are the item ids that onMenuItemSelected tests.
	 */
	private static final int GROUP = Menu.FIRST;
	private static final int ITEM_FAV_FORUM = 0;
	private static final int ITEM_NEW_THREAD = 1;
	private static final int ITEM_FAV_REFRESH = 2;
	/**
	 * Action kinds passed to admincp. They pick the dialog title and whether a confirmation dialog
	 * is shown before the request runs.
	 */
	private final int TYPE_OPEN = 0x301;
	private final int TYPE_CLOSE = 0x302;
	private final int TYPE_DELETE = 0x303;
	private final int TYPE_STICK = 0x304;
	private final int TYPE_MOVE = 0x305;
	/**
	 * Handler code for an admin POST that returned 200; msg.obj carries the HttpResponse whose
	 * body is read on the main thread.
	 */
	private final int CODE_MSG = 0x306;

	/**
	 * Sent from the admin worker thread so the progress dialog is shown on the main thread, not
	 * from the worker.
	 */
	private final int SHOW_PROCESS = 0x307;
	private final int TYPE_CATAS = 0x308;
	/**
	 * Alias of this activity that anonymous listeners and dialog callbacks use as their Context.
	 */
	final Activity activity = this;
	private ThreadData threadData;
	/**
	 * Static, so one image loader is shared by every instance; init creates it only when it is
	 * still null.
	 */
	private static AsyncLoadImage asyncLoadImage;
	private GoogleAnalyticsTracker mTracker;
	/**
	 * Worker built by admincp for one admin request; onPause interrupts it if it is still running.
	 */
	private Thread mThread;
	/**
	 * Created in onCreate before any load starts, because loadDataFromNet and the worker threads
	 * post their results to it.
	 */
	private Handler handler;
	/**
	 * Forum id from the intent. It names the cache file (fid + ".json") and is always posted as
	 * the "fid" field.
	 */
	private String fid;
	private String fname;
	private ProgressDialog progressDialog;
	/**
	 * The list request in flight. Handler case 1 reads its result with get(), so this field must
	 * hold the task that sent the message; a new request cancels an unfinished one first.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	/**
	 * True while a category other than the first "全部" entry is selected; loadDataFromNet then
	 * requests curSubFid and posts it as typeid.
	 */
	private boolean isSub;
	/**
	 * True while the weather banner is collapsed. A "weather" link click only expands the banner
	 * in this state.
	 */
	private boolean isSmall = false;

	/**
	 * 当前页面
	 */
	private int curPage;
	/**
	 * list listview header
	 * */
	private LinearLayout listview_header;
	/**
	 * Header view holding the category buttons and the loading frame; it is added to the list once
	 * in init and removed by showCatas when the forum has no categories.
	 */
	private View header;
	/**
	 * cata
	 * */
	private Cata mCata;
	/**
	 * 当前页面的cata id
	 * */
	private String selectCataId;
	/**
	 * 当前选中的header item
	 * */
	private int selectedItem;
	/**
	 * weather
	 * */
	private TextView pages_tips;
	private RelativeLayout top;
	private LinearLayout bottom, r2;
	private RelativeLayout r3;
	private RelativeLayout weather;
	private FastWebView weather_webview;
	private ImageButton weather_close;
	/**
	 * Handler code posted by the timer task to collapse the weather banner.
	 */
	private static final int WEATHER_DEMISS = 0x2014;
	private WeatherOfSet weatherInfo;
	/**
	 * Daemon timer created in showWeather only when a banner is to be shown; onDestroy cancels it.
	 */
	private Timer timer;
	private MyTimerTaskChange mTimerTask;
	/**
	 * Moderator dialog opened by a long press; each admin button cancels it after acting.
	 */
	private AlertDialog adminDialog;
	private Animation in;
	private Animation out;
	/**
	 * The page scrolls as a whole, so the list is stretched to its full height in
	 * setListViewHeightBasedOnChildren and this view does the scrolling.
	 */
	private ObservableScrollView scrollView;
	private Button btn_page_up;
	private Button btn_page_down;
	private ImageButton btn_home;
	private Button btn_home_page;
	private Button btn_refresh;
	private ListView list_thread;
	private Animation move_up_down;
	private FrameLayout loading;
	/**
	 * Description field of the favorite dialog; saveFav posts its text.
	 */
	private EditText et_fav_desc;
	private AlertDialog dialog;
	/**
	 * Set to true by the "favorite forum" menu item so saveFav posts the forum id instead of a
	 * thread id.
	 */
	private boolean isForum;
	/**
	 * Forum, thread id and subject of the last long-pressed thread, read later by the move and
	 * stick buttons.
	 */
	private String curFid;
	private String curTid;

	private ListViewAdapter4Threadlist adapter;
	/**
	 * Row chosen by the last long press; the open/close and delete buttons act only while it and
	 * the current user are non-null.
	 */
	private ThreadListData admincpData;

	/**
	 * Category buttons in display order; index i matches entry i of mCata.getType().
	 */
	private List<Object> btns;

	/**
	 * typeid of the selected category; onNewIntent clears it so a new forum starts on "全部".
	 */
	private String curSubFid;

	private String curSubject;

	/**
	 * Set once loadCatas has found categories, so a later call for the same fid does not read the
	 * file again or insert a second "全部" entry.
	 */
	private boolean loadedCatas;

	/**
	 * Order matters here: tracking, theme, layout, views and buttons, then the handler, and only
	 * then the cache load and the first network request, which both depend on the views and the
	 * handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取当前选中的帖子列表
		fname = getFname(getIntent());
		fid = getFid(getIntent());
		// 获取Tracker实例
		try {
			// Reports the first page view. If the tracker throws, a new session is started and the
			// same values are sent again. A second failure is only logged, so analytics never
			// stops the screen from opening.
			mTracker = GoogleAnalyticsTracker.getInstance();
			// 自定义变量
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.setCustomVar(2, "fname", fname + "");
			mTracker.trackPageView("thread_list?fid=" + fid + "&page=1");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				// 启动Tracker
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				// 自定义变量
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.setCustomVar(2, "fname", fname + "");
				mTracker.trackPageView("thread_list?fid=" + fid + "&page=1");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			}catch (Exception e1) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		// The theme must be set before setContentView for the inflated views to use it.
		setTheme(R.style.day);// 设置日间主题
		setContentView(R.layout.thread_list);
		// Registers with the application's activity list, handled outside this file.
		BKApplication.getInstance().addActivity(activity);
		in = AnimationUtils.loadAnimation(activity, R.anim.enteralpha2);
		out = AnimationUtils.loadAnimation(activity, R.anim.exitalpha2);
		// 初始化页面元素
		init();
		// 初始化按钮
		initBtn();

		// All network results arrive here on the main thread. what 1 is a finished list request,
		// CODE_MSG is an admin reply, and the remaining numeric codes report HTTP or network
		// errors.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WEATHER_DEMISS:
					// Collapses the banner to the size in getRetain(), written as "WIDTHxHEIGHT".
					// For example, "320x40" gives the WebView 320×40, gives r3 a height of 40 and
					// sets isSmall. A zero dimension, or a string that does not split into exactly
					// two parts, hides the banner instead.
					if (weatherInfo != null) {
						String[] widthHeight = weatherInfo.getRetain().split("x");
						weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, false));
						if (widthHeight.length == 2) {
							int width = Integer.parseInt(widthHeight[0]);
							int height = Integer.parseInt(widthHeight[1]);
							if (width != 0 && height != 0) {
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
								params.width = width;
								params.height = height;
								RelativeLayout.LayoutParams paramsr3 = (RelativeLayout.LayoutParams) r3.getLayoutParams();
								paramsr3.height = height;
								weather_webview.setLayoutParams(params);
								r3.setLayoutParams(paramsr3);
								isSmall = true;
							} else {
								r3.setVisibility(View.GONE);
								weather.setVisibility(View.GONE);
							}
						} else {
							r3.setVisibility(View.GONE);
							weather.setVisibility(View.GONE);
						}
					}
					break;
				// Parse failures come here directly, and also from cases 1 and CODE_MSG when their
				// handling throws.
				case 272:// 数据解析失败
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				case 1:// 帖子列表请求完成
					// A reply that is not 200 only hides the progress dialog here. A null parse
					// result makes getStatu throw, which turns into message 272.
					hiddenProgress();
					try {
						HttpResponse r = asyncTask.get();
						if (r != null && r.getStatusLine().getStatusCode() == 200) {
							threadData = parseData(r);
							// statu 0 means the server refused the request, and its msg is shown
							// in place of the list.
							if (threadData.getStatu() == 0) {
								Config.show_dialog(activity, getString(R.string.tips), threadData.getMsg() + "", true).show();
							} else {
								// 过滤不需要显示的帖子
								List<ThreadListData> temps = new ArrayList<ThreadListData>();
								for (ThreadListData t : threadData.getList()) {
									if (t != null) {
										if (t.getType() != 4 && t.getType() != 6) {
											temps.add(t);
										}
									}
								}
								threadData.setList(temps);
								showData();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(272);
					}

					break;
				// Each HTTP error code has its own string resource; the dialog shows it with the
				// CODE prefix, and the same text is logged.
				case 288:// 400
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:// 401
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:// 403
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:// 404
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:// 500
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:// 501
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:// 502
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:// 503
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 16:// 获取数据出错
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// The admin reply body is parsed as MSG JSON and its text is shown. When statu is
				// 1 the current page is reloaded so the change becomes visible.
				case CODE_MSG:
					hiddenProgress();
					HttpResponse response = (HttpResponse) msg.obj;
					String data = null;
					try {
						data = EntityUtils.toString(response.getEntity());
						MSG m = new Gson().fromJson(data, MSG.class);
						Config.show_dialog(activity, getString(R.string.tips), m.getMsg(), true).show();
						Log.d(TAG, data + "");
						if (m.getStatu() == 1) {
							loadDataFromNet(curPage);
						}
					} catch (Exception e) {
						Log.d(TAG, data + "");
						handler.sendEmptyMessage(272);
					}
					break;
				case SHOW_PROCESS:
					showProgress();
					break;
				// Both branches end in showCatas; a null Cata makes it remove the category header.
				case TYPE_CATAS:
					mCata = (Cata) msg.obj;
					if (mCata != null) {
						showCatas(mCata);
					} else {
						showCatas(null);
					}
					break;
				// Weather data for this screen arrives under this code; showWeather is called only
				// when the object is non-null.
				case 8211:// 天气信息
					weatherInfo = (WeatherOfSet) msg.obj;
					if (weatherInfo != null) {
						showWeather();
					}
					break;
				// Any other code only hides the progress dialog, so an unknown message still stops
				// the spinner.
				default:
					hiddenProgress();
					break;
				}
			}
		};
		/**
		 * 18岩帖子提示
		 * */
		if ("14".equals(fid)) {
			// For forum "14", loading waits for a dialog that cannot be cancelled: the positive
			// button loads the cache and page 1, and the negative button closes the screen without
			// loading.
			AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.above_18, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// The progress dialog is created before loadCache, so when a cache exists,
					// showData's hiddenProgress dismisses it again before loadFromNet shows a new
					// one.
					progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
					// 加载缓存数据
					loadCache();
					curPage = 1;
					loadDataFromNet(curPage);
				}
			}).setNegativeButton(R.string.not_above_18, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			}).create();
			dialog.setTitle(R.string.warning);
			dialog.setMessage(getString(R.string.tips_above_18));
			dialog.setCancelable(false);
			dialog.show();
		} else {
			// 加载缓存数据
			loadCache();
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
			curPage = 1;
			loadDataFromNet(curPage);
		}
	}

	/**
	 * 显示cata
	 * */
	private void showCatas(Cata mCata) {
		// Builds the header only when the Cata has at least one category. Every button gets a
		// 5-pixel spacer on each side and a listener that carries its typeid. The button that
		// matches curSubFid is highlighted, or the first one when no category is chosen; loadCatas
		// inserts "全部" at index 0.
		if (mCata != null && mCata.getType() != null && mCata.getType().size() >= 1) {
			selectedItem = 1;
			listview_header.removeAllViews();
			String[] datas = new String[mCata.getType().size()];
			btns = new ArrayList<Object>();
			LayoutInflater mInflater = LayoutInflater.from(activity);
			for (int i = 0; i < datas.length; i++) {
				datas[i] = mCata.getType().get(i).getName();
				// Inflated without a parent because it is added to the header by hand below.
				Button btn = (Button) mInflater.inflate(R.layout.catas_btn, null);
				btn.setText(datas[i] + "");
				btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				TextView nullView = new TextView(activity);
				nullView.setWidth(5);
				TextView nullView2 = new TextView(activity);
				nullView2.setWidth(5);
				listview_header.addView(nullView);
				listview_header.addView(btn);
				listview_header.addView(nullView2);
				btns.add(btn);
				btn.setOnClickListener(new HeaderClickListener(mCata.getType().get(i).getTypeid()));
			}
			// All buttons are reset before one is highlighted, so at most one looks selected.
			resetHeaderBtns();
			if (curSubFid != null && !"".equals(curSubFid)) {
				for (int i = 0; i < btns.size(); i++) {
					// Matches by index, which holds because btns was filled in the same order as
					// mCata.getType().
					if (curSubFid.equals(mCata.getType().get(i).getTypeid())) {
						((Button) btns.get(i)).setBackgroundResource(R.drawable.shape_catas_bg_selected);
						((Button) btns.get(i)).setTextColor(Color.parseColor("#222222"));
					}
				}
			} else {
				((Button) btns.get(0)).setBackgroundResource(R.drawable.shape_catas_bg_selected);
				((Button) btns.get(0)).setTextColor(Color.parseColor("#222222"));
			}
		} else {
			// Without categories no header offset is applied, so the first list row is the first
			// thread.
			selectedItem = 0;
			list_thread.removeHeaderView(header);
		}
		list_thread.setSelection(selectedItem);
	}

	/**
	 * 重置header 按钮状态
	 * */
	private void resetHeaderBtns() {
		// Does nothing before any category buttons have been built.
		if (btns == null || btns.size() < 1) {
			return;
		}
		for (Object obj : btns) {
			Button b = (Button) obj;
			if (b != null) {
				b.setBackgroundResource(R.drawable.shape_catas_bg_normal);
				b.setTextColor(Color.parseColor("#365E96"));
			}
		}
	}

	/**
	 * 加载分类数据
	 * */
	private void loadCatas(String fid) {
		// Skips the work when categories are already loaded for this same forum id.
		if(loadedCatas && mCata!=null && fid.equals(mCata.getFid())){
			return;
		}
		// Cleared first so that a forum without categories ends with a null mCata, and showCatas
		// then hides the header.
		mCata = null;
		Catas mCatas = null;
		Gson mGson = new Gson();
		try {
			// A read failure leaves mCatas null, and only "Catas is null!" is logged below.
			mCatas = mGson.fromJson(FileUtils.read(activity, "catas.json"), Catas.class);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e(TAG, "load catas json data from file failed!");
		}
		if (mCatas != null && mCatas.getList() != null) {
			// Searches the submenus of every top-level entry for one with this fid and a non-empty
			// type list. break leaves only the inner loop, so a match under a later top-level
			// entry replaces an earlier one.
			for (Cata c : mCatas.getList()) {
				if (c != null && c.getSubmenu() != null && c.getSubmenu().size() > 0) {
					for (Cata c1 : c.getSubmenu()) {
						if (c1 != null) {
							if (c1.getType() != null && c1.getType().size() > 0) {
								if (fid.equals(c1.getFid())) {
									mCata = c1;
									break;
								}
							}
						}
					}
				}
			}
			if (mCata != null) {
				// Prepends an "全部" entry whose typeid equals the forum fid. HeaderClickListener
				// compares the typeid with fid and so treats this entry as "not a sub-category".
				Cata cata = new Cata();
				cata.setFid(fid);
				cata.setTypeid(fid);
				cata.setName("全部");
				mCata.getType().add(0, cata);
				loadedCatas=true;
			} else {
				Log.e(TAG, "current cata is no sub cata!");
			}
		} else {
			Log.e(TAG, "Catas is null!");
		}
	}

	/**
	 * Returns the "fname" extra, or null when the intent is null or has no such key.
	 */
	private String getFname(Intent intent) {
		if (intent == null) {
			return null;
		}
		if (intent.getExtras().containsKey("fname")) {
			return intent.getExtras().getString("fname");
		}
		return null;
	}

	/**
	 * Reuses an existing dialog, or creates one when hiddenProgress has cleared it.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Cancels the dialog and drops the reference, so the next showProgress builds a new one.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * Binds views, wires clicks back to this activity's onClick, and builds the favorite dialog
	 * once for reuse. It must run before initBtn and before any data is shown.
	 */
	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		list_thread = (ListView) findViewById(R.id.list_thread);
		btn_home_page = (Button) findViewById(R.id.btn_home_page);
		btn_page_up = (Button) findViewById(R.id.btn_page_up);
		btn_page_down = (Button) findViewById(R.id.btn_page_down);
		pages_tips = (TextView) findViewById(R.id.pages_tips);
		top = (RelativeLayout) findViewById(R.id.top);
		bottom = (LinearLayout) findViewById(R.id.thread_list_bottom);
		r2 = (LinearLayout) findViewById(R.id.r2);
		r3 = (RelativeLayout) findViewById(R.id.r3);
		weather = (RelativeLayout) findViewById(R.id.weather);
		weather_webview = (FastWebView) findViewById(R.id.weather_webview);
		weather_close = (ImageButton) findViewById(R.id.weather_close);
		if (asyncLoadImage == null) {
			asyncLoadImage = new AsyncLoadImage();
		}
		scrollView = (ObservableScrollView) findViewById(R.id.scroll);
		scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// In fullscreen mode the top and bottom bars are hidden while the list's top has
				// scrolled to or above the top bar and r2 sits below the bottom bar's lower edge.
				// Otherwise they are shown again. The isShown checks make each animation play only
				// when the state actually changes.
				if (Settings.isVisit_mode_fullscreen()) {
					int[] location = new int[2];
					list_thread.getLocationInWindow(location);

					int[] top_loc = new int[2];
					top.getLocationInWindow(top_loc);

					int[] bottom_loc = new int[2];
					bottom.getLocationInWindow(bottom_loc);

					int[] r2_loc = new int[2];
					r2.getLocationInWindow(r2_loc);

					if (location[1] <= top_loc[1] && r2_loc[1] > (bottom_loc[1] + bottom.getMeasuredHeight())) {
						if (top.isShown()) {
							top.startAnimation(out);
							bottom.startAnimation(out);
							top.setVisibility(View.GONE);
							bottom.setVisibility(View.GONE);
						}
					} else {
						if (!top.isShown()) {
							top.startAnimation(in);
							bottom.startAnimation(in);
							top.setVisibility(View.VISIBLE);
							bottom.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		});
		pages_tips.setOnClickListener(this);
		btn_home_page.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		btn_page_down.setOnClickListener(this);
		btn_page_up.setOnClickListener(this);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The favorite dialog's buttons use view ids that onClick handles, so cancel and confirm
		// go through the same switch as the toolbar.
		View view = inflater.inflate(R.layout.alert_dialog_favorite, null);
		et_fav_desc = (EditText) view.findViewById(R.id.et_fav_desc);
		et_fav_desc.setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_favorite).setOnClickListener(this);
		dialog = new AlertDialog.Builder(activity).setView(view).setTitle(R.string.txt_add_fav).create();
		move_up_down = AnimationUtils.loadAnimation(activity, R.anim.move_up_down);
		list_thread.setOnItemClickListener(new ThreadListItemClickListener());
		list_thread.setOnItemLongClickListener(new ThreadListItemLongClickListener());
		// The header is added here, before showData ever calls setAdapter, since older platform
		// versions accept header views only before an adapter is set.
		header = inflater.inflate(R.layout.listview_header, null);
		listview_header = (LinearLayout) header.findViewById(R.id.listview_header);
		loading = (FrameLayout) header.findViewById(R.id.loading);
		list_thread.addHeaderView(header);
	}

	/**
	 * 显示帖子列表数据
	 */
	private void showData() {
		// A null threadData does nothing; this happens when a cache file could not be read or
		// parsed.
		if (threadData != null) {
			if (threadData.getList().size() <= 0) {
				Config.toast(activity, activity.getString(R.string.no_data_on_this_page));
			}
			// The page number comes from the server reply, not from the request. curPage changes
			// only when a page actually arrives.
			curPage = threadData.getCurrent();
			setPagetipsAndBtn();
			adapter = new ListViewAdapter4Threadlist(activity, threadData.getList());
			list_thread.setAdapter(adapter);
			// Only page 1 is cached, so the next launch of this forum can show it before the
			// network replies.
			if (curPage == 1) {
				// 缓存帖子列表数据
				saveCache(threadData);
			}
			hiddenProgress();
			// The category header is rebuilt after the adapter is set, and the selection then
			// skips past it.
			showCatas(mCata);
			list_thread.setSelection(selectedItem);
			scrollView.scrollTo(0, 0);
		}
	}

	/**
	 * Reads the per-forum cache file if one exists. If the read fails, json stays null and Gson
	 * returns null for it, so showData shows nothing. loadCatas runs first so the header can be
	 * built from the cached view.
	 */
	private void loadCache() {
		/***
		 * 加载缓存
		 */
		if (FileUtils.exists(activity, fid + ".json")) {
			String json = null;
			try {
				json = FileUtils.read(activity, fid + ".json");
			} catch (IOException e) {
				Log.e(TAG, "read cache data of thread list failed!");
			}
			try {
				threadData = new Gson().fromJson(json, ThreadData.class);
			} catch (JsonSyntaxException e) {
				Log.e(TAG, "error on parse cache json data to Object!");
			}
			loadCatas(fid);
			showData();
		}
	}

	/**
	 * 缓存帖子列表数据
	 * 
	 * @param data
	 */
	private void saveCache(ThreadData data) {
		// Saves only a successful (statu 1), non-empty page; each forum's file is overwritten by
		// its latest page 1.
		if (data != null && data.getStatu() == 1 && data.getList() != null && data.getList().size() > 0) {
			try {
				FileUtils.save(activity, fid + ".json", new Gson().toJson(data));
			} catch (IOException e) {
				Log.e(TAG, "save thread list cache failed!");
			}
		} else {
			Log.e(TAG, "not cache thread list data!");
		}
	}

	/**
	 * Reads the whole response body as a string and maps it to ThreadData. A read failure leaves
	 * the content null, so the method returns null.
	 */
	private ThreadData parseData(HttpResponse r) {
		if (r == null) {
			return null;
		}
		Gson mGson = new Gson();
		String content = null;
		try {
			content = EntityUtils.toString(r.getEntity());
		} catch (IOException e) {
			Log.e(TAG, "return data parse failed!");
		}
		return mGson.fromJson(content, ThreadData.class);
	}

	/**
	 * Returns the "fid" extra, or null when the intent is null or has no such key.
	 */
	private String getFid(Intent intent) {
		if (intent == null) {
			return null;
		}
		if (intent.getExtras().containsKey("fid")) {
			return intent.getExtras().getString("fid");
		}
		return null;
	}

	/**
	 * Paging stays disabled until setPagetipsAndBtn runs with real data. The title button shows
	 * one of three fixed labels, or the forum name; a null or empty name falls back to the forum
	 * label.
	 */
	private void initBtn() {
		pages_tips.setText("");
		btn_page_up.setEnabled(false);
		btn_page_down.setEnabled(false);
		if (getString(R.string.txt_fav_name).equals(fname)) {
			btn_home_page.setText(R.string.txt_fav_name);
		} else if (getString(R.string.king_mother).equals(fname)) {
			btn_home_page.setText(R.string.king_mother);
		} else if (getString(R.string.txt_luntan).equals(fname) || fname == null || "".equals(fname)) {
			btn_home_page.setText(R.string.txt_luntan);
		} else {
			btn_home_page.setText(fname);
		}
	}

	/**
	 * Shows "current/total" and enables only the moves that stay in range. For example, 1/5
	 * enables only next, 5/5 only previous, 3/5 both, and a total of 1 or less neither.
	 */
	private void setPagetipsAndBtn() {
		btn_home_page.setEnabled(true);
		if (pages_tips == null || threadData == null) {
			return;
		}
		pages_tips.setText(threadData.getCurrent() + "/" + threadData.getTotal());
		if (threadData.getTotal() <= 1) {
			btn_page_up.setEnabled(false);
			btn_page_down.setEnabled(false);
		} else if (threadData.getCurrent() == 1 && threadData.getTotal() != 1) {
			btn_page_up.setEnabled(false);
			btn_page_down.setEnabled(true);
		} else if (threadData.getCurrent() == threadData.getTotal()) {
			btn_page_down.setEnabled(false);
			btn_page_up.setEnabled(true);
		} else {
			btn_page_up.setEnabled(true);
			btn_page_down.setEnabled(true);
		}
	}

	private void loadDataFromNet(int curPage) {
		// Every page load also asks loadWeatherInfo for this screen's banner, whose result arrives
		// as message 8211.
		loadWeatherInfo(handler, "ThreadList", fid);
		if (!isSub) {
			loadFromNet(fid, curPage);
		} else {
			loadFromNet(curSubFid, curPage);
		}
	}

	/**
	 * Forum "37" is refused without a logged-in user, and no request is sent. Otherwise page ads
	 * are reset and a POST is started. The field this.fid is always sent as "fid" and the
	 * parameter goes into typeid only for a sub-category: fid 10 with category 55 posts fid=10,
	 * typeid=55, and the main forum posts typeid=0.
	 */
	private void loadFromNet(String fid, int curPage) {
		if (Config.curUser == null && "37".equals(fid)) {
			Config.toast(activity, "您没有权限访问该板块!");
		} else {
			setPagetipsAndBtn();
			Config.ad1 = null;
			Config.ad2 = null;
			Config.ad3 = null;
			Config.admob1 = null;
			Config.admob2 = null;
			Config.admob3 = null;
			Config.first = 0;
			Config.sec = 0;
			Config.first_admob = 0;
			Config.sec_admob = 0;
			// 提交数据，然后读取返回的数据，设置上传地址
			showProgress();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("fid", this.fid));
			if (Config.curUser != null) {
				Config.debug(TAG, "post user id->" + Config.curUser.getUid());
				nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
			}
			// A page of 0 or less is sent as "1", so "previous" from page 1 still loads a valid
			// page.
			nameValuePairs.add(new BasicNameValuePair("page", curPage <= 0 ? "1" : curPage + ""));
			if (isSub) {
				nameValuePairs.add(new BasicNameValuePair("typeid", fid + ""));
			} else {
				nameValuePairs.add(new BasicNameValuePair("typeid", "0"));
			}
			// An unfinished earlier request is cancelled before asyncTask is replaced, so handler
			// case 1 reads the result of the newest request. Categories are loaded just before the
			// request so showData can rebuild the header.
			if (asyncTask != null) {
				Config.debug(TAG, "status=" + asyncTask.getStatus());
				if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
					asyncTask.cancel(true);
					Config.debug(TAG, "interrupt asynctask");
				}
			}
			//加载catas分类列表
			loadCatas(this.fid);
			asyncTask = new AsyncPostDataTask(handler, "http://api.forum.example/v3_1_7/threadlist_json.php", nameValuePairs).retry(3).execute(new Void[] {});
		}
	}

	@Override
	public void onClick(View v) {
		// Handles the toolbar buttons, the favorite dialog buttons and the moderator dialog
		// buttons, told apart by view id.
		switch (v.getId()) {
		case R.id.btn_cancel:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case R.id.btn_home:
			// Opens the index screen with the "list" extra set.
			Intent intent = new Intent(activity, IndexActivity.class);
			intent.putExtra("list", true);
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// 打开/关闭本帖
		case R.id.btn_open_close:
			// Sends the opposite of the thread's current state, "open" for a closed thread and
			// "close" otherwise, to AdminCPSActivity. The result code REQUEST_CODE_OPEN_CLOSE
			// reloads this page.
			if (admincpData != null && Config.curUser != null) {
				String msg = null;
				String cp_code = null;
				if (admincpData.isClosed()) {
					msg = String.format(getString(R.string.admincp_close_or_open_thread), "打開", admincpData.getSubject());
					cp_code = "open";
				} else {
					msg = String.format(getString(R.string.admincp_close_or_open_thread), "關閉", admincpData.getSubject());
					cp_code = "close";
				}
				Intent intent1 = new Intent(activity, AdminCPSActivity.class);
				intent1.putExtra("cp_code", cp_code);
				intent1.putExtra("cp_obj_name", admincpData.getSubject() + "");
				intent1.putExtra("tid", admincpData.getTid() + "");
				intent1.putExtra("fid", admincpData.getFid() + "");
				intent1.putExtra("title", admincpData.getSubject() + "");
				activity.startActivityForResult(intent1, REQUEST_CODE_OPEN_CLOSE);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				if (adminDialog != null) {
					adminDialog.cancel();
				}
			}
			break;
		// 删除本帖
		case R.id.btn_delete:
			// Delete goes through admincp with TYPE_DELETE, which asks for confirmation first.
			if (admincpData != null && Config.curUser != null) {
				admincp(TYPE_DELETE, admincpData.getTid(), admincpData.getFid(), Config.curUser.getUid(), admincpData.getSubject());
				if (adminDialog != null) {
					adminDialog.cancel();
				}
			}
			break;
		// 移动本帖
		case R.id.btn_move:
			// Uses the fid and tid stored by the last long press; a RESULT_OK result reloads the
			// current page.
			Intent intent2 = new Intent(activity, AdminCPMoveOtherActivity.class);
			intent2.putExtra("title", fname);
			intent2.putExtra("fid", curFid + "");
			intent2.putExtra("tid", curTid + "");
			activity.startActivityForResult(intent2, REQUEST_CODE_MOVE);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			if (adminDialog != null) {
				adminDialog.cancel();
			}
			break;
		// 置顶/取消置顶
		case R.id.btn_stick:
			Intent intent3 = new Intent(activity, AdminCPStickActivity.class);
			intent3.putExtra("subject", curSubject + "");
			intent3.putExtra("fid", curFid + "");
			intent3.putExtra("tid", curTid + "");
			activity.startActivityForResult(intent3, REQUEST_CODE_STICK);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			if (adminDialog != null) {
				adminDialog.cancel();
			}
			break;
		case R.id.dbtn_cancel:
			if (adminDialog != null) {
				adminDialog.cancel();
			}
			break;
		case R.id.btn_favorite:
			saveFav(isForum);
			if (dialog != null) {
				dialog.cancel();
			}
			break;
		case R.id.btn_refresh:
			// The refresh button opens the options menu, whose refresh item reloads the page.
			openOptionsMenu();
			break;
		case R.id.btn_home_page:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_page_up:
			Config.debug(TAG, "click pre page");
			btn_page_up.startAnimation(move_up_down);
			// Requests curPage - 1 without changing curPage; showData sets it when the reply
			// arrives. The button is enabled only when the current page is above 1.
			loadDataFromNet(curPage - 1);
			//track
			if (mTracker != null) {
				try {
					// Tracking follows the same fallback as onCreate: on an exception it restarts
					// the session and sends the view again.
					mTracker.trackPageView("thread_list?fid=" + fid + "&page=" + (curPage - 1));
					mTracker.dispatch();
				} catch (Exception e) {
					Log.e("Analytics", "Analytics failed!");
					try {
						mTracker = GoogleAnalyticsTracker.getInstance();
						// 启动Tracker
						mTracker.startNewSession("UA-XXXXXXXX-X", activity);
						// 自定义变量
						mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
						mTracker.setCustomVar(2, "fname", fname + "");
						mTracker.trackPageView("thread_list?fid=" + fid + "&page=" + (curPage - 1));
						mTracker.dispatch();
						Log.i("Analytics", "Analytics failed! And restart it successful!");
					}catch (Exception e1) {
						Log.e("Analytics", "Analytics failed! And can not restart it!");
					}
			 }
			}
			break;
		case R.id.btn_page_down:
			Config.debug(TAG, "click next page");
			btn_page_down.startAnimation(move_up_down);
			// Requests curPage + 1; the button is enabled only when the current page is below the
			// total.
			loadDataFromNet(curPage + 1);
			//track
			if (mTracker != null) {
				try {
					mTracker.trackPageView("thread_list?fid=" + fid + "&page=" + (curPage + 1));
					mTracker.dispatch();
				} catch (Exception e) {
					Log.e("Analytics", "Analytics failed!");
					try {
						mTracker = GoogleAnalyticsTracker.getInstance();
						// 启动Tracker
						mTracker.startNewSession("UA-XXXXXXXX-X", activity);
						// 自定义变量
						mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
						mTracker.setCustomVar(2, "fname", fname + "");
						mTracker.trackPageView("thread_list?fid=" + fid + "&page=" + (curPage + 1));
						mTracker.dispatch();
						Log.i("Analytics", "Analytics failed! And restart it successful!");
					}catch (Exception e1) {
						Log.e("Analytics", "Analytics failed! And can not restart it!");
					}
			 }
			}
			break;
		// 觸發pagetips點擊事件
		case R.id.pages_tips:
			// Opens the page picker with the total and the current page. Its "PageNum" result is
			// loaded in onActivityResult.
			if (threadData != null) {
				// 這裏應該跳轉到一個選擇頁面欄位的列表選擇頁面
				Intent intent4 = new Intent(activity, MyPageDialog.class);
				intent4.putExtra("pages", threadData.getTotal());
				intent4.putExtra("curPage", curPage);
				activity.startActivityForResult(intent4, REQUEST_CODE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The type sets the dialog title and whether a confirmation is needed: open, close and delete
	 * ask first, while stick and move start at once. The worker posts SHOW_PROCESS, then POSTs the
	 * form as UTF-8. 200 goes to CODE_MSG with the response, 500 and above to 276, 404 to 278,
	 * other codes to 288, and a null response or an exception to 16.
	 */
	private void admincp(int type, String tid, String fid, String adminid, String title, String... moveto) {
		final String url = "http://api.forum.example/v3_1_7/admincp/admincp_delete.php";
		String msg = null;
		boolean isShowDialogTips = false;
		switch (type) {
		case TYPE_OPEN:
			msg = getString(R.string.txt_open);
			isShowDialogTips = true;
			break;
		case TYPE_CLOSE:
			msg = getString(R.string.txt_close);
			isShowDialogTips = true;
			break;
		case TYPE_DELETE:
			msg = getString(R.string.txt_delete);
			isShowDialogTips = true;
			break;
		case TYPE_STICK:
			msg = getString(R.string.txt_stick);
			isShowDialogTips = false;
			break;
		case TYPE_MOVE:
			msg = getString(R.string.txt_move);
			isShowDialogTips = false;
			break;
		default:
			break;
		}
		final List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("operation", "openor"));
		pairs.add(new BasicNameValuePair("tid", tid));
		pairs.add(new BasicNameValuePair("fid", fid));
		pairs.add(new BasicNameValuePair("adminid", adminid));
		Log.d(TAG, pairs.toString() + "");
		// A new Thread is built on every call because a Thread object can be started only once.
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(SHOW_PROCESS);
				try {
					HttpResponse response = NetUtils.postData(url, new UrlEncodedFormEntity(pairs, "UTF-8"));
					if (response == null) {
						handler.sendEmptyMessage(16);
					} else {
						switch (response.getStatusLine().getStatusCode()) {
						case 200:
							Message msg = new Message();
							msg.obj = response;
							msg.what = CODE_MSG;
							handler.sendMessage(msg);
							break;
						default:
							if (response.getStatusLine().getStatusCode() >= 500) {
								handler.sendEmptyMessage(276);
							} else if (response.getStatusLine().getStatusCode() == 404) {
								handler.sendEmptyMessage(278);
							} else {
								handler.sendEmptyMessage(288);
							}
							break;
						}
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(16);
				}
			}
		});
		// The positive button starts the worker; cancelling only closes the dialog, and nothing is
		// sent.
		AlertDialog adminDialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mThread.start();
			}
		}).setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}).setTitle(msg).setMessage(String.format(getString(R.string.admincp_tips), msg, title)).create();
		if (isShowDialogTips) {
			adminDialog.show();
		} else {
			mThread.start();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. The page picker's "PageNum" defaults to 1; the
		// other requests reload the current page.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE) {
				curPage = data.getIntExtra("PageNum", 1);
				loadDataFromNet(curPage);
			} else if (requestCode == REQUEST_CODE_MOVE || requestCode == REQUEST_CODE_STICK) {
				loadDataFromNet(curPage);
			} else if (requestCode == REQUEST_CODE_OPEN_CLOSE) {
				loadDataFromNet(curPage);
			}
		}
	}

	/**
	 * Needs a logged-in user, whose name and password go with the request. For a forum favorite,
	 * curTid is set to fid so the same "id" field carries it. The reply is handled inside
	 * AsyncPostData4FavTask, which gets this activity.
	 */
	private void saveFav(boolean isForum) {
		if (Config.curUser == null) {
			Config.toast(activity, activity.getString(R.string.user_not_login));
		} else {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
			nameValuePairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
			nameValuePairs.add(new BasicNameValuePair("ac", "add"));
			if (isForum) {
				curTid = fid;
				nameValuePairs.add(new BasicNameValuePair("idtype", "fid"));
			} else {
				nameValuePairs.add(new BasicNameValuePair("idtype", "tid"));
			}
			nameValuePairs.add(new BasicNameValuePair("id", curTid));
			nameValuePairs.add(new BasicNameValuePair("desc", et_fav_desc.getText().toString()));
			new AsyncPostData4FavTask(activity, "http://api.forum.example/v3_1_7/favorite.php", nameValuePairs, false).retry(3).execute(new Void[] {});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the saved user when auto-login is on and nobody is logged in yet.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		Config.admob1 = null;
		Config.admob2 = null;
		Config.admob3 = null;
		// Rows are redrawn so changes made on other screens show up when returning.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The order values put "new thread" first, even though its id is 1 and the favorite item's
		// id is 0.
		menu.add(GROUP, ITEM_NEW_THREAD, 1, R.string.txt_new_thread);
		menu.add(GROUP, ITEM_FAV_FORUM, 2, R.string.txt_fav_forum);
		menu.add(GROUP, ITEM_FAV_REFRESH, 3, R.string.txt_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// The three own items return true; any other item goes to the superclass.
		if (item.getItemId() == ITEM_NEW_THREAD) {
			Intent intent = new Intent(activity, PostReceiverActivity.class);
			intent.putExtra("fid", fid);
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		} else if (item.getItemId() == ITEM_FAV_FORUM) {
			isForum = true;
			if (dialog != null) {
				dialog.show();
			}
		} else if (item.getItemId() == ITEM_FAV_REFRESH) {
			loadDataFromNet(curPage);
		}else {
			return super.onMenuItemSelected(featureId, item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Exceptions from stopping the session are ignored, so pausing cannot fail because of
		// analytics.
		if (mTracker != null) {
			try {
				// 关闭连接，并发送最后一批事件
				mTracker.stopSession();
			} catch (Exception e) {
				// 忽略
			}
		}
		// Interrupts a running admin worker when leaving the screen.
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
		Config.ad1 = null;
		Config.ad2 = null;
		Config.ad3 = null;
		// The three ad views are destroyed in one try block, and any exception is ignored.
		try {
			Config.admob1.adView.destroy();
			Config.admob2.adView.destroy();
			Config.admob3.adView.destroy();
		} catch (Exception e) {
		}
		Config.first = 0;
		Config.sec = 0;
		Config.first_admob = 0;
		Config.sec_admob = 0;
		// Dismisses the progress dialog so it does not stay open after the screen is paused.
		hiddenProgress();
	}

	/**
	 * Sets the list's height to the sum of its rows, because the list sits inside a scroll view
	 * that does the scrolling. Each row is measured with an unspecified size. A row that measures
	 * 0 counts as 95% of the previous row, rounded up: a previous height of 101 gives ceil(95.95)
	 * = 96. The header height and count - 1 dividers are added: 10 rows of 100, a header of 60 and
	 * dividers of 2 give 1078.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			if (listItem.getMeasuredHeight() == 0) {
				View listItem1 = listAdapter.getView(i - 1, null, listView);
				listItem1.measure(0, 0); // 计算子项View 的宽高
				int height = (int) Math.ceil((listItem1.getMeasuredHeight() * 9.5) / 10);
				totalHeight += height;// 统计所有子项的总高度
			} else {
				totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
			}

		}
		totalHeight += header.getMeasuredHeight();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs when the window gains focus, after rows have been laid out, so the measured heights
		// are real.
		if (hasFocus) {
			setListViewHeightBasedOnChildren(list_thread);
		}
	}

	@Override
	public void onBackPressed() {
		// After super, finish is called again only so the exit animation can be set.
		super.onBackPressed();
		// 结束当前Activity
		finish();
		// 界面切换动画
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	/**
	 * Stops the weather timer and its task, and cancels an unfinished list request so its result
	 * is not delivered after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		threadData = null;
		dialog = null;
		admincpData = null;
		if (adapter != null) {
			adapter = null;
		}
		if (timer != null) {
			timer.cancel();
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		try {
			Config.admob1 = null;
			Config.admob2 = null;
			Config.admob3 = null;
		} catch (Exception e) {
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

	/**
	 * Reuses this instance for another forum. Sub-category state and the page are reset, the title
	 * is refreshed, and the same age check and load sequence as onCreate runs. loadedCatas is not
	 * reset, but loadCatas also compares fid, so a different forum reloads its categories.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 获取当前选中的帖子列表
		fname = getFname(intent);
		fid = getFid(intent);
		isSub = false;
		curSubFid = null;
		curPage = 1;
		initBtn();
		/**
		 * 18岩帖子提示
		 * */
		if ("14".equals(fid)) {
			// Same age confirmation as in onCreate: loading starts only after the positive button,
			// and the negative button closes the screen.
			AlertDialog dialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.above_18, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
					// 加载缓存数据
					loadCache();
					curPage = 1;
					loadDataFromNet(curPage);
				}
			}).setNegativeButton(R.string.not_above_18, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			}).create();
			dialog.setTitle(R.string.warning);
			dialog.setMessage(getString(R.string.tips_above_18));
			dialog.setCancelable(false);
			dialog.show();
		} else {
			// 加载缓存数据
			loadCache();
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
			curPage = 1;
			loadDataFromNet(curPage);
		}
	}

	/**
	 * Opens the tapped thread. List positions include the header, so 1 is subtracted while
	 * categories are shown. The views string has the form "a/b": for "120/45", a type-1 row passes
	 * 121 as view_counts, while any other type is opened as an ad with its adsurl and 46.
	 */
	class ThreadListItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Rejects positions outside the loaded list before the header offset is removed.
			if (position == -1 || position > threadData.getList().size()) {
				Config.debug(TAG, "on click the invalid position");
				return;
			}
			if (adapter != null) {
				if (selectedItem == 1) {
					position = position - 1;
				}
				if (position < 0) {
					return;
				}
				ThreadListData data = (ThreadListData) adapter.getItem(position);
				Intent intent = new Intent(activity, ThreadShowActivity.class);
				if (data.getType() == 1) {
					intent.putExtra("view_counts", Integer.parseInt(data.getViews().split("\\/")[0]) + 1);
				} else {
					intent.putExtra("ad", true);
					intent.putExtra("adurl", data.getAdsurl());
					intent.putExtra("view_counts", Integer.parseInt(data.getViews().split("\\/")[1]) + 1);
				}
				intent.putExtra("fname", fname);
				intent.putExtra("fid", data.getFid() + "");
				intent.putExtra("tid", data.getTid() + "");
				if (intent != null) {
					activity.startActivity(intent);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}
			}
		}
	}

	/**
	 * For moderators, opens the admin dialog for the pressed thread. The header offset is removed
	 * the same way as for taps, rows of type above 1 are ignored, and only users in one of the
	 * four listed group ids get the dialog. It returns true in every case, so a long press is
	 * never also handled as a tap.
	 */
	class ThreadListItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
			if (selectedItem == 1) {
				position = position - 1;
			}
			if (position < 0) {
				return true;
			}
			if (threadData.getList().get(position).getType() > 1) {
				return true;
			}
			if (Config.curUser != null && ("1".equals(Config.curUser.getGroupid()) || "2".equals(Config.curUser.getGroupid()) || "3".equals(Config.curUser.getGroupid()) || "47".equals(Config.curUser.getGroupid()))) {
				admincpData = threadData.getList().get(position);
				if (admincpData != null) {
					// These values are read later by the move and stick buttons, after this dialog
					// has closed.
					curFid = admincpData.getFid();
					curTid = admincpData.getTid();
					curSubject = admincpData.getSubject();
					adminDialog = new AlertDialog.Builder(activity).create();
					View mView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_admincp1, null);
					TextView title = (TextView) mView.findViewById(R.id.title);
					// The subject may contain HTML, so it is rendered instead of shown as raw
					// text.
					title.setText(Html.fromHtml(threadData.getList().get(position).getSubject()));
					// linear1 按钮
					mView.findViewById(R.id.btn_move).setOnClickListener(ThreadListActivity.this);
					mView.findViewById(R.id.dbtn_cancel).setOnClickListener(ThreadListActivity.this);
					Button btn_open_close = ((Button) mView.findViewById(R.id.btn_open_close));
					// The label shows the action that would reverse the current state.
					btn_open_close.setText(admincpData.isClosed() ? R.string.txt_open : R.string.txt_close);
					btn_open_close.setOnClickListener(ThreadListActivity.this);
					mView.findViewById(R.id.btn_delete).setOnClickListener(ThreadListActivity.this);
					mView.findViewById(R.id.btn_stick).setOnClickListener(ThreadListActivity.this);
					adminDialog.setView(mView);
					adminDialog.show();
				}
			} else {
				Log.i(TAG, "user no permission to manage thread!");
			}
			return true;
		}
	}

	/**
	 * 定时收起天气信息
	 */
	private class MyTimerTaskChange extends TimerTask {
		/**
		 * Runs on the timer's thread, so it only posts WEATHER_DEMISS and leaves the view changes
		 * to the handler on the main thread.
		 */
		@Override
		public void run() {
			Message msg = handler.obtainMessage(WEATHER_DEMISS);
			msg.sendToTarget();
		}

	}

	/**
	 * Shows the banner once its page has loaded and schedules the collapse. It also routes link
	 * clicks: "weather" links expand the banner, and other links go to the in-app browser or an
	 * outside viewer.
	 */
	private class WeatherWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The banner becomes visible only here, so nothing shows before its content has
			// loaded.
			r3.setVisibility(View.VISIBLE);
			weather.setVisibility(View.VISIBLE);
			if (timer != null) {
				// A cancelled TimerTask cannot be scheduled again, so each schedule uses a new
				// instance. displayTime is in seconds: "5" gives 5000 ms, and a blank value gives
				// 3000 ms.
				if (mTimerTask != null) {
					mTimerTask.cancel();
				}
				mTimerTask = new MyTimerTaskChange();
				if (weatherInfo.getDisplayTime() == null || "".equals(weatherInfo.getDisplayTime().trim())) {
					timer.schedule(mTimerTask, 3000);
				} else {
					long time = Long.parseLong(weatherInfo.getDisplayTime()) * 1000;
					timer.schedule(mTimerTask, time);
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// true tells the WebView that the URL has been handled here and must not be loaded in
			// the banner.
			boolean result = true;
			Config.debug(TAG, "catch url ->" + url);
			// 拦截天气广告
			if (url.startsWith("weather")) {
				// Expands a collapsed banner to getWidthHeight(), or to a height of 40 when that
				// is not "WxH", then restarts the collapse timer.
				if (isSmall) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
					RelativeLayout.LayoutParams paramsr3 = (RelativeLayout.LayoutParams) r3.getLayoutParams();
					String[] widthHeight = weatherInfo.getWidthHeight() == null ? new String[0]
							: weatherInfo.getWidthHeight().split("x");
					if (widthHeight.length == 2) {
						params.width = Integer.parseInt(widthHeight[0]);
						params.height = Integer.parseInt(widthHeight[1]);
						paramsr3.height = Integer.parseInt(widthHeight[1]);
					} else {
						params.height = 40;
						paramsr3.height = 40;
					}
					weather_webview.setLayoutParams(params);
					r3.setLayoutParams(paramsr3);
					// 放大后重新开始计时
					if (timer != null) {
						if (mTimerTask != null) {
							mTimerTask.cancel();
						}
						mTimerTask = new MyTimerTaskChange();
						if (weatherInfo.getDisplayTime() == null || "".equals(weatherInfo.getDisplayTime().trim())) {
							timer.schedule(mTimerTask, 3000);
						} else {
							long time = Long.parseLong(weatherInfo.getDisplayTime()) * 1000;
							timer.schedule(mTimerTask, time);
						}
					}
				}
			}
			// 内链的话利用应用内置浏览器的进入的方式处理
			else if (url.indexOf("from=babykingdom") > 0) {
				if (url.startsWith("bk://")) {
					Intent intent_Brower = new Intent(activity, BrowserActivity.class);
					intent_Brower.putExtra("url", url.replace("bk://", "http://"));
					startActivity(intent_Brower);
				} else {
					// 启动手机默认浏览器去打开
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(url));
					startActivity(it);
				}

			}
			// 对外链的话使用手机默认浏览器打开
			else if (url.startsWith("http://") || url.startsWith("https://")) {
				// 启动手机默认浏览器去打开
				Intent it = new Intent(Intent.ACTION_VIEW);
				// Outside http and https links open in the device's default viewer instead of
				// inside the small banner.
				it.setData(Uri.parse(url));
				startActivity(it);
			} else {
				// Any other scheme falls back to the WebView's default handling.
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through onBackPressed so the same exit animation plays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Acts only on data for this screen ("ThreadList") with status "1". The banner opens large
	 * only on page 1 with keepshowing "0" and a valid "WxH". For example, "320x100" on page 1
	 * gives 320×100 with isSmall false, while page 2, a missing size or a malformed size gives a
	 * height of 40 with isSmall true.
	 */
	private void showWeather() {
		if ("ThreadList".equals(weatherInfo.getFromZone())) {
			// 天气信息的状态，0：不显示；1：显示
			if ("1".equals(weatherInfo.getStatus())) {
				// The timer is created only here, so the collapse is scheduled only after a banner
				// has been shown once.
				if (timer == null) {
					timer = new Timer(true);
				}
				if ("1".equals(weatherInfo.getIsCloseButton())) {
					final String closeButtonUrl = weatherInfo.getCloseButton();
					// 获取广告关闭按钮背景
					if (closeButtonUrl.equals("http://")) {
						// 用户使用默认设置
					} else {
						Drawable cachedImage = null;
						if (URLUtil.isNetworkUrl(closeButtonUrl)) {
							// The image arrives later through the callback and replaces the button
							// background.
							asyncLoadImage.loadDrawable(closeButtonUrl, new AsyncLoadImage.ImageCallback() {
								@Override
								public void imageLoaded(Drawable imageDrawable, String imageUrl) {
									weather_close.setBackgroundDrawable(imageDrawable);
								}
							});
						}
						if (cachedImage != null) {
							weather_close.setBackgroundDrawable(cachedImage);
						}
					}
					weather_close.setVisibility(View.VISIBLE);
				}

				// Closing hides the banner, its container and the button, but leaves the timer
				// running.
				weather_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						weather.setVisibility(View.GONE);
						r3.setVisibility(View.GONE);
						weather_close.setVisibility(View.GONE);
					}
				});

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
				RelativeLayout.LayoutParams paramsr3 = (RelativeLayout.LayoutParams) r3.getLayoutParams();

				// The entry animation depends on the weather data and is built by PopuWeatherUtil.
				weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, true));
				if (weatherInfo.getWidthHeight() == null || "".equals(weatherInfo.getWidthHeight())) {
					isSmall = true;
					params.height = 40;
					paramsr3.height = 40;
				} else {
					if (curPage == 1 && "0".equals(weatherInfo.getKeepshowing())) {
						String[] widthHeight = weatherInfo.getWidthHeight().split("x");
						if (widthHeight.length == 2) {
							isSmall = false;
							params.width = Integer.parseInt(widthHeight[0]);
							params.height = Integer.parseInt(widthHeight[1]);
							paramsr3.height = Integer.parseInt(widthHeight[1]);
						} else {
							isSmall = true;
							params.height = 40;
							paramsr3.height = 40;
						}
					} else {
						isSmall = true;
						params.height = 40;
						paramsr3.height = 40;
					}
				}
				weather_webview.setLayoutParams(params);
				r3.setLayoutParams(paramsr3);
				// JavaScript and wide-viewport settings are applied before the content URL loads.
				WebSettings settings = weather_webview.getSettings();
				settings.setJavaScriptEnabled(true);
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);
				settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				// The client is attached before loadUrl, so onPageFinished reveals the banner and
				// starts the collapse timer.
				if (weatherInfo.getContentUrl() != null && !"".equals(weatherInfo.getContentUrl())) {
					weather_webview.setWebViewClient(new WeatherWebClient());
					weather_webview.loadUrl(weatherInfo.getContentUrl());
				}
			}
		}
	}

	/**
	 * 切换子板块
	 * **/
	private class HeaderClickListener implements View.OnClickListener {
		/**
		 * 子板块fid
		 * */
		private String curSubFid;

		/**
		 * Holds the typeid of one category button. The field has the same name as the activity's
		 * field, so onClick writes the outer one with a qualified name.
		 */
		public HeaderClickListener(String curSubFid) {
			this.curSubFid = curSubFid;
		}

		@Override
		public void onClick(View v) {
			// Selecting a category switches the request target and reloads from page 1. The "全部"
			// entry has typeid equal to fid and turns isSub off. The tapped button is highlighted
			// at once, before the reply arrives.
			if (curSubFid != null) {
				ThreadListActivity.this.curSubFid = curSubFid;
				if (curSubFid.equals(fid)) {
					isSub = false;
				} else {
					isSub = true;
				}
				curPage = 1;
				loadDataFromNet(curPage);
				resetHeaderBtns();
				v.setBackgroundResource(R.drawable.shape_catas_bg_selected);
				((Button) v).setTextColor(Color.parseColor("#222222"));
			}
		}

	}

}
