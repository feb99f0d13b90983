/*
 * Shows one web page, taken from the launching intent's "url" extra, inside a FastWebView, with a
 * loading overlay that the page start, finish and progress callbacks drive. Link clicks pass
 * through shouldOverrideUrlLoading: video-scheme and embed links open MediaPlayerActivity, other
 * links containing "youtube" go to an external viewer, and all the rest load in place. The back
 * key walks the view's history before it closes the screen, and a menu item can hand the same URL
 * to an outside browser. onDestroy tears the view down and drops the field.
 */
package bk.androidreader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.widget.FastWebView;

public class BrowserActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Menu ids are offsets from Menu.FIRST (1), so ITEM_BROWSER is 2 and ITEM_BACK is 3;
	 * onOptionsItemSelected matches on these values, so they must stay distinct.
	 */
	private static final int GROUP = Menu.FIRST;
	private static final int ITEM_BROWSER = Menu.FIRST + 1;
	private static final int ITEM_BACK = Menu.FIRST + 2;

	/**
	 * Lets the anonymous WebView callbacks below reach the activity directly.
	 */
	final Activity activity = this;
	private FastWebView webView;
	/**
	 * May be null when the intent carries no "url" extra; the default-browser menu item reuses it.
	 */
	private String url;
	private ProgressDialog progressDialog;
	/**
	 * Overlay shown from onPageStarted to onPageFinished; loading_tips inside it shows the
	 * percent.
	 */
	private FrameLayout loading;
	private ImageButton imgbtn_refresh;
	private TextView loading_tips;
	private ImageButton btn_home;

	protected static final String TAG = "BrowserActivity";

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		BKApplication.getInstance().addActivity(activity);
		// Must run before the settings calls below, because it assigns webView.
		init();
		url = getUrl(getIntent());
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
        // Replaces the default user agent with one of two fixed strings, picked by whether the
        // platform level is above 18.
        if (Build.VERSION.SDK_INT > 18) {
            String userAgentString = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
            webView.getSettings().setUserAgentString(userAgentString);
        }
        else{
        	webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9B176 Safari/7534.48.3");
        }
		// With false, only the in-memory cache is cleared and disk cache files are kept.
		webView.clearCache(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setAllowFileAccess(false);//设置不可以访问文件
		webView.getSettings().setAppCacheEnabled(true);// 缓存
        webView.getSettings().setDatabaseEnabled(true);// db storage api
        webView.getSettings().setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        webView.getSettings().setSaveFormData(true);//保存表单数据
        webView.getSettings().setSavePassword(true);//保存密码信息
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The text is the loading_data string followed by the percent, so a progress of 45
				// ends in "45%"; it is rewritten on each progress step.
				loading_tips.setText(activity.getString(R.string.loading_data) + newProgress + "%");
			}

		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				hiddenProgress();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Config.debug(TAG, "url->" + url);
				showProgress();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the URL was dealt with here and must not be
				// loaded in place; only the last branch can return false, through super.
				boolean handled = true;
				if (url.startsWith("video") || url.startsWith("http://www.youtube.com/embed") || url.startsWith("https://www.youtube.com/embed")) {
					url = url.replaceFirst("^video", "https");
					Log.e("", url);
					Intent intent = new Intent(activity, MediaPlayerActivity.class);
					intent.putExtra("url", url);
					activity.startActivity(intent);
					overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
				} else if (!url.startsWith("video") && url.indexOf("youtube") > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					activity.startActivity(intent);
				} else {
					// The default implementation returns false, so the WebView loads the link
					// itself.
					handled = super.shouldOverrideUrlLoading(view, url);
				}
				return handled;
			}
		});
		// Only http and https addresses are loaded; a null or other URL leaves the view empty.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
		}
	}

	private String getUrl(Intent intent) {
		// Returns the "url" string extra, or null when the intent, its extras or that key is
		// missing.
		return intent == null || intent.getExtras() == null || intent.getExtras().getString("url") == null ? null : intent.getExtras().getString("url");
	}

	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		imgbtn_refresh = (ImageButton) findViewById(R.id.imgbtn_refresh);
		webView = (FastWebView) findViewById(R.id.webview);
		loading = (FrameLayout) findViewById(R.id.loading);
		// loading_tips is looked up inside the overlay, so the overlay must be found first.
		loading_tips = (TextView) loading.findViewById(R.id.loading_tips);
		btn_home.setOnClickListener(this);
		imgbtn_refresh.setOnClickListener(this);
	}

	private void showProgress() {
		if (loading != null) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	private void hiddenProgress() {
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back steps through the page history while there is any, otherwise finishes; either way
		// the key is reported as handled, so the default key handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				activity.finish();
			}
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the shared current user from the saved default when auto-login is on and none
		// is set yet; an existing user is left alone.
		if (Config.curUser == null) {
			if (UserUtils.isAutoLogin(activity)) {
				Config.curUser = UserUtils.getDefault(activity);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			// Home opens MainActivity and finishes this screen with the fade transition.
			Intent intent_home = new Intent(activity, MainActivity.class);
			activity.startActivity(intent_home);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;

		case R.id.imgbtn_refresh:
			webView.reload();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown order: hide, stop loading, clear the in-memory cache, detach children, then
		// destroy; the field is nulled so the destroyed view is not reached through it again.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			webView.clearCache(false);
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items share GROUP and are placed in order 1 and 2.
		menu.add(GROUP, ITEM_BROWSER, 1, R.string.txt_use_default_browser);
		menu.add(GROUP, ITEM_BACK, 2, R.string.txt_back);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		if (item.getItemId() == ITEM_BROWSER) {
			// Opens the same address in an outside app and then closes this screen.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			activity.finish();
		} else if (item.getItemId() == ITEM_BACK) {
			activity.finish();
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

}
