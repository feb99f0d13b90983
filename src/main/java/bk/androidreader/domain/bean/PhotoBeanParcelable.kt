/*
 * Makes a PhotoBean Parcelable by hand. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to write or read. Those methods tag every bean with an identity
 * key, so a bean met twice in one pass is written as its key only. The parcel layout is the key,
 * then -1 for a null list, or else the count followed by each Uri. read must consume exactly what
 * write produced, in the same order. Both sides reach the field through InjectionUtil by the name
 * "mImageContentUris", so renaming that field breaks both directions.
 */
package bk.androidreader.domain.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

open class `PhotoBean$$Parcelable`(private val photoBean: PhotoBean?) : Parcelable, ParcelWrapper<PhotoBean> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection for each top-level write means identity keys start over in
        // every parcel.
        write(photoBean, dest, flags, IdentityCollection())
    }

    override fun getParcel(): PhotoBean? {
        return photoBean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`PhotoBean$$Parcelable`> = object : Parcelable.Creator<`PhotoBean$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `PhotoBean$$Parcelable` {
                // Uses its own fresh IdentityCollection, mirroring writeToParcel, so keys from the
                // writing side never need to be known here.
                return `PhotoBean$$Parcelable`(read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`PhotoBean$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(source: Parcel, identity: IdentityCollection): PhotoBean {
            var obj: PhotoBean
            // The first int is the identity key written by write, whether the bean appears for the
            // first time or again.
            val i = source.readInt()

            // A known key means the bean was already read in this pass. A key that is still only
            // reserved means its own build is unfinished, which is treated as a loop.
            if (identity.containsKey(i)) {
                if (identity.isReserved(i)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                obj = identity.get<PhotoBean>(i)
            } else {
                // The key is reserved before the bean is filled, so a reference back to it during
                // the build hits the reserved branch above.
                var key = identity.reserve()
                obj = PhotoBean()
                identity.put(key, obj)
                val count = source.readInt()
                var contentUris: ArrayList<Uri?>? = null
                // A count of -1 is write's marker for a null list, so the field is restored as
                // null rather than empty.
                if (count < 0) {
                    contentUris = null
                } else {
                    contentUris = ArrayList<Uri?>(count)
                    // A count of 2 reads two Parcelables in the order they were written. A count
                    // of 0 yields an empty list.
                    for (index in 0..count - 1) {
                        val uri: Uri?
                        uri = source.readParcelable<Parcelable>(`PhotoBean$$Parcelable`::class.java.classLoader) as Uri?
                        contentUris.add(uri)
                    }
                }
                InjectionUtil.setField(PhotoBean::class.java, obj, "mImageContentUris", contentUris)
                // Also stores the bean under the key that was read, so later occurrences of that
                // key resolve to this instance.
                identity.put(i, obj)
                return obj
            }
            return obj
        }

        // Writes only the identity key when the bean was already written to this parcel
        @JvmStatic
        fun write(input: PhotoBean?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // getKey returns -1 for a bean not yet written to this parcel.
            var key = identity.getKey(input)
            if (key != -1) {
                parcel.writeInt(key)
            } else {
                key = identity.put(input)
                parcel.writeInt(key)
                if (InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Uri>>(), PhotoBean::class.java, input, "mImageContentUris") == null) {
                    parcel.writeInt(-1)
                } else {
                    // Writes the size and then each Uri. For three Uris that is 3 followed by
                    // three Parcelables, which is what read's loop expects.
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Uri>>(), PhotoBean::class.java, input, "mImageContentUris").size)
                    for (item in InjectionUtil.getField(InjectionUtil.GenericType<ArrayList<Uri>>(), PhotoBean::class.java, input, "mImageContentUris")) {
                        parcel.writeParcelable(item, flags)
                    }
                }
            }
        }
    }
}
