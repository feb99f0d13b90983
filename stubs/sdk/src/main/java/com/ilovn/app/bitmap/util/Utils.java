/*
 * Stands in for the ilovn bitmap library's Utils (no registry serves it): only the strict-mode
 * switch the album screens call at start.
 */
package com.ilovn.app.bitmap.util;

import android.os.StrictMode;

public class Utils {

	private Utils() {
	}

	/**
	 * Turns on StrictMode logging of disk and network work on the main thread and of leaked
	 * objects; it only logs, nothing is stopped.
	 */
	public static void enableStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
	}
}
