/*
 * Decodes a chosen image Uri to a bitmap, re-encodes it as a full-quality JPEG in the app cache,
 * and opens the cropper library's screen on that file with a fixed square frame. The crop result
 * comes back to the fragment's onActivityResult. The caller matches REQUEST_CODE there and then
 * passes the result to onActivityResult here. That call returns the cropped Uri, returns null on
 * cancel, or throws the library's error.
 */
package bk.androidreader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import com.theartofdev.edmodo.cropper.CropImage
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class CropImageHelper(private val ctx: Context) {
    private fun convertBitmap2File(bitmap: Bitmap): File {
        val tempFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", ctx.cacheDir)!!
        // use closes the stream even if compress throws, so the cache file is never left open.
        BufferedOutputStream(FileOutputStream(tempFile)).use { bos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        }
        return tempFile
    }

    private fun getBitmap(imageUri: Uri): Bitmap? {
        // ImageDecoder exists only from API 28; older devices decode from the resolver's stream,
        // which gives null if no stream opens or decoding fails.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(ctx.contentResolver, imageUri))
        } else {
            ctx.contentResolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it)
            }
        }
    }

    /**
     * Any result code other than OK or the cropper's error code, such as a cancel, gives null.
     */
    fun onActivityResult(resultCode: Int, data: Intent): Uri? {
        val result = CropImage.getActivityResult(data)
        return when (resultCode) {
            Activity.RESULT_OK -> result.uri
            CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                throw result.error
            }
            else -> null
        }
    }

    fun processAvatarCrop(sourceUri: Uri, fragment: Fragment) {
        // If decoding fails, no crop screen is started and nothing is reported to the caller.
        getBitmap(sourceUri)?.let {
            val tempFile = convertBitmap2File(it)
            CropImage.activity(Uri.fromFile(tempFile))
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setFixAspectRatio(true)
                .setMinCropResultSize(200, 200)
                .setRequestedSize(500, 500)
                .setAspectRatio(1, 1)
                .start(ctx, fragment)
            // start only launches the activity, so the file stays on disk while cropping runs.
            tempFile.deleteOnExit()
        }
    }

    companion object {
        const val REQUEST_CODE = 203
    }
}
