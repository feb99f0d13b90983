/*
 * Callbacks telling the host that an MRAID view was loaded, closed, expanded or resized;
 * MRAIDWebViewClient calls mraidViewLoaded after the first page load.
 */
package com.bk.sdk.common.ad.mraid.listener;

import com.bk.sdk.common.ad.mraid.MRAIDView;

public interface MRAIDViewListener {
    /**
     * 广告加载完毕
     */
    void mraidViewLoaded(MRAIDView mraidView);

    /**
     * 关闭广告
     */
    void mraidViewClose(MRAIDView mraidView);

    /**
     * 广告拓展
     */
    void mraidViewExpand(MRAIDView mraidView);

    /**
     * 调整广告大小
     */
    boolean mraidViewResize(MRAIDView mraidView, int width, int height, int offsetX, int offsetY);
}
