/*
 * MRAID view states with int codes; getValue returns the lowercase name, e.g. RESIZED gives
 * "resized", which is sent in state change events.
 */
package com.bk.sdk.common.ad.mraid.web;

import java.util.Locale;

public enum WebViewState {
    LOADING(0), DEFAULT(1), EXPANDED(2), RESIZED(3), HIDDEN(4);
    private int state;

    WebViewState(int _state) {
        state = _state;
    }

    public int getState() {
        return state;
    }

    public String getValue() {
        /** 对象的名称 */
        return this.toString().toLowerCase(Locale.US);
    }
}
