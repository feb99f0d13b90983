/*
 * Hosts ProductPopularListActivity inside an ActivityGroup and publishes itself in the static
 * mGroup so child activities can swap the group's content. Both creation and a new intent start
 * the child under the id "PopularList" with SINGLE_TOP and show its window. The back key and
 * onBackPressed are forwarded to the current child. Activity results with RESULT_OK are passed to
 * the current child, which must be an ActivityGroupResult.
 */
package bk.androidreader.productreview;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class ProductPopularActivityGroup extends ActivityGroup {
    /**
     * Set in onCreate, so it refers to the most recently created group.
     */
    public static ActivityGroup mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGroup = this;

        Intent intent = new Intent(mGroup,ProductPopularListActivity.class); 
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Window w = getLocalActivityManager().startActivity("PopularList", intent); 
        View view = w.getDecorView(); 
        setContentView(view);
    }


    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);

      Intent intent2 = new Intent(mGroup,ProductPopularListActivity.class); 
      intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Starting again under the same id with SINGLE_TOP reuses the existing child rather than
      // building a second one.
      Window w = getLocalActivityManager().startActivity("PopularList", intent2); 
      View view = w.getDecorView(); 
      setContentView(view);
    }

    @Override
    public void onBackPressed() {
        Log.e("ProductPopularActivityGroup", "back on Product Popular Group");
        // The current child decides what back does.
        mGroup.getLocalActivityManager().getCurrentActivity().onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Returning true keeps the default back handling from finishing the group.
            case KeyEvent.KEYCODE_BACK:
            onBackPressed();
            result = true;
            break;

            default:
            result = super.onKeyDown(keyCode, event);
            break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //start activity for result, current activity must be ActivityGroupResult (or the app could crash)
        if (resultCode == RESULT_OK) {
            ActivityGroupResult mActivity = (ActivityGroupResult) mGroup.getLocalActivityManager().getCurrentActivity();
            mActivity.handleActivityResult(requestCode, resultCode, data);
        }
        // Reached for every result code; results other than RESULT_OK never reach the child.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
