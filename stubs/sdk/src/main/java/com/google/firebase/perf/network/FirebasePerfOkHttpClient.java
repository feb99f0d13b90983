/*
 * Stand-in for Firebase Performance Monitoring's OkHttp wrapper: the real service can't be had
 * here. It runs the call as OkHttp would and writes the request's URL, status and duration to
 * Log.d.
 */
package com.google.firebase.perf.network;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private static final String TAG = "FirebasePerf";

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        long start = SystemClock.elapsedRealtime();
        Response response = call.execute();
        Log.d(TAG, call.request().url() + " -> " + response.code() + " in " + (SystemClock.elapsedRealtime() - start) + " ms");
        return response;
    }
}
