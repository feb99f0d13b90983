/*
 * Base screen that runs the ActivityCommon hooks in a fixed order on creation, routes handler
 * messages to onHandler and filtered clicks to widgetClick, and drops its handler and
 * self-reference on destruction.
 */
package com.bk.sdk.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bk.sdk.common.utils.SystemUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ActivityCommon {
    protected WeakHandler mHandler;
    public Activity activity;
    public long lastClickTime;

    private void initHandle() {
        if (mHandler == null) {
            mHandler = new WeakHandler(activity) {
                @Override
                protected void processMessage(Message message) {
                    onHandler(message);
                }
            };
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // widgetClick runs only when SystemUtils.isFastDoubleClick returns true for the last
        // recorded time, and only then is lastClickTime updated.
        if (SystemUtils.isFastDoubleClick(lastClickTime)) {
            lastClickTime = System.currentTimeMillis();
            widgetClick(view);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is set before initHandle because the handler is built from it, and setRootView
        // runs before bindView and Annotate.init so the content view exists when ids are looked
        // up.
        activity = this;
        initHandle();
        setRootView();
        bindView();
        Annotate.init(this);
        initData();
        initWidget();
        registerBroadcast();
    }

    @Override
    protected void onDestroy() {
        unRegisterBroadcast();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;//避免内存泄露
        activity = null;
        super.onDestroy();
    }
}
