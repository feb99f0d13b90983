/*
 * Lazily created, process-wide singleton that turns JSON text into typed objects, and objects back
 * into JSONObject, by handing both jobs to one shared AppJson.
 */
package com.bk.sdk.hkbk;

import com.bk.sdk.common.AppJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装json的服务
 */
public class JsonServer {
    /**
     * volatile makes the double-checked locking in getJsonInstance publish a fully built instance
     * to other threads.
     */
    private static volatile JsonServer jsonServer;
    private AppJson appJson;
    private final String TAG ="JsonServer";

    private JsonServer() {
        appJson = new AppJson();
    }

    public static JsonServer getJsonInstance() {
        if (jsonServer == null) {
            synchronized (JsonServer.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (jsonServer == null) {
                    jsonServer = new JsonServer();
                }
            }
        }
        return jsonServer;
    }

    public <T> T parse(String json, Class<T> clazz, T t) {
        try {
            JSONObject js = new JSONObject(json);
            return appJson.parse(js, clazz, t);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON yields null instead of an exception, so callers must check the
            // result.
            return null;
        }
    }

    public <T> JSONObject parse(T t) {
        return appJson.parse(t);
    }
}
