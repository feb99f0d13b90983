/*
 * Stand-in for the Facebook SDK's FacebookException (com.facebook): Facebook sign-in and sharing
 * are not rebuilt here. The error a Facebook call reports.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
