/*
 * Shows product categories as two lists, parents on the left and the children of one parent on the
 * right, inside the group's window. On start it reads a cached JSON file if that file has not
 * expired, and otherwise downloads the data in an async task that reports back through handler
 * messages. Both paths parse the same file: parseData writes any network body to the file first,
 * fillData builds the parent rows and then the child rows of the selected parent, and curParent
 * records that parent for the click listener. Tapping a child opens the product list in the same
 * group, and the back button reloads from the network. The group's onCreate must run before this
 * class is built, because the activity field reads mGroup during construction.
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
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import bk.androidreader.R;
import bk.androidreader.asynctask.AsyncLoadDataTask;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.product.Category;
import bk.androidreader.model.product.CategoryData;
import bk.androidreader.productreview.adapter.ListViewApdater;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// ProductCategory，商品分类activity
public class ProductCategoryActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = ProductCategoryActivity.class
			.getSimpleName();
	protected static final String CODE = "Code:26 ";
	/**
	 * The group is the context for dialogs, strings and files, so dialogs attach to the window the
	 * user sees.
	 */
	private final Context activity = ProductActivityGroup.mGroup;
	private ListView list_parent, list_child;
	private CategoryData mCategoryData;
	/**
	 * Index of the parent row whose children are shown; nothing here assigns it, so it keeps the
	 * int default 0.
	 */
	private int selected;
	private ListViewApdater adapter_parent, adapter_child;
	private Button btn_back;
	private ProgressDialog progressDialog;
	private Handler handler;
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Category curParent;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_category);
		// 初始化变量
		init();
		handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				// Message 1 means the download finished, 16 means the data was empty or had a bad
				// status, 272 means parsing failed, and each of the other codes shows and logs its
				// matching error string after CODE.
				switch (msg.what) {
				case 16:
					hiddenProgress();
					Config
							.show_dialog(activity, "錯誤",
									CODE
											+ activity
													.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, CODE
							+ activity
									.getString(R.string.get_data_from_server_error));
					break;
				case 1:
					Config.debug(TAG, "get data success");
					hiddenProgress();
					try {
						// get() returns the finished task's result and waits if it is not done
						// yet; a null response or a non-200 status only hides the progress dialog
						// and shows no message.
						HttpResponse response = asyncTask.get();
						if (response == null
								|| response.getStatusLine().getStatusCode() != 200) {
							hiddenProgress();
						} else {
							parseData(response);
							fillData();
						}
					} catch (Exception e) {
						// Any failure while reading or parsing the body is reported as message
						// 288.
						handler.sendEmptyMessage(288);
					}
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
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
				}
			}
		};

		try {
			loadData();
		} catch (Exception e) {
			// Exceptions from reading or parsing the cached file in loadData show the parse-error
			// dialog.
			handler.sendEmptyMessage(272);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored on this first screen, so the group is not left through it.
		Log.d(TAG, "can not back!");
	}

	// 解析数据
	private void parseData(HttpResponse response) throws IOException {
		// A response is saved to disk before parsing, so the next start within the cache window
		// can skip the network.
		if (response != null) {
			InputStream in = response.getEntity().getContent();
			String backString;
			try {
				backString = StringUtils.parse(in);
			} finally {
				in.close();
			}
			FileUtils.save(activity, "product_category.json", backString);
		} else if (!FileUtils.exists(activity, "product_category.json"))
			return;
		Gson gson = new Gson();
		mCategoryData = gson.fromJson(FileUtils.read(activity,
				"product_category.json"), CategoryData.class);
	}

	private void fillData() {
		AnimationUtils.loadAnimation(activity, R.anim.layout_left_in);
		// Missing data, a status other than 1 or a missing list all show the same server-error
		// dialog.
		if (mCategoryData == null || mCategoryData.getStatu() != 1) {
			handler.sendEmptyMessage(16);
		} else {
			List<Category> mCategories = mCategoryData.getList();
			if (mCategories == null) {
				handler.sendEmptyMessage(16);
			} else {
				if (mCategoryData != null && mCategories != null
						&& mCategories.size() > 0) {
					// 父类列表
					List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < mCategories.size(); i++) {
						Category mCategory = mCategories.get(i);
						Map<String, Object> one = new HashMap<String, Object>();
						one.put("image", mCategory.getIcon());
						one.put("text", mCategory.getType());
						// The row's key is its list index, so two categories give rows with keys 0
						// and 1, and a click position maps straight back to getList().
						one.put("key", i);
						datas.add(one);
					}
					adapter_parent = new ListViewApdater(activity, datas,
							R.layout.product_category_list_item, true);
					list_parent.setAdapter(adapter_parent);
				}

				if (mCategories.size() > 0) {
					// Shows the children of the selected parent, which is the first category
					// unless selected has been changed.
					fillChildData(selected);
				}
				hiddenProgress();
				// 焦点移到父类上
				list_parent.requestFocusFromTouch();
				if (mCategories.size() > 0) {
					adapter_parent.setCurSelected(selected);
					adapter_parent.notifyDataSetInvalidated();
				}
				// 焦点默认在back按钮上
				btn_back.requestFocus();
			}
		}
	}

	// 根据父类填充子类数据
	private void fillChildData(int key) {
		AnimationUtils.loadAnimation(activity, R.anim.layout_right_out);
		AnimationUtils.loadAnimation(activity, R.anim.layout_right_in);
		if (mCategoryData == null || mCategoryData.getList() == null
				|| mCategoryData.getList().size() <= 0)
			return;
		// The key must be a valid index into the list; get() throws for any key outside it.
		Category mCategory = mCategoryData.getList().get(key);
		if (mCategory == null || mCategory.getData_list() == null)
			return;
		// 放入父类,用于比较
		curParent = mCategory;
		List<Map<String, Object>> datas2 = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < mCategory.getData_list().size(); i++) {
			Map<String, Object> one = new HashMap<String, Object>();
			one.put("text", mCategory.getData_list().get(i).getType_name());
			// Child rows use the type id as their key, not their position.
			one.put("key", mCategory.getData_list().get(i).getType_id());
			datas2.add(one);
		}

		adapter_child = new ListViewApdater(activity, datas2,
				R.layout.product_category_list_item_2, false);
		list_child.setAdapter(adapter_child);
	}

	// 初始化变量
	private void init() {
		list_parent = (ListView) findViewById(R.id.list_parent);
		// An alpha of 53 out of 255 makes the parent list's background mostly transparent.
		list_parent.getBackground().setAlpha(53);
		list_child = (ListView) findViewById(R.id.list_child);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		list_parent.setOnItemClickListener(new MyListListener(true));
		list_child.setOnItemClickListener(new MyListListener(false));
	}

	private void loadData() throws IOException {
		// 本地缓存一天内有效
		if (!FileUtils.expire(activity, "product_category.json",
				86400)) {
			Config.debug(TAG, "parse locale data from file "
					+ "product_category.json");
			// A null response tells parseData to read the cached file only.
			parseData(null);
			fillData();
		} else {
			Config.debug(TAG, "file not exists or file expire");
			loadDataFromNet();
		}
	}

	private void loadDataFromNet() {
		// 显示进度条
		showProgress();
		// 中断已存在的异步网络连接
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			// Cancelling an unfinished earlier task keeps asyncTask pointing at the request whose
			// result the handler will read.
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
			asyncTask = null;
		}

		String url = bk.androidreader.config.Constants.URL_PRODUCT_CATEGORY;
		// Signed-in users POST their uid; everyone else sends a plain request. Both tasks retry
		// twice and report to handler.
		if (Config.curUser != null) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uid", Config.curUser
					.getUid()));
			asyncTask = new AsyncPostDataTask(handler, url, nameValuePairs)
					.retry(2).execute();
		} else {
			asyncTask = new AsyncLoadDataTask(url, handler).retry(2)
					.execute();
		}
	}

	private void showProgress() {
		// The dialog is built once and reused until hiddenProgress drops it.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		// Calling this again after the dialog is gone does nothing, so several handler branches
		// can call it safely.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新读取数据
		case R.id.btn_back:
			// Always downloads again and ignores the cache.
			loadDataFromNet();
			break;
		}
	}

	class MyListListener implements AdapterView.OnItemClickListener {
		/**
		 * True for the parent list and false for the child list; it chooses which branch
		 * onItemClick takes.
		 */
		private boolean parent;

		public MyListListener(boolean parent) {
			this.parent = parent;
		}

		public boolean isParent() {
			return parent;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			List<Category> mCategories = mCategoryData.getList();
			if (mCategories != null) {
				if (isParent()) {
					// 不处理同样的
					if (curParent != null && curParent.equals(mCategories.get(position))) {
						Config.debug(TAG, "click the same one");
					} else {
						// 更新子列表数据
						fillChildData(position);
						adapter_parent.setCurSelected(position);
						adapter_parent.notifyDataSetChanged();
						Config.debug(TAG, "this is parent listener");
					}

				} else {
					Category mCategory = null;
					try {
						// A missing curParent or a position outside its child list throws here;
						// the exception is dropped and the tap does nothing.
						mCategory = curParent.getData_list().get(position);
					} catch (Exception e) {
					}
					if (mCategory != null) {
						// CLEAR_TOP together with the fixed id "list" makes the group reuse one
						// list entry, and type_id is passed as a string.
						Intent intent = new Intent(activity,
								ProductListActivity.class)
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("type_id", mCategory.getType_id()
								+ "");
						Window w = ProductActivityGroup.mGroup
								.getLocalActivityManager().startActivity(
										"list", intent);
						View view = w.getDecorView();
						// The list screen's window replaces this screen as the group's content.
						ProductActivityGroup.mGroup.setContentView(view);
						// 跳转
						overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//停止异步任务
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
