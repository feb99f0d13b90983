/*
 * Holds the AdShow that AdShowBridge forwards to; it is null until setAdShow is called.
 */
package com.bk.sdk.common.ad.bridge.base;

public abstract class AdShowBaseBridge {
    AdShow adShow;

    public AdShow getAdShow() {
        return adShow;
    }

    public void setAdShow(AdShow adShow) {
        this.adShow = adShow;
    }
}
