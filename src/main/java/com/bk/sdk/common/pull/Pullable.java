package com.bk.sdk.common.pull;

/**
 * A content view of PullToRefreshLayout that says when a drag may pull the layout open.
 */
public interface Pullable {

    /**
     * True when the content is at its top, so dragging down pulls the refresh header out.
     */
    boolean canPullDown();

    /**
     * True when the content is at its bottom, so dragging up pulls the load-more footer out.
     */
    boolean canPullUp();
}
