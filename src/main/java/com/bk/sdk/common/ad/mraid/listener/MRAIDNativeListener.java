/*
 * Native actions an MRAID ad asks the host to perform, each given a URL.
 */
package com.bk.sdk.common.ad.mraid.listener;

public interface MRAIDNativeListener {
    void mraidNativeCallTel(String url);

    void mraidNativeSendSms(String url);

    void mraidNativeStorePicture(String url);

    void mraidNativePlayVideo(String url);

    void mraidNativeOpenBrowser(String url);
}
