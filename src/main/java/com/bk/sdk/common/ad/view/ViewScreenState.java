/*
 * Saves an activity's window and title bar state, hides them for full-screen display and later
 * puts them back. The constructor records whether the fullscreen and force-not-fullscreen window
 * flags were set, so it must run before forceFullScreen. forceFullScreen then remembers whether an
 * action bar was showing, or what visibility the title container had. restoreScreenState reads
 * those saved values. Each instance handles one activity.
 */
package com.bk.sdk.common.ad.view;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 记录页面的原始窗口状态，或者是还原成原始窗口状态
 */
public class ViewScreenState {
    private Activity activity;
    /**
     * In both methods this ends true only when an action bar was found, which decides whether the
     * title container path runs.
     */
    boolean actionBarHidden;
    boolean actionBarWasShowing;
    boolean wasFullScreen;
    boolean wasForceNotFullScreen;
    int savedTitleVisibility;

    public ViewScreenState(Activity currentActivity) {
        activity = currentActivity;
        recordScreenState();
    }

    private void recordScreenState() {
        int flags = activity.getWindow().getAttributes().flags;
        wasFullScreen = (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        wasForceNotFullScreen = (flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) != 0;
        // -9 marks that no title visibility has been saved yet; forceFullScreen overwrites it only
        // when it hides the title container.
        savedTitleVisibility = -9;
    }

    public void forceFullScreen() {
        actionBarHidden = false;
        // This checks the support ActionBar for an AppCompatActivity. If there is none,
        // the code falls back to hiding the parent of the title view.
        if (Build.VERSION.SDK_INT >= 11){
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBarHidden = true;
                    actionBarWasShowing = actionBar.isShowing();
                    actionBar.hide();
                }
            }else{
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBarHidden = true;
                    actionBarWasShowing = actionBar.isShowing();
                    actionBar.hide();
                }
            }
        }
        if (!actionBarHidden) {
            View title_container = null;
            try {
                // findViewById returns null when the window has no title view. The getParent call
                // then throws the NullPointerException that is caught, leaving title_container
                // null.
                title_container = (View) activity.findViewById(android.R.id.title).getParent();
            } catch (NullPointerException e) {
            }
            if (title_container != null) {
                savedTitleVisibility = title_container.getVisibility();
                title_container.setVisibility(View.GONE);
            }
        }
        // Fullscreen is set after the bars are hidden. The force-not-fullscreen flag must also be
        // cleared, since while set it overrides FLAG_FULLSCREEN.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }
    public void restoreScreenState() {
        // The action bar is shown again only if it was visible before forceFullScreen.
        actionBarHidden = false;
        if (Build.VERSION.SDK_INT >= 11) {
            if (activity instanceof AppCompatActivity) {
                androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBarHidden = true;
                    if (actionBarWasShowing) {
                        actionBar.show();
                    }
                }
            }else{
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBarHidden = true;
                    if (actionBarWasShowing) {
                        actionBar.show();
                    }
                }
            }
        }
        if (!actionBarHidden) {
            View title_container = null;
            try {
                title_container = (View) activity.findViewById(android.R.id.title).getParent();
            } catch (NullPointerException e) {
            }
            if (title_container != null) {
                title_container.setVisibility(savedTitleVisibility);
            }
        }
        // Each flag is reverted only in the direction forceFullScreen changed it. Fullscreen is
        // cleared only if it was off at construction, and force-not-fullscreen is added again only
        // if it was on.
        if (!wasFullScreen) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (wasForceNotFullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }
}
