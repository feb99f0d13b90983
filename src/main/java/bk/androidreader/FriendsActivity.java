/*
 * Shows the current user's friend list. A cached "friend.xml" is used while it is fresh; otherwise
 * the user's uid is posted to the friend-list endpoint. onResume calls loadData only while the
 * loaded flag is false and a login check passes. A network reply arrives at the Handler as message
 * 1; there the body is saved to the cache file, parsed by PullParser4Friend and bound to the list.
 * The other message codes each hide the progress dialog and show an error dialog prefixed with
 * CODE. Tapping a row opens UserInfoActivity for that friend's uid, and refresh always goes to the
 * network.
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
import android.widget.FrameLayout;
import android.widget.ListView;

import bk.androidreader.adapter.ListViewApdater4Friend;
import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.Friend;
import bk.androidreader.parser.PullParser4Friend;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParserException;

public class FriendsActivity extends BaseActivity implements View.OnClickListener {
	private ListView list_user;
	private GoogleAnalyticsTracker mTracker;
	private Handler handler;
	final Activity activity = this;
	/**
	 * Kept so the handler can read the task's result and onPause can cancel it.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private List<Friend> friends;
	private static final String TAG = "FriendsActivity";
	protected static final String CODE = "Code:02 ";
	private ProgressDialog progressDialog;
	private FrameLayout loading;
	/**
	 * Set only by fillData, so once a list is shown, returning to this screen does not reload it.
	 */
	private boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Analytics runs inside try blocks. On failure, the fallback starts a new session and
			// repeats the same calls, and any second failure is only logged, so the screen still
			// opens.
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
			mTracker.trackPageView("friend_list");
			mTracker.dispatch();
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-00000000-0", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("friend_list");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception ie) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		setContentView(R.layout.friends);
		BKApplication.getInstance().addActivity(this);
		init();
		// The Handler is created in onCreate, before onResume can start a task that posts to it.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// The response is taken from asyncTask.get(). A null or non-200 response does
				// nothing more beyond hiding the dialog, and any exception while reading or
				// parsing is re-posted as 272 to show the parse-error dialog.
				case 1: {
					hiddenProgress();
					HttpResponse response = null;
					try {
						response = asyncTask.get();
						if (response != null
								&& response.getStatusLine().getStatusCode() == 200) {
							parseData(response);
							fillData();
						}
					} catch (Exception e) {
						handler.sendEmptyMessage(272);
					}
					break;
				}
				// This case and the ones after it differ only in the dialog title and the string
				// resource shown.
				case 16: {
					hiddenProgress();
					Config.show_dialog(activity, "錯誤",
							CODE + activity.getString(R.string.get_data_from_server_error)).show();
					Config.debug(TAG, CODE + activity.getString(R.string.get_data_from_server_error));
					break;
				}
				case 272: {
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.parse_data_error)).show();
					Config.debug(TAG, "parse date error!");
					break;
				}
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
				default:
					break;
				}
			}
		};
	}

	private void loadData() throws IllegalStateException, IOException, XmlPullParserException {
		showProgress();
		// cached list is reused for one day (86400 seconds)
		if (FileUtils.expire(activity, "friend.xml", 86400)) {
			Config.debug(TAG, "file not exists or file expire");
			this.loadDataFromNet();
		} else {
			Config.debug(TAG, "parse locale data from file friend.xml");
			this.parseData(null);
			this.fillData();
		}
	}

	private void fillData() {
		// The toast appears only when a list was parsed and is empty; a null list, from a missing
		// cache file, skips it.
		if (friends != null && friends.size() <= 0) {
			Config.toast(activity, activity.getString(R.string.no_data));
		}
		ListViewApdater4Friend adapter = new ListViewApdater4Friend(activity, friends,
				R.layout.friend_list_item);
		list_user.setAdapter(adapter);
		hiddenProgress();
		loaded = true;
	}

	private void loadDataFromNet() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Requires Config.curUser to be set; onResume only reaches loadData after checkUserLogined
		// passes.
		params.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_FRIEND_LIST, params).retry(
				3).execute();
	}

	private void parseData(HttpResponse response) throws IllegalStateException, IOException,
			XmlPullParserException {
		// The whole body is read into a string, and the stream is closed in finally even if
		// reading fails. The text is then saved to friend.xml, so both paths parse from the file,
		// and what is shown is always the saved copy.
		if (response != null) {
			InputStream in = response.getEntity().getContent();
			String backString;
			try {
				backString = StringUtils.parse(in);
			} finally {
				in.close();
			}
			FileUtils.save(activity, "friend.xml", backString);
		} else {
			// On the cache path with no file, friends keeps its previous value, which is null on
			// first load.
			if (!FileUtils.exists(activity, "friend.xml")) {
				return;
			}
		}
		friends = PullParser4Friend.loadData(StringUtils.parse(FileUtils.read(activity, "friend.xml")));
	}

	private void init() {
		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_refresh).setOnClickListener(this);
		loading = (FrameLayout) findViewById(R.id.loading);
		list_user = (ListView) findViewById(R.id.list_user);
		list_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is checked against the current list size before get, so stale or
				// out-of-range taps are ignored.
				if (position != -1 && position < friends.size()) {
					Friend friend = friends.get(position);
					if (friend != null) {
						Intent intent = new Intent(activity, UserInfoActivity.class);
						intent.putExtra("getuid", friend.getUid());
						activity.startActivity(intent);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					}
				}
			}
		});
	}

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
		case R.id.btn_home: {
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		}
		case R.id.btn_refresh: {
			// Refresh skips the cache-expiry check and always requests from the network.
			showProgress();
			loadDataFromNet();
			break;
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Config.curUser == null) {
			if (UserUtils.isAutoLogin(activity)) {
				Config.curUser = UserUtils.getDefault(activity);
			}
		}
		// The login state is reset and checked again on each resume, and data loads only for a
		// logged-in user who has no list shown yet.
		UserUtils.reset();
		if (!UserUtils.checkUserLogined(activity)) {
			super.onResume();
		} else {
			if (loaded == false) {
				try {
					loadData();
				} catch (Exception e) {
					Log.e(TAG, "fiends list load failed!");
					// A failure while loading the cached file or starting the request shows the
					// parse-error dialog through message 272.
					handler.sendEmptyMessage(272);
				}
			} 
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A pending request is cancelled with interruption when the screen leaves the foreground,
		// and the dialog is hidden so it does not outlive the screen.
		if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
			Log.i(TAG, "cancel async task!");
			asyncTask.cancel(true);
		}
		if (this.mTracker != null) {
			try {
				// A failure to stop the analytics session is ignored.
				mTracker.stopSession();
			} catch (Exception e) {
			}
		}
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
		if (asyncTask != null) {
			asyncTask = null;
		}
	}

}
