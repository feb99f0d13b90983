/*
 * Displays one forum thread page inside a FastWebView and turns links clicked in that page into
 * app screens. onCreate reads the thread, forum, page, page size, post and ad extras from the
 * launching Intent and configures the WebView. It then creates the Handler that every background
 * path reports to, and only after that calls setPages and loadDataFromNet, since both depend on
 * that Handler. The page title, parsed in onReceivedTitle, or the JavaScript bridge feeds
 * setPages, which posts message 1 so the page label and prev/next buttons are refreshed on the UI
 * thread. BrowserClient routes custom-scheme and in-site links to other activities, and their
 * results reload a page. A second WebView shows a panel described by a WeatherOfSet that arrives
 * as message 8211 and is later shrunk or hidden by a Timer task.
 */
package bk.androidreader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import bk.androidreader.asynctask.AsyncPostData4FavTask;
import bk.androidreader.config.Config;
import bk.androidreader.config.HandlerUtils;
import bk.androidreader.config.Settings;
import bk.androidreader.model.GetFidByTid;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.PopuWeatherUtil;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.FastWebView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ilovn.app.util.AsyncLoadImage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/***
 * 显示帖子内容
 */
@SuppressWarnings("deprecation")
public class ThreadShowActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "ThreadShowActivity";
	/**
	 * Id of the text-selection menu item, which onCreateOptionsMenu adds only on SDK 10 or lower
	 * and onOptionsItemSelected maps to SelectText.
	 */
	private final int SELECTTEXT_MENU_ID = 2457;

	/**
	 * Thread id from the Intent; it goes into every thread URL, the favourite request, the reply
	 * URI and the share text.
	 */
	private String tid;
	/**
	 * Null when the Intent has no "fid" extra; in that case btn_new is hidden and the reply and
	 * new-thread menu items are never added.
	 */
	private String fid;
	private String fname;
	/**
	 * Sent as the URL fragment by loadDataFromNet; it defaults to "0" and is overwritten by
	 * onActivityResult and by message 273.
	 */
	private String pid;// 要定位的楼层
	/**
	 * Set from the page title in onReceivedTitle, falling back to "主題" when the title carries no
	 * counts; used in the reply URI and the share text.
	 */
	private String subject;// 主题
	/**
	 * Background lookup of a linked thread's fid; onPause interrupts it if it is still running.
	 */
	public Thread mThread;
	private GoogleAnalyticsTracker mTracker;

	/**
	 * Seeds only the first setPages call; it is 0 when the Intent has no "view_counts" extra,
	 * which leaves the page label untouched until the title arrives.
	 */
	private int viewCounts; // 总楼层
	/**
	 * Page count as computed by setPages; setPagetipsAndBtn does nothing while it is 0 or less.
	 */
	private int pages; // 页数
	/**
	 * One-based page number; the page buttons change it before calling loadDataFromNet so the
	 * label and URL agree.
	 */
	private int curPage;
	private int pagesize;// 页面显示评论条数
	/**
	 * Message code posted by MyTimerTaskChange from the Timer thread so that the panel is resized
	 * or hidden on the UI thread.
	 */
	private static final int WEATHER_DEMISS = 0x2014;
	/**
	 * 广告URL
	 */
	private String adUrl;
	/**
	 * When true, loadDataFromNet loads adUrl instead of the thread URL and the reply menu item is
	 * left out.
	 */
	private boolean ad;

	/**
	 * Prefix put in front of every error dialog text shown by the handler.
	 */
	protected final String CODE = "Code:19 ";
	// Menu menu:
	private final int GROUP1 = Menu.FIRST;
	private final int GROUP2 = Menu.FIRST + 1;
	private final int GROUP3 = Menu.FIRST + 2;
	private final int GROUP4 = Menu.FIRST + 3;

	/**
	 * ITEM_FAV through ITEM_SHARE are the item ids compared in onMenuItemSelected.
	 */
	private final int ITEM_FAV = 0;
	private final int ITEM_REPLAY = 1;
	private final int ITEM_NEW = 2;
	private final int ITEM_SHARE = 3;

	/**
	 * Request code for the page picker; the pages_tips click passes the literal 1, which equals
	 * this value.
	 */
	private final int REQUEST_CODE = 1;
	/**
	 * Request code for posting screens; its result updates curPage and pid without reloading.
	 */
	private final int REQUEST_CODE_PAGE = 257;
	// amdin menu:
	private final int REQUEST_CODE_BANNED = 258;
	private final int REQUEST_CODE_BANNEW = 259;

	private final int REQUEST_CODE_COMMENTLIST = 261;
	private final int COMMENT_CODE = REQUEST_CODE_PAGE + 3;

	/**
	 * SHOW_PROCESS and HIDE_PROCESS are handler codes that create and show, or cancel and clear,
	 * progressDialog.
	 */
	private final int SHOW_PROCESS = 775;
	private final int HIDE_PROCESS = 776;
	/**
	 * Request code for the video player chooser.
	 */
	private final int USE_PLAYER = 1792;
	/**
	 * 是否被禁言
	 */
	private boolean isBanned;
	/**
	 * 是否被警告
	 */
	private boolean isBannew;
	// handler定位楼层
	private String inner_fid;
	private String inner_tid;
	private String inner_page;
	private String inner_pid;
	/**
	 * Always set to 20 before an in-site thread is opened.
	 */
	private int inner_pagesize;

	final Activity activity = this;

	private FastWebView webView;
	private RelativeLayout top;
	private LinearLayout bottom;
	private FrameLayout loading;
	private TextView pages_tips;
	private ImageButton imgbtn_refresh;
	private ImageButton btn_home;
	private Button btn_new;
	private Button btn_home_page;

	private Button btn_page_up;
	private Button btn_page_down;

	private AlertDialog dialog;
	private EditText et_fav_desc;

	private TextView loading_tips;

	/**
	 * Divisor used by setPages and the default pagesize in the URL; onCreate replaces it with the
	 * Intent's page size before the first setPages call.
	 */
	private int curPageSize = 10;

	/**
	 * Shared by the fid lookup, the SHOW/HIDE handler cases and hiddenProgress; cancelling through
	 * hiddenProgress or HIDE_PROCESS also nulls it, so the next SHOW_PROCESS builds a new dialog.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Created in onCreate and also published through HandlerUtils.handler; setPages, the Timer
	 * task and the fid lookup thread all post to it.
	 */
	private Handler handler;
	/**
	 * Panel description delivered in message 8211; showWeather and WeatherWebClient read its size,
	 * status and timing strings.
	 */
	private WeatherOfSet weatherInfo;

	private RelativeLayout weather;
	private FastWebView weather_webview;
	/**
	 * r3 holds the panel and is resized to the same height as weather_webview.
	 */
	private RelativeLayout r3;
	private LinearLayout r2;

	/**
	 * Static, so it is replaced each time init runs in any instance.
	 */
	private static AsyncLoadImage asyncLoadImage;
	private Animation in;
	private Animation out;
	private ImageButton weather_close;
	/**
	 * Daemon Timer created on first showWeather; onDestroy cancels it so no WEATHER_DEMISS arrives
	 * afterwards.
	 */
	private Timer timer;
	/**
	 * Only one collapse task is kept pending; the previous one is cancelled before a new one is
	 * scheduled.
	 */
	private MyTimerTaskChange mTimerTask;
	/**
	 * True while the panel is at its collapsed size; a "weather" link then expands it again.
	 */
	private boolean isSmall = false;
	private Animation move_up_down;

	/** 从Intent中获取fid参数。 */
	private String getFid(Intent intent) {
		// Stays null when there is no Intent or no "fid" extra.
		String fid = null;
		if (intent != null)
			if (intent.getExtras().containsKey("fid"))
				fid = intent.getExtras().getString("fid");

		return fid;
	}

	/** 从Intent中获取tid参数。 */
	private String getTid(Intent intent) {
		// Stays null when there is no Intent or no "tid" extra.
		String tid = null;
		if (intent != null)
			if (intent.getExtras().containsKey("tid"))
				tid = intent.getExtras().getString("tid");

		return tid;
	}

	/**
	 * Taken from path segment 2 of a "bkmanage" link and passed to AdminCPSActivity by btn_bannew.
	 */
	private String admUid;
	/**
	 * 管理面板dialog
	 */
	private AlertDialog adminDialog;

	/**
	 * URL-decoded path segment 3 of a "bkmanage" link, shown on btn_bannew and passed as
	 * cp_obj_name.
	 */
	private String obj_name;
	/**
	 * 管理员处理所回复的pid
	 */
	private String adminPid;

	/**
	 * Ceiling division of the post count by curPageSize: 25 posts at 10 per page gives 2 remainder
	 * 5, so 3 pages; 20 gives exactly 2; 0 gives 0. The refresh is posted as message 1 because
	 * this is also called from the JavaScript bridge off the UI thread, so handler must already
	 * exist.
	 */
	private void setPages(int viewCounts) {
		pages = viewCounts % curPageSize == 0 ? viewCounts / curPageSize : (viewCounts / curPageSize) + 1;
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}

	/** 从Intent中获取page参数。 */
	private int getPage(Intent intent) {
		// Defaults to page 1 when the extra is missing.
		int page = 1;
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("page")) {
				page = intent.getExtras().getInt("page");
			}
		}
		return page;
	}

	/** 从Intent中获取pid参数。 */
	private String getPid(Intent intent) {
		// Defaults to "0", which is not empty, so loadDataFromNet still appends "#0".
		String pid = "0";
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("pid")) {
				pid = intent.getExtras().getString("pid");
			}
		}
		return pid;
	}

	/** 从Intent中获取pagesize参数。 */
	private int getPageSize(Intent intent) {
		// Defaults to 10 posts per page, the same as curPageSize's initial value.
		int pageSize = 10;
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("pagesize")) {
				pageSize = intent.getExtras().getInt("pagesize");
			}
		}
		return pageSize;
	}

	/** 判断是否为 Ad通知。 */
	private boolean isAd(Intent intent) {
		// False unless the Intent carries a true "ad" extra.
		boolean isAd = false;
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("ad")) {
				isAd = intent.getExtras().getBoolean("ad");
			}
		}
		return isAd;
	}

	/** 获取Ad的URL */
	private String getAdUrl(Intent intent) {
		// Null when missing; loadDataFromNet then loads nothing in ad mode, because URLUtil
		// rejects it.
		String url = null;
		if (intent != null && intent.getExtras() != null) {
			if (intent.getExtras().containsKey("adurl")) {
				url = intent.getExtras().getString("adurl");
			}
		}
		return url;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.fname = getFname(getIntent());
		this.tid = getTid(getIntent());
		this.fid = getFid(getIntent());
		this.pid = getPid(getIntent());
		this.ad = isAd(getIntent());
		 // Analytics failure is retried once by starting a new session; each failure is only
		 // logged and never stops the screen from opening.
		 try{
		 mTracker = GoogleAnalyticsTracker.getInstance();
		 mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
		 mTracker.trackPageView("thread_view?tid=" + tid + "&page=1");
		 mTracker.dispatch();
		 }
		 catch(Exception e){
		 Log.e("Analytics","Analytics failed!");
		
		 try{
		 mTracker = GoogleAnalyticsTracker.getInstance();
		 mTracker.startNewSession("UA-00000000-0",activity);
		
		 mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
		 mTracker.trackPageView("thread_view?tid=" + tid + "&page=1");
		 mTracker.dispatch();
		 Log.i("Analytics","Analytics failed! And restart it successful!");
		 }
		 catch(Exception e2){
		 Log.e("Analytics","Analytics failed! And can not restart it!");
		 }
		 }

		// The theme must be set before setContentView so that the inflated layout uses it.
		setTheme(R.style.day);
		setContentView(R.layout.thread_show_test);

		BKApplication.getInstance().addActivity(activity);

		in = AnimationUtils.loadAnimation(activity, R.anim.enteralpha2);
		out = AnimationUtils.loadAnimation(activity, R.anim.exitalpha2);

		// init assigns webView and the buttons, so it must run after setContentView and before any
		// webView settings below.
		this.init();



		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		if(Build.VERSION.SDK_INT >= 8) {
			  webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Network images stay blocked while the page loads; BrowserClient.onPageFinished unblocks
		// them so the text shows first.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		// SDK 11 and up get pinch zoom with the on-screen buttons hidden; older versions reach the
		// ZoomButtonsController through reflection and hide its container, and only print a
		// failure.
		if (Build.VERSION.SDK_INT >= 11) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
		} else {
			try {
				Class<?> webview = Class.forName("android.webkit.WebView");
				Method method = webview.getMethod("getZoomButtonsController");
				ZoomButtonsController zoomController = (ZoomButtonsController) method.invoke(webView);
				zoomController.getContainer().setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/* 根据SDK版本设置UA，使得网页在不同种类手机上显示界面相同 **/
		if (Build.VERSION.SDK_INT > 18) {
			String ua = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
			webView.getSettings().setUserAgentString(ua);
		} else {
			webView.getSettings()
					.setUserAgentString(
							"Mozilla/5.0 (iPhone; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9B176 Safari/7534.48.3");
		}

		// Exposes JavaScriptInterface to page scripts under the name "javaMethod".
		webView.addJavascriptInterface(new JavaScriptInterface(), "javaMethod");

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				loading_tips.setText(activity.getString(R.string.loading_data) + newProgress + "%");
				super.onProgressChanged(view, newProgress);
			};

			@SuppressWarnings({ "unused", "unused" })
			public void onReceivedTitle(WebView view, String title) {
				// Matches a title such as "Topic (3/25/10)": p becomes "3/25/10", subject becomes
				// "Topic", and setPages receives 26, which is 3 pages at 10 per page. A title
				// without the pattern keeps "1/1/1", so setPages(2) gives 1 page.
				Pattern pattern = Pattern.compile("\\([0-9]*/[0-9]*/[0-9]*\\)");
				Matcher matcher = pattern.matcher(title);
				String p = "1/1/1";
				String t = "主題";
				if (matcher.find()) {
					p = title.substring(matcher.start() + 1, matcher.end() - 1);
					t = title.substring(0, matcher.start()).trim();
				}
				subject = t;
				String[] str = p.split("\\/");

				try {
					// Empty fields such as "(//)" split to fewer than three parts and return here,
					// which also skips super.onReceivedTitle.
					if (str.length < 3)
						return;
					// Building all three Integers means a non-numeric field in any position throws
					// before setPages runs; only the middle value is used.
					Integer c = new Integer(str[0]);
					Integer vc = new Integer(str[1]);
					Integer ps = new Integer(str[2]);
					setPages(Integer.parseInt(str[1]) + 1);
				} catch (NumberFormatException e) {
					Log.e(TAG, "number format error");
				}

				super.onReceivedTitle(view, title);
			}

			public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
				// 图片地址由缩放界面打开
				boolean f = false;
				if (message.endsWith("jpg") || message.endsWith("jpeg") || message.endsWith("png")
						|| message.endsWith("bmp") || message.endsWith("gif"))
					f = true;
				if (f) {
					if (URLUtil.isNetworkUrl(message)) {
						result.confirm();
						Intent intent = new Intent(activity, ImageZoomActivity.class);
						// 传递URL参数
						intent.putExtra("url", message + "");
						activity.startActivity(intent);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					} else {
						result.cancel();
					}
					return true;
				}
				return super.onJsAlert(view, url, message, result);
			}
		});
		webView.setWebViewClient(new BrowserClient());

		viewCounts = getViewCounts(getIntent());

		if (ad) {
			adUrl = getAdUrl(getIntent());
		}

		pagesize = getPageSize(getIntent());

		// Must precede setPages, which divides by curPageSize.
		curPageSize = pagesize;
		if (fid == null) {
			btn_new.setVisibility(View.INVISIBLE);
		}
		curPage = getPage(getIntent());

		btn_home_page.setText(fname);
		// Runs on the UI thread and collects results from setPages, the fid lookup thread, the
		// Timer task and other senders of the numeric codes below.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					setPagetipsAndBtn();
					break;
				// Opens the linked thread in a new ThreadShowActivity using the inner_* values;
				// inner_page is parsed here, so it must hold digits.
				case 2: {
					// 打开站内链接的帖子
					Intent intent = new Intent(activity, ThreadShowActivity.class);
					intent.putExtra("tid", inner_tid);
					intent.putExtra("fid", inner_fid);
					intent.putExtra("pagesize", inner_pagesize);
					intent.putExtra("page", Integer.parseInt(inner_page));
					intent.putExtra("pid", inner_pid);
					intent.putExtra("fname", "返回");
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					break;
				}
				case 3:
					if (progressDialog != null)
						progressDialog.cancel();
					break;
				// The retain string is read as "WxH": "320x50" resizes the panel to 320 by 50 and
				// marks it small, a zero in either part hides it, and any other shape hides it as
				// well.
				case WEATHER_DEMISS:
					if (weatherInfo != null) {
						String[] widthHeight = weatherInfo.getRetain().split("x");
						weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, false));
						if (widthHeight.length == 2) {
							int width = Integer.parseInt(widthHeight[0]);
							int height = Integer.parseInt(widthHeight[1]);
							if (width == 0 || height == 0) {
								r3.setVisibility(View.GONE);
								weather.setVisibility(View.GONE);
								break;
							} else {
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview
										.getLayoutParams();
								params.width = width;
								params.height = height;
								RelativeLayout.LayoutParams paramsr3 = (RelativeLayout.LayoutParams) r3
										.getLayoutParams();
								paramsr3.height = height;
								weather_webview.setLayoutParams(params);
								r3.setLayoutParams(paramsr3);
								isSmall = true;
							}

						} else {
							weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, false));
							r3.setVisibility(View.GONE);
							weather.setVisibility(View.GONE);
						}
					}
					break;
				case 8211:
					// The sender supplies a WeatherOfSet as msg.obj; a null leaves the panel as it
					// is.
					weatherInfo = (WeatherOfSet) msg.obj;
					if (weatherInfo != null) {
						showWeather();
					}
					break;
				// Sent by the fid lookup thread when it gets no usable answer.
				case 16:
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// A nonzero arg2 selects the page and a nonzero arg1 the post to jump to; zero
				// keeps the current value, then the page reloads.
				case 273:
					Config.debug(TAG, "on catch post finish");

					if (msg.arg2 != 0)
						curPage = msg.arg2;
					if (msg.arg1 != 0)
						pid = msg.arg1 + "";

					loadDataFromNet(curPage);
					break;

				case HIDE_PROCESS:
					if (progressDialog != null) {
						progressDialog.cancel();
						progressDialog = null;
					}
					break;

				case SHOW_PROCESS:
					if (progressDialog == null) {
						progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
					}
					progressDialog.show();
					break;

				// Codes 276 through 289 and 272 each hide the progress indicators and show a
				// dialog with the matching string from resources.
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;

				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;

				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;

				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;

				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;

				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;

				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;

				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;

				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;

				default:
					// Any unlisted code only hides the progress indicators.
					hiddenProgress();
					break;
				}
			}

		};
		// HandlerUtils.handler is one static field, so the most recently created instance replaces
		// any earlier one.
		HandlerUtils.handler = handler;

		setPages(viewCounts);

		// The first load passes the Intent's page size explicitly; later loads fall back to
		// curPageSize.
		loadDataFromNet(curPage, pagesize);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mTracker != null)
			mTracker.stopSession();
		if (mThread != null && mThread.isAlive()) {
			mThread.interrupt();
		}
	}

	private void showProgress() {
		if (loading != null)
			loading.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides both the in-layout loading overlay and the progress dialog, and clears the dialog so
	 * it is rebuilt next time.
	 */
	private void hiddenProgress() {
		if (loading != null)
			loading.setVisibility(View.GONE);
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	private void setPagetipsAndBtn() {
		// Skips the update until views and both counters are set. With 3 pages: page 1 disables
		// up, page 3 disables down, page 2 enables both; 1 page disables both.
		if (pages_tips == null || curPage <= 0 || pages <= 0) {
			return;
		}
		pages_tips.setText(curPage + "/" + pages);
		if (pages == 1) {
			btn_page_up.setEnabled(false);
			btn_page_down.setEnabled(false);
		} else if (curPage == 1 && pages != 1) {
			btn_page_up.setEnabled(false);
			btn_page_down.setEnabled(true);
		} else if (curPage == pages) {
			btn_page_down.setEnabled(false);
			btn_page_up.setEnabled(true);
		} else {
			btn_page_up.setEnabled(true);
			btn_page_down.setEnabled(true);
		}
	}

	/**
	 * page[0] is the page to show and the optional page[1] a page size greater than zero;
	 * otherwise curPageSize is used.
	 */
	private void loadDataFromNet(int... page) {
		// loadWeatherInfo is handed the handler on every load, so the panel is requested again on
		// each page change, even in ad mode.
		loadWeatherInfo(handler, "ViewThread", fid);
		String url = "http://api.forum.example/v3_1_7/view_thread.php?tid=" + tid + "&fid=" + fid + "&page="
				+ page[0] + "&" + "time=" + Calendar.getInstance().getTimeInMillis();
		// 随机参数，避免缓存
		char ran = (char) (Math.random() * 26 + 'a');

		// The random letter is sent as name and as letter plus code, e.g. 'c' gives "&c=c99";
		// together with the timestamp it makes each URL unique.
		url += "&" + ran + "=" + ran + (int) ran;
		if (page.length > 1 && page[1] > 0) {

			url += "&pagesize=" + page[1];
		} else {
			url += "&pagesize=" + curPageSize;
		}
		if (Config.curUser != null)
			url += "&uid=" + Config.curUser.getUid();
		if (Settings.isVisit_mode_night())
			url += "&night=true";
		// The post id goes into the fragment so the page can scroll to it.
		if (pid != null && !"".equals(pid))
			url += "#" + pid;
		Config.debug(TAG, url);
		System.out.println("帖子内容页1=" + url);
		// Called before loading so the label reflects curPage right away.
		setPagetipsAndBtn();
		// History is cleared so a later Back does not step through earlier pages.
		webView.clearHistory();
		if (ad) {
			if (URLUtil.isNetworkUrl(adUrl)) {
				webView.loadUrl(adUrl);
			}
		} else {
			webView.loadUrl(url);
		}
	}

	/**
	 * Runs on the Timer thread, so it only posts WEATHER_DEMISS and leaves view changes to the
	 * handler.
	 */
	private class MyTimerTaskChange extends TimerTask {

		@Override
		public void run() {
			Message msg = handler.obtainMessage(WEATHER_DEMISS);
			msg.sendToTarget();
		}
	}

	private String getFname(Intent intent) {
		// Stays null without an "fname" extra; the value is used as the text of btn_home_page.
		String fname = null;
		if (intent != null)
			if (intent.getExtras().containsKey("fname"))
				fname = intent.getExtras().getString("fname");
		return fname;
	}

	private int getViewCounts(Intent intent) {
		// Zero when there is no "view_counts" extra.
		int count = 0;
		if (intent != null)
			if (intent.getExtras().containsKey("view_counts"))
				count = intent.getExtras().getInt("view_counts");
		return count;
	}

	private class BrowserClient extends WebViewClient {
		/**
		 * Each navigation blocks images again and shows the loading overlay.
		 */
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			webView.getSettings().setBlockNetworkImage(true);
			showProgress();
			Config.debug(TAG, "request url->" + url);
			super.onPageStarted(view, url, favicon);
		}

		public void onPageFinished(WebView view, String url) {
			webView.getSettings().setBlockNetworkImage(false);
			hiddenProgress();
			super.onPageFinished(view, url);
		}

		/**
		 * Load errors are only logged; the overlay is hidden later by onPageFinished, if that
		 * runs.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Config.debug(TAG, errorCode + "-->" + description);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			Config.debug(TAG, "catch url ->" + url);
			// Quote, reply, private-message and report links are URL-decoded (left as-is if
			// decoding fails) and handed to PostReceiverActivity for a result.
			if (url.startsWith("pmto") || url.startsWith("quote") || url.startsWith("reply")
					|| url.startsWith("report")) {
				try {
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(activity, PostReceiverActivity.class);
				intent.putExtra("tid", tid);
				intent.putExtra("fid", fid);
				intent.setData(Uri.parse(url));
				activity.startActivityForResult(intent, REQUEST_CODE_PAGE);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				return true;
			}

			if (url.startsWith("comment")) {
				// "commentlist" links open CommentListActivity; any other "comment" link goes
				// undecoded to PostReceiverActivity.
				if (url.startsWith("comment") && url.startsWith("commentlist")) {
					Intent intent = new Intent(activity, CommentListActivity.class);

					intent.setData(Uri.parse(url));
					activity.startActivityForResult(intent, REQUEST_CODE_COMMENTLIST);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				} else {
					Intent intent = new Intent(activity, PostReceiverActivity.class);
					intent.putExtra("tid", tid);
					intent.putExtra("fid", fid);
					intent.setData(Uri.parse(url));
					activity.startActivityForResult(intent, REQUEST_CODE_PAGE);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}
				return true;
			}
			//用户信息
			if (url.startsWith("uinfo")) {
				Intent intent = new Intent(activity, UserInfoActivity.class);
				Uri u = Uri.parse(url);
				String uid = u.getHost();
				intent.putExtra("getuid", uid);
				activity.startActivity(intent);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				return true;
			}
			//管理操作
			if(url.startsWith("bkmanage")){
				// The link needs at least six path segments: 0 is the post id, 2 the user id, 3
				// the URL-encoded name, and 4 and 5 are "1" when the user is already banned or
				// warned, which flips the button labels.
				System.out.println("管理选项1");
				Uri u = Uri.parse(url);
				List<String> paths = u.getPathSegments();
				adminPid = paths.get(0);
				admUid = paths.get(2);
				adminDialog = new AlertDialog.Builder(activity).create();
				View mView = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_admincp2, null);
				Button btn_banned = (Button) mView.findViewById(R.id.btn_banned);
				Button btn_bannew = (Button) mView.findViewById(R.id.btn_bannew);
				if("1".equals(paths.get(4))){
					isBanned=true;
					btn_banned.setText(R.string.txt_banned_no);
				}
				else{
					isBanned = false;
					btn_banned.setText(R.string.txt_banned);
				}
				if("1".equals(paths.get(5))){
					isBannew = true;
					btn_bannew.setText(String.format(getString(R.string.txt_bannew_no),URLDecoder.decode(paths.get(3))));
				}
				else{
					isBannew = false;
					btn_bannew.setText(String.format(getString(R.string.txt_bannew),URLDecoder.decode(paths.get(3))));
				}
				obj_name = URLDecoder.decode(paths.get(3))+"";
				btn_banned.setOnClickListener(ThreadShowActivity.this);
				btn_bannew.setOnClickListener(ThreadShowActivity.this);
				mView.findViewById(R.id.dbtn_cancel).setOnClickListener(ThreadShowActivity.this);
				adminDialog.setView(mView);
				adminDialog.show();
				return true;
			}
	
			// In-site thread links are opened inside the app, except those under the prefix
			// checked next, which go to EKShowActivity.
			if (url.contains("forum.php?mod=viewthread&tid")) {
				Config.debug(TAG, "捕获到站内连接，准备处理");

				if (url.startsWith("http://www.school.example/")) {
					Intent edintent = new Intent(ThreadShowActivity.this, EKShowActivity.class);
					edintent.putExtra("url", url);
					ThreadShowActivity.this.startActivity(edintent);
					ThreadShowActivity.this.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					return true;

				} else {
					// The current thread's fid is reused when the link points to the same tid;
					// otherwise the fid is looked up in the background.
					inner_fid = null;
					Uri u = Uri.parse(url);
					inner_tid = u.getQueryParameter("tid");
					if (StringUtils.isEmpty(inner_tid)) {
						Config.show_dialog(activity, getString(R.string.tips), getString(R.string.no_thread), true)
								.show();
					} else {
						if (tid.equals(inner_tid)) {
							inner_fid = fid;
						}
						if (StringUtils.isEmpty(inner_fid)) {
							progressDialog = Config.show_process(activity, getString(R.string.loading_data));
							progressDialog.show();
							// 后台查询帖子所属的fid
							mThread = new Thread(new Runnable() {

								public void run() {
									String u = "http://api.forum.example/v3_1_7/forum/getfid.php?tid=" + inner_tid;
									HttpResponse response = null;
									try {
										response = NetUtils.getData(u);
									} catch (IOException e) {
									}
									GetFidByTid obj = null;
									if (response != null) {
										try {
											obj = new Gson().fromJson(EntityUtils.toString(response.getEntity()),
													GetFidByTid.class);
										} catch (JsonSyntaxException e) {
										} catch (ParseException e) {
										} catch (IOException e) {
										}
									}

									if (obj != null) {
										inner_fid = obj.getFid();
										handler.sendEmptyMessage(2);
									} else {
										handler.sendEmptyMessage(16);
									}
									if (progressDialog != null) {
										handler.sendEmptyMessage(3);
									}
								}

							});
							mThread.start();

						} else {
							// Message 2 is handled only after this callback returns on the UI
							// thread, so the page, post and size values assigned below are in
							// place by then.
							handler.sendEmptyMessage(2);
						}
						inner_page = u.getQueryParameter("page");
						if (inner_page == null || "".equals(inner_page)) {
							inner_page = "1";
						}
						// A fragment like "pid123" becomes "123".
						inner_pid = u.getFragment();
						if (inner_pid != null && inner_pid.startsWith("pid")) {
							inner_pid = inner_pid.substring(3);
						}
						inner_pagesize = 20;
					}
					return true;
				}

			} else if (url.contains("forum.php?mod=redirect&goto=findpost&pid")) {
				// Find-post redirects are left to the WebView's default handling.
				return super.shouldOverrideUrlLoading(view, url);
			} else if (url.contains("redirect.php?goto=findpost&pid")) {
				return super.shouldOverrideUrlLoading(view, url);
			} else if (url.toLowerCase(Locale.getDefault()).endsWith(".mp4")
					|| url.toLowerCase(Locale.getDefault()).endsWith(".3gp")
					|| url.toLowerCase(Locale.getDefault()).endsWith(".mov")) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setDataAndType(Uri.parse(url), "video/*");
				try {
					activity.startActivityForResult(Intent.createChooser(it, "Select a Video Player"), USE_PLAYER);

				} catch (Exception e) {
					Config.toast(activity, activity.getString(R.string.please_install_a_player));// 提示下载播放器
				}
				return true;
			} else if (url.startsWith("video") || url.startsWith("http://www.youtube.com/embed")
					|| url.startsWith("https://www.youtube.com/embed")) {
				url = url.replace("video", "https");
				Intent intent = new Intent(activity, MediaPlayerActivity.class);
				intent.putExtra("url", url);
				activity.startActivity(intent);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				return true;
			} else if (url.startsWith("http") || url.indexOf("youtube") > 0) {
				Config.debug(TAG, "start http");
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(url));
                activity.startActivity(it);
                return true;
			} else if (url.startsWith("bk://")) {
				Intent intent = new Intent(activity, BrowserActivity.class);
				intent.putExtra("url", url);
				activity.startActivity(intent);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				return true;
			} else {
				return super.shouldOverrideUrlLoading(view, url);
			}
		}

	}

	/**
	 * Every view field is looked up here, so this must run after setContentView; loading_tips is
	 * searched inside loading.
	 */
	private void init() {
		r3 = (RelativeLayout) findViewById(R.id.r3);
		weather = (RelativeLayout) findViewById(R.id.weather);
		weather_webview = (FastWebView) findViewById(R.id.weather_webview);
		weather_close = (ImageButton) findViewById(R.id.weather_close);
		asyncLoadImage = new AsyncLoadImage();
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_new = (Button) findViewById(R.id.btn_new);
		webView = (FastWebView) findViewById(R.id.webview);
		top = (RelativeLayout) findViewById(R.id.top);
		bottom = (LinearLayout) findViewById(R.id.thread_show_bottom);
		r2 = (LinearLayout) findViewById(R.id.r2);
		loading = (FrameLayout) findViewById(R.id.loading);
		btn_home_page = (Button) findViewById(R.id.btn_home_page);

		btn_page_up = (Button) findViewById(R.id.btn_page_up);
		btn_page_down = (Button) findViewById(R.id.btn_page_down);
		pages_tips = (TextView) findViewById(R.id.pages_tips);
		imgbtn_refresh = (ImageButton) findViewById(R.id.imgbtn_refresh);

		loading_tips = (TextView) loading.findViewById(R.id.loading_tips);
		move_up_down = AnimationUtils.loadAnimation(activity, R.anim.move_up_down);
		btn_home_page.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_new.setOnClickListener(this);
		btn_page_down.setOnClickListener(this);
		btn_page_up.setOnClickListener(this);
		imgbtn_refresh.setOnClickListener(this);
		pages_tips.setOnClickListener(this);

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Always returns true so the options menu can show.
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case SELECTTEXT_MENU_ID:
			SelectText();
			break;
		}

		return true;
	}

	@SuppressLint("NewApi")
	public void SelectText() {
		try {
			// 模拟按下Shift键进入选择文字模式
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(webView);
		} catch (Exception e) {
			throw new AssertionError(e);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is routed to onBackPressed, which blanks the WebView before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * One listener serves the toolbar, the favourite dialog and the admin dialog buttons.
	 */
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_cancel:

			if (dialog != null)
				dialog.cancel();
			break;

		case R.id.btn_home:
			// Opens IndexActivity, blanks the WebView and finishes this screen.
			intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
			if (webView != null) {
				webView.loadUrl("");
			}
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;

		case R.id.imgbtn_refresh:
			webView.reload();
			break;
		case R.id.dbtn_cancel:
			if(adminDialog!=null){
				adminDialog.cancel();
			}
			break;
		case R.id.btn_banned:
			intent = new Intent(activity, AdminCPSActivity.class);
			// isBanned, read from the clicked admin link, chooses between banning and lifting the
			// ban for the post adminPid.
			intent.putExtra("cp_code", isBanned?("banned_no"):("banned"));
			intent.putExtra("cp_obj_name", getString(R.string.txt_one_thread));
			intent.putExtra("tid", tid+"");
			intent.putExtra("adminPid", adminPid+"");
			intent.putExtra("isBanned", isBanned);
			
			activity.startActivityForResult(intent, REQUEST_CODE_BANNED);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			if(adminDialog!=null)
				adminDialog.cancel();
			break;
		case R.id.btn_bannew:
			intent = new Intent(activity, AdminCPSActivity.class);
			intent.putExtra("cp_code", isBannew?("bannew_no"):("bannew"));
			intent.putExtra("cp_obj_name", obj_name+"");
			// Passes the user id and decoded name; the result reloads the page.
			intent.putExtra("bannew", "4");
			intent.putExtra("admUid", admUid+"");
			intent.putExtra("isBannew", isBannew);
			activity.startActivityForResult(intent, REQUEST_CODE_BANNEW);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			if(adminDialog!=null)
				adminDialog.cancel();
			break;
		case R.id.btn_favorite:
			// saveFav reads et_fav_desc, which exists only once the favourite dialog has been
			// opened from the menu.
			saveFav();
			if (dialog != null)
				dialog.cancel();
			break;
		case R.id.btn_home_page:

			if (webView != null) {
				webView.loadUrl("");
			}
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_page_up:
			btn_page_up.startAnimation(move_up_down);
			Config.debug(TAG, "click pre page");
			// Pre-decrement so the loaded page and curPage match; setPagetipsAndBtn disables this
			// button on page 1.
			loadDataFromNet(--curPage);
			if (mTracker != null)
				try {
					mTracker.trackPageView("thread_view?tid=" + tid + "&page=" + curPage);
					mTracker.dispatch();
				} catch (Exception e) {
					Log.e("Analytics", "Analytics failed!");

					// The same one-retry analytics recovery as in onCreate.
					try {
						mTracker = GoogleAnalyticsTracker.getInstance();
						mTracker.startNewSession("UA-00000000-0", activity);

						mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
						mTracker.trackPageView("thread_view?tid=" + tid + "&page=" + curPage);
						mTracker.dispatch();
						Log.i("Analytics", "Analytics failed! And restart it successful!");
					} catch (Exception e2) {
						Log.e("Analytics", "Analytics failed! And can not restart it!");
					}
				}
			break;
		case R.id.btn_page_down:
			btn_page_down.startAnimation(move_up_down);

			Config.debug(TAG, "click next page");
			// Pre-increment so the loaded page and curPage match; the button is disabled on the
			// last page.
			loadDataFromNet(++curPage);
			if (mTracker != null)
				try {
					mTracker.trackPageView("thread_view?tid=" + tid + "&page=" + curPage);
					mTracker.dispatch();
				} catch (Exception e) {
					Log.e("Analytics", "Analytics failed!");
					try {
						mTracker = GoogleAnalyticsTracker.getInstance();
						mTracker.startNewSession("UA-00000000-0", activity);
						mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
						mTracker.trackPageView("thread_view?tid=" + tid + "&page=" + curPage);
						mTracker.dispatch();
						Log.i("Analytics", "Analytics failed! And restart it successful!");
					} catch (Exception e2) {
						Log.e("Analytics", "Analytics failed! And can not restart it!");
					}

				}
			break;
		case R.id.pages_tips:
			Config.debug(TAG, "on click page select");
			intent = new Intent(activity, MyPageDialog.class);
			intent.putExtra("pages", pages);
			intent.putExtra("curPage", curPage);
			// Request code 1 equals REQUEST_CODE, so the chosen "PageNum" is loaded in
			// onActivityResult.
			activity.startActivityForResult(intent, 1);
			break;

		case R.id.btn_new:
			// btn_new just opens the options menu built in onCreateOptionsMenu.
			this.openOptionsMenu();
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are used; the page picker falls back to page 1 when "PageNum" is
		// missing.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			curPage = data.getIntExtra("PageNum", 1);
			loadDataFromNet(curPage);
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAGE) {
			// A posting screen's page 0 becomes 1 and pid is stored, but nothing reloads here.
			curPage = data.getIntExtra("page", 1);
			if (curPage == 0)
				curPage = 1;
			pid = data.getIntExtra("pid", 0) + "";
			Config.debug(TAG, "page=" + curPage + " pid=" + pid);
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_BANNED) {
			loadDataFromNet(curPage);
		}else if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_BANNEW){
			loadDataFromNet(curPage);
		}

	}

	protected void onResume() {
		super.onResume();
		// Restores the auto-login user, which adds uid to thread URLs and allows saving
		// favourites.
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {

			Config.curUser = UserUtils.getDefault(activity);
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Without fid only favourite and share are offered; ad mode also drops reply.
		if (fid != null) {
			if (!ad)
				menu.add(GROUP1, ITEM_REPLAY, 0, activity.getString(R.string.txt_btn_reply));
			menu.add(GROUP2, ITEM_NEW, 0, activity.getString(R.string.txt_new_thread));
		}
		menu.add(GROUP3, ITEM_FAV, 0, activity.getString(R.string.txt_fav));
		menu.add(GROUP4, ITEM_SHARE, 0, activity.getString(R.string.txt_share));
		if (Build.VERSION.SDK_INT <= 10)
			menu.add(0, SELECTTEXT_MENU_ID, 0, getString(R.string.txt_copy));
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == ITEM_FAV) {

			// The description field and both buttons report to onClick, where btn_favorite calls
			// saveFav.
			View view = LayoutInflater.from(activity).inflate(R.layout.alert_dialog_favorite, null);
			et_fav_desc = (EditText) view.findViewById(R.id.et_fav_desc);
			et_fav_desc.setOnClickListener(this);
			view.findViewById(R.id.btn_cancel).setOnClickListener(this);
			view.findViewById(R.id.btn_favorite).setOnClickListener(this);
			dialog = new AlertDialog.Builder(activity).setView(view).create();
			dialog.show();
			return true;
		} else if (item.getItemId() == ITEM_REPLAY) {
			Intent intent = new Intent(activity, PostReceiverActivity.class);
			intent.putExtra("fid", fid);
			intent.setData(Uri.parse("replythis://" + tid + "/" + subject));
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			return true;
		} else if (item.getItemId() == ITEM_NEW) {
			Intent intent = new Intent(activity, PostReceiverActivity.class);
			intent.putExtra("fid", fid);
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			return true;

		} else if (item.getItemId() == ITEM_SHARE) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject + "");
			// The share text is the bracketed subject followed by the thread's web address.
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					"[" + subject + "] http://www.forum.example/forum.php?mod=viewthread&tid=" + tid);
			startActivity(Intent.createChooser(intent, getTitle()));
			return true;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * 保存收藏。由"btn_favorite"调用
	 */
	private void saveFav() {

		// Without a logged-in user only a toast is shown and nothing is sent.
		if (Config.curUser == null) {
			Config.toast(activity, activity.getString(R.string.user_not_login));
		} else {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("username", Config.curUser.getUname()));
			nameValuePairs.add(new BasicNameValuePair("password", Config.curUser.getPassword()));
			nameValuePairs.add(new BasicNameValuePair("ac", "add"));
			nameValuePairs.add(new BasicNameValuePair("idtype", "tid"));
			nameValuePairs.add(new BasicNameValuePair("id", tid));
			nameValuePairs.add(new BasicNameValuePair("desc", et_fav_desc.getText().toString()));

			// The form pairs are posted by AsyncPostData4FavTask with up to 3 retries.
			new AsyncPostData4FavTask(activity, "http://api.forum.example/v3_1_7/favorite.php", nameValuePairs,
					false).retry(3).execute();
		}
	}

	// 显示帖子评论
	@Deprecated
	class JavaScriptInterface {
		/**
		 * Called from page JavaScript with text such as "12/..."; the first part plus one goes to
		 * setPages, so "12" gives 13 posts, which is 2 pages at 10 per page.
		 */
		@SuppressLint("UseValueOf")
		public void getHtml(String html) {

			String[] str = html.split("\\/");
			Integer c = new Integer(str[0]);
			setPages(Integer.parseInt(str[0]) + 1);
		}
	}

	@Override
	public void onBackPressed() {
		// Blanks the WebView and finishes with the fade transition.
		super.onBackPressed();
		if (webView != null) {
			webView.loadUrl("");
		}
		this.finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	protected void onDestroy() {
		// The Timer is cancelled first so no WEATHER_DEMISS reaches a destroyed screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (webView != null) {
			// The WebView is hidden, stopped, emptied and destroyed in this order, then nulled.
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			webView.clearCache(false);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	@SuppressLint({ "SdCardPath", "SimpleDateFormat" })
	private void showWeather() {
		// The panel is shown only for the "ViewThread" zone with status "1".
		if ("ViewThread".equals(weatherInfo.getFromZone()) && "1".equals(weatherInfo.getStatus())) {
			if (timer == null)
				timer = new Timer(true);
			if ("1".equals(weatherInfo.getIsCloseButton())) {
				String closeButtonUrl = weatherInfo.getCloseButton();
				if (!closeButtonUrl.equals("http://")) {
					Drawable drawable = null;
					if (URLUtil.isNetworkUrl(closeButtonUrl)) {
						asyncLoadImage.loadDrawable(closeButtonUrl,
								new AsyncLoadImage.ImageCallback() {

									public void imageLoaded(Drawable imageDrawable, String imageUrl) {
										weather_close.setBackgroundDrawable(imageDrawable);
									}

								});
					}

					if (drawable != null) {
						weather_close.setBackgroundDrawable(drawable);
					}
				}

				weather_close.setVisibility(View.VISIBLE);

			}
			// The close listener is attached whether or not the close button is made visible, and
			// hides the panel and its container.
			weather_close.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {

					weather.setVisibility(View.GONE);
					r3.setVisibility(View.GONE);
					weather_close.setVisibility(View.GONE);
				}
			});
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
			RelativeLayout.LayoutParams paramsr3 = (RelativeLayout.LayoutParams) r3.getLayoutParams();
			weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, true));
			// Full size, e.g. "300x250" giving 300 by 250, is used only on page 1 with keepshowing
			// "0"; every other case collapses to 40 pixels high and marks it small.
			if (weatherInfo.getWidthHeight() == null || "".equals(weatherInfo.getWidthHeight())) {
				isSmall = true;
				params.height = 40;
				paramsr3.height = 40;
			} else {
				if (curPage == 1 && "0".equals(weatherInfo.getKeepshowing())) {
					String[] widthHeight = weatherInfo.getWidthHeight().split("x");
					if (widthHeight.length == 2) {
						params.width = Integer.parseInt(widthHeight[0]);
						params.height = Integer.parseInt(widthHeight[1]);
						paramsr3.height = Integer.parseInt(widthHeight[1]);
						isSmall = false;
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
			weather_webview.getSettings().setJavaScriptEnabled(true);
			weather_webview.getSettings().setUseWideViewPort(true);

			weather_webview.getSettings().setLoadWithOverviewMode(true);
			weather_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

			weather_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
			// An empty content URL returns after sizing, so nothing loads and the panel stays
			// hidden.
			if (weatherInfo.getContentUrl() == null || "".equals(weatherInfo.getContentUrl())) {
				return;
			}
			weather_webview.setWebViewClient(new WeatherWebClient());
			weather_webview.loadUrl(weatherInfo.getContentUrl());

		}

	}

	/**
	 * Handles links inside the panel: "weather" links expand it, and other web links open outside
	 * this screen.
	 */
	private class WeatherWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Config.debug(TAG, "catch url ->" + url);
			if (url.startsWith("weather")) {
				// Expanding uses the "WxH" size, or 40 high if it cannot be split, then
				// reschedules the collapse: displayTime "5" gives 5000 ms, and a blank value gives
				// 3000 ms.
				if (isSmall) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview
							.getLayoutParams();
					String[] widthHeight = weatherInfo.getWidthHeight() == null ? new String[0]
							: weatherInfo.getWidthHeight().split("x");
					if (widthHeight.length == 2) {
						params.width = Integer.parseInt(widthHeight[0]);
						params.height = Integer.parseInt(widthHeight[1]);
					} else {
						params.height = 40;
					}
					weather_webview.setLayoutParams(params);
					if (timer != null) {
						if (mTimerTask != null)
							mTimerTask.cancel();
						mTimerTask = new MyTimerTaskChange();
						if (weatherInfo.getDisplayTime() == null || "".equals(weatherInfo.getDisplayTime().trim()))
							timer.schedule(mTimerTask, 3000l);
						else {
							long delay = Long.parseLong(weatherInfo.getDisplayTime()) * 1000l;
							timer.schedule(mTimerTask, delay);
						}
					}
				}

			} else if (url.indexOf("from=babykingdom") > 0) {
				if (url.startsWith("bk://")) {
					Intent intent_Brower = new Intent(activity, BrowserActivity.class);
					intent_Brower.putExtra("url", url.replace("bk://", "http://"));
					ThreadShowActivity.this.startActivity(intent_Brower);
				} else {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(url));
					startActivity(it);
				}

			}else if(url.startsWith("http://")||url.startsWith("https://")){
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(url));
				startActivity(it);
			}
			else {
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// The panel becomes visible only after its page loads, and the collapse is scheduled
			// from the same displayTime rule.
			r3.setVisibility(View.VISIBLE);
			weather.setVisibility(View.VISIBLE);
			if (timer != null) {
				if (mTimerTask != null)
					mTimerTask.cancel();
				mTimerTask = new MyTimerTaskChange();
				if (weatherInfo.getDisplayTime() == null || "".equals(weatherInfo.getDisplayTime().trim()))
					timer.schedule(mTimerTask, 3000l);
				else {
					long delay = Long.parseLong(weatherInfo.getDisplayTime()) * 1000l;
					timer.schedule(mTimerTask, delay);
				}
			}

		}
	}
}
