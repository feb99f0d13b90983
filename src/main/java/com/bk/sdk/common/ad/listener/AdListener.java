/*
 * Callbacks that report a failed ad request with an integer code, or a success.
 */
package com.bk.sdk.common.ad.listener;

public interface AdListener {

    void onAdFailed(int errorCode);

    void onAdSucceed();

}
