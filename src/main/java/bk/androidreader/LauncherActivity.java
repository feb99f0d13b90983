/*
 * Shows the launcher screen, prepares app-wide state and then hands off to MainActivity after a
 * fixed delay. onCreate stores the display, turns debug logging on, restores the auto-login user
 * and cache path, and copies saved preferences into Settings. It then starts two background
 * threads that download JSON and save it to local files, and queues a start of UpdateService. The
 * launch Runnable is kept in a field so onStop can cancel it and onRestart can post it again,
 * which restarts the full wait.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import bk.androidreader.config.Config;
import bk.androidreader.config.Constants;
import bk.androidreader.config.Settings;
import bk.androidreader.model.AdminCPReason;
import bk.androidreader.model.AdsOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.service.UpdateService;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.DeviceUtils;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class LauncherActivity extends Activity {
	/**
	 * Wait in milliseconds before leaving the splash; used on first create and again on every
	 * restart.
	 */
	private static final int DELAY_TIME = 2000;
	final Activity activity = this;
	private final Handler mHandler = new Handler();
	/**
	 * Kept as a field so the same instance can be removed in onStop and posted again in onRestart.
	 */
	private Runnable mLaunchRunnable;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.mDisplay = getWindowManager().getDefaultDisplay();

		setContentView(R.layout.launcher);
		Config.debug = true;
		// Config.curUser must be set before loadAdsOfSet runs, because that method adds the user's
		// uid to its request URL.
		if (UserUtils.isAutoLogin(activity)) {
			Config.curUser = UserUtils.getDefault(activity);
			Config.debug("user", Config.curUser);
		}

		Config.cachePath = Config.getCachePath(activity);
		Config.debug("cache path", Config.cachePath);

		// loadSettings finishes on this thread; the two load calls only start background work, so
		// onCreate does not wait for the network.
		loadSettings();
		loadAdsOfSet();
		loadAdminCPReason();

		// show the splash screen for a while, then go to the index
		mLaunchRunnable = new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);

			}
		};
		// After DELAY_TIME the Runnable starts MainActivity, finishes the splash and applies a
		// fade transition.
		mHandler.postDelayed(mLaunchRunnable, DELAY_TIME);

		// The Handler is built on the main thread, so this posts the service start to run after
		// onCreate returns rather than inside it.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(getApplicationContext(), UpdateService.class);
				intent.putExtra("update", true);
				getApplicationContext().startService(intent);
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen before the delay ends cancels the hand-off, so MainActivity is not
		// opened in the background.
		mHandler.removeCallbacks(mLaunchRunnable);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mHandler.postDelayed(mLaunchRunnable, DELAY_TIME);
	}

	private void loadSettings() {
		SharedPreferences mPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
		// The quality is stored as a string and parsed here; a missing key gives 0, and a
		// non-numeric value throws NumberFormatException out of onCreate.
		Settings.setUpload_quality(Integer.parseInt(mPreferences.getString("upload_quality", "0")));
		Settings.setNotice(mPreferences.getBoolean("notice", true));
		Settings.setVisit_mode_fullscreen(mPreferences.getBoolean("visit_mode_fullscreen", false));
	}

	private void loadAdsOfSet() {

		StringBuffer url = new StringBuffer(Constants.URL_ADSOFSET);
		// The URL becomes base?<display>&uid=<uid>, and the uid part is left out when no user is
		// logged in.
		url.append("?").append(DeviceUtils.getDisplay());
		url.append(Config.curUser != null ? "&uid=" + Config.curUser.getUid() : "");

		Log.d("Init", url.toString());

		// The network call runs on its own thread because it blocks; the thread only logs and
		// writes a file and never touches views.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Gson mGson = new Gson();
				String data = null;
				AdsOfSet mAdsOfSet;
				try {
					HttpResponse r = NetUtils.getData(url.toString());
					data = EntityUtils.toString(r.getEntity());
					mAdsOfSet = mGson.fromJson(data, AdsOfSet.class);
				} catch (Exception e) {
					Log.d("data", new StringBuilder(String.valueOf(data)).toString());
					Log.e("Init", "get ads of set json failed!");
					return;
				}
				try {
					// The parsed object is serialised again instead of saving the raw text, so the
					// file holds only what Gson mapped onto AdsOfSet.
					FileUtils.save(activity, "adsofset.json", mGson.toJson(mAdsOfSet));
					Log.i("Init", "save ads of set json success!");
				} catch (IOException e) {
					Log.e("Init", "save ads of set json failed!");
				}
			}
		}).start();
	}

	private void loadAdminCPReason() {
		// An existing file skips the download entirely, so the reasons are fetched once and reused
		// on later launches.
		if (FileUtils.exists(activity, "admincp_reasons.json")) {
			Log.i("Init_reasons", "file exists!");
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Gson mGson = new Gson();
					String data = null;
					AdminCPReason mAdminCPReason;
					try {
						HttpResponse r = NetUtils.getData(Constants.URL_ADMINCP_REASON);
						data = EntityUtils.toString(r.getEntity());
						mAdminCPReason = mGson.fromJson(data, AdminCPReason.class);
					} catch (Exception e) {
						Log.d("reasons", new StringBuilder(String.valueOf(data)).toString());
						Log.e("Init_reasons", "get reasons json failed!");
						return;
					}
					try {
						// Only a parsed object with a non-zero getStatu() is written; otherwise
						// nothing is saved, so the next launch tries again.
						if (mAdminCPReason != null && mAdminCPReason.getStatu() != 0) {
							FileUtils.save(activity, "admincp_reasons.json", mGson.toJson(mAdminCPReason));
							Log.i("Init_reasons", "save reasons json success!");
						} else {
							Log.e("Init_reasons", "invalid data!");
						}
					} catch (IOException e) {
						Log.e("Init_reasons", "save reasons json failed!");
					}
				}
			}).start();
		}
	}
}
