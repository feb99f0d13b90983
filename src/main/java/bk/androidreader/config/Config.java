/*
 * Collects app-wide static helpers and shared state: cache and download directory paths, file
 * deletion, switchable debug logging, status-bar notifications, custom toasts, progress and alert
 * dialog builders, and two small records in the default SharedPreferences. Every member is static,
 * so the ad view holders, counters and curUser are shared across the process by whatever code sets
 * them. The dialog builders return dialogs without showing them, leaving show() to the caller,
 * while toasts and notifications appear at once. The path helpers return directory strings that
 * end in File.separator, so a file name can be appended directly.
 */
package bk.androidreader.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.R;
import bk.androidreader.adapter.ListViewAdapter4Threadlist;
import bk.androidreader.model.AdsOfSet;
import bk.androidreader.model.User;

import java.io.File;
import java.util.Calendar;

public class Config {
	
	/** Third-Party Account Related **/
	public static final String GOOGLE_ANALYTICS_ID = "UA-00000000-0";
	
	public static final int INNER_VERSION = 310;
	
	public static final int TWO_IN = 10000;
	
	/**
	 * Null until assigned; each reader of these static ad fields sees the same process-wide value.
	 */
	public static AdsOfSet adsOfSet = null;
	public static ListViewAdapter4Threadlist.ViewHolderAD ad1;
	public static ListViewAdapter4Threadlist.ViewHolderAD ad2;	
	public static ListViewAdapter4Threadlist.ViewHolderAD ad3;
	
	public static ListViewAdapter4Threadlist.ViewHolderAdmob admob1;
	public static ListViewAdapter4Threadlist.ViewHolderAdmob admob2;	
	public static ListViewAdapter4Threadlist.ViewHolderAdmob admob3;
	public static int sec;
	public static int first = 0;
	public static int sec_admob;
	public static int first_admob;
	
	public static long LAST_SEND = 0;
	
	/**
	 * getCachePath does not store its result here, so this stays null unless assigned.
	 */
	public static String cachePath;

	/**
	 * Uses the app's external cache directory when external storage is mounted read-write, and the
	 * internal cache directory otherwise, then appends File.separator, so ".../cache" becomes
	 * ".../cache/".
	 */
	public static String getCachePath(Context context){
		File path;
		String pathString;
		if(Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())){//有SD卡并且能读写
			path = context.getExternalCacheDir();
		}else{//没有SD卡或者只读
			path = context.getCacheDir();
		}
		
