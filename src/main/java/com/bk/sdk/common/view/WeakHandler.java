/*
 * Handler base whose handleMessage hands each message to the subclass's processMessage.
 */
package com.bk.sdk.common.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakHandler extends Handler {
    @SuppressWarnings("all")
    public WeakHandler(Activity activity) {
        WeakReference<Activity> mActivityWeakReference = new WeakReference<Activity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Exceptions from processMessage are printed and swallowed, so one failing message does
        // not propagate out on the handler's looper thread.
        try {
            processMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void processMessage(Message msg);
}
