/*
 * Chrome client for the ad's WebView that logs JavaScript console output and cancels every
 * JavaScript prompt and confirm dialog.
 */
package com.bk.sdk.common.ad.mraid.web;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MRAIDWebChromeClient extends WebChromeClient  {

	private boolean handlePopups(final JsResult result) {
			// Cancelling the result answers the page as if the user dismissed the dialog, and
			// returning true keeps the WebView from showing its own.
			result.cancel();
		return true;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage cm) {
		if (cm != null && cm.message() != null) {
			// Messages containing "Uncaught ReferenceError" are left out of the log but are still
			// consumed by returning true.
			if (!cm.message().contains("Uncaught ReferenceError")) {
				Log.e("JS console", cm.message() 
						+ (cm.sourceId() == null ? "" : " at " + cm.sourceId()) 
						+ ":" + cm.lineNumber());
			}
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		Log.d("JS prompt", message);
		return handlePopups(result);
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		Log.d("JS confirm", message);
		return handlePopups(result);
	}
}
