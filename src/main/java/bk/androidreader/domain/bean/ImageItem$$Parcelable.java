/*
 * Parcelable wrapper for ImageItem using the same identity scheme as ImageBucket$$Parcelable: an
 * identity int, then, on first sight, imageId, the selection flag and the Uri, read back in that
 * same order.
 */
package bk.androidreader.domain.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ImageItem$$Parcelable
implements Parcelable, ParcelWrapper<ImageItem>
{
    public static final Parcelable.Creator<ImageItem$$Parcelable> CREATOR = new Creator()
    {
        public ImageItem$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ImageItem$$Parcelable(ImageItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ImageItem$$Parcelable[] newArray(int size)
        {
            return new ImageItem$$Parcelable[size];
        }
    };
    private ImageItem imageItem;

    public ImageItem$$Parcelable(ImageItem item)
    {
        imageItem = item;
    }

    public static ImageItem read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        // A repeated identity returns the earlier ImageItem, so two list slots holding one item
        // come back as one shared object; a reserved identity signals a reference loop.
        if (identityCollection.containsKey(identity))
        {
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ImageItem) identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        ImageItem item = new ImageItem();
        identityCollection.put(reservation, item);
        item.imageId = parcel.readLong();
        boolean isSelected = false;
        // Only exactly 1 reads as selected; any other int gives false.
        if (parcel.readInt() == 1)
        {
            isSelected = true;
        }
        item.isSelected = isSelected;
        // Read with this class's loader to pair with writeParcelable in write; a null Uri written
        // there comes back as null.
        item.uri = (Uri) parcel.readParcelable(ImageItem$$Parcelable.class.getClassLoader());
        identityCollection.put(identity, item);
        return item;
    }

    public static void write(ImageItem item, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        int key = identityCollection.getKey(item);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(item));
        parcel.writeLong(item.imageId);
        // The boolean goes out as int 1 or 0 to match the == 1 test in read.
        int selectedFlag = 0;
        if (item.isSelected)
        {
            selectedFlag = 1;
        }
        parcel.writeInt(selectedFlag);
        parcel.writeParcelable(item.uri, flags);
    }

    public int describeContents()
    {
        return 0;
    }

    public ImageItem getParcel()
    {
        return imageItem;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh IdentityCollection on each call, so identity sharing covers only one top-level
        // write.
        write(imageItem, parcel, flags, new IdentityCollection());
    }
}
