/*
 * Stand-in for the Facebook SDK's ShareApi (com.facebook.share): Facebook sharing is not rebuilt
 * here, so a share posts nothing and ends with the callback's onCancel.
 */
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

public class ShareApi {

    private ShareApi() {
    }

    public static void share(ShareContent shareContent, FacebookCallback<Sharer.Result> callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
