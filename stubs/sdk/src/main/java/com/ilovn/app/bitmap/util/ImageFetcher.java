/*
 * Stands in for the ilovn bitmap library's ImageFetcher (no registry serves it): loads pictures
 * by URL (or file path) into ImageViews on worker threads, downsampled to the set image size,
 * showing the loading image meanwhile and keeping results in an ImageCache. Work can be paused
 * (while a grid flings) and stopped early (when the screen goes away).
 */
package com.ilovn.app.bitmap.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each loadImage tags the view with its key; a worker from a three-thread pool then waits on
 * pauseLock while work is paused and not exiting, and drops the job if the tag has changed. It
 * then reads the bytes (from an http or https URL, else a file path) and posts the bitmap only if
 * the view still has that tag. decode doubles the sample while both sides stay at least imageSize,
 * so 1000x800 at 200 gives 4. setExitTasksEarly also unpauses work, so waiting workers wake and
 * quit.
 */
public class ImageFetcher {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Object pauseLock = new Object();

	private ImageCache imageCache;
	private int imageSize;
	private int loadingImageResId;
	private boolean pauseWork = false;
	private boolean exitTasksEarly = false;

	public ImageFetcher(Context context, int imageSize) {
		this.imageSize = imageSize;
	}

	public void setImageSize(int size) {
		imageSize = size;
	}

	public void setLoadingImage(int resId) {
		loadingImageResId = resId;
	}

	public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
		imageCache = new ImageCache(cacheParams);
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				pauseLock.notifyAll();
			}
		}
	}

	public void setExitTasksEarly(boolean exit) {
		exitTasksEarly = exit;
		setPauseWork(false);
	}

	/**
	 * The cache lives in memory only, so there is nothing to write out.
	 */
	public void flushCache() {
	}

	public void closeCache() {
		if (imageCache != null) {
			imageCache.clearCache();
		}
	}

	public void loadImage(Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		final String key = String.valueOf(data);
		Bitmap cached = imageCache != null ? imageCache.getBitmapFromMemCache(key) : null;
		imageView.setTag(key);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		if (loadingImageResId != 0) {
			imageView.setImageResource(loadingImageResId);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (pauseLock) {
					while (pauseWork && !exitTasksEarly) {
						try {
							pauseLock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
				if (exitTasksEarly || !key.equals(imageView.getTag())) {
					return;
				}
				final Bitmap bitmap = decode(key);
				if (bitmap == null) {
					return;
				}
				if (imageCache != null) {
					imageCache.addBitmapToCache(key, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!exitTasksEarly && key.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap decode(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		if (imageSize > 0) {
			while (options.outWidth / (sample * 2) >= imageSize && options.outHeight / (sample * 2) >= imageSize) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	private byte[] read(String key) {
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			if (key.startsWith("http://") || key.startsWith("https://")) {
				conn = (HttpURLConnection) new URL(key).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(30000);
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(key);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
