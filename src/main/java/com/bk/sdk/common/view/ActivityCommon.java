/*
 * Defines the contract a screen fulfils for the base activity: BaseActivity.onCreate calls
 * setRootView, bindView, initData, initWidget and registerBroadcast in that order, onDestroy calls
 * unRegisterBroadcast, clicks that pass its check reach widgetClick, and messages from its
 * WeakHandler reach onHandler. The remaining methods declare navigation helpers that start another
 * activity from a Class or an Intent, optionally with a Bundle or a request code for a result.
 */
package com.bk.sdk.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * ActivityStack stores implementors as ActivityCommon but casts each back to Activity, so only
 * Activity subclasses such as BaseActivity should implement this interface.
 */
public interface ActivityCommon {
    /**
     * Interface fields are implicitly public static final, so these four codes are compile-time
     * constants available to every implementor.
     */
    int DESTROY = 0;
    int PAUSE = 1;
    int STOP = 2;
    int RESUME = 3;
    /**
     * 设置根视图
     */
    void setRootView();
    /**
     * 初始化小部件
     */
    void initWidget();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 子线程中初始化数据
     */
    void initDataFromThread();

    /**
     * 跳转页面
     *
     * @param activity activity
     * @param klass    klass
     */
    void skipActivity(Activity activity, Class<?> klass);

    /**
     * 跳转页面
     *
     * @param activity activity
     * @param intent   intent
     */
    void skipActivity(Activity activity, Intent intent);

    /**
     * 跳转页面
     *
     * @param activity activity
     * @param klass    klass
     * @param bundle   bundle
     */
    void skipActivity(Activity activity, Class<?> klass, Bundle bundle);

    /**
     * 跳转页面
     *
     * @param activity    activity
     * @param klass       klass
     * @param requestCode requestCode
     */
    void showActivityForResult(Activity activity, Class<?> klass, int requestCode);

    /**
     * 跳转页面
     *
     * @param activity    activity
     * @param intent      intent
     * @param requestCode requestCode
     */
    void showActivityForResult(Activity activity, Intent intent, int requestCode);

    /**
     * 跳转页面
     *
     * @param activity    activity
     * @param intent      intent
     * @param requestCode requestCode
     * @param bundle      bundle
     */
    void showActivityForResult(Activity activity, Intent intent, int requestCode, Bundle bundle);

    /**
     * 跳转页面
     *
     * @param activity 入栈的activity
     * @param klass    klass
     */
    void showActivity(Activity activity, Class<?> klass);

    /**
     * 跳转页面
     *
     * @param activity 入栈的activity
     * @param klass    klass
     * @param bundle   bundle
     */
    void showActivity(Activity activity, Class<?> klass, Bundle bundle);

    /**
     * 跳转页面
     *
     * @param activity 入栈的activity
     * @param intent   intent
     */
    void showActivity(Activity activity, Intent intent);

    /**
     * 小部件的点击事件
     *
     * @param v view
     */
    void widgetClick(View v);

    /**
     * 当收到消息时
     *
     * @param msg msg
     */
    void onHandler(Message msg);

    /**
     * 绑定视图
     */
    void bindView();

    /**
     * 注册全局广播
     */
    void registerBroadcast();

    /**
     * 取消注册全局广播
     */
    void unRegisterBroadcast();
}
