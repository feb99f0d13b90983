/*
 * Writes a response body to a named file inside a folder, wrapped in an Observable so the disk
 * work runs only when subscribed, on whatever scheduler the caller picks. On success it emits the
 * File once and completes; a null body ends in onError instead.
 */
package bk.androidreader.util

import io.reactivex.Observable
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class SaveFileUtil {
    companion object {
        val TAG = SaveFileUtil::class.java.simpleName

        @JvmStatic
        fun writeResponseBodyToDisk(
            body: ResponseBody?,
            folderPath: String,
            filename: String
        ): Observable<File> {
            return Observable.create onSubscribe@{ emitter ->
                val storageDir = File(folderPath)
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }

                val imageFile = File(storageDir, filename)
                //Always overwrite old file
                if (imageFile.exists()) {
                    imageFile.delete()
                } else {
                    imageFile.createNewFile()
                }

                // A null body skips the copy and falls to the elvis branch, so by then the folder
                // has been created and any earlier file deleted before onError is sent. The copy
                // uses a 4096-byte buffer.
                body?.byteStream()?.use { inputStream ->
                    FileOutputStream(imageFile).use { outputStream ->
                        inputStream.copyTo(outputStream, 4 * 1024)
                        emitter.onNext(imageFile)
                        emitter.onComplete()
                    }
                } ?: return@onSubscribe emitter.onError(IOException("Cannot copy file ($filename) to path: $folderPath"))
            }
        }
    }
}
