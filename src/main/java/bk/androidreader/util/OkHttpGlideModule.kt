/*
 * Makes Glide load GlideUrl images through an OkHttp client that carries HttpsInterceptor, and
 * String models through WebPImageHeader.Factory.
 */
package bk.androidreader.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.OkHttpClient

@GlideModule
class OkHttpGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        OkHttpClient().newBuilder()
                .addInterceptor(HttpsInterceptor())
                .let { registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(it.build())) }
        registry.replace(String::class.java, InputStream::class.java, WebPImageHeader.Factory())
    }

    /**
     * avatarSignature reads the clock once, when the companion is first loaded, so it stays fixed
     * for the whole process and changes on the next launch.
     */
    companion object {
        // 用于清除Glide avatar中内存及硬盘缓存
        @JvmStatic
        val avatarSignature: ObjectKey = ObjectKey(System.currentTimeMillis())
    }

}
