/*
 * Lazily builds one shared Retrofit for the address returned by EnvConfig.host, and hands the same
 * object back on every later read of instance. The first read creates a lenient Gson with
 * KnownIncorrectTypeAdapter registered, an OkHttp client with three interceptors, an in-memory
 * cookie jar and 30-second timeouts, then a Retrofit with an RxJava2 call adapter and two
 * converters. The synchronized getter is the only path that writes the cached fields, so the build
 * runs at most once.
 */
package bk.androidreader.networking.adapter

import bk.androidreader.BKApplication
import bk.androidreader.domain.EnvConfig
import bk.androidreader.networking.interceptor.GeneralParamInterceptor
import bk.androidreader.networking.interceptor.NetworkConnectionInterceptor
import bk.androidreader.networking.utils.BkConverterFactory
import bk.androidreader.networking.utils.KnownIncorrectTypeAdapter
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
import retrofit2.converter.scalars.ScalarsConverterFactory

object BApiAdapter {
    /**
     * Cached Retrofit; null until the first read of instance, and nothing in this object clears it
     * afterwards.
     */
    private var retrofit: Retrofit? = null
    /**
     * Evaluated once when the object is initialized, so the base address stays fixed for this
     * Retrofit.
     */
    private val BASE_URL = EnvConfig.host("https://api.reader-app.example/")
    /**
     * Built on the first read of instance together with the Retrofit, then reused.
     */
    private var gson: Gson? = null

    @JvmStatic
    val instance: Retrofit
        /**
         * Synchronized so two threads cannot both see a null retrofit and each build a separate
         * client.
         */
        @Synchronized get() {
            if (retrofit == null) {
                if (gson == null) {
                    gson = GsonBuilder()
                            .setLenient()
                            .registerTypeAdapterFactory(KnownIncorrectTypeAdapter()) //另外一些服务端异常处理
                            .create()
                }
                // Application interceptors run in the order they are added, so the logging
                // interceptor added below sees each request only after the first two have passed
                // it on.
                val client = OkHttpClient.Builder()
                        .addInterceptor(NetworkConnectionInterceptor(BKApplication.getInstance().applicationContext))
                        .addInterceptor(GeneralParamInterceptor())
                val logging = HttpLoggingInterceptor()
                // BASIC logs only the request and response lines, not headers or bodies.
                logging.level = HttpLoggingInterceptor.Level.BASIC
                client.addInterceptor(logging)
                // The cookie store lives in this CookieManager's memory, so cookies last only as
                // long as the process. ACCEPT_ORIGINAL_SERVER accepts a cookie only when its
                // domain matches the host that sent it.
                val cookieManager = CookieManager()
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                val clientBuilder = client.cookieJar(JavaNetCookieJar(cookieManager))
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                // Retrofit asks converter factories in the order they are added.
                // BkConverterFactory therefore gets the first chance at every type, and
                // ScalarsConverterFactory handles only the types it declines.
                val builder = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                if (gson == null) {
                    throw NullPointerException()
                } else
                    retrofit = builder
                            .addConverterFactory(BkConverterFactory(gson!!))
                            .addConverterFactory(ScalarsConverterFactory.create()) // 解析字符串
                            .client(clientBuilder.build())
                            .build()
            }
            if (retrofit == null) {
                throw NullPointerException()
            } else {
                return retrofit!!
            }
        }
}
