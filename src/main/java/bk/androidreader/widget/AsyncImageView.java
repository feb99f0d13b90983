package bk.androidreader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that loads its picture from a URL on a worker thread. The download is kept in a
 * cache file (a full path, or a bare name under the app's cache folder) and read from there the
 * next time. When the view was given another URL meanwhile, the late picture is dropped.
 */
public class AsyncImageView extends ImageView {

	private static final Handler handler = new Handler(Looper.getMainLooper());

	private String currentUrl;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void asyncLoadBitmapFromUrl(final String url, String cachePath) {
		currentUrl = url;
		if (url == null) {
			return;
		}
		final File cacheFile = cachePath == null ? null
				: (cachePath.contains(File.separator) ? new File(cachePath) : new File(getContext().getCacheDir(), cachePath));
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, cacheFile);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(currentUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String url, File cacheFile) {
		if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0) {
			Bitmap cached = BitmapFactory.decodeFile(cacheFile.getPath());
			if (cached != null) {
				return cached;
			}
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			if (cacheFile == null) {
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			File parent = cacheFile.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			OutputStream out = new FileOutputStream(cacheFile);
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
			return BitmapFactory.decodeFile(cacheFile.getPath());
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
