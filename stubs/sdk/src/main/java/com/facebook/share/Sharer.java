/*
 * Stand-in for the Facebook SDK's Sharer (com.facebook.share): Facebook sharing is not rebuilt
 * here. Names the result of a share.
 */
package com.facebook.share;

public interface Sharer {

    /**
     * What a completed share reports; no share completes here.
     */
    class Result {
        private Result() {
        }
    }
}
