/*
 * Shows the forum catalogue as two linked lists: parent sections on one side, and the children of
 * the selected section on the other. The section list comes from a versioned local JSON cache
 * while that file is fresh; otherwise it is fetched from the server with an AsyncTask, saved, and
 * read back from the cache. The handler built in onCreate runs on the main thread and receives
 * every result: the load-done signal, the HTTP error codes, weather data, and the timed request to
 * collapse the weather panel. Tapping a child opens its thread list, an external or in-app
 * browser, or first a confirmation dialog. A weather web panel is sized from its settings and then
 * collapsed by a Timer task after a set delay.
 */
package bk.androidreader;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import bk.androidreader.adapter.ListViewApdater4Two;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Catas;
import bk.androidreader.model.ForumNew;
import bk.androidreader.model.ForumlistNew;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.PopuWeatherUtil;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.FastWebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ilovn.app.util.AsyncLoadImage;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

public class IndexTwoActivity extends BaseActivity implements View.OnClickListener {
	/**调试日志用的tag*/
	private static final String TAG = "IndexTwoActivity";
	/** 调试用代码, 放在日志前面*/
	protected static final String CODE = "Code:03 ";
	
	/**
	 * Alias of this, used by the anonymous classes and callbacks below that need the Activity.
	 */
	final Activity activity = this;
	/*****************用户控件*****************/
	private ListView list_parent, list_child;
	/**父栏目、子栏目的listview 适配器*/
	private ListViewApdater4Two adapter_parent, adapter_child;
	/** 进度对话框 */
	private ProgressDialog progressDialog;
	/**返回主页按钮*/
	private ImageButton btn_home;
	/**刷新按钮*/
	private Button btn_refresh;
	/**************业务处理对象*****************/
	/**当前选中的父栏目对象*/
	private ForumlistNew curParent;
	/**栏目列表*/
	private List<ForumlistNew> forums;
	/**当前被选中的父栏目*/
	private int selected;
	/**handler 用于向handler发送更新用户显示信号*/
	private Handler handler;
	/***弹出天气信息的RelativeLayout***/
	private RelativeLayout weather;
	/**
	 * Last weather payload taken from message 8211; the panel sizing and the timer delay both read
	 * it.
	 */
	private WeatherOfSet weatherInfo;
	/***显示天气信息的WebView***/
	private FastWebView weather_webview;
	/***关闭按钮***/
	private ImageButton weather_close;
	/***全局Timer***/
	private Timer timer;
	/*****定时器任务*******/
	private MyTimerTaskChange mTimerTask;
	/*****异步加载图片对象***/
	private static AsyncLoadImage asyncLoadImage;
	/**
	 * Message code that the timer task posts to collapse or shrink the weather panel.
	 */
	private static final int WEATHER_DEMISS = 0x2014;
	/****html页面显示模式，true 精简，false 详细****/
	private boolean isSmall = false;
	/**
	 * onCreate must call init before the handler is built, and must build the handler before
	 * loadData, because loadData and its tasks post to handler and the callbacks touch the views.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置白天主题
		 setTheme(R.style.day);
		setContentView(R.layout.index_two_list);
		BKApplication.getInstance().addActivity(activity);
		this.init();
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// asyncTask.get() does not block here, because the task has already posted this
				// message. A null response or a non-200 status only hides the progress dialog and
				// shows no error; any exception while parsing or filling becomes message 272.
				case 1://数据加载成功
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						HttpResponse response = (HttpResponse) asyncTask.get();
						if (response == null||response.getStatusLine().getStatusCode()!=200) {
							hiddenProgress();
							break;
						}
						parseData(response);
						fillData();
					} catch (Exception e) {
						handler.sendEmptyMessage(272);
					}
					break;
				// Each status case below hides the progress dialog and shows the matching string
				// resource, prefixed with CODE so the screen can be told apart.
				case 272://解析错误
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				case 288://400
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 278://404
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 289://401
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277://403
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 276://500
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279://501
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280://502
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281://503
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				case 16://从服务器获取数据出错
					hiddenProgress();
					Config.show_dialog(activity, "錯誤", CODE + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				// The 8211 payload is only shown when it is non-null; showWeather checks the rest
				// of the fields.
				case 8211://天气信息加载成功
					weatherInfo = (WeatherOfSet) msg.obj;
					if (weatherInfo != null)
						showWeather();
					break;
				// The "x"-separated retain size decides what collapsing means. For example,
				// "300x50" shrinks the web view to 300 by 50 and marks it small, so a later
				// "weather" link can expand it again. A zero side, such as "0x0", hides the panel.
				// Any string without exactly two parts also hides it.
				case WEATHER_DEMISS:
					if (weatherInfo != null) {
						String widthHeight = weatherInfo.getRetain();
						String[] s = widthHeight.split("x");
						/**开启动画**/
						weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, false));
						if (s.length == 2) {
							int w = Integer.parseInt(s[0]);
							int h = Integer.parseInt(s[1]);
							if (w != 0 && h != 0) {
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
								params.width = w;
								params.height = h;
								weather_webview.setLayoutParams(params);
								isSmall = true;
							}else{
								//小广告
								weather.setVisibility(View.GONE);
							}
						} else {
							/**开启动画**/
							weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, false));
							/**隐藏控件**/
							weather.setVisibility(View.GONE);
						}
					}
					break;
				}
			}
		};
		try {
			this.loadData();
		} catch (Exception e) {
			handler.sendEmptyMessage(288);
		}

	}

	/**
	 * 填充数据
	 * */
	private void fillData() {
		/* 父栏目 */
		if (forums != null && forums.size() > 0) {
			// Builds one row map per parent section for the adapter. The "key" value is the list
			// index.
			List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < forums.size(); i++) {
				ForumlistNew forum = forums.get(i);
				// If several sections have selected == 1, the last one wins. If none does,
				// selected keeps its old value, which is 0 on the first load. With three sections
				// and only the second flagged, selected becomes 1 and the child list shows
				// forums.get(1).
				if (forum.getSelected() == 1) {
					selected = i;
				}
				Map<String, Object> one = new HashMap<String, Object>();
				one.put("image", forum.getImage());

				one.put("text", forum.getTitle());// name
				one.put("bgcolor", forum.getBgcolor());
				one.put("key", i);
				datas.add(one);
			}
			adapter_parent = new ListViewApdater4Two(activity, datas, R.layout.index_two_list_item, true);

			list_parent.setAdapter(adapter_parent);
		}
		/* 子栏目 */
		if (forums != null && forums.size()>0) {
			// The child list is rebuilt for the chosen section, which also sets curParent for the
			// click listener.
			this.fillChildData(selected);
		}
		
		hiddenProgress();

		// The list takes touch focus before the highlight is set, and focus then moves to the home
		// button.
		list_parent.requestFocusFromTouch();
		if(forums != null && forums.size()>0){
			adapter_parent.setCurSelected(selected);
			adapter_parent.notifyDataSetInvalidated();
		}
		btn_home.requestFocus();
	}

	/**
	 * 填充子栏目数据
	 * 
	 * @param key
	 *            父栏目位置
	 * */
	private void fillChildData(int key) {
		// curParent becomes this section, and the child click listener indexes its sub-list by
		// position. Both lists must stay built from the same forums list.
		ForumlistNew forum = forums.get( key);
		if (forum != null) {
			curParent = forum;
			List<Map<String, Object>> datas2 = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < forum.getSubList().size(); i++) {
				ForumlistNew item = forum.getSubList().get(i);
				String name = item.getName();
				Map<String, Object> one = new HashMap<String, Object>();
				// Children of type "sub" get a tab and dash indent plus a translucent tint, so
				// they read as nested under the entry above them.
				if ("sub".equals(item.getType())) {
					one.put("text", "\t- " + name);// name
					one.put("color", Color.argb(37, 100, 200, 123));
				} else {
					one.put("text", name);// name
				}
				one.put("key", name);
				datas2.add(one);
			}
			adapter_child = new ListViewApdater4Two(activity, datas2, R.layout.index_two_list_item2, false);

			list_child.setAdapter(adapter_child);
		}

	}

	/**
	 * Runs on a plain background thread and writes catas.json without touching any view. A fetch
	 * or parse failure returns before anything is saved, so the old file stays.
	 */
	private void loadCatas(){
		new Thread(new Runnable(){
			@Override
			public void run() {
				Catas mCatas = null;
				Gson mGson = new Gson();
				try {
					// Fetches the category JSON and checks it by decoding it into Catas. It is
					// then re-encoded by Gson before saving.
					mCatas = mGson.fromJson(EntityUtils.toString(NetUtils.getData(bk.androidreader.config.Constants.URL_CATS).getEntity()), Catas.class);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG,"get catas json failed!");
					return;
				}
				try {
					FileUtils.save(activity,"catas.json", mGson.toJson(mCatas));
				} catch (IOException e) {
					Log.e(TAG, "save catas json failed!");
				}finally{
					// The finally block runs after the save whether or not the save succeeds.
					System.gc();
				}	
			
			}	
		}).start();
	}
	
	/**
	 * 解析数据 并保存到本地
	 * */
	private void parseData(HttpResponse response) throws ParseException, IOException {
		String backString = null;
		Gson gson = new Gson();
		// With a response, the body is saved only when it decodes and has status "1". Otherwise
		// the method returns and forums keeps its previous value.
		if (response != null) {
			backString = EntityUtils.toString(response.getEntity());
			// 把返回的字符串转换成集合对象
			ForumNew forumNew = gson.fromJson(backString, ForumNew.class);

			// 把数据保存到本地
			if (forumNew == null || !"1".equals(forumNew.getStatus())) {
				return;
			}
			// Only the list part is written. The name ends in index.xml, but the content is Gson
			// JSON; for example, version "3" gives the file "3index.xml".
			FileUtils.save(activity, VersionUtils.getVersion(activity) + "index.xml", gson.toJson(forumNew.getList()));
		} else {

			// A null response means the data comes from the cache. A missing cache file leaves
			// forums untouched, and fillData then builds nothing.
			if (!FileUtils.exists(activity, VersionUtils.getVersion(activity) + "index.xml")) {
				return;
			}
		}
		// In both paths forums is read back from the saved file, so the screen always shows what
		// is on disk.
		Type type = new TypeToken<List<ForumlistNew>>() {
		}.getType();
		// 更新本地缓存数据
		forums = gson.fromJson(FileUtils.read(activity, VersionUtils.getVersion(activity) + "index.xml"), type);
	}

	/**
	 * 提供给onCreate使用的方法
	 */
	private void init() {
		// Finds the views and wires up the listeners. One listener class serves both lists, and
		// its boolean picks parent or child handling.
		weather = (RelativeLayout) findViewById(R.id.weather);
		weather_webview = (FastWebView) findViewById(R.id.weather_webview);
		weather_close = (ImageButton) findViewById(R.id.weather_close);
		// The static image loader is created once and shared by every instance of this screen.
		if(asyncLoadImage==null)asyncLoadImage = new AsyncLoadImage();
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_refresh = (Button) findViewById(R.id.btn_refresh);
		list_parent = (ListView) findViewById(R.id.list_parent);
		list_child = (ListView) findViewById(R.id.list_child);

		btn_home.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
		list_parent.setOnItemClickListener(new MyListListener(true));
		list_child.setOnItemClickListener(new MyListListener(false));
	}

	/**
	 * 加载数据
	 * @throws IOException 
	 * @throws ParseException 
	 * @throws XmlPullParserException 
	 * */
	private void loadData() throws ParseException, IOException, XmlPullParserException {
		//加载天气信息
		loadWeatherInfo(handler, "ForumList", "");
		// A fresh versioned cache is parsed and shown at once, with no network call; otherwise
		// loadDataFromNet fetches it. catas.json has its own expiry check below, so on the network
		// path it can be asked for twice.
		if (!FileUtils.expire(activity, VersionUtils.getVersion(activity) + "index.xml", 86400)) {
			Config.debug(TAG, "parse locale data from file " + VersionUtils.getVersion(activity) + "index.xml");
			// 存在对应的缓存文件
			parseData(null);
			fillData();
		} else {
			Config.debug(TAG, "file not exists or file expire");
			loadDataFromNet();
		}
		//***判断catas.json是否过期 ***/
		if (!FileUtils.expire(activity,"catas.json", 86400)) {
			Config.debug(TAG,"locale file catas.json");
		}else{
			Config.debug(TAG,"send request to get catas!");
			loadCatas();
		}
	}

	/**
	 * Holds the in-flight forum-list request. The handler reads its result, and refresh and
	 * onDestroy cancel it.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;

	/**
	 * 发起http请求到服务器获得数据
	 * */
	private void loadDataFromNet() {
		// If a previous request is still running it is cancelled, so only the newest task's
		// response reaches the message-1 branch through asyncTask.get().
		showProgress();
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}

		String url = bk.androidreader.config.Constants.URL_FORUMLIST;
		// A logged-in user sends uid through a POST task; guests use the plain load task. Both
		// retry three times and report to handler.
		if (Config.curUser != null) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
			asyncTask = new AsyncPostDataTask(handler, url, nameValuePairs).retry(3).execute();
		} else {
			asyncTask = new AsyncLoadDataTask(url, handler).retry(3).execute();
		}
		loadCatas();
	}

	/**
	 * 显示进度框
	 * */
	private void showProgress() {
		// The dialog is created lazily. hiddenProgress nulls it, so each show after a hide creates
		// a fresh dialog.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * 隐藏进度框
	 * */
	private void hiddenProgress() {
		// Safe to call more than once; many handler branches call it, and onPause does too.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	public void onClick(View v) {
	  switch(v.getId()){
	    // Goes back to MainActivity and finishes this screen, so it does not stay on the back
	    // stack.
	    case R.id.btn_home:
	    	  Config.debug(TAG , "return to index");
	    	    Intent intent = new Intent(activity , MainActivity.class);
	    	    activity.startActivity(intent);
	    	    activity.finish();
	    	    overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	    	    System.gc();
	    	    break;
	    // Refresh always goes to the network and ignores the cache, and it also asks for weather
	    // again.
	    case R.id.btn_refresh:
	    	Config.debug(TAG , "refresh!");
	    	loadDataFromNet();	
	    	loadWeatherInfo(handler, "ForumList", "");
	        break;
	  }
	}
	@Override
	protected void onResume() {
		super.onResume();
		// An auto-login user is restored here, so a later refresh posts a uid.
		if (Config.curUser == null && UserUtils.isAutoLogin(this)) {
			Config.curUser = UserUtils.getDefault(this);
		}
		list_parent.requestFocusFromTouch();
		btn_home.requestFocus();
	}
	@Override
	protected void onPause() {
		super.onPause();
		hiddenProgress();
	}
	
	/**
	* 单击返回键 返回到主页
	*/
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removing the queued messages stops a pending WEATHER_DEMISS or load result from reaching
		// the views after destroy; the timer is cancelled first so it posts nothing new.
		handler.removeCallbacksAndMessages(null);
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask = null;
		}
	}

	/**
	 * 捕获返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and routed to onBackPressed, so the exit animation runs and the
		// system does not handle the key a second time.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 父栏目事件监听器
	 * 
	 * */
	  class MyListListener implements AdapterView.OnItemClickListener {
		/**
		 * True for the parent-section list and false for the child list.
		 */
		private boolean parent;
		public MyListListener(boolean parent) {
			this.parent = parent;
		}

		public boolean isParent() {
			return parent;
		}

	

		public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
			if (isParent()) {
				// A parent of type "definition" is a link, not a section. It is highlighted and
				// opened, and the child list keeps its current content.
				ForumlistNew tmp = null;
				if(forums!=null){
					tmp = forums.get(position);
				}
				
				if(tmp!=null&&"definition".equals(tmp.getType())){
					Log.e("", tmp.getUrl());
					adapter_parent.setCurSelected(position);
					adapter_parent.notifyDataSetChanged();
					
					String parentUrl = tmp.getUrl();
					if(parentUrl.startsWith("bk://")){
						Intent i = new Intent(activity ,BrowserActivity.class);
						i.putExtra("url", parentUrl.replace("bk://", "http://"));
						activity.startActivity(i);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					}else{
						Intent it = new Intent(Intent.ACTION_VIEW);
						it.setData( Uri.parse(parentUrl)  );
						activity.startActivity(it);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					}
				}else{
					// Tapping the section that is already shown does nothing; equality is decided
					// by ForumlistNew.equals.
					if(curParent!=null&&curParent.equals(forums.get(position))){
						Config.debug(TAG, "click the same one");
						return;
					}
					fillChildData(position);
					adapter_parent.setCurSelected(position);
					adapter_parent.notifyDataSetChanged();
					Config.debug(TAG, "this is parent listener");
				}
			} else {
				/* 子栏目监听器 */
				ForumlistNew tmp = curParent.getSubList().get(position);
				// Child handling goes in order: a link opens and returns; a child that needs an
				// alert shows a dialog and returns; anything else opens the thread list right
				// away.
				if(null!=tmp){
					if("definition".equals(tmp.getType())){
						String parentUrl = tmp.getUrl();
						if(parentUrl.startsWith("bk://")){
							Intent i = new Intent(activity ,BrowserActivity.class);
							i.putExtra("url", parentUrl.replace("bk://", "http://"));
							activity.startActivity(i);
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
						}else{
							Intent it = new Intent(Intent.ACTION_VIEW);
							it.setData( Uri.parse(parentUrl)  );
							activity.startActivity(it);
							overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
						}
						return;
					}
					if(tmp.isNeedAlert()){
						// The button texts and the message come from the item's own alert fields.
						// Only the positive button goes on to the thread list, with the same fid
						// and fname as a direct tap.
						AlertDialog alert = new AlertDialog.Builder(activity)
						.setPositiveButton((new StringBuilder()).append(tmp.getAlertLogin()).toString(),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Intent i = new Intent(activity, ThreadListActivity.class);
										i.putExtra("fid", tmp.getFid());
										i.putExtra("fname", tmp.getName());
										activity.startActivity(i);
										overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
									}
								})
						.setNegativeButton((new StringBuilder()).append(tmp.getAlertOut()).toString(),
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								}).create();
						alert.setTitle(R.string.warning);
						alert.setMessage((new StringBuilder()).append(tmp.getAlert()).toString());
						// Not cancelable, so the user must pick one of the two buttons.
						alert.setCancelable(false);
						alert.show();
						return;
					}
				}
				Config.debug(TAG, "this is child listener");
				Intent i = new Intent(activity, ThreadListActivity.class);
				i.putExtra("fid", tmp.getFid());
				i.putExtra("fname", tmp.getName());
				activity.startActivity(i);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				}
		}
	}
	
	/**
	 * 显示天气
	 */
	private void showWeather() {
		// Only data for the "ForumList" zone with status "1" is shown; anything else leaves the
		// panel as it is.
		if ("ForumList".equals(weatherInfo.getFromZone())) {
			if("1".equals(weatherInfo.getStatus())){
				// A daemon Timer is created once and reused. The web client schedules dismiss
				// tasks on it.
				if(timer==null){
					timer  = new Timer(true);
				}
				if("1".equals(weatherInfo.getIsCloseButton())){//是否显示关闭按钮
					/**显示关闭按钮**/
					String closeButtonUrl = weatherInfo.getCloseButton();
					/******异步加载关闭按钮图片*****/
					boolean noFound = false;
					Drawable drawable = null;
					if(!closeButtonUrl.equals("http://")){
						if(URLUtil.isNetworkUrl(closeButtonUrl)){
							asyncLoadImage.loadDrawable(closeButtonUrl, new AsyncLoadImage.ImageCallback() {
								
								@Override
								public void imageLoaded(Drawable imageDrawable, String imageUrl) {
									weather_close.setBackgroundDrawable(imageDrawable);
								}
							});
						}
						if(noFound){
							weather_close.setBackgroundDrawable(drawable);
						}
					}
					weather_close.setVisibility(View.VISIBLE);
				}
				/**为关闭按钮添加事件监听器**/
				weather_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						weather.setVisibility(View.GONE);
						weather_close.setVisibility(View.GONE);
					}
				});
				RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
				/**开启动画**/
				weather.startAnimation(PopuWeatherUtil.getInstanse().setAnimation(weatherInfo, true));
				/****显示精简样式还是详细样式****/
				if(weatherInfo.getWidthHeight()!=null && !"".equals(weatherInfo.getWidthHeight())){
					// keepshowing "0" with a two-part size gives the detailed view. For example,
					// "320x200" sets width 320, height 200 and isSmall false. Every other case
					// gives the compact height of 40 with isSmall true.
					if("0".equals(weatherInfo.getKeepshowing())){
						 String[] s = weatherInfo.getWidthHeight().split("x");
						 if(s.length==2){
							 /**详细**/
							 isSmall = false;
							 params.width = Integer.parseInt(s[0]);
							 params.height = Integer.parseInt(s[1]);
						 }else{
							 /**精简**/
							 isSmall = true;
							 params.height = 40;
						 }
					}else{//1 精简
						 isSmall = true;
						 params.height = 40;
					}
				}else{//无详细
					 isSmall = true;
					 params.height = 40;
				}
				weather_webview.setLayoutParams(params);
				// JavaScript plus a wide, overview-fit viewport in one column lets the page scale
				// to the size chosen above.
				weather_webview.getSettings().setJavaScriptEnabled(true);
				 //设置此属性，可任意比例缩放。
				weather_webview.getSettings().setUseWideViewPort(true);    
                weather_webview.getSettings().setLoadWithOverviewMode(true);  
                weather_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				// The client is set only when there is a content URL; the panel only appears once
				// that page finishes loading.
				if(weatherInfo.getContentUrl()!=null && !"".equals(weatherInfo.getContentUrl())){
					weather_webview.setWebViewClient(new WeatherWebClient());
					weather_webview.loadUrl(weatherInfo.getContentUrl());
				}
			}
		}
	}
	
	 /**
     * 自定义WebViewClent类
     *
     */
    private class WeatherWebClient extends WebViewClient{
		/**
		 * Shows the panel once the page has loaded, then replaces any pending dismiss task with a
		 * new one.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			weather.setVisibility(View.VISIBLE);
			if(timer!=null){
				 if(mTimerTask!=null){
					 mTimerTask.cancel();
				 }
				 mTimerTask = new MyTimerTaskChange();
				 if(weatherInfo.getDisplayTime()!=null&& !"".equals(weatherInfo.getDisplayTime().trim())){
					// displayTime is read in seconds and turned into milliseconds: "5" gives 5000.
					// A blank value falls back to 3000; a non-number throws here.
					long displayTime = Long.parseLong(weatherInfo.getDisplayTime())*1000;
					//displayTime秒之后收起天气
					timer.schedule(mTimerTask, displayTime);
				 }else{//默认3秒
					 timer.schedule(mTimerTask, 3000);
				 }
			}
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// true means this client handles the URL itself and the WebView does not load it.
			boolean  result = true;
			Config.debug(TAG, "catch url ->"+url);
			// A URL starting with "weather" is a signal from the page, not a real page. In compact
			// mode it expands the panel to its full size and restarts the dismiss timer; in
			// detailed mode it is just swallowed.
			if(url.startsWith("weather")){//默认是拦截，这个url不用去访问
				/****************拦截天气响应，实现下拉****************/
				result = true;
				if(isSmall){
					RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) weather_webview.getLayoutParams();
					String[] s = weatherInfo.getWidthHeight().split("x");
					if(s.length==2){
						/**详细**/
						params.width = Integer.parseInt(s[0]);
						params.height =  Integer.parseInt(s[1]);
					}else{
						params.height = 40;
					}
					weather_webview.setLayoutParams(params);
					/*********启动定时器*********/
					if(timer!=null){
						 if(mTimerTask!=null){
							 mTimerTask.cancel();
						 }
						 mTimerTask = new MyTimerTaskChange();
						 if(weatherInfo.getDisplayTime()!=null&& !"".equals(weatherInfo.getDisplayTime().trim())){
							long displayTime = Long.parseLong(weatherInfo.getDisplayTime())*1000;
							//displayTime秒之后收起天气
							timer.schedule(mTimerTask, displayTime);
						 }else{//默认3秒
							 timer.schedule(mTimerTask, 3000);
						 }
					}
				}
			}else if(url.indexOf("from=babykingdom")>0){//点击天气触发的事件
				/****************自动打开browser****************/
				if(url.startsWith("bk://")){
		    		Intent intent_Brower = new Intent(activity ,BrowserActivity.class);
					intent_Brower.putExtra("url", url.replace("bk://", "http://"));
					startActivity(intent_Brower);
				}else{
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData( Uri.parse(url)  );
					startActivity(it);
				}
			}else{//如果是其他协议http:// https:// 其他的交给系统处理， 让系统弹出对话框
				// Other plain http or https links are handed to an external viewer; any other
				// scheme falls back to the default WebViewClient choice.
				if(url.startsWith("http://")||url.startsWith("https://")){
					
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData( Uri.parse(url)  );
					startActivity(it);
				}else{
					result = super.shouldOverrideUrlLoading(view, url);
				}
			}
			return result;
		}
    	
    }
    /***定时器任务，发送收起天气的消息***/
    private class MyTimerTaskChange extends TimerTask{
		/**
		 * Runs on the Timer thread, so it only posts WEATHER_DEMISS. The handler then changes the
		 * views on the main thread.
		 */
		@Override
		public void run() {
			Message msg = handler.obtainMessage(WEATHER_DEMISS);
			msg.sendToTarget();
		}
	    
    }
    
}
