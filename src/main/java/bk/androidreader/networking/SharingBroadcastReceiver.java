/*
 * Receives the broadcast that carries the component the user picked in a share chooser. It maps
 * that component's package name to a short share-target label and posts the label on the default
 * EventBus as a ShareEvent with code 1028, so subscribers elsewhere can react to the chosen
 * target.
 */
package bk.androidreader.networking;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import bk.androidreader.domain.event.ShareEvent;

import org.greenrobot.eventbus.EventBus;

public class SharingBroadcastReceiver extends BroadcastReceiver {

    private static final String SHARE_TO_WTS_APP = "com.whatsapp";
    private static final String SHARE_TO_FACEBOOK = "com.facebook";
    private static final String SHARE_TO_WECHAT = "com.tencent";
    private static final String SHARE_TO_LINE = "jp.naver.line";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stays empty when the chosen-component extra is missing or no prefix matches, so an event
        // is still posted in every case.
        String type = "";
        ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if (component != null) {
            // Matching is a substring test on the package name, and the first prefix that hits in
            // this order wins.
            if (component.getPackageName().contains(SHARE_TO_WTS_APP)) {
                type = "whatsapp";
            } else if (component.getPackageName().contains(SHARE_TO_FACEBOOK)) {
                type = "facebook";
            } else if (component.getPackageName().contains(SHARE_TO_WECHAT)) {
                type = "wechat";
            } else if (component.getPackageName().contains(SHARE_TO_LINE)) {
                type = "line";
            }
        }
        EventBus.getDefault().post(ShareEvent.getInstance(1028, type));
    }
}
