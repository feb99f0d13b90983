/*
 * Shows a two-pane forum browser. The left pane is a fixed list of four items: by birth date,
 * area, country and other. The right pane is filled from a MotherFList. That list comes from the
 * cached motherflist.xml while the file is under 86400 seconds old; otherwise a network task
 * reports back to the handler, whose success case parses the response, caches it and fills both
 * panes. parseData must set motherFList before fillData and fillChildData run, since both read it.
 * curParent and secD record which left item and which date level are showing, and ChildListener
 * uses them to pick the forum id it passes to ThreadListActivity.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import bk.androidreader.adapter.Adapter4MotherLeft;
import bk.androidreader.adapter.Adapter4MotherRight;
import bk.androidreader.adapter.Adapter4MotherRight2;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Area;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.model.MotherFList;
import bk.androidreader.parser.Pull4MotherFList;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

public class MotherActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Prefix placed before the text of every error dialog the handler shows.
	 */
	protected static final String CODE = "Code:05 ";
	private static final String TAG = "MotherActivity";
	/**
	 * Reference to this activity for the inner listeners and the anonymous handler, where a bare
	 * this would mean the inner object.
	 */
	final Activity activity = this;
	private ListView list_parent, list_child;  
	private ListView list_1, list_2, list_3;
	private TextView tx_right_title, title_1, title_2, title_3;
	private MotherFList motherFList;  
	private Adapter4MotherLeft parent;  
	private ScrollView scroll_area;
	private Adapter4MotherRight rightAdapter;
	private Button btn_refresh;
	private GoogleAnalyticsTracker mTracker;
	private ProgressDialog progressDialog;
	private Handler handler;
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private FrameLayout loading;
	private ImageButton btn_home;
	/**
	 * Index of the left item whose children are shown; it stays -1 until fillData sets it to 0.
	 */
	private int curParent = -1;
	/**
	 * dates_parent holds the year keys in map iteration order; secDate holds the forum ids of the
	 * year last clicked.
	 */
	private List<String> dates_parent, secDate;
	private List<Area> coms, others;
	/**
	 * True while the right list shows the months of one year instead of the list of years.
	 */
	private boolean secD = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics is wrapped so that a failure never stops the screen from opening; the retry
		// starts a new session and then tracks the page again.
		try {
			mTracker = GoogleAnalyticsTracker.getInstance();

			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));

			mTracker.trackPageView("mother");
			
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));

				mTracker.trackPageView("mother");
				
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception e1) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		// The layout must be set before init, which looks up views in it.
		setContentView(R.layout.motherflist);
		BKApplication.getInstance().addActivity(activity);

		init();  

		// 取得資料後的訊息處理
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 資料取得成功
				case 1: {
					Config.debug(TAG, "get data success");
					hiddenProgress();
					String data = null;
					try {
						// The response is read back from the task itself; a null or non-200
						// response leaves both panes unchanged and shows no dialog.
						HttpResponse response = asyncTask.get();
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							data = EntityUtils.toString(response.getEntity());
							parseData(data);

							fillData();
						}
					} catch (Exception e) {
						// 解析錯誤時，嘗試讀取伺服器回傳的錯誤訊息
						try {
							// If data is still null because reading failed, or the body is not an
							// error object, this throws and the parse-error message 272 is posted
							// instead.
							GlobalErrorMsg errorMsg = new Gson().fromJson(data,
									GlobalErrorMsg.class);
							Config.show_dialog(activity,
									getString(R.string.error), errorMsg.getMsg()).show();
						} catch (Exception ex) {
							handler.sendEmptyMessage(272);
						}

					}

					break;
				}
				// 解析資料錯誤
				case 272: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE+activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				}
				// 取得資料錯誤
				case 16: {
					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE+
							activity.getString(R.string.get_data_from_server_error));
					break;
				}
				// From here on, each code shows the string resource named after one HTTP status,
				// with CODE in front of it.
				case 288: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e400))
							.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				}
				case 289: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e401))
							.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				}
				case 277: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e403))
							.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				}
				case 278: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e404))
							.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				}
				case 276: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e500))
							.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				}
				case 279: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e501))
							.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				}
				case 280: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e502))
							.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				}
				case 281: {
					hiddenProgress();
					Config.show_dialog(activity, "提示", CODE + activity.getString(R.string.e503))
							.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				}
				}
			}
		};
		// 開始取得資料
		try {
			loadData();
		} catch (Exception e) {
			// Any local parse or fill failure during the first load is reported as a parse error.
			handler.sendEmptyMessage(272);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (Config.curUser == null) {
			// 判斷是否自動登入
			if (UserUtils.isAutoLogin(activity)) {
				Config.curUser = UserUtils.getDefault(activity);
			}
		}
		// A task cancelled by onPause is restarted here, so returning to the screen reloads the
		// data.
		if (asyncTask != null && asyncTask.isCancelled()) {
			loadDataFromNet();
		}
		if (mTracker != null) {
			mTracker.trackPageView("mother");
		}
	}

	/**
	 * Binds the views and wires the fixed listeners; the three area lists get their listeners
	 * later in fillChildData, once their data is known.
	 */
	private void init() {
		this.btn_home = (ImageButton) findViewById(R.id.btn_home);
		this.btn_refresh = (Button) findViewById(R.id.btn_refresh);
		this.loading = (FrameLayout) findViewById(R.id.loading);
		this.tx_right_title = (TextView) findViewById(R.id.tx_right_title);
		this. list_parent = (ListView) findViewById(R.id.list_parent);
		this. list_child = (ListView) findViewById(R.id.list_child);
		this.scroll_area = (ScrollView) findViewById(R.id.scroll_area);
		this.title_1 = (TextView) findViewById(R.id.title_1);
		this.title_2 = (TextView) findViewById(R.id.title_2);
		this.title_3 = (TextView) findViewById(R.id.title_3);
		this.list_1 = (ListView) findViewById(R.id.list_1);
		this.list_2 = (ListView) findViewById(R.id.list_2);
		this.list_3 = (ListView) findViewById(R.id.list_3);
		this.list_parent.setOnItemClickListener(new ParentListener());
		this.list_child.setOnItemClickListener(new ChildListener());
		this.btn_home.setOnClickListener(this);
		this.btn_refresh.setOnClickListener(this);
	}

	/**
	 * 讀取資料
	 * 
	 * @throws XmlPullParserException
	 * @throws IOException
	 * @throws IllegalStateException
	 */
	private void loadData() throws IllegalStateException, IOException, XmlPullParserException {
		// 判斷資料檔案是否過期
		if (!FileUtils.expire(activity, "motherflist.xml",
				86400)) {
			Config.debug(TAG, "parse locale data from file "
					+ "motherflist.xml");
			// Passing null makes parseData read the cached file instead of saving a response.
			parseData(null);  
			fillData();
		} else {
			Config.debug(TAG, "file not exists or file expire");
			// The result arrives later through handler message 1, which parses, caches and fills
			// the panes.
			loadDataFromNet();
		}
	}

	/**
	 * Builds the left items with img and key both equal to the index 0 to 3, so adapter positions
	 * match the branches of fillChildData. It then selects item 0 and resets secD and curParent to
	 * match.
	 */
	private void fillData() {
		// 存放treeview父層資料
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		// The order is fixed: position 0 is dates, 1 is areas, 2 is countries and 3 is other, as
		// fillChildData and ChildListener expect.
		String[] names = { "按出生日期", "按地區", "按國家", "其他" };
		for (int i = 0; i < 4; i++) {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("img", i);
			data.put("title", names[i]);
			data.put("key", i);
			datas.add(data);
		}
		// fill data
		System.out.println("fill data");
		parent = new Adapter4MotherLeft(activity, datas,
				R.layout.mother_list_item, true);
		list_parent.setAdapter(parent);
		list_parent.requestFocusFromTouch();
		parent.setCurSelected(0);
		parent.notifyDataSetChanged();
		// Requires motherFList to be set; parseData returns without setting it when there is no
		// response and no cached file.
		fillChildData(0);
		secD = false;
		curParent = 0;
	}

	/**
	 * 解析資料
	 * 
	 * @param backString
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseData(String backString) throws IOException, XmlPullParserException {
		// 有資料即儲存
		if (backString != null) {
			// The raw response is parsed before saving, so a body that fails to parse is not
			// cached.
			motherFList = Pull4MotherFList.loadData(StringUtils.parse(backString));
			FileUtils.save(activity, "motherflist.xml", backString);
			return;
		} else if (!FileUtils.exists(activity, "motherflist.xml")) {
			// 當無資料且檔案不存在時不解析
			return;
		}
		// 開始解析

		motherFList = Pull4MotherFList
				.loadData(StringUtils.parse(FileUtils.read(activity,
						"motherflist.xml")));
	}

	/**
	 * 重新從網路取得資料
	 */
	private void loadDataFromNet() {
		// Any unfinished earlier task is cancelled before asyncTask is replaced, so the older
		// request is interrupted.
		showProgress();
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}
		// 取得資料
		String url = bk.androidreader.domain.EnvConfig.host("http://android.forum.example/v3_1_7/motherflist.php");
		// A logged-in user gets a POST carrying their uid; otherwise a plain load is used. Both
		// are set up with retry(3) and report to the same handler.
		if (Config.curUser != null) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs
					.add(new BasicNameValuePair("uid", Config.curUser.getUid()));

			asyncTask = new AsyncPostDataTask(handler, url, nameValuePairs)
					.retry(3).execute();
		} else {
			asyncTask = new AsyncLoadDataTask(url, handler)
					.retry(3).execute();
		}
	}

	/**
	 * The dialog is built once and reused; hiddenProgress nulls it, so the next call builds a
	 * fresh one.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Config.debug(TAG, "return to index");
			// Starts the home screen and then finishes this one, so Back from home does not return
			// here.
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);  // 回到首頁
			activity.finish();
			overridePendingTransition(R.anim.enteralpha,
					R.anim.exitalpha);
			System.gc();
			break;
		case R.id.btn_refresh:
			// 刷新資料
			Config.debug(TAG, "refresh!");
			loadDataFromNet();
			break;
		default:
			break;
		}
	}

	/**
	 * 取得子資料並填充到子ListView
	 * 
	 * @param index
	 */
	private void fillChildData(int index) {
		// Index 0 shows the years in list_child. Index 1 hides list_child and shows three area
		// lists inside scroll_area. Indexes 2 and 3 each fill list_child with one list.
		if (index == 0) {
			scroll_area.setVisibility(View.GONE);
			list_child.setVisibility(View.VISIBLE);
			tx_right_title.setText("年份");
			Map<String, List<String>> dates = motherFList.getDates();
			dates_parent = new ArrayList<String>();
			// ChildListener indexes dates_parent by list position, so the adapter must be built
			// from this same list.
			for (Map.Entry<String, List<String>> entry : dates.entrySet()) {
				dates_parent.add(entry.getKey());
			}
			rightAdapter = new Adapter4MotherRight(activity, dates_parent,
					R.layout.mother_list_item2);
			list_child.setAdapter(rightAdapter);
		} else if (index == 1) {

			tx_right_title.setText("地區");
			scroll_area.setVisibility(View.VISIBLE);
			list_child.setVisibility(View.GONE);
			Map<String, List<Area>> areas = motherFList.getAreas();
			List<String> area_parent = new ArrayList<String>();
			for(Map.Entry<String, List<Area>> entry: areas.entrySet()) {
				area_parent.add(entry.getKey());
			}
			// Requires at least three area groups, since get(0) to get(2) throw otherwise; any
			// groups beyond the third are not shown.
			title_1.setText(area_parent.get(0));
			title_2.setText(area_parent.get(1));
			title_3.setText(area_parent.get(2));
			Adapter4MotherRight2 arearAdapter1 = new Adapter4MotherRight2(activity, areas.get(area_parent.get(0)),
					R.layout.mother_list_item2);
			Adapter4MotherRight2 arearAdapter2 = new Adapter4MotherRight2(activity, areas.get(area_parent.get(1)),
					R.layout.mother_list_item2);
			Adapter4MotherRight2 arearAdapter3 = new Adapter4MotherRight2(activity, areas.get(area_parent.get(2)),
					R.layout.mother_list_item2);
			list_1.setAdapter(arearAdapter1);
			list_2.setAdapter(arearAdapter2);
			list_3.setAdapter(arearAdapter3);
			list_1.setOnItemClickListener(new AreaListener(areas.get(area_parent.get(0))));
			list_2.setOnItemClickListener(new AreaListener(areas.get(area_parent.get(1))));
			list_3.setOnItemClickListener(new AreaListener(areas.get(area_parent.get(2))));
		} else if (index == 2) {
			tx_right_title.setText("國家");
			scroll_area.setVisibility(View.GONE);
			list_child.setVisibility(View.VISIBLE);

			Map<String, List<Area>> m = motherFList.getCons();
			// Each pass overwrites coms, so it ends as the list of the last entry in iteration
			// order; for a map with one entry, that is its only list.
			for(Map.Entry<String, List<Area>> entry: m.entrySet()) {
				coms = m.get(entry.getKey());
			}
			Adapter4MotherRight2 rightComs = new Adapter4MotherRight2(activity,coms,
					R.layout.mother_list_item2);
			list_child.setAdapter(rightComs);
		} else if (index == 3) {
			tx_right_title.setText("其他");
			scroll_area.setVisibility(View.GONE);
			list_child.setVisibility(View.VISIBLE);
			Map<String, List<Area>> m = motherFList.getOthers();
			// As with coms, others ends as the list of the last map entry, and ChildListener
			// indexes it by position.
			for(Map.Entry<String, List<Area>> entry : m.entrySet()) {
				others = m.get(entry.getKey());
			}
			Adapter4MotherRight2 rightOther = new Adapter4MotherRight2(activity,others,
					R.layout.mother_list_item2);
			list_child.setAdapter(rightOther);
		}
	}

	/**
	 * For curParent 0, the first click on a year opens its single forum directly. If the year has
	 * several ids, the list switches instead to month labels 1月 to n月 and secD is set, and the
	 * next click uses its position as an index into secDate. Example: a secDate of size 3 shows
	 * 1月, 2月 and 3月; clicking the second opens secDate.get(1). curParent 1 has no branch here
	 * because area clicks go through AreaListener.
	 */
	class ChildListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			Intent intent = null;
			if (curParent == 0) {
				if (!secD) {
					int c = position;
					secDate = motherFList.getDates().get(dates_parent.get(c));
					if (secDate.size() > 1) {
						// 多於一個月份時顯示月份清單
						List<String> m = new ArrayList<String>();

						for (int i = 1; i <= secDate.size(); i++) {
							m.add(i + "月");
						}
						tx_right_title.setText("月份|"+dates_parent.get(c));
						rightAdapter = new Adapter4MotherRight(activity, m,
								R.layout.mother_list_item2);
						list_child.setAdapter(rightAdapter);

						secD = true;
						return;
					} else {
						intent = new Intent(activity,
								ThreadListActivity.class);
						intent.putExtra("fname", activity.getString(R.string.king_mother));
						intent.putExtra("fid", secDate.get(0));
					}
				} else {
					System.out.println("--->"+((secDate !=null) ?secDate.get(position) :""));
					intent = new Intent(activity,
							ThreadListActivity.class);


					intent.putExtra("fname", activity.getString(R.string.king_mother));
					intent.putExtra("fid", (secDate != null ? secDate
							.get(position) : ""));
				}
			} else if (curParent == 2) {

				intent = new Intent(activity,
						ThreadListActivity.class);
				intent.putExtra("fname", activity.getString(R.string.king_mother));
				intent.putExtra("fid", coms.get(position).getFid());
			} else if (curParent == 3) {

				intent = new Intent(activity,
						ThreadListActivity.class);
				intent.putExtra("fname", activity.getString(R.string.king_mother));
				intent.putExtra("fid", others.get(position).getFid());
			}
			if (intent != null) {
				activity.startActivity(intent);
				overridePendingTransition(R.anim.enteralpha,
						R.anim.exitalpha);
			}
		}
	}

	class ParentListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			// Only positions 0 to 3 are accepted. secD is reset so that the next date click starts
			// at the year level again.
			if (position != -1 && position <= 3) {
				curParent = position;
				secD = false;
				fillChildData(position);
				MotherActivity.this.parent.setCurSelected(position);
				MotherActivity.this.parent.notifyDataSetChanged();
			} else {
				Log.i(TAG, "invalid positon");
			}
		}

	}
	/**
	 * Holds the area list behind one of the three area ListViews; a click position indexes that
	 * list directly.
	 */
	class AreaListener implements AdapterView.OnItemClickListener {
		private List<Area> datas;
		public AreaListener(List<Area> datas) {
			this.datas = datas;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {
			if (position == -1 || position > datas.size()) {
				Log.e("AreaListener", "invalid position");
				return;
			}

			Intent intent = new Intent(activity,
					ThreadListActivity.class);
			intent.putExtra("fid", datas.get(position).getFid());
			intent.putExtra("fname", activity.getString(R.string.king_mother));
			activity.startActivity(intent);

			activity.overridePendingTransition(R.anim.enteralpha,
					R.anim.exitalpha);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A cancelled task is what makes onResume reload the data.
		if (asyncTask != null) {
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				Log.i(TAG, "cancel async task!");
				asyncTask.cancel(true);
			}
		}

		if (mTracker != null) {
			try {
				mTracker.stopSession();
			} catch (Exception e) {
			}
		}

		// Closing the dialog here keeps it from staying on screen while the activity is paused.
		hiddenProgress();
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
		// Drops the task reference so the activity no longer holds it.
		if (asyncTask != null) {
			asyncTask = null;
		}

		if (mTracker != null) {
			mTracker.stop();
		}
		
	}
}
