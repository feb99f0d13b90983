/*
 * Holds one banner-only integer key, which stays 0 until setAdKey is called.
 */
package com.bk.sdk.common.ad.bridge.banner;

/**
 * 专门写的Banner的个性属性
 */
public class AdShowBridgeBanner{
    int adKey = 0; //banner特有的

    public int getAdKey() {
        return adKey;
    }

    public void setAdKey(int adKey) {
        this.adKey = adKey;
    }
}
