/*
 * Web view screen that plays the media page whose URL arrives in the "url" extra. onCreate
 * registers the activity with BKApplication, binds the views in init, enables JavaScript and
 * plugins, picks a user-agent string by API level, and installs clients that drive the loading
 * overlay and route links. The overlay shows a percentage while a page loads and hides when it
 * finishes. Leaving through home or back switches the view to software layering, and onDestroy
 * blanks, stops and destroys the WebView.
 */
package bk.androidreader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.ui.activity.MainActivity;

public class MediaPlayerActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton btn_home, imgbtn_refresh;
	private WebView webView;
	private FrameLayout loading;
	private TextView loading_tips;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mediaplayer);
		// Registers this screen with the application instance.
		BKApplication.getInstance().addActivity(MediaPlayerActivity.this);

		init();

		url = getUrl(getIntent());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// A progress of 40 shows the loading_data text followed by "40%".
				loading_tips.setText(getApplicationContext().getString(R.string.loading_data) + newProgress + "%");
			}
		});
		// API level 19 and above gets one fixed user-agent string, older releases the other.
		if (Build.VERSION.SDK_INT > 18) {
			String ua = "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
			webView.getSettings().setUserAgentString(ua);
		} else {
			String ua = "Mozilla/5.0 (iPhone; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9B176 Safari/7534.48.3";
			webView.getSettings().setUserAgentString(ua);
		}
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				hiddenProgress();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				showProgress();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs starting with video or an embed path stay in the WebView; any other URL
				// containing youtube after its first character opens in an external ACTION_VIEW
				// activity and is consumed by returning true.
				if (url.startsWith("video") || url.startsWith("http://www.youtube.com/embed")
						|| url.startsWith("https://www.youtube.com/embed")) {
					return super.shouldOverrideUrlLoading(view, url);
				} else if (url.indexOf("youtube") > 0) {
					// non-embed YouTube links open outside the WebView
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(url));
					startActivity(it);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// Only http or https URLs are loaded; a null or other URL leaves the view empty.
		if (URLUtil.isNetworkUrl(url)) {
			webView.loadUrl(url);
		}
	}

	private void init() {
		btn_home = (ImageButton) findViewById(R.id.btn_home);
		imgbtn_refresh = (ImageButton) findViewById(R.id.imgbtn_refresh);
		webView = (WebView) findViewById(R.id.webview);
		loading = (FrameLayout) findViewById(R.id.loading);
		// The tips text lives inside the loading overlay, so it is looked up there.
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

	private String getUrl(Intent intent) {
		// Returns null when there is no intent, no extras or no url string.
		return intent != null && intent.getExtras() != null && intent.getExtras().getString("url") != null ? intent
				.getExtras().getString("url") : null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			// Starts the main screen, blanks the page and then finishes this one with the fade
			// transition.
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			if (webView != null) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.loadUrl("about:blank");
			}
			finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			System.gc();
			break;
		case R.id.imgbtn_refresh:
			// Reloads the current page, which fires onPageStarted and shows the overlay again.
			webView.reload();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (webView != null) {
			// Switches the view to software layering before finishing with the fade transition.
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The page is blanked and stopped before the in-memory cache is cleared and the view
			// destroyed, so playback does not continue after the screen closes.
			webView.loadUrl("about:blank");
			webView.setVisibility(View.GONE);
			webView.stopLoading();
			webView.clearCache(false);
			webView.removeAllViews();
			webView.destroy();
		}
	}
}
