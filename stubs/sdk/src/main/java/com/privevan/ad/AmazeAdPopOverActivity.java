/*
 * Stands in for the missing part of the old Amaze ad SDK (com.privevan.ad): the screen a tapped
 * banner opens, showing the campaign's link (ABNPInfo under "BANNER_INFO") as a video
 * (executionType 2) or a web page. While it is open Constants.isPopOverShown is set.
 */
package com.privevan.ad;

import android.app.Activity;
import android.os.Bundle;

public class AmazeAdPopOverActivity extends Activity {

    private BaseAmazeAdView popOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ABNPInfo info = getIntent().getParcelableExtra("BANNER_INFO");
        if (info == null || info.tapThroughLink == null) {
            finish();
            return;
        }
        Constants.isPopOverShown = true;
        if (info.executionType == 2) {
            popOver = new PopOverVideo(this, info.tapThroughLink);
        } else {
            popOver = new PopOverWeb(this, info.tapThroughLink);
        }
        setContentView(popOver);
    }

    @Override
    protected void onDestroy() {
        if (popOver != null) {
            popOver.destoryView();
            popOver = null;
            Constants.isPopOverShown = false;
        }
        super.onDestroy();
    }
}
