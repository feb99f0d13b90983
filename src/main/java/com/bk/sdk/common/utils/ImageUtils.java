package com.bk.sdk.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Image resources and image file metadata.
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Id of the app's drawable with the given name, or of the mipmap with that name when there is
     * no such drawable; 0 when neither exists.
     */
    public static int getResourceID(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id;
    }

    /**
     * Clockwise rotation (0, 90, 180 or 270) that the EXIF orientation of the image file asks
     * for; 0 when the file has none or cannot be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
