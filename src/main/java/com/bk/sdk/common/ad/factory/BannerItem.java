/*
 * Pairs one ad result with a byte array; both start null until set, and the getters return the
 * stored references.
 */
package com.bk.sdk.common.ad.factory;

import com.bk.sdk.common.ad.bean.AD;

/**
 * ImgBanner广告 数据
 *
 */
public class BannerItem {

    AD.Results ad;
    byte[] data;

    public AD.Results getAd() {
        return ad;
    }

    public byte[] getData() {
        return data;
    }

    public void setAd(AD.Results ad) {
        this.ad = ad;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
