/*
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.login): Facebook's sign-in service
 * cannot be reached here. A login signs in this device's local test account at once (no Facebook
 * screen is shown): the account's user id is made once per process, each login makes a new random
 * token for it, which becomes the current AccessToken and is handed to the registered callback's
 * onSuccess. A token reads "<user id>.<random hex>", so that the forum server stand-in, which
 * cannot ask Facebook whose token it is, reads the account from the token.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashSet;

public class LoginManager {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static LoginManager instance;

    /** The id of the local test account, made at the first login. */
    private String userId;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The callback told how the next logins end; it replaces the one registered before.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Signs the test account in with the permissions asked for and calls back onSuccess.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (userId == null) {
            userId = String.valueOf(100000000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000000L);
        }
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder(userId).append('.');
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        AccessToken accessToken = new AccessToken(token.toString(), userId, new HashSet<>(permissions));
        AccessToken.setCurrentAccessToken(accessToken);
        if (callback != null) {
            callback.onSuccess(new LoginResult(accessToken));
        }
    }

    /**
     * Signs the account out: there is no current token until the next login.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
