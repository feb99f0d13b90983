/*
 * Stands in for the missing part of the SmartAnalytics SDK: the Retrofit client of its collection
 * host. The host is a placeholder passed through EnvConfig.host, so the system property bk.server
 * points it at a local server.
 */
package com.priroto.smartanalytics.network;

import androidx.annotation.NonNull;

import bk.androidreader.domain.EnvConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {
    private static final String BASE_URL = "https://analytics.example/";

    private static Retrofit retrofit;

    private RetrofitClientInstance() {
    }

    /**
     * The instance is kept and made again only when bk.server has changed since it was made.
     */
    @NonNull
    public static synchronized Retrofit getRetrofitInstance() {
        String baseUrl = EnvConfig.host(BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
