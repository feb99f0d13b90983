/*
 * Image entry with a long id, a Uri and a selection flag defaulting to false.
 */
package bk.androidreader.domain.bean;

import android.net.Uri;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ImageItem
        implements Serializable
{
    public long imageId;
    public Uri uri;

    public boolean isSelected = false;
}
