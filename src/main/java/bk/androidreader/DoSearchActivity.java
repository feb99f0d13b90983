package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class DoSearchActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageButton btn_home;
	private ImageButton imgbtn_refresh;
	private FastWebView webView;
	private TextView loading_tips;
	private FrameLayout loading;
	private ProgressDialog progressDialog;
	private String url;
	/**
	 * The anonymous clients below use this reference to reach the Activity.
	 */
	final Activity activity = this;
	protected static final String TAG = "DoSearchActivity";
	/**
	 * Ids passed to menu.add and compared in onOptionsItemSelected.
	 */
	private static final int GROUP = Menu.FIRST;
	private static final int ITEM_BROWSER = Menu.FIRST + 1;
	private static final int ITEM_BACK = Menu.FIRST + 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dosearch);
		BKApplication.getInstance().addActivity(activity);
		// init must run before the settings calls below, since webView and loading_tips are only
		// assigned there.
		init();
		// The address goes through EnvConfig.host before use; the same url is what the browser
		// menu item opens externally.
		url = bk.androidreader.domain.EnvConfig.host("http://app.forum.example/v3_1_7/search/dosearch.php");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// A cached copy is used whenever one exists, even if stale, and the network is used only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// For newProgress 40 this shows the loading_data text followed by "40%".
				loading_tips.setText(new StringBuilder(String.valueOf(activity
						.getString(R.string.loading_data))).append(newProgress)
						.append("%").toString());
			}

		};
		webView.setWebChromeClient(webChromeClient);
		WebViewClient webViewClient = new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				hiddenProgress();
			};

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Config.debug(TAG, "url->" + url);
				// showProgress reuses a dialog that is already open, so several page starts before
				// a finish still show only one dialog.
				showProgress();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("search://")) {
					String key = url.substring(url.indexOf("=") + 1);
					Log.i("DoSearch->", "key->" + key + " size->" + key.length());
					Intent requestIntent = new Intent(activity, SearchListActivity.class);
					// SearchListActivity receives the query twice: as a ready "&query=" fragment
					// and as the bare key.
					requestIntent.putExtra("params", "&query=" + key);
					requestIntent.putExtra("key", key);
					// An empty key, as from a url ending in '=', launches nothing, but true is
					// still returned so the web view never tries to load the custom scheme.
					if (key != null && !"".equals(key) && key.length() > 0) {
						activity.startActivity(requestIntent);
						overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
					}
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		};
		webView.setWebViewClient(webViewClient);
		// Only http and https addresses are loaded; for any other url the view stays blank.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
		}
	}

	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		imgbtn_refresh = (ImageButton) findViewById(R.id.imgbtn_refresh);
		webView = (FastWebView) findViewById(R.id.webview);
		loading = (FrameLayout) findViewById(R.id.loading);
		loading_tips = (TextView) loading.findViewById(R.id.loading_tips);
		btn_home.setOnClickListener(this);
		imgbtn_refresh.setOnClickListener(this);
	}

	private void showProgress() {
		if (progressDialog == null) {
			// The dialog is created lazily, and hiddenProgress nulls it, so the next page start
			// builds a fresh one.
			progressDialog = Config.show_process(activity, activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key walks the web history first and finishes the activity only when there
			// is no earlier page.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				activity.finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the saved default user when nobody is in memory and auto-login is enabled.
		if (Config.curUser == null) {
			if (UserUtils.isAutoLogin(activity)) {
				Config.curUser = UserUtils.getDefault(activity);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home: {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		}
		case R.id.imgbtn_refresh: {
			webView.reload();
			break;
		}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(GROUP, ITEM_BACK, 2, R.string.txt_back);
		return super.onCreateOptionsMenu(menu);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		hiddenProgress();
		if (this.webView != null) {
			// 8 is View.GONE; webView is nulled after destroy, so a repeated call skips this
			// block.
			this.webView.setVisibility(8);
			this.webView.stopLoading();
			this.webView.clearCache(false);
			this.webView.removeAllViews();
			this.webView.destroy();
			this.webView = null;
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// ITEM_BROWSER hands the search url to an external viewer through ACTION_VIEW and then
		// closes this screen.
		if (item.getItemId() == ITEM_BROWSER) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			activity.finish();
		} else if (item.getItemId() == ITEM_BACK) {
			activity.finish();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
