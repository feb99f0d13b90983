/*
 * Polls once a second on a background thread whether this app's own process is in the foreground,
 * and logs the result at verbose level. onStartCommand stores the ActivityManager and package name
 * before starting the loop, because isAppOnForeground reads those stored fields. onDestroy sets
 * the stop flag, and the loop checks it before each sleep, so the loop ends after at most one more
 * check.
 */
package bk.androidreader.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

public class AppStatusService extends Service {

	private final String TAG = "AppStatusService";
	/**
	 * Declared volatile so that the worker thread sees the write made by onDestroy.
	 */
	private volatile boolean isStop = false;
	private String packageName;
	private ActivityManager activityManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		packageName = getPackageName();
		
		new Thread() {
			@Override
			public void run() {
				try {
					while (!isStop) {
						Thread.sleep(1000);
						if (isAppOnForeground()) {
							Log.v(TAG, "前台运行");
						} else {
							Log.v(TAG, "后台运行");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 程序是否在前台运行
	 */
	public boolean isAppOnForeground() {
		boolean ret = false;
		// Returns a list of application processes that are running on the
		// device
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null)
			for (RunningAppProcessInfo appProcess : appProcesses) {
				// Only an exact process-name match at IMPORTANCE_FOREGROUND counts, so a visible
				// but not foreground process returns false.
				if (appProcess.processName.equals(packageName) && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					ret = true;
					break;
				}
			}
		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isStop = true;
	}

}