		// Both outcomes of mkdirs give the same string, so the returned path may not exist when
		// creation fails, and a later write into it fails in the caller.
		if(!path.exists()){ //若没有此目录，则创建
			if(path.mkdirs()){
				pathString = path.toString() + File.separator;
			}else{//创建目录失败时仍返回该路径
				pathString = path.toString() + File.separator;
			}
		}else{//如果目录存在
			pathString = path.toString() + File.separator;
		}
		return pathString;
	}
	/**
	 * Aims at an "images" subfolder of the public Downloads directory when external storage is
	 * mounted, and of the system download cache directory otherwise.
	 */
	public static String getDownLoadPath(Context context){
		File path;
		
		if(Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())){//有SD卡并且能读写
			path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		}else{//没有SD卡或者只读
			path = Environment.getDownloadCacheDirectory();
		}
		File file = new File(path,"images");
		// If the subfolder cannot be created, the parent is returned instead, so files go straight
		// into Downloads or the download cache rather than into images/.
		if(!file.exists()){ //若没有此目录，则创建
			if(file.mkdirs()){
				return file.toString() + File.separator;
			}else{//创建目录失败时返回上级目录
				return path.toString() + File.separator;
			}
		}else{//如果目录存在
			return file.toString() + File.separator;
		}
		
	}
	
	/**
	 * 文件夹清除法
	 * 删除目录下的所有文件以及该目录
	 */
	public static void clearCache(Context context,String path){
		// A null path or context returns without touching the disk.
		if(path == null || context == null){
			return;
		}

		File file = new File(path);
		if(file != null && file.exists() && file.isDirectory()){//检查为目录，而不是单一文件
			// Only direct children are deleted, and File.delete removes a directory only when it
			// is empty, so a non-empty subfolder stays, and then the final delete of the folder
			// itself fails as well.
			for(File item : file.listFiles()){
				item.delete();
			}
			file.delete();
			// The message is logged whenever a directory was walked, because no delete result is
			// checked.
			Log.i("clear", "clear cache");
		}
	}
	/**
	 * 文件清除法 删除单一文件
	 */
	public static void clearCacheFile(Context context, String path) {
		// Unlike clearCache, an empty path is also turned away here.
		if (path == null || "".equals(path)) {
			return;
		}

		File file = new File(path);
		// A directory at this path is left alone; only a regular file is deleted.
		if (file != null && file.exists() && file.isFile()) {// 检查为文件
			file.delete();
			Log.i("clear", "clear file cache");
		}
	}

	/**
	 * 清除 Context.getFilesDir() 目录
	 */
	public static void clearOtherRec(Context context) {
		// Runs clearCache on the app's internal files directory, deleting its direct files and
		// then trying to remove the directory itself.
		clearCache(context, context.getFilesDir().getPath());
		
	}
	
	
	// 调试日志开关
	public static boolean debug = false;
	
	public static final String UPDATE = "bk.android.update";
	
	/** USER RELATED **/
	public static User curUser = null;	
	
	/** AD { **/
	public static boolean isNeedShowAdByOtherPage;
	public static boolean isBackFromList = false;
	public static boolean ad_is_showed = false;
	public static final String AD_CLOSE = "op://close";
	public static final String AD_CLOSE_STRING = "http://shutdown";
	public static final String AD_CLOSE_STRING2 = "app://adview/shutdown";
	public static final String AD_CLOSE_STRING3 = "http://app/adview/close";
	
	/** AD } **/
	
	public static void debug(String tag, Object msg){
		// Logs at info level only when the static debug switch is on and the tag is non-empty; a
		// null message is logged as the text "null" instead of throwing.
		if(tag!=null&&!"".equals(tag)&&debug){
			if(msg!=null)
				Log.i(tag, msg.toString());
			else
				Log.i(tag, "null");
		}
	}

	/**
	 * 
	 * <p>Description:在状态栏显示通知</p>
	 *
	 * @param activity
	 */
	public static void showNotification(Context ctext, int nID, int rid,
			String ticker, String notificatietitle, String notificatietext,
			Class<? extends Activity> activity) {
		NotificationManager nm = (NotificationManager) ctext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(rid, ticker, System
				.currentTimeMillis()); // 图标，通知语句，时间
		notification.defaults = Notification.DEFAULT_LIGHTS;
		// Assigning the field outright drops every other flag and keeps only auto-cancel, so one
		// tap removes the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 通知被点击一次后自动消失

		Intent i = new Intent(ctext, activity); // 点击该通知后要跳转的Activity
		// Request code 0 with FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent
		// before making a new one, so two calls that target the same activity leave only the
		// newest PendingIntent working.
		PendingIntent contentIntent = PendingIntent.getActivity(ctext, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);

		notification.setLatestEventInfo(ctext, notificatietitle,
				notificatietext, contentIntent);
		// Posting with an ID already on screen replaces that notification, and cancelNotification
		// removes notifications by the same ID.
		nm.notify(nID, notification); // 把Notification传递给NotificationManager

	}
	
	public static void showNotification(Context ctext, int nID, int rid,
			String ticker, String notificatietitle, String notificatietext,
			Uri browser) {
		NotificationManager nm = (NotificationManager) ctext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(rid, ticker, System
				.currentTimeMillis()); // 图标，通知语句，时间
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.flags = Notification.FLAG_AUTO_CANCEL; // 通知被点击一次后自动消失

		// Tapping opens the Uri with ACTION_VIEW, leaving the choice of app to the system, for
		// example a browser for an http link.
		Intent i = new Intent(Intent.ACTION_VIEW,browser); // 点击该通知后要打开的链接
		PendingIntent contentIntent = PendingIntent.getActivity(ctext, 0, i,
				PendingIntent.FLAG_CANCEL_CURRENT);

		notification.setLatestEventInfo(ctext, notificatietitle,
				notificatietext, contentIntent);
		nm.notify(nID, notification); // 把Notification传递给NotificationManager

	}

	/**
	 * Cancels each given ID in turn; with no IDs, nothing is cancelled.
	 */
	public static void cancelNotification(Context ctext,int... ids){
		NotificationManager nm = (NotificationManager) ctext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		for(int id : ids){
			nm.cancel(id);
		}
	}
	// /////UI

	public static void toast(Context ctx, Object msg, Integer... gravity) {
		if (msg == null) {
			msg = "null";
		}		
		Toast toast = new Toast(ctx);
		View v = LayoutInflater.from(ctx).inflate(R.layout.toast_progress,
				null);
		v.findViewById(R.id.toast_progress).setVisibility(View.GONE);
		TextView tx = (TextView) v.findViewById(R.id.toast_text);
		tx.setText(msg.toString());
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Same as toast, except that the spinner in toast_progress stays visible, so it is shown along
	 * with the text.
	 */
	public static void toast_progress(Context ctx, Object msg, Integer... gravity) {
		if (msg == null) {
			msg = "null";
		}
		Toast toast = new Toast(ctx);
		View v = LayoutInflater.from(ctx).inflate(R.layout.toast_progress,
				null);
		TextView tx = (TextView) v.findViewById(R.id.toast_text);
		tx.setText(msg.toString());
		toast.setView(v);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	// ////会话框的处理//////////
	public static ProgressDialog show_process(Context ctx, String msg, Boolean... b) {
		ProgressDialog process = new ProgressDialog(ctx);
		process.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		process.setMessage(msg);
		if (b.length > 0)
			process.setCancelable(b[0]);
		else
			process.setCancelable(true);
		return process;
	}
	public static ProgressDialog show_process_h(Context ctx, String msg, Boolean... b) {
		ProgressDialog process = new ProgressDialog(ctx);
		// A max of 100 makes setProgress values act as percentages, so setProgress(40) fills 40%
		// of the bar.
		process.setMax(100);
		process.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		process.setMessage(msg);
		if (b.length > 0)
			process.setCancelable(b[0]);
		else
			process.setCancelable(true);
		return process;
	}
	
	/**
	 * Returns an alert that is not yet shown, whose single button cancels it; cancelable defaults
	 * to true as in show_process.
	 */
	public static Dialog show_dialog(Context ctx, String title, String msg, Boolean... b) {
		AlertDialog dialog = new AlertDialog.Builder(ctx)
				.setPositiveButton("確定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// cancel() rather than dismiss() also fires any OnCancelListener
								// set on the dialog.
								dialog.cancel();
							}
						}).create();
		dialog.setTitle(title);
		dialog.setMessage(msg);
		if (b.length > 0)
			dialog.setCancelable(b[0]);
		else
			dialog.setCancelable(true);
		return dialog;
	}
	
	/**
	 * Because the button calls cancel(), pressing it fires the cancel listener below and finishes
	 * the activity. Back-press does the same when the dialog is cancelable; when it is not, only
	 * the button closes both.
	 */
	public static Dialog show_dialog2(final Activity context, String title, String msg, Boolean... b){
		AlertDialog dialog = new AlertDialog.Builder(context)
		.setPositiveButton("確定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.cancel();
					}
				}).create();
		dialog.setTitle(title);
		dialog.setMessage(msg);
		if (b.length > 0){
			dialog.setCancelable(b[0]);
		}else{
			dialog.setCancelable(true);
		}
			
		// 对话框取消时关闭当前Activity
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				context.finish();
			}
		});
		return dialog;
		
	}
	
	
	
	public static boolean checkController(Context mContext ){
		SharedPreferences settings = PreferenceManager
		.getDefaultSharedPreferences(mContext);
		// Reads the notice_controller flag from the default preferences; it is true until
		// setController has stored a value.
		boolean is = settings.getBoolean("notice_controller", true);
		return is;
	}
	
	public static void setController(Context mContext, boolean controller){
		SharedPreferences settings = PreferenceManager
		.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("notice_controller", controller);
		// commit writes to disk before returning and reports success as a boolean, which is not
		// checked here.
		editor.commit();
	}
	
	public static void setLastShowAdTime(Context mContext) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		SharedPreferences.Editor editor = settings.edit();
		Calendar c = Calendar.getInstance();
		// Only the day of the month (1 to 31) is stored, so the same day in different months
		// compares equal: 5 March and 5 April both store 5.
		int d =  c.get(Calendar.DAY_OF_MONTH);
		editor.putInt("lastday", d);
		editor.commit();
	}

	public static int getLastShowAdTime(Context mContext) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Returns 0 when nothing has been stored, a value no real day of the month takes, so on a
		// first run it never matches today.
		int lastDay = settings.getInt("lastday", 0);
		return lastDay;
	}



}
