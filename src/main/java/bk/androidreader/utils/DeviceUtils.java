/*
 * Reads device facts. It returns the telephony device ID and a "display=W_H" fragment built from
 * the shared Constants.mDisplay, which falls back to display=480_800 while that value is null.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import bk.androidreader.config.Constants;

/**
 * 获取设备相关信息
 */
public class DeviceUtils {

	/**
	 * 获取设备ID，IMEI
	 */
	public static String getDeviceID(Context mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	public static String getDisplay() {
		if (Constants.mDisplay != null) {
			return "display=" + Constants.mDisplay.getWidth() + "_" + Constants.mDisplay.getHeight();
		} else {
			return "display=480_800";
		}

	}
}
