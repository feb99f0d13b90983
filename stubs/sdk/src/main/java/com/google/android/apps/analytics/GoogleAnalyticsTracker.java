/*
 * Stands in for the old Google Analytics for Android SDK's page tracker (a measurement service).
 * It only keeps the session's account and custom variables and counts the page views in memory;
 * nothing leaves the app. Only the members the older screens call are here.
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleAnalyticsTracker {

	private static GoogleAnalyticsTracker instance;

	private String accountId;
	private Context context;
	private final Map<Integer, String[]> customVars = new HashMap<Integer, String[]>();
	private final List<String> pendingPageViews = new ArrayList<String>();

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new GoogleAnalyticsTracker();
		}
		return instance;
	}

	public void startNewSession(String accountId, Context context) {
		this.accountId = accountId;
		this.context = context.getApplicationContext();
		pendingPageViews.clear();
	}

	public boolean setCustomVar(int index, String name, String value) {
		if (index < 1 || index > 5) {
			return false;
		}
		customVars.put(index, new String[] { name, value });
		return true;
	}

	public void trackPageView(String pageUrl) {
		if (accountId != null) {
			pendingPageViews.add(pageUrl);
		}
	}

	/**
	 * Hands the page views recorded so far on; the stand-in keeps nothing after it.
	 */
	public boolean dispatch() {
		if (accountId == null) {
			return false;
		}
		pendingPageViews.clear();
		return true;
	}

	public void stopSession() {
		accountId = null;
		context = null;
		customVars.clear();
		pendingPageViews.clear();
	}

	public void stop() {
		stopSession();
	}
}
