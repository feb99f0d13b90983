/*
 * Wraps an ImageBucket as an Android Parcelable using Parceler's identity tracking. write puts out
 * an identity key and, the first time an object is seen, its fields in a fixed order, handing each
 * list entry to ImageItem$$Parcelable.write; read consumes the same sequence in the same order and
 * rebuilds the object. Both sides share one IdentityCollection per top-level call, so an object
 * that occurs more than once in a parcel is written once and read back as one shared instance.
 */
package bk.androidreader.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageBucket$$Parcelable
        implements Parcelable, ParcelWrapper<ImageBucket>
{
    public static final Parcelable.Creator<ImageBucket$$Parcelable> CREATOR = new Creator()
    {
        public ImageBucket$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ImageBucket$$Parcelable(ImageBucket$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ImageBucket$$Parcelable[] newArray(int size)
        {
            return new ImageBucket$$Parcelable[size];
        }
    };
    private ImageBucket imageBucket;

    public ImageBucket$$Parcelable(ImageBucket bucket)
    {
        imageBucket = bucket;
    }

    public static ImageBucket read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A known identity means this bucket was already rebuilt earlier in the parcel and is
        // returned as is; one that is still reserved means it is being rebuilt right now, which is
        // a reference loop that cannot be resolved.
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImageBucket) identityCollection.get(identity);
        }
        // The new bucket is registered under a reserved slot before its fields are read, then
        // under the stream's identity once it is complete.
        int reservation = identityCollection.reserve();
        ImageBucket bucket = new ImageBucket();
        identityCollection.put(reservation, bucket);
        bucket.bucketName = parcel.readString();
        bucket.count = parcel.readInt();
        bucket.bucketId = parcel.readString();
        int listSize = parcel.readInt();
        ArrayList arrayList;
        // A negative size marks a null list, matching the -1 that write puts out; 0 gives an empty
        // list.
        if (listSize < 0)
        {
            arrayList = null;
        }
        else
        {
            arrayList = new ArrayList(listSize);
            for (int i = 0; i < listSize; i++)
            {
                arrayList.add(ImageItem$$Parcelable.read(parcel, identityCollection));
            }
        }
        bucket.imageList = arrayList;
        identityCollection.put(identity, bucket);
        return bucket;
    }

    public static void write(ImageBucket bucket, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // -1 means this bucket has not been written yet; any other key is written alone so that
        // read returns the earlier instance instead of reading fields again.
        int key = identityCollection.getKey(bucket);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // The order bucketName, count, bucketId, list size, items must match read exactly;
        // reordering either side shifts every later value.
        parcel.writeInt(identityCollection.put(bucket));
        parcel.writeString(bucket.bucketName);
        parcel.writeInt(bucket.count);
        parcel.writeString(bucket.bucketId);
        if (bucket.imageList == null)
        {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(bucket.imageList.size());
        Iterator iterator = bucket.imageList.iterator();
        while (iterator.hasNext())
        {
            ImageItem$$Parcelable.write((ImageItem) iterator.next(), parcel, flags, identityCollection);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public ImageBucket getParcel()
    {
        return imageBucket;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(imageBucket, parcel, flags, new IdentityCollection());
    }
}
