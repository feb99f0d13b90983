/*
 * Stand-in for the Facebook SDK's AccessToken (com.facebook): Facebook sign-in is not rebuilt here,
 * so no account is ever signed in and there is no current token. A token and the permissions it
 * was granted.
 */
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    /**
     * The token of the signed-in account: null, as none can be signed in.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
