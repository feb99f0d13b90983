package bk.androidreader.domain.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies images between content URIs, app files and the shared Download and Pictures folders.
 */
public class BKFileUtils {

    private static final String JPG_MIME_TYPE = "image/jpeg";

    private BKFileUtils() {
    }

    /**
     * Copies what the URI points to into dest (overwriting it). Returns dest, or null when the
     * URI cannot be read or dest cannot be written.
     */
    public static File copyUriContent(Context context, Uri uri, File dest) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(dest)) {
                copy(in, out);
            }
            return dest;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whether the image behind the URI (content:// or file://) can still be opened.
     */
    public static boolean isImageUriExist(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * Copies the image into the shared Download folder (or its sub-folder, when folder is given)
     * as a JPEG named fileName; see copyJpgToPicture for the naming and result.
     */
    public static Uri copyJpgToDownload(Context context, Uri src, String fileName, String folder) {
        return copyJpgToShared(context, src, fileName, folder, Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Copies the image into the shared Pictures folder (or its sub-folder, when folder is given)
     * so it shows in the gallery. Any leading path of fileName is dropped ("/a.jpg" gives
     * "a.jpg"); a null or empty name becomes "IMG_<current millis>.jpg". Returns the URI of the
     * copy, or null when the copy failed.
     */
    public static Uri copyJpgToPicture(Context context, Uri src, String fileName, String folder) {
        return copyJpgToShared(context, src, fileName, folder, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Turns a thumbnail URL into the URL of the full-size image by dropping "_thumb" and all
     * after it: "p.jpg_thumb.jpg" gives "p.jpg". Other URLs are returned as given.
     */
    public static String getOriginalImage(String url) {
        if (url != null && url.contains("_thumb")) {
            return url.substring(0, url.indexOf("_thumb"));
        }
        return url;
    }

    private static Uri copyJpgToShared(Context context, Uri src, String fileName, String folder, String sharedDir) {
        String name = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        }
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativePath = TextUtils.isEmpty(folder) ? sharedDir : sharedDir + File.separator + folder;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, JPG_MIME_TYPE);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri collection = Environment.DIRECTORY_DOWNLOADS.equals(sharedDir)
                    ? MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri item = resolver.insert(collection, values);
            if (item == null) {
                return null;
            }
            try (InputStream in = resolver.openInputStream(src);
                 OutputStream out = resolver.openOutputStream(item)) {
                if (in == null || out == null) {
                    resolver.delete(item, null, null);
                    return null;
                }
                copy(in, out);
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
                resolver.delete(item, null, null);
                return null;
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(item, values, null, null);
            return item;
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(sharedDir);
            if (!TextUtils.isEmpty(folder)) {
                dir = new File(dir, folder);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File dest = copyUriContent(context, src, new File(dir, name));
            if (dest == null) {
                return null;
            }
            MediaScannerConnection.scanFile(context, new String[]{dest.getAbsolutePath()},
                    new String[]{JPG_MIME_TYPE}, null);
            return Uri.fromFile(dest);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
