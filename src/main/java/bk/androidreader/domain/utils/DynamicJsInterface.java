/*
 * Bridges WebView JavaScript calls into app navigation. Each annotated method packs its arguments
 * into a Bundle on a Message tagged with one WHAT_ code, then posts it to the Handler given at
 * construction. WebView calls these methods on its own background thread, so the Handler carries
 * the work over to its own thread.
 */
package bk.androidreader.domain.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

public class DynamicJsInterface {

    public static final int WHAT_SKIP_USER_CENTER = 2;
    public static final int WHAT_SKIP_THREAD = 3;
    public static final int WHAT_SKIP_JOURNAL = 4;
    public static final int WHAT_LOAD_MORE = 5;
    /**
     * This must be non-null, because every bridge method calls sendMessage on it.
     */
    private Handler mHandler;

    public DynamicJsInterface(Handler handler) {
        mHandler = handler;
    }

    /**
     * The Bundle keys uid, userName and userAvatar must match the ones the Handler reads.
     */
    @JavascriptInterface
    public void skipUserCenter(String uid, String userName, String userAvatar) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        message.setData(bundle);
        message.what = WHAT_SKIP_USER_CENTER;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void skipThread(String tid) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        message.setData(bundle);
        message.what = WHAT_SKIP_THREAD;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void skipJournal(String blogId, String blogUid, int isPassword) {
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("blogId", blogId);
        bundle.putString("blogUid", blogUid);
        // isPassword travels as an int rather than a boolean.
        bundle.putInt("isPassword", isPassword);
        message.setData(bundle);
        message.what = WHAT_SKIP_JOURNAL;
        mHandler.sendMessage(message);
    }

    @JavascriptInterface
    public void clickMorePage() {
        // This message carries only its what code and no data Bundle.
        Message message = Message.obtain();
        message.what = WHAT_LOAD_MORE;
        mHandler.sendMessage(message);
    }

}
