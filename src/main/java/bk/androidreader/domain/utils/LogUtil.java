/*
 * Writes debug-only log lines to Android's Log, prefixing each message with the file name and line
 * number of the code that called the logger. Each public method returns early unless the app's
 * debug flag is set and the message is non-empty. It then takes a fresh stack trace, stores the
 * caller's details in the shared fields and formats the line from them. The d method uses a fixed
 * tag; the others use the caller's file name as the tag.
 */
package bk.androidreader.domain.utils;

import android.text.TextUtils;
import android.util.Log;

import bk.androidreader.BKApplication;

public class LogUtil {
    /**
     * These fields are shared by every call, so the public logging methods are synchronized to
     * keep two threads logging at once from mixing up each other's caller details.
     */
    static String className;
    static String methodName;
    static int lineNumber;

    private LogUtil() {
    }

    private static String createLog(String log) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        buffer.append(className);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append(")");
        buffer.append(log);

        return buffer.toString();
    }

    public static synchronized void d(String message) {

        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        message = FormatUtil.ascii2Native(message);
        // The Throwable is created inside this method, so frame 0 of the trace is d itself and
        // frame 1 is the caller whose location is logged.
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.d("bkresponse", createLog(message));
    }

    public static synchronized void i(String message) {

        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.i(className, createLog(message));
    }

    public static synchronized void e(String message) {

        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.e(className, createLog(message));
    }

    public static synchronized void v(String message) {

        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.v(className, createLog(message));
    }

    public static synchronized void w(String message) {

        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.w(className, createLog(message));
    }

    public static synchronized void wtf(String message) {
        if (!BKApplication.isDebug || TextUtils.isEmpty(message)) {
            return;
        }
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        getMethodNames(trace);

        Log.wtf(className, createLog(message));
    }

    /**
     * Frame 1 is the caller only when the trace was created directly inside one of the public
     * methods; logging through an extra wrapper method would report the wrapper's location
     * instead.
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

}
