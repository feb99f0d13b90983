package com.bk.sdk.common.widget.listener;

/**
 * Single callback with no arguments, fired on one tap.
 */
public interface OnSingleTapListener {
    void onSingleTap();
}
