package bk.androidreader;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the ad page that BaseActivity.loadAD fetched: "adData" is the page body, "type" its
 * Content-Type and "adsUrl" the address it came from (base for relative links, may be null).
 */
public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String adData = getIntent().getStringExtra("adData");
		if (adData == null) {
			finish();
			return;
		}
		String type = getIntent().getStringExtra("type");
		// the mime type without its "; charset=..." part
		String mimeType = (type == null) ? "text/html" : type.split(";")[0].trim();
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL(getIntent().getStringExtra("adsUrl"), adData, mimeType, "utf-8", null);
		setContentView(webView);
	}
}
