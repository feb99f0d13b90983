/*
 * Loads and shows one forum user's profile. The uid to view comes from the intent's "getuid"
 * extra, or else from the logged-in user. loadData starts a POST task with retries, and a Handler
 * on the main thread receives its result message, parses the response body into a User and fills
 * in the avatar, name and group views. Other message codes each show an error dialog prefixed with
 * CODE. The buttons open related screens, most of them only once a User is loaded and the session
 * is logged in, and the myself flag hides entries that only make sense on one's own profile.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.asynctask.AsyncPostDataTask;
import bk.androidreader.config.Config;
import bk.androidreader.model.User;
import bk.androidreader.parser.Pull4UserInfo;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.userCenter.AlbumActivity;
import bk.androidreader.utils.PopuWeatherUtil;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;
import bk.androidreader.widget.AsyncRoundedImageView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.ilovn.util.security.MD5;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParserException;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Kept so that anonymous listeners and the Handler can reach the activity as a Context without
	 * writing UserInfoActivity.this.
	 */
	final Activity activity = this;
	private String TAG = UserInfoActivity.class.getSimpleName();
	/**
	 * Prefix added in front of every error dialog text built in the Handler.
	 */
	private final String CODE = "Code:12 ";
	/**
	 * Holds only the latest request; loadData cancels an unfinished one before replacing it, and
	 * case 1 of the Handler reads the response from it.
	 */
	private AsyncTask<Void, Void, HttpResponse> asyncTask;
	private Handler handler;
	private ProgressDialog progressDialog;
	private ImageButton btn_home, btn_more;
	private Button btn_basic_info, btn_friends_list, btn_profile_fav,
			btn_replies_list, btn_thread_list, btn_message_board, btn_album;
	private ImageView divider_fav, divider_friend;
	private AsyncRoundedImageView user_head;
	private TextView user_name, user_group;
	private User user;
	/**
	 * True only when the viewed uid equals Config.curUser's uid; it decides which buttons and menu
	 * entries are visible.
	 */
	private boolean myself;
	private String getuid;
	/**
	 * Request code for UserHeadEditActivity; onActivityResult matches on it to drop the cached
	 * avatar.
	 */
	private final int R_CODE_HEAD = 0x0101;
	private TextView upload_tips;
	private GoogleAnalyticsTracker mTracker;
	private PopuWeatherUtil weatherUtil;
	private PopupWindow popup;
	long alternation = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first attempt assumes a tracker session already exists; if it throws, the catch
		// starts a new session and repeats the same custom variable, page view and dispatch steps.
		try {
			/*----------------begin add google analytics--------------------*/
			mTracker = GoogleAnalyticsTracker.getInstance();
			mTracker.setCustomVar(1, "version",
					VersionUtils.getVersion(activity));
			/*
			 * Track a page view, updates all the cookies and campaign tracker,
			 * makes a server request when necessary.
			 */
			mTracker.trackPageView("user_info");
			mTracker.dispatch();
			/*----------------end add google analytics--------------------*/
		} catch (Exception e) {
			Log.e("Analytics", "Analytics failed!");
			try {
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version",
						VersionUtils.getVersion(activity));
				/*
				 * Track a page view, updates all the cookies and campaign
				 * tracker, makes a server request when necessary.
				 */
				mTracker.trackPageView("user_info");
				mTracker.dispatch();
				Log.i("Analytics", "Analytics failed! And restart it successful!");
			} catch (Exception ex) {
				Log.e("Analytics", "Analytics failed! And can not restart it!");
			}
		}
		this.setContentView(R.layout.user_info);
		BKApplication.getInstance().addActivity(activity);
		// getuid and myself must be set before initViews, because initViews reads myself to choose
		// which buttons are visible.
		getuid = getUid(getIntent());
		Log.d(TAG, "getuid is " + getuid);
		if (getuid != null && Config.curUser != null
				&& getuid.equals(Config.curUser.getUid())) {
			myself = true;
		}
		initViews();
		// Created before loadData runs, since loadData hands this Handler to the task; creating it
		// later would give the task a null target.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// On success the response is fetched from the finished task; parseData runs only
				// for HTTP 200, so any other status leaves the views unchanged without showing a
				// dialog.
				case 1:
					hiddenProgress();
					try {
						HttpResponse r = asyncTask.get();
						if (r != null
								&& r.getStatusLine().getStatusCode() == 200) {
							parseData(r);
						}
					} catch (Exception e) {
						Log.e(TAG, "request default error!");
						handler.sendEmptyMessage(272);
					}
					break;
				// Every branch from here on dismisses the progress dialog first, then shows a
				// dialog with CODE plus a resource string and logs the same text.
				case 16:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u932f\u8aa4",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(TAG, activity
							.getString(R.string.get_data_from_server_error));
					break;
				case 272:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity
											.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e400))
							.show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e401))
							.show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e403))
							.show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e404))
							.show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e500))
							.show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e501))
							.show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e502))
							.show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog2(
							activity,
							"\u63d0\u793a",
							CODE
									+ activity.getString(R.string.e503))
							.show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				}
			}
		};
		UserUtils.reset();
		loadData();
	}

	/**
	 * Looks up all views, sets the visibility that depends on myself, and routes every clickable
	 * view to onClick. It runs once, before any data arrives.
	 */
	private void initViews() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		btn_more = (ImageButton) findViewById(R.id.btn_more);
		btn_basic_info = (Button) findViewById(R.id.btn_basic_info);
		btn_friends_list = (Button) findViewById(R.id.btn_friends_list);
		btn_profile_fav = (Button) findViewById(R.id.btn_profile_fav);
		btn_replies_list = (Button) findViewById(R.id.btn_replies_list);
		btn_thread_list = (Button) findViewById(R.id.btn_thread_list);
		divider_fav = (ImageView) findViewById(R.id.divider_fav);
		divider_friend = (ImageView) findViewById(R.id.divider_friend);
		btn_message_board = (Button) findViewById(R.id.btn_message_board);
		btn_album = (Button) findViewById(R.id.btn_album);
		upload_tips = (TextView) findViewById(R.id.upload_tips);
		// For another user's profile, the favourites and friends buttons and their dividers are
		// removed from the layout (GONE), while upload_tips is only hidden (INVISIBLE) so it still
		// takes up space.
		if (myself == false) {
			btn_profile_fav.setVisibility(View.GONE);
			divider_fav.setVisibility(View.GONE);
			divider_friend.setVisibility(View.GONE);
			btn_friends_list.setVisibility(View.GONE);
			upload_tips.setVisibility(View.INVISIBLE);
		} else {
			btn_profile_fav.setVisibility(View.VISIBLE);
			divider_fav.setVisibility(View.VISIBLE);
			divider_friend.setVisibility(View.VISIBLE);
			btn_friends_list.setVisibility(View.VISIBLE);
			upload_tips.setVisibility(View.VISIBLE);
		}
		user_head = (AsyncRoundedImageView) findViewById(R.id.user_head);
		user_name = (TextView) findViewById(R.id.user_name);
		user_group = (TextView) findViewById(R.id.user_group);
		user_head.setOnClickListener(this);
		btn_home.setOnClickListener(this);
		btn_more.setOnClickListener(this);
		btn_basic_info.setOnClickListener(this);
		btn_friends_list.setOnClickListener(this);
		btn_profile_fav.setOnClickListener(this);
		btn_replies_list.setOnClickListener(this);
		btn_thread_list.setOnClickListener(this);
		btn_message_board.setOnClickListener(this);
		btn_album.setOnClickListener(this);
		upload_tips.setOnClickListener(this);
	}

	/**
	 * Hands the response stream to the pull parser and shows the result. Parser and IO exceptions
	 * go up to the Handler's catch, which turns them into message 272.
	 */
	private void parseData(HttpResponse r) throws IllegalStateException,
			XmlPullParserException, IOException {
		user = Pull4UserInfo.loadData(r.getEntity().getContent());
		showData();
	}

	private void showData() {
		if (user != null) {
			// Only an http or https image URL is loaded. The cache file name is cachePath plus the
			// MD5 of the URL, the same key onActivityResult deletes, and a missing or non-network
			// URL clears the avatar.
			if (URLUtil.isNetworkUrl(user.getImage()) == true) {
				user_head.asyncLoadBitmapFromUrl(user.getImage(), Config.cachePath + MD5.encrypt(user.getImage() + ""));
			} else {
				user_head.setImageBitmap(null);
			}
			user_name.setText(user.getUname());
			user_group.setText(user.getGrouptitle());
			hiddenProgress();
		}
	}

	/**
	 * Reuses an existing dialog; hiddenProgress nulls the field, so the next call after a
	 * dismissal builds a fresh one.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	/**
	 * Cancel and null together make repeated calls harmless; several Handler branches and onPause
	 * may each call it.
	 */
	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * An explicit "getuid" extra wins; without it the logged-in user's uid is used, and with a
	 * null intent or no logged-in user the result is null.
	 */
	private String getUid(Intent intent) {
		String uid = null;
		if (intent != null) {
			if (intent.getExtras() != null
					&& intent.getExtras().containsKey("getuid")) {
				uid = intent.getExtras().getString("getuid");
			}
			if (uid == null) {
				if (Config.curUser != null) {
					uid = Config.curUser.getUid();
				}
			}
		}
		return uid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			Intent intent1 = new Intent(this.activity, MainActivity.class);
			activity.startActivity(intent1);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// Avatar editing opens only when the loaded profile's uid equals the current user's uid,
		// compared on the fetched User rather than on the myself flag.
		case R.id.user_head:
			if (user != null && Config.curUser != null
					&& Config.curUser.getUid().equals(user.getUid())) {
				Intent intent = new Intent(this.activity, UserHeadEditActivity.class);
				activity.startActivityForResult(intent, R_CODE_HEAD);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
			break;
		// Opens the popup only if none is currently showing; a dismissed popup has been nulled
		// elsewhere, so it is rebuilt.
		case R.id.btn_more:
			if (mPopupWindow != null) {
				if (!mPopupWindow.isShowing())
					showPopupMenu();
			} else {
				showPopupMenu();
			}
			break;
		case R.id.upload_tips:
			if (user != null && Config.curUser != null
					&& Config.curUser.getUid().equals(user.getUid())) {
				Intent intent = new Intent(this.activity, UserHeadEditActivity.class);
				activity.startActivityForResult(intent, R_CODE_HEAD);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			}
			break;
		// Each button from here on does nothing until a User is loaded. If the session check
		// fails, it shows a toast, resets UserUtils and calls the Context form of
		// checkUserLogined.
		case R.id.btn_basic_info:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							BasicInfoActivity.class);
					intent.putExtra("user", user);
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			} else {
				Log.e(TAG, "user info is null");
			}
			break;
		case R.id.btn_profile_fav:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							FavoriteActivity.class);
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		case R.id.btn_thread_list:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							UserThreadListActivity.class);
					// getuid + "" turns a null uid into the string "null" rather than passing a
					// null extra.
					intent.putExtra("getuid", getuid + "");
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		case R.id.btn_replies_list:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							MyReplyActivity.class);
					intent.putExtra("getuid", getuid + "");
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		case R.id.btn_friends_list:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							FriendsActivity.class);
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		case R.id.btn_message_board:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity, MbActivity.class);
					intent.putExtra("user", user);
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		case R.id.btn_album:
			if (user != null) {
				if (UserUtils.checkUserLogined()) {
					Intent intent = new Intent(this.activity,
							AlbumActivity.class);
					// The album screen takes the uid under "UID" and the loaded user's name under
					// "username"; userType is always passed empty.
					intent.putExtra("UID", getuid + "");
					intent.putExtra("username", user.getUname());
					intent.putExtra("userType", "");
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha,
							R.anim.exitalpha);
				} else {
					Config.toast(activity, activity
							.getString(R.string.user_no_login_cant_operation));
					UserUtils.reset();
					UserUtils.checkUserLogined(activity);
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the avatar editor clears the cache. A null user makes
		// getImage throw inside the try, where it is logged and ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == R_CODE_HEAD) {
				// 删除原有的头像缓存文件
				try {
					// Deletes the file at the same cachePath plus MD5 key that showData wrote, so
					// the old avatar image is not reused from the cache.
					Config.clearCacheFile(
							activity, Config.cachePath
									+ MD5.encrypt(user.getImage() + ""));
					Log.i(TAG, "delete current head icon!");
				} catch (Exception e) {
					Log.d(TAG, "delete current head icon failed! "
							+ e);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Gives up quietly when the login check fails. Otherwise it cancels any unfinished task,
	 * builds the POST parameters and starts a new task that is retried up to 3 times, then shows
	 * the progress dialog.
	 */
	private void loadData() {
		if (UserUtils.checkUserLogined(activity) == false) {
			Config.debug(TAG, "no user, so return");
			return;
		}
		if (asyncTask != null) {
			Config.debug(TAG, "status=" + asyncTask.getStatus());
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				asyncTask.cancel(true);
				Config.debug(TAG, "interrupt asynctask");
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The caller's uid is sent only when someone is logged in, while getuid is always added,
		// even when it is null.
		if (Config.curUser != null) {
			params.add(new BasicNameValuePair("uid", Config.curUser.getUid()));
		}
		params.add(new BasicNameValuePair("getuid", getuid));
		asyncTask = new AsyncPostDataTask(handler,
				bk.androidreader.config.Constants.URL_PROFILE, params)
				.retry(3).execute();
		showProgress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the uid and myself on every resume. If auto-login is enabled, a missing
		// Config.curUser is restored first, so the myself test can succeed after the login state
		// has changed.
		getuid = getUid(getIntent());
		if (Config.curUser == null && UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
		}
		if (getuid != null && Config.curUser != null
				&& getuid.equals(Config.curUser.getUid())) {
			myself = true;
		} else {
			myself = false;
		}
		// Mirrors the visibility switch in initViews, but upload_tips keeps whatever initViews
		// gave it.
		if (myself == false) {
			btn_profile_fav.setVisibility(View.GONE);
			divider_fav.setVisibility(View.GONE);
			divider_friend.setVisibility(View.GONE);
			btn_friends_list.setVisibility(View.GONE);
		} else {
			btn_profile_fav.setVisibility(View.VISIBLE);
			divider_fav.setVisibility(View.VISIBLE);
			divider_friend.setVisibility(View.VISIBLE);
			btn_friends_list.setVisibility(View.VISIBLE);
		}
	}

	/** 定义按键动作 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and finishes the activity directly, without the fade
		// transition that onBackPressed applies.
		boolean r = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Config.debug(TAG, "back");
			activity.finish();
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops an unfinished request when the activity leaves the foreground, and closes the
		// progress dialog so it does not outlive the screen.
		if (asyncTask != null) {
			if (asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
				Log.i(TAG, "cancel async task!");
				asyncTask.cancel(true);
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
		// Drops the references to the task and the avatar view once the activity is destroyed.
		if (asyncTask != null) {
			asyncTask = null;
		}
		if (user_head != null) {
			user_head = null;
		}
	}

	/**
	 * Builds a new popup each time it is called. Both menu actions close it and null mPopupWindow,
	 * so the next tap on btn_more opens a fresh one.
	 */
	private void showPopupMenu() {
		LayoutInflater mInflater = LayoutInflater.from(activity);
		View menu = mInflater.inflate(
				R.layout.popup_user_info, null);
		menu.findViewById(R.id.btn_add_friend).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Adds the loaded User as the "friend" extra. When not logged in, it
						// resets UserUtils and runs the login check with a Context instead.
						if (UserUtils.checkUserLogined()) {
							Intent intent = new Intent(activity,
									UserAddFriendActivity.class);
							intent.putExtra("friend", user);
							activity.startActivity(intent);
							overridePendingTransition(R.anim.enteralpha,
									R.anim.exitalpha);
						} else {
							UserUtils.reset();
							UserUtils.checkUserLogined(activity);
						}
						if (mPopupWindow != null && mPopupWindow.isShowing()) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
					}
				});
		menu.findViewById(R.id.btn_refresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Resets UserUtils before checking the login, so a refresh reloads only
						// when the check passes.
						UserUtils.reset();
						if (UserUtils.checkUserLogined(activity)) {
							loadData();
						}
						if (mPopupWindow != null && mPopupWindow.isShowing()) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
					}
				});
		// Adding yourself as a friend is not offered, so the entry and its divider are removed on
		// your own profile.
		if (myself) {
			menu.findViewById(R.id.btn_add_friend).setVisibility(View.GONE);
			menu.findViewById(R.id.divider).setVisibility(View.GONE);
		} else {
			menu.findViewById(R.id.btn_add_friend).setVisibility(
					View.VISIBLE);
			menu.findViewById(R.id.divider).setVisibility(View.VISIBLE);
		}

		// Measure specs of 0 mean UNSPECIFIED, so the menu reports its natural content size, which
		// then sizes the PopupWindow placed under btn_more.
		menu.measure(0, 0);
		mPopupWindow = new PopupWindow(menu, menu.getMeasuredWidth(),
				menu.getMeasuredHeight());
		mPopupWindow.showAsDropDown(btn_more);
	}

	/**
	 * The popup currently shown, or null. btn_more, both menu actions and onTouchEvent read and
	 * clear it.
	 */
	private PopupWindow mPopupWindow;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes an open popup before normal touch handling
		// continues.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
		return super.onTouchEvent(event);
	}
}
