/*
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook): the Graph API is not reachable
 * here. The answer to a GraphRequest, with the error that ended it.
 */
package com.facebook;

public class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }
}
