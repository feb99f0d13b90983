/*
 * Turns pushes delivered through the push SDK's PushMessageReceiver into EventBus events for the
 * main screen and the message screens. A clicked notification is passed on as a broadcast that
 * carries its type and openurl.
 */
package bk.androidreader.domain.fcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.MessageChatEvent;
import bk.androidreader.domain.event.MessageFragmentEvent;

import com.bk.sdk.common.push.callback.PushMessageReceiver;

import org.greenrobot.eventbus.EventBus;

public class BKPushMessageHandler extends PushMessageReceiver {

    @Override
    public void handleMessage(Context context, String type, String openurl, boolean isAppOnForeground) {
        try {
            // When the app is in the background, MainEvent 1012 is posted before the type-specific
            // events.
            if (!isAppOnForeground) {
                EventBus.getDefault().post(MainEvent.getInstance(1012));
            }
            // A "pm" type posts 1017 to the message fragment and 1015 to the chat. Any other type,
            // null included, posts only 1018.
            if ("pm".equalsIgnoreCase(type)) {
                EventBus.getDefault().post(MessageFragmentEvent.getInstance(1017));
                EventBus.getDefault().post(MessageChatEvent.getInstance(1015));
            } else {
                EventBus.getDefault().post(MessageFragmentEvent.getInstance(1018));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNotificationClicked(Context context, String type, String openurl) {
        Log.d("push", "被点击.....");
        try {
            // 转交给点击处理广播
            Intent intent = new Intent("com.android.bk.push.BOOT_NOTIFICATION");
            intent.putExtra("type",type);
            intent.putExtra("openurl",openurl);
            context.sendBroadcast(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
