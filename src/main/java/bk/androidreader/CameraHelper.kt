/*
 * Builds a camera-capture intent that tells the camera app to write its photo to a new temp JPEG
 * in the app's external cache, shared through a FileProvider content Uri. Call cameraIntent before
 * reading uri, which stays null until then and afterwards names where the captured image will be.
 * Each call also fills mContentValues with a timestamp display name, JPEG MIME type and, on
 * Android Q and above, the capture time.
 */
package bk.androidreader

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

class CameraHelper(private val ctx: Context) {

    /**
     * get Photo name base on now time
     */
    private fun getPhotoName(): String = System.currentTimeMillis().toString()

    /**
     * photo Dir
     */
    private fun getTakePhotoDir(): File? = ctx.externalCacheDir

    /**
     * Set by each cameraIntent call, so the caller should read it after launching the intent and
     * before calling cameraIntent again.
     */
    var uri: Uri? = null
        private set

    private var mContentValues: ContentValues? = null
    fun cameraIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val takePhotoPath: String = getPhotoName()
        mContentValues = ContentValues()
        mContentValues?.put(MediaStore.Images.Media.DISPLAY_NAME, takePhotoPath)
        mContentValues?.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mContentValues?.put(
                MediaStore.Images.Media.DATE_TAKEN,
                System.currentTimeMillis()
            )
        }
        // The current milliseconds string is used as the file-name prefix, so calls in the same
        // millisecond still get distinct files from createTempFile's random part.
        val tempFile = File.createTempFile(takePhotoPath, ".jpg", getTakePhotoDir())
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider", or getUriForFile cannot map the file.
        uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", tempFile)
        tempFile.deleteOnExit()
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        return takePictureIntent
    }
}
