/*
 * Stand-in for the Facebook SDK's SharePhotoContent (com.facebook.share.model): Facebook sharing
 * is not rebuilt here. Photos to share; the app only names the kind.
 */
package com.facebook.share.model;

public class SharePhotoContent extends ShareContent {

    private SharePhotoContent() {
    }
}
