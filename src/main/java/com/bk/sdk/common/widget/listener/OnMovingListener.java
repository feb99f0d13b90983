package com.bk.sdk.common.widget.listener;

/**
 * Callbacks for when dragging begins and when it ends.
 */
public interface OnMovingListener {
    void startDrag();
    void stopDrag();
}
