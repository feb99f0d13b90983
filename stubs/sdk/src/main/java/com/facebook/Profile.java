/*
 * Stand-in for the Facebook SDK's Profile (com.facebook): Facebook sign-in is not rebuilt here, so
 * there is never a signed-in profile.
 */
package com.facebook;

public class Profile {

    private Profile() {
    }

    /**
     * The profile of the signed-in account: null, as none can be signed in.
     */
    public static Profile getCurrentProfile() {
        return null;
    }
}
