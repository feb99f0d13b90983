/*
 * Builds the full-screen ad entirely in code from the AdsOfFullScreen extra "adscreen", with no
 * layout file. A FrameLayout holds a WebView that loads the ad's url. An optional "X" button sits
 * over the WebView's top-right corner, and tapping it just finishes the activity.
 */
package bk.androidreader;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import bk.androidreader.model.AdsOfFullScreen;

/**
 * Full-screen ad that BaseActivity.loadAdsOfSetFullscreen got: the page at the bean's url, with a
 * close button unless hiddenclose is "1" (its text colour from closebtncolor).
 */
public class AdScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsOfFullScreen ad = (AdsOfFullScreen) getIntent().getSerializableExtra("adscreen");
		// A missing extra or a null url leaves nothing to show, so the activity closes before any
		// view is built. The return keeps setContentView from running.
		if (ad == null || ad.getUrl() == null) {
			finish();
			return;
		}
		FrameLayout root = new FrameLayout(this);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links the page follows inside this WebView instead of
		// handing them to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(ad.getUrl());
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Putting the literal first also covers a null hiddenclose: null shows the button, and
		// only exactly "1" hides it.
		if (!"1".equals(ad.getHiddenclose())) {
			Button close = new Button(this);
			close.setText("X");
			// Color.parseColor throws IllegalArgumentException on text it cannot read. The empty
			// catch below keeps the button's default text colour in that case.
			try {
				if (ad.getClosebtncolor() != null)
					close.setTextColor(Color.parseColor(ad.getClosebtncolor()));
			} catch (IllegalArgumentException e) {
				// an unreadable colour keeps the default
			}
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// The button is added after the WebView, so the FrameLayout draws it on top.
			root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		setContentView(root);
	}
}
