package bk.androidreader.domain.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers for the cache cleaning and bitmap saving: sizes of folders, deleting the contents
 * of the app's storage folders, creating files and closing streams.
 */
public class RxFileUtils {

    private RxFileUtils() {
    }

    /**
     * Size in bytes of the file at path, or of all files below it when it is a folder. A missing
     * path counts as 0.
     */
    public static long getFileAllSize(String path) {
        if (path == null) {
            return 0;
        }
        return getFileAllSize(new File(path));
    }

    private static long getFileAllSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileAllSize(child);
            }
        }
        return size;
    }

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static boolean cleanInternalCache(Context context) {
        return deleteFilesInDir(context.getCacheDir());
    }

    /**
     * 清除内部文件 /data/data/包名/files
     */
    public static boolean cleanInternalFiles(Context context) {
        return deleteFilesInDir(context.getFilesDir());
    }

    /**
     * 清除内部数据库 /data/data/包名/databases
     */
    public static boolean cleanInternalDbs(Context context) {
        return deleteFilesInDir(new File(context.getFilesDir().getParent() + File.separator + "databases"));
    }

    /**
     * 清除外部缓存 /storage/emulated/0/Android/data/包名/cache. Does nothing, returning false,
     * when the external storage is not mounted or the app has no external cache folder.
     */
    public static boolean cleanExternalCache(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        return deleteFilesInDir(context.getExternalCacheDir());
    }

    /**
     * Deletes everything inside dir and keeps dir itself. A missing dir has nothing to delete and
     * counts as done; false when dir is not a folder or something could not be deleted.
     */
    private static boolean deleteFilesInDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        boolean ret = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteFile(child)) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    private static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            deleteFilesInDir(file);
        }
        return file.delete();
    }

    /**
     * Makes sure file exists as a file, creating its parent folders and the empty file when
     * needed. False when file is null, is a folder, or cannot be created.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closes each stream given, skipping nulls; a failure to close one does not stop the others.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
