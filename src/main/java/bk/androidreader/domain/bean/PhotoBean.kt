/*
 * Parceler-annotated list of image content Uris. MAX_COUNT, 9, is not checked in this class.
 */
package bk.androidreader.domain.bean

import android.net.Uri
import java.util.ArrayList
import org.parceler.Parcel

@Parcel
class PhotoBean {

    var mImageContentUris: ArrayList<Uri> = ArrayList()

    companion object {
        const val MAX_COUNT = 9
    }
}
