/*
 * Glide model loader that treats a plain String as the image URL and fetches it through the
 * GlideUrl loader, with an Accept header that prefers WebP.
 */
package bk.androidreader.util

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

internal class WebPImageHeader(urlLoader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<String>(urlLoader) {

    class Factory : ModelLoaderFactory<String, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> {
            // Delegates the actual fetch to the GlideUrl-to-InputStream loader from the multi
            // factory; BaseGlideUrlLoader combines getUrl and getHeaders into the GlideUrl it
            // passes on.
            return WebPImageHeader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {}
    }

    /**
     * Accepts every String, so the model's URL shape is never checked.
     */
    override fun handles(model: String): Boolean {
        return true
    }

    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        return model
    }

    override fun getHeaders(model: String, width: Int, height: Int, options: Options): Headers? {
        val headers = LazyHeaders.Builder()
        headers.addHeader("Accept", "image/webp,image/*,*/*;q=0.8")

        return headers.build()
    }
}
