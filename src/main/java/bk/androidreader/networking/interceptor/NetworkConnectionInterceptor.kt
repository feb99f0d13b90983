/*
 * Stops a request before it is sent when the device has no connected active network, throwing
 * NoConnectivityException instead of letting OkHttp attempt the call; otherwise the request passes
 * through unchanged.
 */
package bk.androidreader.networking.interceptor

import android.content.Context
import android.net.ConnectivityManager

import bk.androidreader.networking.api.NoConnectivityException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(val ctx: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected())
            throw NoConnectivityException()

        return chain.proceed(chain.request())
    }

    private fun isConnected(): Boolean {
        val connectivityManager =
            ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // No active network yields null, which counts as disconnected.
        return null != networkInfo && networkInfo.isConnected
    }

}
