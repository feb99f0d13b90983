/*
 * Changes and later restores an Activity's orientation and full-screen chrome for an ad.
 * applyOrientationProperties locks the orientation from the ad's properties, and
 * restoreOriginalOrientation returns to the value captured in the constructor. forceFullScreen
 * saves the window flags and action bar or title bar visibility into fields before hiding them,
 * and restoreOriginalScreenState reads those fields back, so forceFullScreen must run first. The
 * methods that change the screen cast context to Activity.
 */
package com.bk.sdk.common.ad.mraid.orientation;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bk.sdk.common.ad.mraid.properties.MRAIDOrientationProperties;

/**
 * MRAID方向管理
 */
public class MRAIDOrientation {
    private final String TAG = "MRAIDOrientation";
    private Context context;
    /**
     * Parent of the android.R.id.title view, set only when forceFullScreen finds no action bar to
     * hide.
     */
    View titleBar;
    /**
     * Snapshot taken by forceFullScreen of whether FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN
     * were set and whether the action bar was showing, so restoreOriginalScreenState undoes only
     * what was changed.
     */
    private boolean isFullScreen;
    private boolean isForceNotFullScreen;
    private boolean isActionBarShowing;
    private int origTitleBarVisibility;
    private boolean isForcingFullScreen;
    private final int originalRequestedOrientation;
    private final int Unable = 0x00000000;
    private final int Undefined = -9;

    public MRAIDOrientation(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            // Captured once at construction, so restoring later returns to the orientation
            // requested before the ad changed anything.
            originalRequestedOrientation = ((Activity) context).getRequestedOrientation();
        } else {
            originalRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
    }

    /**
     * 根据广告的方向属性设置屏幕方向
     *
     * @param orientationProperties
     */
    public void applyOrientationProperties(MRAIDOrientationProperties orientationProperties) {
        Activity activity = (Activity) context;
        int currentOrientation = context.getResources().getConfiguration().orientation;
        // Defaults to locking the orientation the device is in now; any configuration other than
        // portrait, including undefined, maps to landscape.
        int newOrientation = ((currentOrientation == Configuration.ORIENTATION_PORTRAIT) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // forceOrientation: 0 = 竖屏, 1 = 横屏
        if (orientationProperties.forceOrientation == 0)
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else if (orientationProperties.forceOrientation == 1)
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        else if (orientationProperties.allowOrientationChange)
            newOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        activity.setRequestedOrientation(newOrientation);
    }

    /**
     * 强制全屏
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void forceFullScreen() {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        int flags = attrs.flags;
        // Flags are read before they are changed below, because the restore method depends on
        // these pre-change values.
        isFullScreen = ((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        isForceNotFullScreen = ((flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0);
        origTitleBarVisibility = Undefined;

        boolean isSet = false;
        if (Build.VERSION.SDK_INT >= 11) {
            // An AppCompatActivity's bar is read through getSupportActionBar rather than
            // getActionBar.
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    isActionBarShowing = actionBar.isShowing();
                    actionBar.hide();
                    isSet = true;
                }
            } else {
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    isActionBarShowing = actionBar.isShowing();
                    actionBar.hide();
                    isSet = true;
                }
            }
        }

        // Without an action bar, the parent of the title view is hidden instead; if there is no
        // title view, the NullPointerException is swallowed and titleBar stays null.
        if (!isSet) {
            titleBar = null;
            // 找到title并获取的parent层，修改他的可见性
            try {
                titleBar = ((View) activity.findViewById(android.R.id.title).getParent());
            } catch (NullPointerException e) {
            }
            if (titleBar != null) {
                origTitleBarVisibility = titleBar.getVisibility();
                titleBar.setVisibility(View.GONE);
            }
        }

        Log.d(TAG, "isFullScreen " + isFullScreen);
        Log.d(TAG, "isForceNotFullScreen " + isForceNotFullScreen);
        Log.d(TAG, "isActionBarShowing " + isActionBarShowing);
        Log.d(TAG, "origTitleBarVisibility " + origTitleBarVisibility);

        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        isForcingFullScreen = !isFullScreen;
    }

    public int getOriginalRequestedOrientation() {
        return originalRequestedOrientation;
    }

    /**
     * 恢复初始化方向
     */
    public void restoreOriginalOrientation() {
        Activity activity = (Activity) context;
        int currentOrientation = activity.getRequestedOrientation();
        if (currentOrientation != originalRequestedOrientation) {
            activity.setRequestedOrientation(originalRequestedOrientation);
        }
    }

    /**
     * 恢复初始化屏幕显示
     */
    public void restoreOriginalScreenState() {
        Activity activity = (Activity) context;
        View titleBar = null;
        try {
            titleBar = ((View) activity.findViewById(android.R.id.title).getParent());
        } catch (NullPointerException e) {
        }

        // FLAG_FULLSCREEN is cleared only if it was absent before forceFullScreen, and
        // FLAG_FORCE_NOT_FULLSCREEN is added back only if it was present, so flags the Activity
        // already had stay as they were.
        if (!isFullScreen)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (isForceNotFullScreen)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The action bar is shown again only if it was showing when forceFullScreen ran; otherwise
        // the title bar, if found, gets its saved visibility.
        if (Build.VERSION.SDK_INT >= 11 && isActionBarShowing) {
            if (activity instanceof AppCompatActivity)
                ((AppCompatActivity) activity).getSupportActionBar().show();
            else
                activity.getActionBar().show();
        } else if (titleBar != null)
            titleBar.setVisibility(origTitleBarVisibility);
    }

}
