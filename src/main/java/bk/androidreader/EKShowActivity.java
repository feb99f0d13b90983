/*
 * Displays the page whose address arrives in the "url" intent extra in a zoomable web view. A
 * progress dialog is shown once loading begins and is cancelled when BrowserClient reports that
 * the page has finished; without the extra, the activity closes at once.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import bk.androidreader.config.Config;
import bk.androidreader.widget.FastWebView;

public class EKShowActivity extends Activity {
	private FastWebView webView;
	private ProgressDialog progressDialog;
	private Activity activity;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thread_edshow);
		this.activity = this;
		Intent intent = this.getIntent();
		// The value is null when the extra is absent, and initControl checks for that.
		url = intent.getStringExtra("url");
		initControl();
	}

	private void initControl() {
		// finish() does not return early, so return explicitly when the url is missing.
		if(this.url == null){
			this.finish();
			return;
		}
		webView = (FastWebView) findViewById(R.id.webview);
		webView.getSettings().setUseWideViewPort(true);
		// 设置此属性，可任意比例缩放。大视图模式
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// 设置可以支持插件
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebViewClient(new BrowserClient());
		webView.loadUrl(this.url);
		// The dialog is shown right after loadUrl starts. onPageFinished only cancels it and keeps
		// the reference, so this shows it at most once per initControl.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}
		progressDialog.show();
	}

	private class BrowserClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			super.onPageFinished(view, url);
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		// The dialog is cancelled here as well, so it does not stay up if the user leaves before
		// the page finishes.
		activity.finish();
	}

	@Override
	protected void onDestroy() {
		if (this.webView != null) {
			// 8 is View.GONE; the web view is stopped and destroyed before super.onDestroy runs.
			this.webView.setVisibility(8);
			this.webView.stopLoading();
			this.webView.clearCache(false);
			this.webView.removeAllViews();
			this.webView.destroy();
			this.webView = null;
		}
		super.onDestroy();
	}

}
