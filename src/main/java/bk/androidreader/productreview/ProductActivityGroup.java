/*
 * Hosts the product screens inside one window: onCreate stores itself in the static mGroup, embeds
 * the category screen under the id "Category" and shows that screen's decor view. Child screens
 * use mGroup to start sibling screens and swap the content. Back presses and OK results are passed
 * on to whichever embedded activity is current.
 */
package bk.androidreader.productreview;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

// Activity 跳转容器
public class ProductActivityGroup extends ActivityGroup {
	/**
	 * Assigned before the first child starts, because child field initializers read it as their
	 * context.
	 */
	public static ActivityGroup mGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGroup = this;

		Intent intent = new Intent(mGroup, ProductCategoryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window w = getLocalActivityManager().startActivity("Category", intent);// 打开首Activity
		View view = w.getDecorView();
		setContentView(view);
	}

	// 重新打开首Activity
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reusing the id "Category" with SINGLE_TOP lets the local manager pass the intent to the
		// existing category activity instead of building a second one, and its window becomes the
		// content again.
		Intent intent2 = new Intent(mGroup, ProductCategoryActivity.class);
		intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Window w = getLocalActivityManager().startActivity("Category", intent2);
		View view = w.getDecorView();
		setContentView(view);
	}

	@Override
	public void onBackPressed() {
		Log.e("ProductActivityGroup", "back on Product Group");
		// The embedded activity decides what back does; the category screen only logs, so the
		// group stays open there.
		mGroup.getLocalActivityManager().getCurrentActivity().onBackPressed();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent through onBackPressed, so the embedded activity handles
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return true;
        }
 
        return super.onKeyDown(keyCode, event);
    }

	// 重写返回获取数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// requestCode 是识别码
		if (resultCode == RESULT_OK) {
			// The current child must implement ActivityGroupResult or this cast throws; results
			// other than RESULT_OK are not passed on.
			ActivityGroupResult mActivity = (ActivityGroupResult) mGroup
					.getLocalActivityManager().getCurrentActivity();
			mActivity.handleActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
