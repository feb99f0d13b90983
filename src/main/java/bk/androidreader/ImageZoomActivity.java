/*
 * Shows one picture, passed as the "url" extra, in a BKFlexImageView with zoom, back and save
 * buttons. onCreate shows the progress dialog, binds the views, and starts
 * AsyncLoadImageZoom.loadDrawable. Its callback hides the dialog and shows either the loaded
 * bitmap or a broken-picture image with a failure dialog. Saving runs ImageUtils.save on a worker
 * thread and reports the path through the handler as a toast. The cache, download and file-writing
 * helpers follow the same scheme as ImageActivity: a cache file named from the URL, downsampled
 * when it is already cached.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ZoomControls;

import bk.androidreader.config.Config;
import bk.androidreader.fleximage.BKFlexImageView;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.ImageUtils;

import com.ilovn.app.util.AsyncLoadImageZoom;
import com.ilovn.util.security.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageZoomActivity extends Activity implements View.OnClickListener{
	private final Activity activity = this;
	private BKFlexImageView bk_pic;
	/**
	 * Holds the value loadDrawable returns; the callback replaces it when it supplies a non-null
	 * bitmap, and the save thread reads it.
	 */
	private Bitmap mBitmap;
	private String picUrl;
	private ProgressDialog progressDialog;
	private ZoomControls zoomCtrl;

	private static final int MENU_ID_RESET = 0;
	private static final int SAVE = 1;
	protected static final int LOAD = 2;
	
	/**
	 * Assigned at the end of onCreate, after loading has started; the save thread posts SAVE to
	 * it.
	 */
	private Handler handler;
	private Thread mThread;
	
	private ImageButton btn_back;
	private ImageButton btn_save;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagezoom);
		
		picUrl = getPicUrl(getIntent());
		
		// The dialog is shown before loading starts, so the callback's hiddenProgress has a dialog
		// to close.
		showProgress();
		
		initView();
		
		loadImage();

		
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SAVE:
					String message = "";
					// A null path from ImageUtils.save is shown as an empty string rather than the
					// word null.
					if(msg.obj != null) {
						message = msg.obj + "";
					}
					Config.toast(activity,
							String.format(getString(R.string.save_success), message));
					break;
				case LOAD:
					hiddenProgress();
					try {
						// Same outcome as the callback: the bitmap when present, otherwise
						// pic_break and the failure dialog.
						if (mBitmap != null) {
							bk_pic.setImageBitmap(mBitmap);
						} else {
							//载入失败
							mBitmap = BitmapFactory.decodeResource(
									getResources(), R.drawable.pic_break);
							bk_pic.setImageBitmap(mBitmap);
							Config.show_dialog(activity,
									getString(R.string.tips),
									getString(R.string.load_image_failed))
									.show();
						}
					} catch (Exception e) {
						hiddenProgress();
						Log.e("ImageActivity", "load image failed!");
						Config.show_dialog(activity,
								getString(R.string.tips),
								getString(R.string.load_image_failed)).show();
					}
					break;
				}
			}
		};
	}
	
	/**
	 * mBitmap takes loadDrawable's immediate return value. When the callback gets no bitmap it
	 * shows pic_break and a dialog, and mBitmap keeps its earlier value.
	 */
	private void loadImage() {
		//载入图片
		mBitmap = new AsyncLoadImageZoom().loadDrawable(
				picUrl, new AsyncLoadImageZoom.ImageZoomCallback() {

					@Override
					public void imageLoaded(Bitmap imageBitmap,
							String imageUrl) {
						hiddenProgress();
						if (imageBitmap != null) {
							mBitmap = imageBitmap;
							bk_pic.setImageBitmap(imageBitmap);
						} else {
							bk_pic
							.setImageResource(R.drawable.pic_break);
						
							Config.show_dialog(activity, getString(R.string.tips), getString(R.string.load_image_failed)).show();
						}
					}
		});
	}

	private void initView() {
		
		btn_back  = (ImageButton)findViewById(R.id.btn_home);
		btn_save = (ImageButton)findViewById(R.id.btn_refresh);
		
		btn_back.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		

		bk_pic = (BKFlexImageView) findViewById(R.id.pic);
		zoomCtrl = (ZoomControls) findViewById(R.id.zoomCtrl);

		// Zoom steps are delegated to the touch listener that the image view exposes, so this
		// activity keeps no zoom state of its own.
		zoomCtrl.setOnZoomInClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				bk_pic.getNtPhotoImageViewTouchListener().zoomIn();
			}
		});
		
		zoomCtrl.setOnZoomOutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bk_pic.getNtPhotoImageViewTouchListener().zoomOut();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case R.id.btn_refresh:
			Config.toast(activity, getString(R.string.saving_rec));
			
			// Saving runs off the UI thread; the resulting path reaches the UI thread only through
			// the SAVE message.
			new Thread() {
				@Override
				public void run() {
					String path = ImageUtils.save(activity, mBitmap,
							Config.getDownLoadPath(activity));

					Message message = new Message();
					message.what = SAVE;
					message.obj = path;//어느 경로에 보관되였는가를 보관
					
					handler.sendMessage(message);
				};
			}.start();
			
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Returns the "url" extra, or null when there is no intent, no extras or no such key.
	 */
	private String getPicUrl(Intent intent) {
		String str = null;
		if (intent != null) {
			if (intent.getExtras() != null) {
				if (intent.getExtras().containsKey("url")) {
					str = intent.getExtras().getString("url");
				}
			}
		}
		return str;
	}//초기자료전송 picture의 url

	private Bitmap loadBitmapFromCacheOrNet(Context context, String urlimg)
			throws IOException {
		Bitmap bitmap = null;
		// The cache file name is MD5.encrypt of the URL under Config.getCachePath, so the same URL
		// reuses one file.
		final File file = new File(Config.getCachePath(context),
				MD5.encrypt(urlimg));

		// On a miss the picture is downloaded, saved and decoded at full size; an IOException is
		// logged and leaves the result null.
		if (!file.exists()) {
			File saveFile = null;
			InputStream inputStream = null;
			try {
				inputStream = getBitmapInputStreamFromUrl(urlimg);

				saveFile = saveImage(inputStream, file);
				if (saveFile != null && saveFile.exists() && saveFile.canRead()) {
					bitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(saveFile.getPath()),
							0, FileUtils.readBytes(saveFile.getPath()).length);
				} else {
					bitmap = BitmapFactory.decodeStream(inputStream);// 첫번째 원본
				}
			} catch (IOException e) {
				Log.e("Net", "download image failed!");
			}
		} else {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;

			//먼저 bitmap 의 크기만 읽어 OOM 을 막는다
			bitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);
			//원본 picture 의 넓이와 높이
			int picWidth = opt.outWidth;
			int picHeight = opt.outHeight;
			//화면의 크기를 얻는다
			WindowManager windowManager = ((Activity) context).getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			// Example on a 720x1280 screen: a 1280x720 picture is wider than tall, so 1280 / 720 +
			// 1 = 2. A 960x3000 picture uses 3000 / 1280 + 1 = 3. A smaller picture keeps 1.
			opt.inSampleSize = 1;
			//원본 picture 의 크기와 화면 해상도를 비교하여 축소 비율을 설정
			if (picWidth > picHeight) {
				if (picWidth > screenWidth)
					opt.inSampleSize = picWidth / screenWidth + 1;
			} else {
				if (picHeight > screenHeight)
					opt.inSampleSize = picHeight / screenHeight + 1;
			}
			opt.inJustDecodeBounds = false;

			//임시 bitmap 을 회수하여 memory leaks 를 막는다
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

			bitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);//캐시 파일에서 읽기
		}
		
		return bitmap;
	}

	/**
	 * 작용: url 의 이미지 자원을 읽는 InputStream 을 얻는다
	 * @param urlString
	 * @return
	 * @throws IOException
	 */
	private InputStream getBitmapInputStreamFromUrl(String urlString)
			throws IOException {
		Log.d("Image", "load urlimg=>" + urlString);
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();
		// Timeouts are in milliseconds: 25 s to connect and 90 s per read. A malformed URL throws
		// before any connection is made.
		conn.setConnectTimeout(25000);
		conn.setReadTimeout(90000);

		return conn.getInputStream();
	}

	/**
	 * 작용: inputStream 을 파일로 저장한다. 파일을 만들 수 없을 때만 null 을 돌려준다
	 * @param inputStream
	 * @param savePath
	 * @return
	 */
	private File saveImage(InputStream inputStream, File savePath) {
		if (savePath == null || savePath.getParentFile() == null) {
			Log.d("Image", "*******************null *******************");
		}
		File file = savePath;

		OutputStream output = null;

		try {
			// file 생성
			savePath.getParentFile().mkdirs();
			// An old file is removed so createNewFile can succeed; a false result makes the method
			// return null.
			if (savePath.exists() && savePath.isFile()) {
				savePath.delete();
			}
			if (savePath.createNewFile()) {
				output = new FileOutputStream(savePath);

				byte[] tmp = new byte[1024 * 4];
				int numread = 0;
				// Copies in 4 KB chunks until read returns -1 at the end of the stream.
				while ((numread = inputStream.read(tmp)) != -1) {
					output.write(tmp, 0, numread);
				}
				output.flush();
			} else {
				file = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file handle even when the copy threw.
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return file;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    public void onBackPressed() {
		super.onBackPressed();

		finish();
		overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }
	
	private void showProgress() {
		// The dialog is created lazily and rebuilt after each hiddenProgress, which sets the field
		// to null.
		if (progressDialog == null) {
			progressDialog = Config.show_process(activity,
					activity.getString(R.string.loading_data), false);
		}

		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
