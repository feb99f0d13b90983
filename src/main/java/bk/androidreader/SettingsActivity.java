/*
 * Settings screen built from R.xml.default_settings. Changes are written to the private "Settings"
 * preferences and copied into the static Settings values. Clicking a preference opens account
 * management, opens the store page when version.json records a newer build, or starts login or a
 * logout confirmation depending on whether a user is logged in. Logout clears the saved user and
 * Config.curUser, cancels two notifications and posts message 256, whose handler cancels them
 * again, clears other records and refreshes the user entry's title. onResume refreshes that title
 * and marks the version entry when checkVersion finds an update.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import bk.androidreader.config.Config;
import bk.androidreader.config.Settings;
import bk.androidreader.model.Update;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.StringUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.gson.Gson;

import java.io.IOException;

public class SettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Private "Settings" file that loadSettings reads back after every change.
	 */
	private SharedPreferences mPreferences;
	private SharedPreferences.Editor mEditor;
	private Preference userPre;
	private Preference version;
	private final Activity activity = this;
	private Handler handler;
	/**
	 * Notification ids cancelled on logout, both directly and again in the 256 handler.
	 */
	private final int NOTICE_ID = 16;
	private final int PM_ID = 17;
	/**
	 * These keys must match R.xml.default_settings, since onCreate calls methods straight on the
	 * findPreference results.
	 */
	private final String key_accouts = "accounts";
	private final String key_upload_quality = "upload_quality";
	private final String key_visit_mode_fullscreen = "visit_mode_fullscreen";
	private final String key_notice = "notice";
	private final String key_settings_user = "settings_user";
	private final String key_version = "version";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		addPreferencesFromResource(R.xml.default_settings);
		mPreferences = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
		mEditor = mPreferences.edit();
		findPreference(key_notice).setOnPreferenceChangeListener(this);
		findPreference(key_upload_quality).setOnPreferenceChangeListener(this);
		findPreference(key_visit_mode_fullscreen).setOnPreferenceChangeListener(this);
		userPre = findPreference(key_settings_user);
		version = findPreference(key_version);
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Posted by the logout dialog after the user is cleared, so checkAndSetUser shows
				// the logged-out title.
				case 256:// 关闭所有的通知
					Config.cancelNotification(activity, NOTICE_ID);
					Config.cancelNotification(activity, PM_ID);
					Config.clearOtherRec(getBaseContext());
					checkAndSetUser();
					break;
				default:
					break;
				}
			}

		};
		// back
		findViewById(R.id.btn_home)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.finish();
						overridePendingTransition(R.anim.enteralpha,
								R.anim.exitalpha);
					}
				});
		userPre.setOnPreferenceClickListener(this);
		version.setOnPreferenceClickListener(this);
		findPreference(key_accouts).setOnPreferenceClickListener(this);
		version.setTitle(R.string.settings_version);
		// Shows the installed version until onResume replaces it with the new-version title.
		version.setSummary(" v"+VersionUtils.getVersion(getApplicationContext()));
	}

	/**
	 * 监测版本更新
	 * 
	 * @return true 有更新
	 */
	private boolean checkVersion() {
		boolean has_new_version = false;
		// True only when version.json exists, parses with status 1, and has a numeric version_str
		// above Config.INNER_VERSION; a read or number error leaves it false.
		if (FileUtils.exists(getApplicationContext(), "version.json")) {
			try {
				String json = FileUtils.read(getApplicationContext(),
						"version.json");
				Update mUpdate = new Gson().fromJson(json, Update.class);
				if (!(mUpdate == null || mUpdate.getStatu() != 1)) {
					try {
						// Config.INNER_VERSION (310) is compared as a plain integer, so version_str must
						// be digits only; e.g. "311" counts as newer, "3.1.1" does not.
						if (Integer.parseInt(mUpdate.getVersion_str()) > Config.INNER_VERSION) {
							has_new_version = true;
						}
					} catch (final NumberFormatException nfe) {
					}
				}
			} catch (IOException e) {
			}
		}
		return has_new_version;
	}

	/**
	 * Shows the logged-in name from Config.curUser or the login prompt, so it must run after any
	 * change to that field.
	 */
	private void checkAndSetUser() {
		if (Config.curUser == null) {
			userPre.setTitle(R.string.settings_user_nologin);
			userPre.setSummary(R.string.settings_user_summary_nologin);
		} else {
			userPre.setTitle(String.format(
					getString(R.string.settings_user_logined),
					Config.curUser.getUname()));
			userPre.setSummary(R.string.settings_user_summary_logined);
		}
	}

	private boolean check() {
		return UserUtils.checkUserLogined();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkAndSetUser();
		// check version
		if (checkVersion() && version != null) {
			version.setTitle(StringUtils.addAtEnd(
					R.drawable.ic_new,
					getString(R.string.settings_version_have_new), activity));
			version.setSummary(getString(R.string.settings_version) + ":v"
					+ VersionUtils.getVersion(getApplicationContext()));
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning true reports the click as handled; only the final else returns false.
		boolean flag = true;
		if (key_accouts.equals(preference.getKey())) {
			Intent intent = new Intent(activity, AccountsManageActivity.class);
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		} else if (key_version.equals(preference.getKey())) {
			// check version
			try {
				if (checkVersion()) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + getPackageName())));
				}
			} catch (Exception e) {
			}
		} else if (key_settings_user.equals("settings_user")) {
			if (!check()) {
				Intent intent = new Intent(activity, UserLoginActivity.class);
				activity.startActivity(intent);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			} else {
				// Already logged in: confirm before logging out, showing the current user name.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage(
						String.format(activity.getString(R.string.logout_tips),
								Config.curUser.getUname())).setCancelable(true)
						.setTitle(R.string.logout_title)
						.setPositiveButton(R.string.txt_sure,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										UserUtils.clearnDefault(activity);
										Config.curUser = null;
										Config.toast(
												activity,
												activity.getString(R.string.user_logout_success));
										check();
										// 关闭所有的通知
										Config.cancelNotification(activity,
												NOTICE_ID);
										Config.cancelNotification(activity,
												PM_ID);
										// Hands the rest of the cleanup and the title refresh to
										// the handler.
										handler.sendEmptyMessage(256);
									}
								})
						.setNegativeButton(R.string.txt_cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {
			flag = false;
		}
		return flag;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning true lets the Preference keep the new value as well as the copy written here.
		boolean flag = true;
		if (key_accouts.equals(preference.getKey())) {
			flag = false;
		} else if (key_upload_quality.equals(preference.getKey())) {
			// Stored as a string; loadSettings parses it with Integer.parseInt.
			mEditor.putString(key_upload_quality, newValue.toString());
			mEditor.commit();
			loadSettings();
		} else if (key_visit_mode_fullscreen.equals(preference.getKey())) {
			// Boolean.valueOf gives true only for "true", in any letter case; every other string
			// gives false.
			mEditor.putBoolean(key_visit_mode_fullscreen,
					Boolean.valueOf(newValue.toString()));
			mEditor.commit();
			loadSettings();
		} else if (key_notice.equals(preference.getKey())) {
			mEditor.putBoolean(key_notice, Boolean.valueOf(newValue.toString()));
			mEditor.commit();
			loadSettings();
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Pushes the three saved values into Settings, falling back to "0", true and false when a key
	 * is unset.
	 */
	private void loadSettings() {
		Settings.setUpload_quality(Integer.parseInt(mPreferences.getString(
				key_upload_quality, "0")));
		Settings.setNotice(mPreferences.getBoolean(key_notice, true));
		Settings.setVisit_mode_fullscreen(mPreferences.getBoolean(
				key_visit_mode_fullscreen, false));
	}
}
