/*
 * Contract each displayed ad implements so AdShowBridge can show or destroy it.
 */
package com.bk.sdk.common.ad.bridge.base;

public interface AdShow{
    /**
     * 展示广告
     */
    void show();

    /**
     * 销毁广告
     */
    void destroy();

}
