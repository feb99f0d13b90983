/*
 * Fills a host Activity with an ad page: a close button on the top right, an action button on the
 * top left, and a WebView below them that loads the info's addictiveLink. The ad closes by
 * finishing the host Activity, either when the close button is clicked or when the timeout timer
 * fires. Setup runs in the constructor in a fixed order: the views first, then the timer, then the
 * page load. The context must be an Activity, because closeAd casts it to one.
 */
package com.privevan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
class AddictiveAdView extends BaseAmazeAdView {
	private CrazyAdInfo mInfo;
	private Timer mCloseBannerTimer;
	private WebView mPosterWebView;
	private ImageButton mCloseButton;
	private ImageButton mActionButton;

	/**
	 * The info must not be null, since setup reads adType, timeout and addictiveLink from it. The
	 * views must exist before loadWeb, which uses the WebView.
	 */
	public AddictiveAdView(Context context, CrazyAdInfo info) {
		super(context);
		mInfo = info;

		setUpViews();
		setUpCloseTimer();
		loadWeb();
	}

	/**
	 * The caller decides what the action does. When adType is 2 the button is hidden and the
	 * listener never fires.
	 */
	public void setAddictiveOnClickListener(View.OnClickListener listener) {
		mActionButton.setOnClickListener(listener);
	}

	private void setUpViews() {
		setUpCloseButton();
		setUpActionButton();
		setUpWebView();
	}

	private void setUpCloseButton() {
		int padding = (int) Configure.convertDipToPx(getContext(), 2);
		int btnSize = (int) Configure.convertDipToPx(getContext(), 40);
		int closeId = getResources().getIdentifier("amaze_crazyad_close_btn_v0_9_9_5", "drawable", Constants.PACKAGE_NAME);

		mCloseButton = new ImageButton(getContext());
		// Id 100 is the anchor for the WebView's BELOW rule, which places the page under this
		// button.
		mCloseButton.setId(100);
		mCloseButton.setBackgroundColor(Color.TRANSPARENT);
		mCloseButton.setImageResource(closeId);
		mCloseButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mCloseButton.setPadding(0, padding, padding, 0);
		mCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAd();
			}
		});

		RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(btnSize, btnSize);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		addView(mCloseButton, closeLayout);
	}

	private void setUpActionButton() {
		int padding = (int) Configure.convertDipToPx(getContext(), 2);
		int btnSize = (int) Configure.convertDipToPx(getContext(), 40);
		int actionId = getResources().getIdentifier("amaze_addictive_action_btn_v0_9_9_5", "drawable", Constants.PACKAGE_NAME);

		mActionButton = new ImageButton(getContext());
		mActionButton.setBackgroundColor(Color.TRANSPARENT);
		mActionButton.setImageResource(actionId);
		mActionButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mActionButton.setPadding(0, padding, padding, 0);
		// Ads with adType 2 hide the action button and keep only the close button.
		if (mInfo.adType == 2) {
			mActionButton.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams actionLayout = new RelativeLayout.LayoutParams(btnSize, btnSize);
		actionLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		addView(mActionButton, actionLayout);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setUpWebView() {
		mPosterWebView = new WebView(getContext());
		WebSettings tempWebSettings = mPosterWebView.getSettings();

		tempWebSettings.setBuiltInZoomControls(false);
		tempWebSettings.setSupportZoom(false);
		tempWebSettings.setJavaScriptEnabled(true);
		tempWebSettings.setPluginsEnabled(true);
		tempWebSettings.setUseWideViewPort(true);
		tempWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		tempWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		tempWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		mPosterWebView.setHorizontalScrollBarEnabled(false);
		mPosterWebView.setHorizontalScrollbarOverlay(false);
		mPosterWebView.setVerticalScrollBarEnabled(false);
		mPosterWebView.setVerticalScrollbarOverlay(false);
		mPosterWebView.setBackgroundColor(Color.TRANSPARENT);
		mPosterWebView.setWebViewClient(new WebViewClient() {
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
				// On an SSL error the load is cancelled instead of continuing.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean shouldOverride = false;
				Intent intent = Configure.getUrlIntentAction(url, 0);
				if (intent != null) {
					try {
						getContext().startActivity(intent);
						shouldOverride = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return shouldOverride;
			}
		});

		// The page fills the parent, but the BELOW rule starts it under the close button's row.
		RelativeLayout.LayoutParams posterLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		posterLayout.addRule(RelativeLayout.BELOW, 100);
		addView(mPosterWebView, posterLayout);
	}

	/**
	 * The timeout is given in seconds: a timeout of 15 schedules the close at 15000 ms. Any
	 * earlier timer is cancelled first, so only one close is ever pending. The task calls closeAd
	 * on the timer thread.
	 */
	private void setUpCloseTimer() {
		TimerTask closeBannerTimerTask = new TimerTask() {
			@Override
			public void run() {
				Configure.Log("AddictiveAdView timeout");
				closeAd();
			}
		};

		if (mCloseBannerTimer != null) {
			mCloseBannerTimer.cancel();
		}
		mCloseBannerTimer = new Timer();
		mCloseBannerTimer.schedule(closeBannerTimerTask, mInfo.timeout * 1000);
	}

	private void loadWeb() {
		mPosterWebView.loadUrl(mInfo.addictiveLink);
	}

	private void closeAd() {
		Configure.Log("AddictiveAdView closeCrazyAd");
		((Activity) getContext()).finish();
	}

	@Override
	public void destoryView() {
		Configure.Log("AddictiveAdView destoryView");
		mPosterWebView = null;
		mActionButton = null;
		mCloseButton = null;
		mInfo = null;

		if (mCloseBannerTimer != null) {
			mCloseBannerTimer.cancel();
			mCloseBannerTimer = null;
		}
	}

}
