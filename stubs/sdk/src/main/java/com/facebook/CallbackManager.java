/*
 * Stand-in for the Facebook SDK's CallbackManager (com.facebook): Facebook sign-in and sharing are
 * not rebuilt here. The real one passes the result of the Facebook screens it started on to the
 * login and share callbacks; this stand-in starts no screens (logins and shares end at once), so
 * no result is ever its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * @return true when the result belonged to a Facebook screen; always false here
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
