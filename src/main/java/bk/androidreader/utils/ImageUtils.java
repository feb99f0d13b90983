package bk.androidreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.PictureDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import bk.androidreader.config.Config;

/**
 * Pictures of the older screens: decoding, saving as JPEG files and shrinking before upload.
 */
public class ImageUtils {

	/** Longest side a picture keeps when it is converted for upload. */
	private static final int MAX_SIDE = 1280;
	/** Size from which a picture counts as too large to upload. */
	private static final long MAX_UPLOAD_BYTES = 1024 * 1024;

	public static Bitmap parseImg(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	/**
	 * Saves the bitmap as a timestamped JPEG in the cache folder; returns its path or null.
	 */
	public static String save(Bitmap bitmap) {
		return write(bitmap, new File(Config.cachePath, System.currentTimeMillis() + ".jpg"), 100);
	}

	/**
	 * Saves the bitmap as a timestamped JPEG in folder; returns its path or null.
	 */
	public static String save(Context context, Bitmap bitmap, String folder) {
		return write(bitmap, new File(folder, System.currentTimeMillis() + ".jpg"), 100);
	}

	/**
	 * Saves a copy of the picture at path, shrunk to the upload size, in the cache folder; returns
	 * the copy's path or null.
	 */
	public static String save(Context context, String path) {
		Bitmap bitmap = decodeSampled(path);
		if (bitmap == null) {
			return null;
		}
		String saved = write(bitmap, new File(Config.getCachePath(context), System.currentTimeMillis() + ".jpg"), 100);
		bitmap.recycle();
		return saved;
	}

	/**
	 * Writes the picture at path, shrunk to the upload size, as a JPEG to target.
	 */
	public static File conver(String path, String target) throws IOException {
		return converQuality(path, target, 90);
	}

	public static File converQuality90(String path, String target) throws IOException {
		return converQuality(path, target, 90);
	}

	public static File converQuality85(String path, String target) throws IOException {
		return converQuality(path, target, 85);
	}

	public static File converQuality75(String path, String target) throws IOException {
		return converQuality(path, target, 75);
	}

	public static File converQuality65(String path, String target) throws IOException {
		return converQuality(path, target, 65);
	}

	public static File converQuality55(String path, String target) throws IOException {
		return converQuality(path, target, 55);
	}

	public static File converQuality45(String path, String target) throws IOException {
		return converQuality(path, target, 45);
	}

	/**
	 * Whole megabytes in size bytes.
	 */
	public static int fileSize(int size) {
		return size / (1024 * 1024);
	}

	/**
	 * True when the file at path is larger than the upload limit.
	 */
	public static boolean fileSizeBollean(String path) {
		return new File(path).length() > MAX_UPLOAD_BYTES;
	}

	public static Bitmap pictureDrawable2Bitmap(PictureDrawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawPicture(drawable.getPicture());
		return bitmap;
	}

	private static File converQuality(String path, String target, int quality) throws IOException {
		Bitmap bitmap = decodeSampled(path);
		if (bitmap == null) {
			throw new IOException("can not decode " + path);
		}
		File file = new File(target);
		String saved = write(bitmap, file, quality);
		bitmap.recycle();
		if (saved == null) {
			throw new IOException("can not write " + target);
		}
		return file;
	}

	private static Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private static String write(Bitmap bitmap, File file, int quality) {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
			return file.getPath();
		} catch (IOException e) {
			return null;
		}
	}
}
