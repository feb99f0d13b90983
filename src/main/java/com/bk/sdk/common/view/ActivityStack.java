/*
 * Keeps screens in insertion order so callers can fetch the newest one, finish screens by
 * instance, by class or all at once, or end the process. Entries are cast back to Activity when
 * finished or returned, so each must be an Activity.
 */
package com.bk.sdk.common.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity 堆栈管理类
 */
public final class ActivityStack {
    private Stack<ActivityCommon> commonStack;

    /**
     * 添加Activity到堆栈
     *
     * @param activity activity
     */
    public void addActivity(ActivityCommon activity) {
        // The stack is created only on the first add, so before any add getCount reports 0 while
        // topActivity throws.
        if (commonStack == null) {
            commonStack = new Stack<>();
        }
        commonStack.add(activity);
    }

    /**
     * 退出程序
     */
    public void appExit() {
        try {
            // All screens are finished and the stack cleared before the process exits with status
            // 0; an exception on the way exits with -1 instead.
            finishAllActivity();
            // 杀死该进程
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            Runtime.getRuntime().exit(-1);
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param activity activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            commonStack.remove(activity);
        }
    }

    public void finishAllActivity() {
        // Elements are read by index and nothing is removed inside the loop, so the size taken
        // once stays valid until the single clear afterwards.
        int s = commonStack.size();
        for (int i = 0; i < s; i++) {
            if (commonStack.get(i) != null) {
                ((Activity) commonStack.get(i)).finish();
            }
        }
        commonStack.clear();
    }

    public int getCount() {
        return commonStack != null ? commonStack.size() : 0;
    }

    /**
     * 获取当前Activity（最后一个压入堆栈的）
     *
     * @return Activity
     */
    public Activity topActivity() {
        if (commonStack == null) {
            throw new NullPointerException("Activity Stack is Null,your Activity must extends AppActivity");
        }
        if (commonStack.isEmpty()) {
            return null;
        }
        @SuppressWarnings("all")
        Activity activity = (Activity) commonStack.lastElement();
        return activity;
    }

    /**
     * 结束指定类名的Activity
     *
     * @param cls cls
     */
    public void finishActivity(Class<?> cls) {
        try {
            for (ActivityCommon activity : new ArrayList<>(commonStack)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity((Activity) activity);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
