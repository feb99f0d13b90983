/*
 * Shrinks, recompresses, rotates and rewrites image files in place, with helpers for target sizes.
 * goProcessing drives the pipeline. getBitmap decodes the file subsampled through
 * calculateInSampleSize, size picks dimensions capped at 1600, and scale resizes.
 * compressByQuality round-trips the image through JPEG at quality 80, rotatingImageView turns it
 * by the file's orientation angle, and save writes JPEG at quality 100 back to the same path. Each
 * call after scale recycles the bitmap it receives, so only the returned bitmap may be used.
 */
package bk.androidreader.domain.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.bk.sdk.common.debug.Log;
import com.bk.sdk.common.utils.FileUtils;
import com.bk.sdk.common.utils.ImageUtils;
import com.bk.sdk.common.utils.SystemUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Takes the smaller of the rounded height and width ratios, so the less-shrunk side stays near
     * the requested size. For example, 4000x3000 against 1600x1600 gives heightRatio
     * round(1.875)=2 and widthRatio round(2.5)=3, and returns 2. The result stays 1 when both
     * dimensions already fit.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 按质量压缩
     *
     * @param src     源图片
     * @param quality 质量
     * @param recycle 是否回收
     * @return 压缩后图片
     */
    public static Bitmap compressByQuality(final Bitmap src, int quality, final boolean recycle) {
        // Bad input gives null instead of an exception, so callers must check the result.
        if (src == null || quality < 0 || quality > 100) return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        // The JPEG bytes are already captured, so the source can be recycled before decoding. The
        // returned bitmap is a new decode of those bytes and has no alpha channel, because JPEG
        // stores none.
        if (recycle && !src.isRecycled()) src.recycle();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels, so the
        // sample size is known before the real decode.
        options.inJustDecodeBounds = true;
        SystemUtils.getSDKVersion();

        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, 1600, 1600);
        // This must be reset, or the second decode would again return no pixels. A file that
        // cannot be decoded yields null.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }


    public static boolean goProcessing(String path1) {
        File src = new File(path1);
        Bitmap tmp = BitmapUtils.getBitmap(path1);
        // A missing or undecodable file ends processing here without touching the file.
        if (tmp == null) return false;
        int[] ints = BitmapUtils.size(tmp.getWidth(), tmp.getHeight());
        tmp = BitmapUtils.scale(tmp, ints[0], ints[1], false);
        tmp = BitmapUtils.compressByQuality(tmp, 80, true);
        // The angle is read from the original file, and this must happen before save overwrites
        // it.
        int path = ImageUtils.readPictureDegree(src.getAbsolutePath());

        if (path > 0) {
            tmp = BitmapUtils.rotatingImageView(path, tmp, true);
        }
        // Quality loss was already applied at 80, so the final write uses 100 and replaces the
        // source file.
        return save(tmp, FileUtils.getFileByPath(path1), Bitmap.CompressFormat.JPEG, true);
    }

    /**
     * 图片旋转
     *
     * @param angle 度数
     */
    public static Bitmap rotatingImageView(int angle, Bitmap bitmap, boolean recycle) {
        // createBitmap with this matrix produces the rotated bounds. For example, 90 degrees turns
        // a 1200x1600 image into 1600x1200. The filter flag smooths the pixels.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        if (recycle && !bitmap.isRecycled()) bitmap.recycle();
        return bmp;
    }

    /**
     * Save the bitmap.
     *
     * @param src         The source of bitmap.
     * @param file        The file.
     * @param format      The format of the image.
     * @param recycle     True to recycle the source of bitmap, false otherwise.
     * @return {@code true}: success<br>{@code false}: fail
     */
    public static boolean save(final Bitmap src,
                               final File file,
                               final Bitmap.CompressFormat format,
                               final boolean recycle) {
        // Returns false for a null bitmap, or when RxFileUtils cannot create or find the file.
        if (src == null || !RxFileUtils.createOrExistsFile(file)) return false;
        System.out.println(src.getWidth() + ", " + src.getHeight());
        boolean ret = false;
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // ret is whatever compress reports. If opening the stream throws, ret stays false and
            // the source is not recycled.
            ret = src.compress(format, 100, os);
            if (recycle && !src.isRecycled()) src.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the exception path, so the stream is always closed.
            RxFileUtils.closeIO(os);
        }
        return ret;
    }

    /**
     * 保持精度缩放至指定大小
     *
     * @param src       原位图
     * @param dstWidth  目标宽度
     * @param dstHeight 目标高度
     * @param recycle   是否回收
     * @return 缩放后精度位图
     */
    public static Bitmap scale(final Bitmap src,
                               final int dstWidth,
                               int dstHeight,
                               final boolean recycle) {
        if (src == null) return null;
        Bitmap ret = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        if (recycle && !src.isRecycled()) src.recycle();
        return ret;
    }

    public static int[] size(int width, int height) {
        return size(width, height, 1600, 1600, false);
    }

    /**
     * Returns null for non-positive sizes. The size is kept when it fits both bounds and scaled is
     * false; otherwise it is scaled by the bound of the longer side. For example, 4000x3000 with
     * 1600 gives sf 0.4 and 1600x1200. With scaled true, a smaller image grows: 800x600 becomes
     * 1600x1200.
     */
    public static int[] size(int width, int height, int maxWidth, int maxHeight, boolean scaled) {
        if (width < 1 || height < 1) return null;

        final int[] newSize = new int[2];
        if (!(width > maxWidth || height > maxHeight) && !scaled) {
            newSize[0] = width;
            newSize[1] = height;
        } else {
            // Only the longer side sets the factor. A square image uses the height bound.
            float sf = ((width > height) ? (float) maxWidth / (float) width : (float) maxHeight / (float) height);
            newSize[0] = (int) ((float) width * sf);
            newSize[1] = (int) ((float) height * sf);
        }
        Log.e(width + " - " + height + ",缩放后：" + newSize[0] + "- " + newSize[1]);
        return newSize;
    }

    /**
     * Only the width is bounded. For example, 3200x2000 with maxWidth 1600 gives sf 0.5 and
     * 1600x1000. Narrower images pass through unchanged, however tall they are.
     */
    public static int[] size(int width, int height, int maxWidth) {
        if (width < 1 || height < 1) return null;

        final int[] newSize = new int[2];
        if (!(width > maxWidth)) {
            newSize[0] = width;
            newSize[1] = height;
        } else {
            float sf = ((float) maxWidth / (float) width);
            newSize[0] = (int) ((float) width * sf);
            newSize[1] = (int) ((float) height * sf);
        }
        Log.e(width + " - " + height + ",缩放后：" + newSize[0] + "- " + newSize[1]);
        return newSize;
    }

}
