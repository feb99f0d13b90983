/*
 * Stand-in for the Facebook SDK's LoginManager (com.facebook.login): Facebook sign-in is not
 * rebuilt here and no Facebook account can be had, so every login ends at once with the registered
 * callback's onCancel.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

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

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Signs the account out; none is ever signed in here.
     */
    public void logOut() {
    }
}
