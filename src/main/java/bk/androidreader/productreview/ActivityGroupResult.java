/*
 * Callback through which an activity group hands an activity result to its current child.
 */
package bk.androidreader.productreview;

import android.content.Intent;

public interface ActivityGroupResult {

	public void handleActivityResult(int requestCode, int resultCode,
			Intent data);
}
