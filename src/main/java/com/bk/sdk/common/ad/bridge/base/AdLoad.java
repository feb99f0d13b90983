/*
 * Contract every ad loader meets so bridges can load, query and destroy it.
 */
package com.bk.sdk.common.ad.bridge.base;

public interface AdLoad{
    /**
     * 加载广告
     */
    void load();

    /**
     * 广告是否正在展现
     */
    boolean isShow();

    /**
     * 销毁广告
     */
    void destroy();
}
