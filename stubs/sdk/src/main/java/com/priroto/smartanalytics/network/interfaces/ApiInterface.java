/*
 * Stands in for the missing part of the SmartAnalytics SDK: the Retrofit interface of its
 * collection endpoint. One hit is POSTed to collect as a JSON object of the request params; a
 * param whose value is null (a field the hit does not set) is left out.
 */
package com.priroto.smartanalytics.network.interfaces;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("collect")
    Call<ResponseBody> getRequestParams(@Body Map<String, Object> params);
}
