/*
 * Adds a success callback that delivers a list of banner bridge objects.
 */
package com.bk.sdk.common.ad.listener;

import com.bk.sdk.common.ad.bridge.banner.AdShowBridgeBanner;

import java.util.ArrayList;

public interface BannerAdListener extends AdListener {
    void onSucceed(ArrayList<AdShowBridgeBanner> bannerList);
}
