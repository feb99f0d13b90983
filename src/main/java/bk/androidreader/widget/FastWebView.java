/*
 * A WebView subclass that adds no behaviour. Its three constructors pass straight to WebView, so
 * it can be created from code or inflated from layout XML.
 */
package bk.androidreader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the older browser and thread screens.
 */
public class FastWebView extends WebView {

	public FastWebView(Context context) {
		super(context);
	}

	public FastWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FastWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
