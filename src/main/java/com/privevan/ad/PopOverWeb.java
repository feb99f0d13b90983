/*
 * Builds a full-screen in-app browser for an ad link: a WebView on top, a bottom control bar with
 * back, forward and close buttons plus a line image, and a thin progress bar just above that bar.
 * The constructor first builds and lays out the views in setUpView, sized from
 * Constants.SCREEN_WIDTH and SCREEN_HEIGHT for the current orientation. It then calls loadWeb,
 * which configures the WebView, wires the progress and link callbacks and loads mURL. Links that
 * Configure.getUrlIntentAction maps to an Intent are handed to an activity, while others load in
 * place; destoryView clears the WebView's cache and content.
 */
package com.privevan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Lint's view-constructor check is silenced because the only constructor takes a URL besides the
 * Context, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class PopOverWeb extends BaseAmazeAdView {
	/**
	 * Address loaded once, at the end of construction.
	 */
	private String mURL;
	private WebView webView;
	private RelativeLayout barLayout;
	private ImageButton webBackImageButton;
	private ImageButton webForwardImageButton;
	private ImageButton webCloseImageButton;
	private ImageView webLineImageView;
	/**
	 * Blank spacer image, placed at the left edge of the bar in landscape.
	 */
	private ImageView webBlankLineImageView;
	private ProgressBar webProgressBar;

	/**
	 * Order matters: setUpView must create webView and webProgressBar before loadWeb installs
	 * clients that use them and starts the load.
	 */
	public PopOverWeb(Context mContext, String mURL) {
		super(mContext);
		this.mURL = mURL;
		setUpView();
		loadWeb();
	}

	private void setUpView() {
		this.setBackgroundColor(Color.WHITE);

		final Resources r = this.getResources();
		int _imageID = 0;

		barLayout = new RelativeLayout(getContext());
		// Id 1000 is what the WebView and progress bar refer to with ABOVE; the child ids 20, 25,
		// 30 and 40 form the RIGHT_OF chain inside the bar, so changing an id means changing the
		// rule that names it.
		barLayout.setId(1000);

		SharedPreferences settings = getContext().getSharedPreferences(Constants.PACKAGE_NAME, 0);
		// Stored flag with default 1: the value 1 shows the line drawable in the bar, and any
		// other value swaps in the blank variant.
		int trademark = settings.getInt("AMAZETRADEMARK", 1);

		webLineImageView = new ImageView(getContext());
		if (trademark == 1) {
			_imageID = r.getIdentifier("amaze_curtain_web_control_bar_line_v0_9_9_5", "drawable", getContext().getPackageName());
		} else {
			_imageID = r.getIdentifier("amaze_curtain_web_control_bar_line_blank_v0_9_9_5", "drawable", getContext().getPackageName());
		}
		webLineImageView.setBackgroundResource(_imageID);
		webLineImageView.setId(20);
		webLineImageView.setAlpha(0);

		webBlankLineImageView = new ImageView(getContext());
		_imageID = r.getIdentifier("amaze_curtain_web_control_bar_line_blank_v0_9_9_5", "drawable", getContext().getPackageName());
		webBlankLineImageView.setBackgroundResource(_imageID);
		webBlankLineImageView.setId(25);
		webBlankLineImageView.setAlpha(0);

		webBackImageButton = new ImageButton(getContext());
		webBackImageButton.setBackgroundColor(Color.TRANSPARENT);
		_imageID = r.getIdentifier("amazewebbackbuttonselector_v0_9_9_5", "drawable", getContext().getPackageName());
		webBackImageButton.setBackgroundResource(_imageID);
		webBackImageButton.setId(30);

		_imageID = r.getIdentifier("amazewebforwardbuttonselector_v0_9_9_5", "drawable", getContext().getPackageName());
		webForwardImageButton = new ImageButton(getContext());
		webForwardImageButton.setBackgroundColor(Color.TRANSPARENT);
		webForwardImageButton.setBackgroundResource(_imageID);
		webForwardImageButton.setId(40);

		_imageID = r.getIdentifier("amazewebclosebuttonselector_v0_9_9_5", "drawable", getContext().getPackageName());
		webCloseImageButton = new ImageButton(getContext());
		webCloseImageButton.setBackgroundColor(Color.TRANSPARENT);
		webCloseImageButton.setBackgroundResource(_imageID);

		webView = new WebView(getContext());
		webView.setId(10);

		int pbBackgroundId = r.getIdentifier("amaze_web_black_progress_bar_v0_9_9_5", "drawable", getContext().getPackageName());
		int pbForegroundId = r.getIdentifier("amaze_web_green_progress_bar_v0_9_9_5", "drawable", getContext().getPackageName());
		// The horizontal style makes getProgressDrawable return a LayerDrawable with background,
		// secondaryProgress and progress layers, which the cast below relies on.
		webProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		webProgressBar.setBackgroundDrawable(null);
		webProgressBar.setMax(100);
		webProgressBar.setProgress(45);
		webProgressBar.setSecondaryProgress(50);
		// Replace the default horizontal progress layers with the bundled drawables
		android.graphics.drawable.LayerDrawable progressDrawable = (android.graphics.drawable.LayerDrawable) webProgressBar.getProgressDrawable();
		// The loop keeps the platform's layer order: background becomes the bundled dark drawable,
		// secondary progress stays as it is, and progress becomes the green drawable in a
		// ClipDrawable clipped from the left, so its visible width follows progress/max. A layer
		// with any other id stays null in the array.
		Drawable[] outDrawables = new Drawable[progressDrawable.getNumberOfLayers()];
		for (int i = 0; i < progressDrawable.getNumberOfLayers(); i++) {

			switch (progressDrawable.getId(i)) {
			case android.R.id.background:
				outDrawables[i] = r.getDrawable(pbBackgroundId);
				break;
			case android.R.id.secondaryProgress:
				outDrawables[i] = progressDrawable.getDrawable(i);
				break;
			case android.R.id.progress:
				android.graphics.drawable.ClipDrawable proDrawable = new android.graphics.drawable.ClipDrawable(r.getDrawable(pbForegroundId), Gravity.LEFT, ClipDrawable.HORIZONTAL);
				outDrawables[i] = proDrawable;
				break;
			default:
				break;
			}
		}
		android.graphics.drawable.LayerDrawable newProgressDrawable = new android.graphics.drawable.LayerDrawable(outDrawables);
		webProgressBar.setProgressDrawable(newProgressDrawable);
		// The bar starts empty until the WebChromeClient reports loading.
		webProgressBar.setProgress(0);

		// Sizes scale from a 320x480 portrait or 480x320 landscape reference. In portrait the
		// widths 111+89+58+62 add up to the full 320/320, and in landscape a 160 spacer plus the
		// same four add up to 480/480. Any other orientation value adds no child views.
		int orientation = this.getContext().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			int width = Constants.SCREEN_WIDTH;
			int height = Constants.SCREEN_HEIGHT;
			// Example: with SCREEN_HEIGHT 800 the bar is 800*25/480 = 41 pixels tall, and the
			// WebView gets the remaining 759.
			int barHeight = height * 25 / 480;
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(width * 111 / 320, barHeight);
			barLayout.addView(webLineImageView, lineParams);

			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(width * 89 / 320, barHeight);
			backParams.addRule(RelativeLayout.RIGHT_OF, 20);
			barLayout.addView(webBackImageButton, backParams);

			RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(width * 58 / 320, barHeight);
			forwardParams.addRule(RelativeLayout.RIGHT_OF, 30);
			barLayout.addView(webForwardImageButton, forwardParams);

			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(width * 62 / 320, barHeight);
			closeParams.addRule(RelativeLayout.RIGHT_OF, 40);
			barLayout.addView(webCloseImageButton, closeParams);

			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(width, barHeight);
			barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			this.addView(barLayout, barParams);

			RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(width, height - barHeight);
			webParams.addRule(RelativeLayout.ABOVE, 1000);
			webView.setLayoutParams(webParams);

			this.addView(webView);

			// The 10-pixel bar is also aligned above the control bar, so it is drawn over the
			// bottom edge of the WebView, which was added before it.
			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 10);
			progressParams.addRule(RelativeLayout.ABOVE, 1000);
			this.addView(webProgressBar, progressParams);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			int width = Constants.SCREEN_WIDTH;
			int height = Constants.SCREEN_HEIGHT;
			// Example: with SCREEN_HEIGHT 480 the bar is 480*30/320 = 45 pixels tall.
			int barHeight = height * 30 / 320;

			RelativeLayout.LayoutParams blankLineParams = new RelativeLayout.LayoutParams(width * 160 / 480, barHeight);
			barLayout.addView(webBlankLineImageView, blankLineParams);

			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(width * 111 / 480, barHeight);
			lineParams.addRule(RelativeLayout.RIGHT_OF, 25);
			barLayout.addView(webLineImageView, lineParams);

			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(width * 89 / 480, barHeight);
			backParams.addRule(RelativeLayout.RIGHT_OF, 20);
			barLayout.addView(webBackImageButton, backParams);

			RelativeLayout.LayoutParams forwardParams = new RelativeLayout.LayoutParams(width * 58 / 480, barHeight);
			forwardParams.addRule(RelativeLayout.RIGHT_OF, 30);
			barLayout.addView(webForwardImageButton, forwardParams);

			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(width * 62 / 480, barHeight);
			closeParams.addRule(RelativeLayout.RIGHT_OF, 40);
			barLayout.addView(webCloseImageButton, closeParams);

			RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(width, barHeight);
			barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			this.addView(barLayout, barParams);

			RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(width, height - barHeight);
			webParams.addRule(RelativeLayout.ABOVE, 1000);
			webView.setLayoutParams(webParams);

			this.addView(webView);

			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 10);
			progressParams.addRule(RelativeLayout.ABOVE, 1000);
			this.addView(webProgressBar, progressParams);
		}

		// Closing relies on the Context being an Activity and finishes it; any other Context makes
		// the cast throw.
		webCloseImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});

		webBackImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The canGoBack check makes a tap with no back history do nothing; the forward
				// button follows the same pattern.
				if (webView.canGoBack()) {
					webView.goBack();
				}
			}
		});

		webForwardImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoForward()) {
					webView.goForward();
				}
			}
		});
	}

	private void loadWeb() {
		WebSettings tempWebSettings = webView.getSettings();
		tempWebSettings.setJavaScriptEnabled(true);
		tempWebSettings.setPluginsEnabled(true);
		tempWebSettings.setBuiltInZoomControls(true);
		tempWebSettings.setUseWideViewPort(true);
		// LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
		tempWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				webProgressBar.setProgress(newProgress);
				// At 100 the bar hides; any lower value, including the start of the next page,
				// shows it again.
				if (newProgress == 100) {
					webProgressBar.setVisibility(View.INVISIBLE);
				} else {
					webProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Configure.Log("onPageStarted");
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Configure.Log("onPageFinished");
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling stops loading any page whose certificate check fails, instead of
				// going on.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView the link was handled here and must not load. It
				// stays false when no Intent is mapped or startActivity throws (for example, when
				// no activity can handle it), so the WebView loads the URL itself.
				boolean ret = false;
				Intent intent = Configure.getUrlIntentAction(url, 0);
				if (null != intent) {
					try {
						getContext().startActivity(intent);
						ret = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return ret;

			}
		});
		webView.loadUrl(mURL);
	}

	@Override
	public void destoryView() {
		// Clears memory and disk cache, then the displayed content; the view itself stays
		// attached.
		webView.clearCache(true);
		webView.clearView();
	}
}
