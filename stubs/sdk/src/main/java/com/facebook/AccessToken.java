/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook): Facebook's sign-in service cannot be
 * reached here, so the stand-in LoginManager signs in a local test account and makes its tokens.
 * A token, the account (user id) it was given for and the permissions it was granted; the token of
 * the signed-in account is the current one until LoginManager.logOut.
 */
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    /**
     * The token of the signed-in account, or null when none is signed in.
     */
    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
