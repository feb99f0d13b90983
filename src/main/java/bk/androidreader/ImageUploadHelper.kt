package bk.androidreader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import bk.androidreader.domain.utils.BKFileUtils
import bk.androidreader.domain.utils.BitmapUtils
import com.bk.sdk.common.utils.ImageUtils
import io.reactivex.Observable
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

open class ImageUploadHelper {
    companion object {
        /**
         * transfer bitmap to file
         * @param bitmap
         * @return file temp
         */
        private fun bitmap2File(ctx: Context, bitmap: Bitmap, quality: Int = 100): File? {
            // Held outside the try so finally can close it even when compress fails.
            var bos: OutputStream? = null
            return try {
                val file = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", ctx.cacheDir)
                bos = BufferedOutputStream(FileOutputStream(file))
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                file
            } catch (e: IOException) {
                e.printStackTrace()
                // IO failures give null instead of throwing.
                null
            } finally {
                try {
                    bos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * decode a bitmap from file
         */
        private fun file2Bitmap(imageFile: File): Bitmap? {
            return BitmapFactory.decodeFile(imageFile.path)
        }

        /**
         * prepare file part to upload a image
         *
         * @param file     file input
         * @param partName part name
         * @return result file part
         */
        internal fun prepareFilePart(file: File, partName: String): MultipartBody.Part {
            val requestFile = file.asRequestBody("image/*".toMediaType())
            return MultipartBody.Part.createFormData(partName, file.name, requestFile)
        }

        /**
         * scale down image if w or h > scaleSize
         *
         * @param realImage
         * @param maxImageSize
         * @return bitmap scale down
         */
        private fun scaleDown(realImage: Bitmap, maxImageSize: Float): Bitmap {
            // Only shrinks, never enlarges; the ratio fits the longer side. A 3200x2400 image with
            // a limit of 1600 gives ratio 0.5, so 1600x1200.
            val ratio = if (realImage.width > maxImageSize || realImage.height > maxImageSize) Math.min(
                maxImageSize / realImage.width,
                maxImageSize / realImage.height
            ) else 1.0f
            return Bitmap.createScaledBitmap(
                realImage,
                (realImage.width * ratio).roundToInt(),
                (realImage.height * ratio).roundToInt(), true
            )
        }

        /**
         * prepare bitmap scale down with default config
         *
         * @param tempFile bitmap input
         * @return result file built with default config
         */
        internal fun scaleDownDefault(ctx: Context, tempFile: File, quality: Int = 100): File? {
            var bitmap = file2Bitmap(tempFile)
            val defaultScaleSize = 1600f
            // Applies the saved rotation before scaling, so the uploaded pixels are upright.
            val degree = ImageUtils.readPictureDegree(tempFile.path)
            if (degree > 0) {
                bitmap = BitmapUtils.rotatingImageView(degree, bitmap, true)
            }
            // A file that does not decode gives null, not an exception.
            return bitmap?.let { bitmap2File(ctx, scaleDown(it, defaultScaleSize), quality) }
        }

        /**
         * prepare list of multi part scaled down
         *
         * @param ctx             context
         * @param attach          list of attach input
         * @param quality         quality of bitmap creating
         * @return Observable list of file parts
         */
        @JvmStatic
        fun prepareImagePart(ctx: Context, attach: List<Uri>?, quality: Int = 100): Observable<List<MultipartBody.Part>> {
            // A null list emits nothing at all, while an empty list emits one empty list.
            return if (attach == null) {
                Observable.empty()
            } else {
                Observable.just(attach)
                    .map {
                        val result: MutableList<MultipartBody.Part?> = ArrayList()
                        for (i in attach.indices) {
                            val current: Uri = attach[i]
                            try {
                                // Each Uri is copied into a cache file first so the decoders can
                                // work on a plain path.
                                val fileInput: File? = BKFileUtils.copyUriContent(ctx, current, File.createTempFile(System.currentTimeMillis().toString(), ".jpg", ctx.cacheDir))
                                val newImgFile = fileInput?.let { scaleDownDefault(ctx, it, quality) }
                                // Part names follow the input index, attach0, attach1 and so on,
                                // even when earlier items failed.
                                val part: MultipartBody.Part? = if (newImgFile != null) prepareFilePart(newImgFile, "attach$i") else null
                                // A failed image is skipped here, so the list holds no nulls
                                // and the unchecked cast below holds.
                                if (part != null) result.add(part)
                                newImgFile?.deleteOnExit()
                                fileInput?.delete()
                                // Asks for garbage collection after each item because full-size
                                // bitmaps are large.
                                System.gc()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        result as List<MultipartBody.Part>
                    }
            }
        }
    }
}
