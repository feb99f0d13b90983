/*
 * Drives the loaders stored in the base bridge. Each load method starts only the most recently set
 * loader of its kind, and destroyAll tears down every loader ever registered.
 */
package com.bk.sdk.common.ad.bridge;

import com.bk.sdk.common.ad.bridge.base.AdLoad;
import com.bk.sdk.common.ad.bridge.base.AdLoadBaseBridge;

/**
 * 最外层提供给bean的接口层
 */
public class AdLoadBridge extends AdLoadBaseBridge {

    /**
     * 销毁所有广告
     */
    public void destroyAll() {
        // Walks the full lists, not just the current loaders, so a loader set twice is destroyed
        // twice.
        if (getAdLoads() != null) {
            for (AdLoad adLoad : getAdLoads()) {
                adLoad.destroy();
            }
        }
        if (getAdLoadPopupList() != null) {
            for (AdLoad adLoadPopup : getAdLoadPopupList()) {
                adLoadPopup.destroy();
            }
        }
        if (getAdLoadFullList() != null) {
            for (AdLoad adLoadFull : getAdLoadFullList()) {
                adLoadFull.destroy();
            }
        }
    }

    /**
     * setAdLoad must be called first, or the current loader is null and this throws.
     */
    public void load() {
        this.getAdLoad().load();
    }

    public void loadFull() {
        this.getAdLoadFull().load();
    }

    public void loadPopup() {
        this.getAdLoadPopup().load();
    }
}
