/*
 * Blocking HTTP helpers that share one OkHttpClient with 60-second connect, read and write
 * timeouts. Every call runs through FirebasePerfOkHttpClient.execute. callGet returns the success
 * flag together with the whole body. callCDN, callOptout and callRtd turn an unsuccessful GET into
 * an SDKException that records the endpoint and the body, and they differ only in the property key
 * and the error enum. callRestService posts plain text and, on failure, records the status code
 * and the escaped payload. As with any blocking OkHttp call, these must not run on Android's main
 * thread.
 */
package com.velreza.sdk.http;

import android.util.Pair;

import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommManager {

    /**
     * Content type for the body that callRestService posts.
     */
    public static final MediaType PLAIN = MediaType.parse("text/plain");

    /**
     * One shared client, so every helper uses the same connection pool and timeouts.
     */
    static final OkHttpClient httpClient;

    static {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The call succeeds only on a 2xx status. A 304, for example, makes callGet return false, and
     * this method throws with the endpoint and whatever body came back.
     */
    public static String callCDN(String endPoint) throws IOException {
        Pair<Boolean, String> pair = callGet(endPoint);
        if (!pair.first) {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("cdn_end_point", endPoint);
            properties.put("call_response", pair.second);
            throw new SDKException(SDKErrorEnum.GET_DATA_FROM_CDN_ERROR, properties, null);
        }
        return pair.second;
    }

    public static String callOptout(String endPoint) throws IOException {
        Pair<Boolean, String> pair = callGet(endPoint);
        if (!pair.first) {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("optout_request", endPoint);
            properties.put("call_response", pair.second);
            throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, properties, null);
        }
        return pair.second;
    }

    /**
     * Exceptions from execute propagate unchanged. Only a completed response with a non-2xx status
     * is turned into an SDKException.
     */
    public static String callRestService(String endPoint, String data) throws IOException {
        RequestBody body = RequestBody.create(PLAIN, data);
        Request request =
                new Request.Builder()
                        .url(endPoint)
                        .post(body)
                        .build();

        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            boolean ok = response.isSuccessful();
            // The body is read in full before the status is checked. On failure the properties
            // record the numeric code rather than this text.
            String result = response.body().string();
            int code = response.code();
            if (ok) {
                return result;
            }
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("velreza_end_point", endPoint);
            properties.put("call_response", code + "");
            // The payload is escaped before it goes into the exception properties.
            properties.put("send_data", SDKExceptionHandler.escapeJsonString(data));
            throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, properties, null);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Executes a GET request.
     * @param endPoint
     * @return whether the call succeeded, and the response body
     * @throws IOException
     */
    public static Pair<Boolean, String> callGet(String endPoint) throws IOException {
        Request request =
                new Request.Builder()
                        .url(endPoint)
                        .build();
        Response response = null;
        try {
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request));
            boolean status = response.isSuccessful();
            response.message();
            // The whole body is read into memory whatever the status. This lets the callers report
            // the server's error text.
            String body = response.body().string();
            return Pair.create(status, body);

        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Same pattern as callOptout, with the endpoint stored under rtd_request.
     */
    public static String callRtd(String endPoint) throws IOException {
        Pair<Boolean, String> pair = callGet(endPoint);
        if (!pair.first) {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("rtd_request", endPoint);
            properties.put("call_response", pair.second);
            throw new SDKException(SDKErrorEnum.SEND_DATA_TO_VELREZA_ERROR, properties, null);
        }
        return pair.second;
    }
}
