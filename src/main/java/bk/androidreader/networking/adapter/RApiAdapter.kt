/*
 * Same lazy, synchronized single Retrofit as the other adapter, but aimed at BKConfig.RAPI_HOST.
 * It uses a plain lenient Gson and has only BkConverterFactory, with no scalars converter. The
 * base address is read once when the object is initialized. After the host setting changes,
 * notifyDomainChanged must be called to rebuild the cached Retrofit against the new value; until
 * the first instance read there is nothing to rebuild.
 */
package bk.androidreader.networking.adapter

import bk.androidreader.BKApplication
import bk.androidreader.domain.BKConfig
import bk.androidreader.networking.interceptor.GeneralParamInterceptor
import bk.androidreader.networking.interceptor.NetworkConnectionInterceptor
import bk.androidreader.networking.utils.BkConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RApiAdapter {
    /**
     * Null until the first instance read; afterwards it is replaced only by notifyDomainChanged.
     */
    private var retrofit: Retrofit? = null
    /**
     * Captured once at initialization, so later changes to RAPI_HOST reach requests only through
     * notifyDomainChanged.
     */
    private val BASE_URL = BKConfig.RAPI_HOST
    private var gson: Gson? = null

    @JvmStatic
    val instance: Retrofit
        /**
         * Synchronized so concurrent first reads build only one client and Retrofit.
         */
        @Synchronized get() {
            if (retrofit == null) {
                if (gson == null) {
                    gson = GsonBuilder().setLenient().create()
                }
                // Interceptors run in insertion order: connection interceptor, then
                // GeneralParamInterceptor, then logging.
                val client = OkHttpClient.Builder()
                        .addInterceptor(NetworkConnectionInterceptor(BKApplication.getInstance().applicationContext))
                        .addInterceptor(GeneralParamInterceptor())
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BASIC
                client.addInterceptor(logging)
                // The in-memory cookie store is per adapter, so cookies set through BApiAdapter
                // are not visible here.
                val cookieManager = CookieManager()
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                val clientBuilder = client.cookieJar(JavaNetCookieJar(cookieManager))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                val builder = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                if (gson == null) {
                    throw NullPointerException()
                } else
                    retrofit = builder.addConverterFactory(BkConverterFactory(gson!!)).client(clientBuilder.build()).build()
            }
            if (retrofit == null) {
                throw NullPointerException()
            } else {
                return retrofit!!
            }
        }

    /**
     * Rebuilds the existing Retrofit with the current RAPI_HOST, keeping client and converters; does nothing
     * before the first instance call.
     */
    @JvmStatic
    @Synchronized
    fun notifyDomainChanged() {
        if (retrofit != null) {
            // Reads the host setting now, so the rebuild uses its current value.
            retrofit = instance.newBuilder()
                    .baseUrl(BKConfig.RAPI_HOST).build()
        }
    }
}
