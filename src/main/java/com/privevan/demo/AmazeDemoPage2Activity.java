/*
 * Second demo page: it reuses the first page's layout, adds the view returned by
 * commitABNPBanner("A") into its ad container, calls commitCrazyAd("Z") on the same AmazeAd object
 * and labels the page "Page2".
 */
package com.privevan.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privevan.ad.AmazeAd;
import com.privevan.ad.R;

public class AmazeDemoPage2Activity extends Activity {

	private FrameLayout mAdLayout;
	private TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_amaze_demo);
		mAdLayout = (FrameLayout) findViewById(com.privevan.ad.R.id.adLayout);
		AmazeAd amazeAdView = AmazeAd.getInstance(this);
		mAdLayout.addView(amazeAdView.commitABNPBanner("A"));
		amazeAdView.commitCrazyAd("Z");
		mTextView = (TextView) findViewById(R.id.text);
		mTextView.setText("Page2");
	}

}
