/*
 * Stand-in for the Facebook SDK's GraphRequest (com.facebook): the Graph API cannot be reached
 * here. A request for the signed-in user's profile; run, it answers on the main thread with the
 * profile of the local test account that the token was given for (see LoginManager): its id, a
 * name made from the id and the address fb<id>@facebook.test, the same values the forum server
 * stand-in reads from the token.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (accessToken == null || accessToken.getUserId() == null) {
                    callback.onCompleted(null, new GraphResponse(new FacebookException("No account is signed in")));
                    return;
                }
                String id = accessToken.getUserId();
                JSONObject me = new JSONObject();
                try {
                    me.put("id", id);
                    me.put("first_name", "Test");
                    me.put("middle_name", "");
                    me.put("last_name", "User" + id.substring(Math.max(0, id.length() - 4)));
                    me.put("email", "fb" + id + "@facebook.test");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                callback.onCompleted(me, new GraphResponse(null));
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
