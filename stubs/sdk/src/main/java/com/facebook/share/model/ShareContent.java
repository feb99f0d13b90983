/*
 * Stand-in for the Facebook SDK's ShareContent (com.facebook.share.model): Facebook sharing is not
 * rebuilt here. Something that can be shared.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
