/*
 * Appends the fixed query parameters ver, app and build to each request's URL, then sends the
 * rebuilt request on down the OkHttp chain.
 */
package bk.androidreader.networking.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class GeneralParamInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Parameters are appended, not replaced, so a URL that already has one of these names ends
        // up carrying it twice.
        val url = originalRequest.url.newBuilder()
            .addEncodedQueryParameter(
                "ver",
                "3.11.11"
            )
            .addEncodedQueryParameter(
                "app",
                "android"
            )
            .addEncodedQueryParameter(
                "build",
                "206"
            )
            .build()
        return chain.proceed(
            originalRequest.newBuilder()
                .url(url)
                .build()
        )
    }

}
