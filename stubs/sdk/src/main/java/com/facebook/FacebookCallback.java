/*
 * Stand-in for the Facebook SDK's FacebookCallback (com.facebook): Facebook sign-in and sharing are
 * not rebuilt here. How a Facebook login or share ended.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
