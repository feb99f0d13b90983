package com.bk.sdk.hkbk;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.bk.sdk.common.PluginApplication;

/**
 * The type Toast.
 */
public class Toast {
    /**
     * Show.
     *
     * @param context the context
     * @param msg     the msg
     */
    public static void show(Context context, CharSequence msg) {
        // All overloads show a long toast.
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Show.
     *
     * @param context the context
     * @param msg     the msg
     */
    public static void show(Context context, @StringRes int msg) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * Show.
     *
     * @param v   the v
     * @param msg the msg
     */
    public static void show(View v, CharSequence msg) {
        // Uses the view's context, so the view must not be null.
        show(v.getContext(), msg);
    }

    /**
     * Show.
     *
     * @param v   the v
     * @param msg the msg
     */
    public static void show(View v, @StringRes int msg) {
        show(v.getContext(), msg);
    }

    /**
     * Show.
     *
     * @param msg the msg
     */
    public static void show(CharSequence msg) {
        // Uses the application instance as context, for callers that have no Activity or View at
        // hand.
        show(PluginApplication.getInstance(), msg);
    }
}
