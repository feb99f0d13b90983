/*
 * Keeps the signed-in user's id, name, password and group in the default SharedPreferences, along
 * with an auto-login flag. It reads them back as a User only when no user is held in
 * Config.curUser. The login check treats a non-null Config.curUser as logged in. When the check
 * fails, it opens the login screen if LOGIN_COUNTS is still 0 and shows a toast once LOGIN_COUNTS
 * is 1 or more; reset() puts the counter back to 0.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import bk.androidreader.R;
import bk.androidreader.UserLoginActivity;
import bk.androidreader.config.Config;
import bk.androidreader.model.User;

public class UserUtils {

	public static int LOGIN_COUNTS = 0;

	/**
	 * 获取默认设置的用户信息
	 * 
	 * @return 用户信息，如果没有设置，则返回null
	 */
	public static User getDefault(Context context) {
		User user;
		//如果全局用户可用，则返回。
		if (Config.curUser != null)
			return Config.curUser;
		else
			user = null;

		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(context);
		// contains() checks only that the key exists, even if it holds false. After clearnDefault
		// the key stays with value false while uid is removed, so the uid check returns null.
		if (share.contains("auto_login")) {
			String uid = share.getString("uid", null);
			if (uid == null)
				return null;

			String uname = share.getString("username", null);
			String upsw = share.getString("upsw", null);
			String groupid = share.getString("groupid", null);
			user = new User();
			user.setUid(uid);
			user.setUname(uname);
			user.setPassword(upsw);
			user.setGroupid(groupid);
		}

		return user;
	}

	public static boolean isAutoLogin(Context context) {
		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Defaults to false when the flag was never written.
		return share.getBoolean("auto_login", false);
	}
	
	
	public static boolean setAutoLogin(Context context ,boolean auto) {
		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("auto_login", auto);
		
		// commit() writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}
	
	

	/**
	 * 清楚所有用户默认信息
	 * 
	 * @param context
	 *            上下文
	 */
	public static boolean clearnDefault(Context context) {
		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(context);

		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("auto_login", false);
		// Putting a null string removes the key from the preferences.
		editor.putString("uid", null);
		editor.putString("username", null);
		editor.putString("upsw", null);
		editor.putString("groupid", null);
		return editor.commit();
	}

	/**
	 * 设置默认用户信息
	 * 
	 * @param user
	 *            用户信息
	 */
	public static boolean saveDefault(Context context, User user,
			boolean isAutoLogin) {
		// A null user leaves the stored values untouched and reports failure.
		if (user == null)
			return false;

		SharedPreferences share = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = share.edit();
		editor.putBoolean("auto_login", isAutoLogin);
		editor.putString("uid", user.getUid());
		editor.putString("username", user.getUname());
		editor.putString("upsw", user.getPassword());
		editor.putString("groupid", user.getGroupid());
		return editor.commit();
	}
	
	
	public static boolean checkUserLogined(final Context context){
		boolean logined = checkUserLogined();
		if (!logined) {
			if (LOGIN_COUNTS >= 1) {
				Config.toast(context,context.getString(R.string.user_no_login_cant_operation));
				logined = checkUserLogined();
			}else {
				if ((Config.curUser == null)) {
					// The Handler is bound to the calling thread's Looper, so this must run on a
					// thread that has one, normally the main thread.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							context.startActivity(new Intent(context,UserLoginActivity.class));
						}
					}, 100L);
					// The login screen opens only 100 ms later, so this result still reflects the
					// state from before any login.
					logined = checkUserLogined();
				}
			}
		}
		return logined;
	}
	
	public static boolean checkUserLogined(){
		boolean logined  = true;
		if (Config.curUser == null) {
			Log.i("user", "user is null");
			logined = false;
		}
		return logined;
	}

	public static void reset() {
		UserUtils.LOGIN_COUNTS = 0;
	}
	
	
}
