/*
 * Hosts the product-review screens in one window, each as an embedded activity under an id. It
 * starts or reuses the list activity under the id "HighlightProduct" and shows its window. The
 * group is kept in a static field so the list can launch detail pages into it. Back presses and OK
 * results go to whichever embedded activity is current.
 */
package bk.androidreader.productreview;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * 精彩点评模块的ActivityGroup,承载商品列表及详情页面
 */
public class HighlightProductActivityGroup extends ActivityGroup {
    /**
     * Set in onCreate before the list starts, because the list reads it at construction as its
     * Context.
     */
    public static ActivityGroup mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroup = this;
        Intent intent = new Intent(mGroup, HighlightProductListActivity.class);
        // SINGLE_TOP with the same id reuses a running list, which then gets onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Window w = getLocalActivityManager().startActivity("HighlightProduct", intent);
        View view = w.getDecorView();
        setContentView(view);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intent intent2 = new Intent(mGroup, HighlightProductListActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Window w2 = getLocalActivityManager().startActivity("HighlightProduct", intent2);
        View view2 = w2.getDecorView();
        setContentView(view2);
    }

    @Override
    public void onBackPressed() {
        Log.e("HighlightProductActivityGroup", "back on HighlightProduct Group");
        // The list's own onBackPressed is empty, so Back does nothing while the list is current.
        mGroup.getLocalActivityManager().getCurrentActivity().onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and never reaches the default handling.
            onBackPressed();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The current embedded activity must implement ActivityGroupResult, or this cast
            // fails; other result codes are not forwarded.
            ActivityGroupResult mActivity = (ActivityGroupResult) (mGroup.getLocalActivityManager().getCurrentActivity());
            mActivity.handleActivityResult(requestCode, resultCode, data);

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
