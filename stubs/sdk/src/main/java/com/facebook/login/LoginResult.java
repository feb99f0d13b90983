/*
 * Stand-in for the Facebook SDK's LoginResult (com.facebook.login): Facebook sign-in is not rebuilt
 * here. What a successful login hands over.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
