/*
 * Forwards show and destroy to the attached AdShow, and does nothing while setAdShow has not been
 * called.
 */
package com.bk.sdk.common.ad.bridge;

import com.bk.sdk.common.ad.bridge.base.AdShowBaseBridge;

/**
 * 最外层使用的类, 提供给bean的接口, 执行一些方法和属性操纵
 */
public class AdShowBridge extends AdShowBaseBridge {

    public void destroy() {
        if (getAdShow() != null) {
            getAdShow().destroy();
        }
    }

    public void show() {
        if (getAdShow() != null) {
            getAdShow().show();
        }
    }
}
