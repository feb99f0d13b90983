/*
 * Shows the About screen: a title, the app version labels, and rows that open the privacy and
 * about pages in the in-app browser, open the store listing, or share a download link through
 * Facebook. Clicks arrive in widgetClick, which dispatches by view id. The share path goes through
 * postStatusUpdate, and its outcome comes back through shareCallback, which callbackManager feeds
 * from onActivityResult. The callback manager and share dialog are created in onCreate before the
 * base class's onCreate runs. Ten taps on the version label open a dialog with account and
 * push-notification identifiers.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.OneSignalManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.AppUtils;
import com.bk.sdk.common.utils.SystemUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class AboutSettingActivity extends BKBaseActivity
{

	@BindView(R.id.top_title_tv)
	TextView top_title_tv;

	@BindView(R.id.txt_version)
	TextView txt_version;

	@BindView(R.id.txt_versionname)
	TextView txt_versionname;

	/**
	 * Receives activity results and routes them to the share dialog's registered callback;
	 * onActivityResult must forward to it or shareCallback never fires for dialog shares.
	 */
	private CallbackManager callbackManager;
	private ShareDialog shareDialog;
	/**
	 * Set in onCreate from whether the Facebook share dialog can show link content, and used by
	 * postStatusUpdate to choose between the dialog and the direct API.
	 */
	private boolean canPresentShareDialog;
	/**
	 * Counts consecutive taps on the version label. It goes back to 0 on the tenth tap and on any
	 * other click.
	 */
	private int tappedVerTime = 0;

	/**
	 * Shared by the share dialog and the direct ShareApi call, so both paths end in the same
	 * cancel, error or success toast.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>()
	{
		@Override
		public void onCancel()
		{
			CustomToast.makeText(getString(R.string.thread_show_share_cancel));
		}

		@Override
		public void onError(FacebookException error)
		{
			CustomToast.makeText(getString(R.string.thread_show_share_error));
		}

		@Override
		public void onSuccess(Sharer.Result result)
		{
			CustomToast.makeText(getString(R.string.thread_show_share_success));
		}
	};

	private boolean hasPublishPermission()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && accessToken.getPermissions().contains("publish_actions");
	}

	private void postStatusUpdate(String title, String url)
	{
		Profile profile = Profile.getCurrentProfile();

		ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentDescription(title).setContentUrl(Uri.parse(url)).build();
		// Prefers the dialog. It falls back to a direct post only with a current profile and
		// publish permission; otherwise it does nothing and shows no toast.
		if(canPresentShareDialog)
		{
			shareDialog.show(linkContent);
		}
		else if(profile != null && hasPublishPermission())
		{
			ShareApi.share(linkContent, shareCallback);
		}
	}

	private void showDeviceInfo(){
		String username = "Username: " + BKConfig.getUserUsername(this) + " (" + BKConfig.getUserUid(this) + ")";

		String playerId = "\nPlayerID: " + OneSignalManager.INSTANCE.getPlayerID();
		String optIn = "\nOpt-in: " + OneSignalManager.INSTANCE.isSubscribed();

		String token = "\nToken: " + BKApplication.fcm_token;

		String message = username + "\n\n" + "OneSignal" + playerId + optIn + "\n\n" + "Firebase" + token;

		AlertDialog alertDialog = new AlertDialog
				.Builder(this)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.create();

		// The dialog's message view exists only after show(), so the lookup comes after it, and
		// the instanceof check also covers a null result. Selectable text lets the IDs and token
		// be copied.
		alertDialog.show();
		View messageView = alertDialog.findViewById(android.R.id.message);
		if (messageView instanceof TextView) {
			((TextView) messageView).setTextIsSelectable(true);
		}
	}

	private void skipInnerBrowser(String url, String title)
	{
		Intent switchActivityIntent = new Intent(activity, BKAgentBrowserActivity.class);
		switchActivityIntent.putExtra("url", url);
		switchActivityIntent.putExtra("title", title);
		showActivity(activity, switchActivityIntent);
	}

	@Override
	public void initWidget()
	{
		top_title_tv.setText(getString(R.string.usercenter_setting_tv_title_14));

		int buildNum = AppUtils.getVersionCode();
		String versionName = SystemUtils.getAppVersion(this);
		// Example: version name 2.5 and code 120 give "V2.5" here and "version 2.5  build 120"
		// below.
		txt_versionname.setText("V" + versionName);
		txt_version.setText(String.format("version %s  build %d", versionName, buildNum));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The callback manager and dialog are both set up before super.onCreate, so they exist
		// before the base class's onCreate runs and before any result reaches onActivityResult.
		callbackManager = CallbackManager.Factory.create();

		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, shareCallback);

		super.onCreate(savedInstanceState);

		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		ShareDialog.canShow(SharePhotoContent.class);
	}

	@Override
	public void setRootView()
	{
		setContentView(R.layout.activity_setting_about);
	}

	@OnClick({R.id.top_back_btn, R.id.txt_version, R.id.usercenter_privacy, R.id.usercenter_about, R.id.usercenter_rating, R.id.usercenter_share_friend})
	@Override
	public void widgetClick(View v)
	{
		switch(v.getId())
		{

			case R.id.top_back_btn:
				onBackPressed();
				break;
			case R.id.txt_version:
				// ten taps in a row on the version label show the device info dialog
				tappedVerTime++;
				if (tappedVerTime >= 10) {
					// The counter is reset before the dialog is shown, so opening it again takes
					// another ten taps.
					tappedVerTime = 0;
					showDeviceInfo();
				}
				break;
			case R.id.usercenter_privacy:
				skipInnerBrowser(bk.androidreader.domain.EnvConfig.host("https://www.forum-site.example/privacy.php?pageContentOnly=1"), getString(R.string.usercenter_setting_tv_title_11));
				break;
			case R.id.usercenter_about:
				skipInnerBrowser(bk.androidreader.domain.EnvConfig.host("https://www.forum-site.example/BAPI/about.php"), getString(R.string.usercenter_setting_tv_title_5));
				break;
			case R.id.usercenter_rating:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=bk.androidreader");
				intent.setData(uri);
				startActivity(intent);
				// The analytics event is sent after the store page is started. The share case
				// likewise logs after postStatusUpdate, whether or not anything was posted.
				FirebaseManager.getInstance().sendAboutUsEvent("rate_us");
				break;
			case R.id.usercenter_share_friend:
				String url = "https://android2.forum-site.example/download_app.php";
				String title = getString(R.string.usercenter_setting_tv_share_friend_text);
				postStatusUpdate(title, url);
				FirebaseManager.getInstance().sendAboutUsEvent("share");
				break;
		}

		// Any click other than the version label resets the tap counter. For example, nine taps
		// followed by a privacy click start the count over from 0.
		if (v.getId() != R.id.txt_version) {
			tappedVerTime = 0;
		}
	}
}
