/*
 * Measures and wipes the app's local storage: the internal cache, files and databases directories,
 * plus the external cache when storage is mounted. cleanCache(context, limit) sums the four sizes
 * through RxFileUtils.getFileAllSize. Only when the total exceeds the limit does it start a
 * background thread that clears all four areas and then logs their sizes. The cleaning call
 * returns before that work finishes.
 */
package bk.androidreader.domain.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class CacheCleanUtil {

    private final static String TAG = "cleanCache";

    /**
     * 判断缓存的大小是超过限制大小
     *
     * @param limitSize byte为单位
     */
    public static void cleanCache(Context context, long limitSize) {
        long cacheSize = getAllCacheSize(context);
        Log.d(TAG, "缓存大小 = " + cacheSize);
        // The comparison is strict, so a total equal to the limit leaves everything in place. The
        // total counts the files and databases directories, not just cache.
        if (cacheSize > limitSize) {
            cleanCache(context);
        }
    }

    /**
     * 应用缓存的大小
     */
    public static long getAllCacheSize(Context context){
        return getInternalCacheSize(context) + getInternalFilesSize(context) + getInternalDbsSize(context)  + getExternalCacheSize(context);
    }

    /**
     * SD卡缓存大小
     */
    public static long getExternalCacheSize(Context context) {
        //是否可以利用sdcard的缓存功能,一般是存放大容量的缓存数据
        boolean state = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // The external cache counts only when storage is mounted and getExternalCacheDir is
        // non-null; otherwise it contributes 0.
        if (state) {

            //路径：/storage/emulated/0/Android/data/包名/cache
            if (context.getExternalCacheDir() != null) {
                return RxFileUtils.getFileAllSize(context.getExternalCacheDir().getPath());
            }
        }
        return 0;
    }

    /**
     * 内部存储缓存大小
     */
    public static long getInternalCacheSize(Context context) {
        //路径：/data/data/包名/cache
        return RxFileUtils.getFileAllSize(context.getCacheDir().getPath());
    }

    /**
     * 内部存储数据库大小
     */
    public static long getInternalDbsSize(Context context) {
        //路径：/data/data/包名/databases
        return RxFileUtils.getFileAllSize(context.getFilesDir().getParent() + File.separator + "databases");
    }

    /**
     * 内部存储文件缓存大小
     */
    public static long getInternalFilesSize(Context context) {
        //路径：/data/data/包名/files
        return RxFileUtils.getFileAllSize(context.getFilesDir().getPath());
    }

    /**
     * 应用的缓存
     */
    public static void cleanCache(final Context context) {

        // The work runs on a new thread, so the caller gets no signal when clearing ends. The size
        // logs that follow show what remains afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "开始清除缓存");
                //内部存储缓存
                RxFileUtils.cleanInternalCache(context);
                //内部存储文件
                RxFileUtils.cleanInternalFiles(context);
                //内部数据库
                RxFileUtils.cleanInternalDbs(context);
                //外部存储缓存
                RxFileUtils.cleanExternalCache(context);
                Log.d(TAG, "清除缓存结束");
                Log.d(TAG, "getCacheDir size: " + getInternalCacheSize(context));
                Log.d(TAG, "getFilesDir size: " + getInternalFilesSize(context));
                Log.d(TAG, "getDbDir size: " + getInternalDbsSize(context));
                Log.d(TAG, "getExternalCacheDir size: " + getExternalCacheSize(context));
            }
        }).start();
    }

}
