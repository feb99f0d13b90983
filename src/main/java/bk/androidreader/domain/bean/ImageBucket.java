/*
 * Parceler-marked image bucket; count is its own field and is not derived from imageList's size.
 */
package bk.androidreader.domain.bean;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ImageBucket
{

    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
    public String bucketId;
}
