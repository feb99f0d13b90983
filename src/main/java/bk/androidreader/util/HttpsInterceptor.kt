package bk.androidreader.util

import okhttp3.Interceptor
import okhttp3.Response

internal class HttpsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url
        val builder = originalRequest.newBuilder()
        try {
            try {
                // Only the scheme is forced to https; host, path and query stay as they were. Under the
                // host setting (EnvConfig.host) the scheme is the setting's.
                val newUrl = originalHttpUrl.newBuilder()
                        .scheme(if (System.getProperty("bk.server").isNullOrEmpty()) "https" else originalHttpUrl.scheme)
                        .build()
                builder.url(newUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            // Returning from finally means the request always proceeds, keeping the original URL
            // if the rewrite fails.
            return chain.proceed(builder.build())
        }

    }

}
