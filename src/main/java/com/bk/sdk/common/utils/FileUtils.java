package com.bk.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Files and folders of the app.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes everything inside the app's cache folders (internal and, when present, external).
     * The folders themselves stay. Runs on the calling thread, so call it off the main thread.
     */
    public static void cleanAppCacheFolder(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * The File for a path, or null when the path is null or blank.
     */
    public static File getFileByPath(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath.trim())) {
            return null;
        }
        return new File(filePath);
    }

    /**
     * Absolute path of the folder with the given relative name inside the app's files folder
     * (external when available, otherwise internal). The folder is created when missing.
     */
    public static String getFolderPath(Context context, String folderName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    private static void deleteChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
