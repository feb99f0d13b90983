/*
 * Stand-in for the Facebook SDK's ShareLinkContent (com.facebook.share.model): Facebook sharing is
 * not rebuilt here. A link to share, with a description.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent extends ShareContent {

    private final String contentDescription;
    private final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        this.contentDescription = builder.contentDescription;
        this.contentUrl = builder.contentUrl;
    }

    public static class Builder {
        private String contentDescription;
        private Uri contentUrl;

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
