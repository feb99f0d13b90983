/*
 * Returns the app's versionName, or "-" when the package manager cannot find its own package.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本工具类
 */
public class VersionUtils {

	/**
	 * 获取当前版本号
	 * 
	 * @param context
	 *            上下文
	 */
	public static String getVersion(Context context) {
		String version = "-";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			version = pInfo.versionName; // 返回本应用的 版本号
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;

	}
}
