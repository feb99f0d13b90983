/*
 * Hosts ProductReviewedActivity as an embedded child and publishes itself in the static mGroup, so
 * children use it as their context and swap views into it. It restarts the same child on a new
 * intent, forwards the back key to the current child, and hands OK results to it.
 */
package bk.androidreader.productreview;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class ProductReviewedActivityGroup extends ActivityGroup {
	/**
	 * Set in onCreate before the child starts, because the child reads it when it is constructed.
	 */
	public static ActivityGroup mGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGroup = this;
		Intent intent = new Intent(mGroup, ProductReviewedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Reusing the id "Reviewed" with SINGLE_TOP routes a repeat start to the existing child's
		// onNewIntent.
		Window w = getLocalActivityManager().startActivity("Reviewed", intent);
		View view = w.getDecorView();
		setContentView(view);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("reviewed", "on new intent");
		Intent newIntent = new Intent(mGroup, ProductReviewedActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window w = getLocalActivityManager().startActivity("Reviewed",
				newIntent);
		View view = w.getDecorView();
		setContentView(view);
	}

	@Override
	public void onBackPressed() {
		Log.e("ProductReviewedActivityGroup", "back on reviewed Group");
		// Back goes to whichever child is current.
		mGroup.getLocalActivityManager().getCurrentActivity()
				.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {     
		if(resultCode == Activity.RESULT_OK){  
			// On an OK result, the current child must implement ActivityGroupResult.
			final ActivityGroupResult mActivity =  (ActivityGroupResult) mGroup.getLocalActivityManager().getCurrentActivity();  
			mActivity.handleActivityResult(requestCode, resultCode, data);  
		}  
		super.onActivityResult(requestCode, resultCode, data);    
	}     
}
