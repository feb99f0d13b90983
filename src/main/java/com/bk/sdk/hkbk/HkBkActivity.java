/*
 * The base of every screen of the app: AppActivity's lifecycle logging and navigation helpers,
 * with empty defaults for the ActivityCommon hooks, so a screen overrides only setRootView and
 * the hooks it needs.
 */
package com.bk.sdk.hkbk;

import android.os.Message;
import android.view.View;

import com.bk.sdk.common.AppActivity;

public abstract class HkBkActivity extends AppActivity {

    @Override
    public void bindView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDataFromThread() {
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void onHandler(Message msg) {
    }

    @Override
    public void registerBroadcast() {
    }

    @Override
    public void unRegisterBroadcast() {
    }

    @Override
    public void widgetClick(View v) {
    }
}
