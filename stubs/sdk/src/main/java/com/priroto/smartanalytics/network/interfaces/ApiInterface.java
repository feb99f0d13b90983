/*
 * Stands in for the missing part of the SmartAnalytics SDK: the Retrofit interface of its
 * collection endpoint. One request is a GET whose query string carries the request params.
 */
package com.priroto.smartanalytics.network.interfaces;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * Retrofit fails the call (onFailure) if a param value is null.
     */
    @GET("collect")
    Call<ResponseBody> getRequestParams(@QueryMap Map<String, Object> params);
}
