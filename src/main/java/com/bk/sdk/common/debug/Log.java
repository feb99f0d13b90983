package com.bk.sdk.common.debug;

import android.annotation.SuppressLint;

import com.bk.sdk.common.Constants;

/**
 * Every message goes out under the single tag "bksdk", not the caller's tag.
 */
@SuppressLint("LogTagMismatch")
public final class Log {

    /**
     * Logging is on only when Constants.DEBUG is set and the system allows this level for this
     * tag.
     */
    public static final String TAG = "bksdk";

    /**
     * Send a verbose log message.
     * @param msg The message you would like logged.
     */
    public static void v(String msg) {
        // Returns early so release builds log nothing, whatever the level.
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.VERBOSE)) {
            android.util.Log.v(TAG, msg);
        }
    }

    /**
     * Send a verbose log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void v(String msg, Throwable tr) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.VERBOSE)) {
            android.util.Log.v(TAG, msg, tr);
        }
    }

    /**
     * Send a debug log message.
     * @param msg The message you would like logged.
     */
    public static void d(String msg) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, msg);
        }
    }

    /**
     * Send a debug log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void d(String msg, Throwable tr) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(TAG, msg, tr);
        }
    }

    /**
     * Send an info log message.
     * @param msg The message you would like logged.
     */
    public static void i(String msg) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, msg);
        }
    }

    /**
     * Send an info log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void i(String msg, Throwable tr) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.INFO)) {
            android.util.Log.i(TAG, msg, tr);
        }
    }

    /**
     * Send a warning log message
     * @param msg The message you would like logged.
     */
    public static void w(String msg) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, msg);
        }
    }

    /**
     * Send an error log message
     * @param msg The message you would like logged.
     */
    public static void e(String msg) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.e(TAG, msg);
        }
    }

    /**
     * Send a warning log message and log the exception.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void w(String msg, Throwable tr) {
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.WARN)) {
            android.util.Log.w(TAG, msg, tr);
        }
    }

    /**
     * If error logging is enabled, log the message and the exception as a warning.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void e(String msg, Throwable tr) {
        // The message is written at WARN priority, but it is gated by whether ERROR is loggable.
        if (!Constants.DEBUG){
            return;
        }
        if (isLoggable(android.util.Log.ERROR)) {
            android.util.Log.w(TAG, msg, tr);
        }
    }

    /**
     * Checks to see whether or not a log for the specified tag is loggable at the specified level.
     * @param level An android.util.Log priority
     */
    public static boolean isLoggable(int level) {
        // Only levels the system allows for this tag are written; by default that is usually INFO
        // and above.
        return android.util.Log.isLoggable(TAG, level);
    }
}
