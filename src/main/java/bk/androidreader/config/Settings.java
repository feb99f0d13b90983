/*
 * Keeps five user settings in private static fields behind getters and setters, in memory only:
 * nothing here reads from or writes to storage, so the values reset when the process restarts.
 * Until set, defaultUser is null, the two visit-mode flags and notice are false, and
 * upload_quality is 0.
 */
package bk.androidreader.config;

public class Settings {
	private static String defaultUser;
	private static boolean notice;
	private static boolean visit_mode_fullscreen;
	private static boolean visit_mode_night;
	private static int upload_quality;
	public static int getUpload_quality() {
		return upload_quality;
	}
	public static void setUpload_quality(int upload_quality) {
		Settings.upload_quality = upload_quality;
	}
	public static boolean isVisit_mode_night() {
		return visit_mode_night;
	}
	public static void setVisit_mode_night(boolean visit_mode_night) {
		Settings.visit_mode_night = visit_mode_night;
	}
	public static boolean isVisit_mode_fullscreen() {
		return visit_mode_fullscreen;
	}
	public static void setVisit_mode_fullscreen(boolean visit_mode_fullscreen) {
		Settings.visit_mode_fullscreen = visit_mode_fullscreen;
	}
	public static boolean isNotice() {
		return notice;
	}
	public static void setNotice(boolean notice) {
		Settings.notice = notice;
	}
	public static String getDefaultUser() {
		return defaultUser;
	}
	public static void setDefaultUser(String defaultUser) {
		Settings.defaultUser = defaultUser;
	}
	
	
}
