/*
 * Declares show, showing and destroy; BaseAdView's close button and countdown both end by calling
 * destroy.
 */
package com.bk.sdk.common.ad.view;

public interface AdView {

	void show();
	
	void showing();
	
	void destroy();
	
}
