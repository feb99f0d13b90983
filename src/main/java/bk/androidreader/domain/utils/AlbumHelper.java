/*
 * Reads the device's external image store through MediaStore and returns the images either grouped
 * into albums or filtered to one album. getImagesBucketList groups every image row by bucket id
 * into ImageBucket objects, each with a count and an item list, then drops the buckets named
 * replycache and bkcache. getImageItemListById scans all images again and keeps those whose bucket
 * id matches. In both, an item is marked selected when its content uri appears in the caller's
 * list of already chosen uris.
 */
package bk.androidreader.domain.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.domain.bean.ImageBucket;
import bk.androidreader.domain.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumHelper {

    private final String TAG = AlbumHelper.class.getSimpleName();
    /**
     * Used for every content query and for the toast, and kept for the helper's lifetime.
     */
    private Context context;

    public AlbumHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a map keyed by bucket id, or null when the query yields no cursor.
     */
    private HashMap<String, ImageBucket> buildImagesBucketList(ArrayList<Uri> currentPicInfo) {
        HashMap<String, ImageBucket> bucketList = new HashMap<>();
        long startTime = System.currentTimeMillis();
        String columns[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // No selection and no sort order, so every image row is read in the provider's default
        // order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        // Toast.makeText throws on a thread without a Looper, so this path must run on such a
        // thread.
        if (cursor == null) {
            Toast.makeText(context, "手机相册不可用", Toast.LENGTH_LONG).show();
            return null;
        }
        if (cursor.moveToFirst()) {
            // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if
            // a requested column is missing.
            int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
            int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int bucketDisplayNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            do {
                long _id = cursor.getLong(idIndex);
                String name = cursor.getString(nameIndex);
                // Builds the content uri from the row id, which is the form matched against
                // currentPicInfo below.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(idIndex));
                String title = cursor.getString(titleIndex);
                String size = cursor.getString(sizeIndex);
                String bucketName = cursor.getString(bucketDisplayNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                Log.e(TAG, _id + ", bucketId: " + bucketId + " name:" + name + " uri:" + uri + " title: " + title + " size: " + size + " bucket: " + bucketName + "---");
                // The first row of each bucket creates and registers its ImageBucket, so later
                // rows of the same album join it.
                ImageBucket bucket = bucketList.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucketList.put(bucketId, bucket);
                    bucket.imageList = new ArrayList<>();
                    bucket.bucketName = bucketName;
                    bucket.bucketId = bucketId;
                }
                // Incremented once per row, so count equals the size of imageList.
                bucket.count++;
                ImageItem imageItem = new ImageItem();
                imageItem.imageId = _id;
                imageItem.uri = uri;
                // With a null selection list, isSelected keeps the ImageItem default.
                if (currentPicInfo != null)
                    imageItem.isSelected = currentPicInfo.contains(uri);
                bucket.imageList.add(imageItem);
            } while (cursor.moveToNext());
        }
        cursor.close(); // 关闭cursor

        long endTime = System.currentTimeMillis();
        Log.d(TAG, "use time: " + (endTime - startTime) + " ms");

        return bucketList;
    }

    /**
     * Filters in Java rather than in the query, so every image row is read. A null cursor gives an
     * empty list, and a row with a null bucket id never matches.
     */
    public List<ImageItem> getImageItemListById(@NonNull String bucketId, @Nullable ArrayList<Uri> currentPicInfo) {
        List<ImageItem> list = new ArrayList<>();
        String columns[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long _id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String bucketId2 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, _id);

                    if (bucketId.equals(bucketId2)) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.imageId = _id;
                        imageItem.uri = uri;
                        if (currentPicInfo != null)
                            imageItem.isSelected = currentPicInfo.contains(uri);
                        list.add(imageItem);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    /**
     * The order of the returned buckets follows HashMap iteration over bucket ids, not album name
     * or size. A failed query gives an empty list.
     */
    public List<ImageBucket> getImagesBucketList(@Nullable ArrayList<Uri> currentPicInfo) {
        HashMap<String, ImageBucket> map = buildImagesBucketList(currentPicInfo);
        List<ImageBucket> list = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, ImageBucket> entry : map.entrySet()) {
                ImageBucket bucket = entry.getValue();
                // Compares display names, so any album with one of these names is hidden, whatever
                // its location.
                if (!"replycache".equals(bucket.bucketName) && !"bkcache".equals(bucket.bucketName)) {
                    list.add(bucket);
                }
            }
        }
        return list;
    }
}
