package bk.androidreader.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;

/**
 * Cache files of the older screens: text saved under a name in the app's files folder, checked
 * for age, read back; and a few helpers for picked pictures.
 */
public class FileUtils {

	public static void save(Context context, String fileName, String content) throws IOException {
		FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static String read(Context context, String fileName) throws IOException {
		FileInputStream in = context.openFileInput(fileName);
		try {
			return new String(readAll(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	public static boolean exists(Context context, String fileName) {
		return context.getFileStreamPath(fileName).exists();
	}

	/**
	 * True when the file is missing or was written more than seconds ago.
	 */
	public static boolean expire(Context context, String fileName, long seconds) {
		File file = context.getFileStreamPath(fileName);
		return !file.exists() || System.currentTimeMillis() - file.lastModified() > seconds * 1000;
	}

	public static byte[] readBytes(String path) throws IOException {
		FileInputStream in = new FileInputStream(path);
		try {
			return readAll(in);
		} finally {
			in.close();
		}
	}

	/**
	 * The file path of a content or file Uri, or null when it has none.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException {
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				}
			} catch (Exception e) {
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Like getPath, but a content Uri without a file path is copied into the app's cache folder
	 * and that copy's path is returned.
	 */
	public static String getPathNew(Context context, Uri uri) {
		try {
			String path = getPath(context, uri);
			if (path != null && new File(path).exists()) {
				return path;
			}
		} catch (URISyntaxException e) {
		}
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			File copy;
			try {
				copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + "." + getFileTypeOf(readAll(in)));
			} finally {
				in.close();
			}
			in = context.getContentResolver().openInputStream(uri);
			FileOutputStream out;
			try {
				out = new FileOutputStream(copy);
			} catch (IOException e) {
				in.close();
				throw e;
			}
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return copy.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The picture type read from the file's first bytes ("jpg", "png", "gif", "bmp"), else the
	 * lower-case file extension.
	 */
	public static String getFileType(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				byte[] head = new byte[8];
				int n = in.read(head);
				String type = getFileTypeOf(n < 8 ? java.util.Arrays.copyOf(head, Math.max(n, 0)) : head);
				if (type != null) {
					return type;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
		}
		int dot = path.lastIndexOf('.');
		return dot >= 0 ? path.substring(dot + 1).toLowerCase() : "";
	}

	private static String getFileTypeOf(byte[] b) {
		if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
			return "jpg";
		}
		if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
			return "png";
		}
		if (b.length >= 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
			return "gif";
		}
		if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') {
			return "bmp";
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
