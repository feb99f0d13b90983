/*
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook): the Graph API cannot be reached
 * here. The answer to a GraphRequest, with the error that ended it (null when it succeeded).
 */
package com.facebook;

public class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }
}
