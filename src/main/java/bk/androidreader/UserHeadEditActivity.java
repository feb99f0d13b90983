/*
 * Lets the user choose a new profile picture from the camera or a picker, optionally crop it to a
 * square, preview it scaled to the screen, and upload it as a multipart form. onCreate builds the
 * views and a source-choice dialog and shows it at once. onClick starts the camera, picker or
 * cropper, and onActivityResult turns each result into a file path and decodes a preview. The path
 * is held in two fields: picPath is the image shown and uploaded, and oPicPath is the uncropped
 * original that reset returns to. Upload callbacks report back to a Handler through message codes;
 * it closes the progress dialog and shows either the server's reply or an error prompt.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import bk.androidreader.config.Config;
import bk.androidreader.model.GlobalErrorMsg;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.HttpMultipartPost;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.utils.UserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class UserHeadEditActivity extends Activity implements
		View.OnClickListener {
	private static final String TAG = UserHeadEditActivity.class.getSimpleName();
	private ImageButton btn_back;

	private Button btn_cut;
	private Button btn_reset;
	private Button btn_ok;
	private ImageButton btn_refresh;

	private ImageView img_review;

	private AlertDialog.Builder builder;
	private AlertDialog dialog;
	private ProgressDialog progressDialog;
	/**
	 * Prefix put in front of every error text the handler shows.
	 */
	private final String CODE = "Code:37 ";
	/**
	 * Path of the image now previewed and sent on upload; a crop replaces it.
	 */
	private String picPath;
	/**
	 * Path of the last taken or picked image, before any crop; reset copies it back into picPath.
	 */
	private String oPicPath;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int TAKE_PICTURE = 0x000001;
	private final int USE_PICTURE = 0x000002;
	private final String IMAGE_UNSPECIFIED = "image/*";
	private final int PHOTORESOULT = 4;
	/**
	 * Set to true once the user acts on the choice dialog, so cancelling that dialog from code
	 * does not also trigger the leave-on-cancel listener.
	 */
	private boolean canceled;

	final Activity activity = this;
	/**
	 * Created once, so getTimeInMillis returns the same value on every call; the camera output
	 * file name and its later lookup in onActivityResult both depend on that.
	 */
	private Calendar mCalendar = Calendar.getInstance();

	private Handler handler;

	/**
	 * Preview bitmap; it is recycled before being replaced and in onDestroy.
	 */
	private Bitmap mBitmap;
	
	/**
	 * Kept in a field so onPause can cancel a running upload.
	 */
	private HttpMultipartPost post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.user_review_head);

		BKApplication.getInstance().addActivity(activity);
		initViews();
		// Built in onCreate, so handleMessage runs on the UI thread; the upload callbacks post
		// their outcome here. Every branch first closes the progress dialog.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Carries the parsed server reply, which postAfter shows.
				case 1:
					hiddenProgress();
					final GlobalErrorMsg errorMsg = (GlobalErrorMsg) msg.obj;
					if (errorMsg != null) {
						postAfter(errorMsg);
					}
					break;
				// Sent when the server reply is empty.
				case 16:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"錯誤",
							CODE
									+ activity
											.getString(R.string.get_data_from_server_error))
							.show();
					Config.debug(
							TAG,
							activity.getString(R.string.get_data_from_server_error));
					break;
				case 288:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e400)).show();
					Config.debug(TAG, activity.getString(R.string.e400));
					break;
				case 289:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e401)).show();
					Config.debug(TAG, activity.getString(R.string.e401));
					break;
				case 277:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e403)).show();
					Config.debug(TAG, activity.getString(R.string.e403));
					break;
				case 278:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e404)).show();
					Config.debug(TAG, activity.getString(R.string.e404));
					break;
				case 276:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e500)).show();
					Config.debug(TAG, activity.getString(R.string.e500));
					break;
				case 279:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e501)).show();
					Config.debug(TAG, activity.getString(R.string.e501));
					break;
				case 280:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e502)).show();
					Config.debug(TAG, activity.getString(R.string.e502));
					break;
				case 281:
					hiddenProgress();
					Config.show_dialog(activity, "提示",
							CODE + activity.getString(R.string.e503)).show();
					Config.debug(TAG, activity.getString(R.string.e503));
					break;
				// Sent when the reply is not valid JSON or parses to null.
				case 272:
					hiddenProgress();
					Config.show_dialog(
							activity,
							"提示",
							CODE + activity.getString(R.string.parse_data_error))
							.show();
					Config.debug(TAG, "parse date error!");
					break;
				}

			}
		};

		// initViews must already have run, because it builds the dialog that initChoice shows; the
		// user is asked for a picture source as soon as the screen opens.
		canceled = false;
		initChoice();
	}

	/**
	 * Shows the server's message. The OK button closes this screen with RESULT_OK only when the
	 * status is 1; for any other status the user stays here and can try again.
	 */
	protected void postAfter(final GlobalErrorMsg errorMsg) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.tips)
				.setMessage("" + errorMsg.getMsg())
				.setPositiveButton(R.string.txt_sure,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (errorMsg.getStatu() == 1) {
									dialog.cancel();
									UserHeadEditActivity.this.setResult(RESULT_OK);
									activity.finish();
									overridePendingTransition(
											R.anim.enteralpha, R.anim.exitalpha);
								}
							}
						}).create();
		dialog.show();
	}

	/**
	 * Reopens the picture-source dialog; it is used at start-up and by the refresh button.
	 */
	private void initChoice() {
		if (null != dialog) {
			dialog.show();
		} else {
			Log.e(TAG, "no dialog can show!");
		}
	}

	private void initViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_home);

		btn_cut = (Button) findViewById(R.id.btn_cut);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		img_review = (ImageView) findViewById(R.id.img_review);

		btn_refresh = (ImageButton) findViewById(R.id.btn_refresh);

		// The choice dialog is built once and reused; its three buttons are routed to this class's
		// onClick.
		builder = new AlertDialog.Builder(activity);
		View alertView = LayoutInflater.from(activity).inflate(
				R.layout.alert_dialog_reviewpic, null);
		builder.setView(alertView);
		alertView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		alertView.findViewById(R.id.btn_usecamera).setOnClickListener(this);
		alertView.findViewById(R.id.btn_useimg).setOnClickListener(this);
		dialog = builder.create();
		// A cancel from the back key or a tap outside the dialog, made before any picture exists
		// and without a choice, leaves the activity.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface d) {
				if (StringUtils.isEmpty(picPath)
						&& StringUtils.isEmpty(oPicPath) && !canceled) {
					onBackPressed();
				}
			}
		});

		btn_back.setOnClickListener(this);
		btn_cut.setOnClickListener(this);
		btn_reset.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_refresh.setOnClickListener(this);
	}

	/**
	 * Refills the shared Config user from the auto-login settings, and the cache path, when they
	 * are empty; uploadUserHead reads Config.curUser.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (Config.curUser == null && UserUtils.isAutoLogin(getApplicationContext())) {
			Log.d(TAG, "need login or need load user");
			Config.curUser = UserUtils.getDefault(getApplicationContext());
		}
		if (Config.cachePath == null || "".equals(Config.cachePath)) {
			Config.cachePath = Config.getCachePath(getApplicationContext());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The flag is set before cancel so the cancel listener stays quiet, and onBackPressed then
		// finishes the screen whether or not a picture exists.
		case R.id.btn_cancel:
			canceled = true;
			dialog.cancel();
			onBackPressed();
			break;
		case R.id.btn_home:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		// The camera is told to write into the cache folder under a name built from the fixed
		// mCalendar time; if the camera returns no data, onActivityResult looks for that same
		// name.
		case R.id.btn_usecamera:
			canceled = true;
			Intent intent_camera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent_camera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Config.getCachePath(activity), mCalendar
							.getTimeInMillis() + ".jpg")));
			startActivityForResult(intent_camera, TAKE_PICTURE);
			this.dialog.cancel();
			break;
		case R.id.btn_useimg:
			canceled = true;
			Intent intent2 = new Intent();
			intent2.setType(IMAGE_UNSPECIFIED);
			intent2.setAction(Intent.ACTION_GET_CONTENT);
			intent2.addCategory(Intent.CATEGORY_OPENABLE);
			// If starting the picker throws, a toast asks the user to install a file manager
			// instead.
			try {
				activity.startActivityForResult(
						Intent.createChooser(intent2, "Select a Image File"),
						USE_PICTURE);
				overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			} catch (Exception e) {
				Config.toast(activity,
						activity.getString(R.string.please_install_a_file_manager));
			}
			this.dialog.cancel();
			break;
		case R.id.btn_refresh:
			initChoice();
			break;
		// Cropping needs an existing regular file; GIFs are refused with a toast, and other images
		// go to the system cropper.
		case R.id.btn_cut:
			if (StringUtils.isEmpty(picPath) || !new File(picPath).exists()
					|| !new File(picPath).isFile()) {
				Config.toast(activity,
						getString(R.string.please_select_or_take_photo));
				return;
			} else {
				if (picPath.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
					// show "tips: gif can't be cut!"
					Config.toast(activity,
							getString(R.string.tips_gif_cut_no_support));
				}else{
					startPhotoZoom(Uri.fromFile(new File(picPath)));
				}
			}
			break;
		// Restores the original unless the current image is a GIF.
		case R.id.btn_reset:
			if (!StringUtils.isEmpty(picPath)
					&& picPath.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
				// show "tips: gif can't be cut!"
				Config.toast(activity,
						getString(R.string.tips_gif_cut_no_support2));
			} else {
				reset();
			}
			break;
		// Does nothing when there is no path, or the path is a directory or missing; an encoding
		// failure while building the form is only logged.
		case R.id.btn_ok:
			if (StringUtils.isEmpty(picPath)
					|| (new File(picPath).isDirectory())
					|| !new File(picPath).exists()) {
				
			} else {
				try {
					uploadUserHead(picPath);
				} catch (UnsupportedEncodingException e) {
					Log.e(TAG, "upload user head error!");
				}
			}
			break;
		default:
			Log.d(TAG, "unkown button press down!");
			break;
		}

	}

	/**
	 * Needs Config.curUser to be non-null. Builds the form parts from the photo file and the user
	 * fields as UTF-8 strings, and copies them into the array that HttpMultipartPost takes. The
	 * progress callback moves the progress bar. The message callback parses the reply with Gson
	 * into a GlobalErrorMsg and passes the outcome to the handler as a message code.
	 */
	private void uploadUserHead(String pic) throws UnsupportedEncodingException {
		List<FormBodyPart> parts = new ArrayList<FormBodyPart>();
		parts.add(new FormBodyPart("photo",new FileBody(new File(pic))));
		parts.add(new FormBodyPart("uid", new StringBody(Config.curUser.getUid(),Charset.forName("UTF-8"))));
		parts.add(new FormBodyPart("username", new StringBody(Config.curUser.getUname(),Charset.forName("UTF-8"))));
		parts.add(new FormBodyPart("uid", new StringBody(Config.curUser.getUid(),Charset.forName("UTF-8"))));
		FormBodyPart[] mParts = new FormBodyPart[parts.size()];
		for (int i = 0; i < mParts.length; i++) {
			mParts[i] = parts.get(i);
		}

		post = new HttpMultipartPost(
				bk.androidreader.config.Constants.URL_USER_HEAD_UPDATE,
				null, mParts);
		post.setCallBack(new HttpMultipartPost.CallBack() {
			@Override
			public void update(final Integer i) {
				
				// progressDialog can be null here because hiddenProgress clears it.
				if(progressDialog!=null){
					progressDialog.setProgress(i);
				}else{
					Log.e(TAG, "progress is null!");
				}
			}
		});
		post.setCallBackMsg(new HttpMultipartPost.CallBackMsg() {
			@Override
			public void msg(String data) {
				if (StringUtils.isEmpty(data)) {
					handler.sendEmptyMessage(16);
				} else {
					try {
						GlobalErrorMsg errorMsg = new Gson().fromJson(data,
								GlobalErrorMsg.class);
						if (null == errorMsg) {
							handler.sendEmptyMessage(272);
						} else {
							Message message = Message.obtain();
							message.what = 1;
							message.obj = errorMsg;
							handler.sendMessage(message);
						}
					} catch (final JsonSyntaxException e) {
						handler.sendEmptyMessage(272);
					}
				}
			}
		});
		post.execute();
		// The progress dialog is shown right after the upload starts; the handler closes it when a
		// result arrives.
		showProgress();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBitmap!=null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	/**
	 * With no picture at all the screen finishes directly; otherwise the default back handling
	 * runs.
	 */
	@Override
	public void onBackPressed() {
		if (StringUtils.isEmpty(picPath) && StringUtils.isEmpty(oPicPath)) {
			Log.e(TAG, "no pic quit");
			activity.finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always goes through onBackPressed and is reported as handled.
		boolean retVal;
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
			retVal = true;
			break;
		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}
		return retVal;
	}

	/**
	 * Works out the picture path for each request code, then decodes a screen-sized preview. A
	 * non-OK result with no picture yet calls finish, but the method goes on running after that.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bm = null;
		if (resultCode != RESULT_OK) {
			if (StringUtils.isEmpty(picPath) && (StringUtils.isEmpty(oPicPath))) {
				Log.e(TAG, "no pic,quit");
				activity.finish();
			}
		}
		if (null == data) {
			// the camera may return no data; look for the photo it wrote to the cache
			if (new File(Config.getCachePath(activity), mCalendar
					.getTimeInMillis() + ".jpg").exists()) {
				// The camera wrote the full photo under the fixed timestamp name, so that file
				// becomes both the current image and the original.
				oPicPath = Config.getCachePath(activity)+mCalendar.getTimeInMillis() + ".jpg";
				picPath = oPicPath;
			} else {
				if (StringUtils.isEmpty(picPath)
						&& (StringUtils.isEmpty(oPicPath))) {
					Log.e(TAG, "no pic review quit of data is null");
					activity.finish(); // no pic ,return to previous activity
				}
				// Returning here leaves the preview as it was.
				return;
			}
		} else {
			Uri uri = data.getData();
			switch (requestCode) {

			case TAKE_PICTURE:
				// The camera result holds a bitmap in the "data" extra; oPicPath is updated below
				// so reset returns to this photo.
				if (data.getExtras() != null) {// 系统回傳资料瞭
					Bundle extras = data.getExtras();
					bm = (Bitmap) extras.getParcelable("data");
					if (bm == null && uri == null) {
						return;
					}
					if (null != bm) {
						picPath = ImageUtils.save(bm); // 储存圖片到自定资料夹
						picPath = Config.getCachePath(activity)
								+ mCalendar.getTimeInMillis() + ".jpg";
						if (!bm.isRecycled()) {
							bm.recycle(); // 回收图片所占的内存
						}
					}
				} else { // file path camera
					picPath = uri.getPath();
					Log.d(TAG, "get path use uri.getPath()");
				}
				if (null != picPath) {
					Log.d(TAG, "take photo's path->" + picPath);
					oPicPath = picPath;
				} else {
					return;
				}
				break;
			case USE_PICTURE:
				// The content URI is resolved to a file path. Only jpeg, jpg, png, bmp and gif
				// types are accepted; any other type clears picPath and returns without touching
				// the preview or oPicPath.
				if (uri != null) {
					try {
						picPath = FileUtils.getPath(this, uri);

						final String type = FileUtils.getFileType(picPath);

						if ("jpeg".equals(type) || "jpg".equals(type)
								|| "png".equals(type) || "bmp".equals(type)
								|| "gif".equals(type)) {

						} else {
							Config.toast(
									activity,
									activity.getString(R.string.only_allow_select_pic));
							picPath = null;
							return;
						}
					} catch (final URISyntaxException e) {
						Log.e(TAG, "result uri exception!");
					}
				} else {
					return;
				}
				// A newly picked image becomes the new original for reset.
				oPicPath = picPath;
				break;
			case PHOTORESOULT:
				// Crop results leave oPicPath unchanged, so reset still returns to the uncropped
				// image.
				if (data.getExtras() != null) {
					Bundle extras = data.getExtras();
					bm = (Bitmap) extras.getParcelable("data");
					if (bm != null) {
						picPath = ImageUtils.save(bm); // 储存圖片到自定资料夹
						Log.d(TAG, "bitmap path is "+picPath);
						if (!bm.isRecycled()) {
							bm.recycle(); // 回收图片所占的内存
						}
					} else {
						// The cropper was asked to write to crop.jpg and return no data, so the
						// cropped file is taken from there and checked below.
						picPath = Config.getCachePath(activity) + "crop.jpg";
					}
				} else {
					// With no extras, the returned URI's path is used, falling back to the
					// timestamp file in the cache.
					picPath = uri != null ? uri.getPath() : null;
					if(StringUtils.isEmpty(picPath)){
						picPath = Config.getCachePath(activity)
								+ mCalendar.getTimeInMillis() + ".jpg";
					}
				}
				// If the cropped file does not exist, the user is told that cropping failed and
				// the preview goes back to the original.
				if(!StringUtils.isEmpty(picPath) && !new File(picPath).exists()){
					Config.toast(activity,getString(R.string.tips_pic_cut_failed));
					reset();
					return;
				}
			}
		}
		if (StringUtils.isEmpty(picPath) && (StringUtils.isEmpty(oPicPath))) {
			Log.e(TAG, "no pic review quit");
			activity.finish();
		}

		// The image is decoded twice. The first pass, with inJustDecodeBounds, only fills outWidth
		// and outHeight. The second pass decodes with a sample size chosen from the longer side.
		if (null != picPath && img_review != null) {
			Log.d(TAG, "pic path is " + picPath);
			if (null != mBitmap && !mBitmap.isRecycled()) {
				mBitmap.recycle(); // 回收图片所占的内存
			}

			// ==== use below to scale pic to exactly necessary size
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);

			final int picWidth = opt.outWidth;
			final int picHeight = opt.outHeight;

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();

			opt.inSampleSize = 1;
			// Integer division sets the sample size. For example, 3000x2000 on a screen 720 wide
			// gives 3000/720 = 4, while 1500x2400 on a screen 1280 tall gives 2400/1280 = 1, so
			// there is no reduction.
			if (picWidth > picHeight) {
				if (picWidth > screenWidth) {
					opt.inSampleSize = picWidth / screenWidth;
				}
			} else {
				if (picHeight > screenHeight) {
					opt.inSampleSize = picHeight / screenHeight;
				}
			}
			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);
			img_review.setImageBitmap(mBitmap);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Puts picPath back to the original and redecodes the preview with the same screen-based
	 * sampling used in onActivityResult; the success toast appears only when there is an original
	 * to show.
	 */
	private void reset() {
		picPath = oPicPath;
		if (null != mBitmap && !mBitmap.isRecycled()) {
			mBitmap.recycle(); // 回收图片所占的内存
		}
		if (null != picPath && img_review != null) {
			// ==== use below to scale pic to exactly necessary size
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);

			final int picWidth = opt.outWidth;
			final int picHeight = opt.outHeight;

			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();

			opt.inSampleSize = 1;
			if (picWidth > picHeight) {
				if (picWidth > screenWidth) {
					opt.inSampleSize = picWidth / screenWidth;
				}
			} else {
				if (picHeight > screenHeight) {
					opt.inSampleSize = picHeight / screenHeight;
				}
			}
			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);
			img_review.setImageBitmap(mBitmap);
			Config.toast(activity, getString(R.string.reset_photo_successed));
		}else{
			Log.d(TAG, "oPicPath is "+oPicPath);
		}
	}

	/***
	 * 剪切頭像
	 * 
	 * @param uri
	 *            uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Asks the system cropper for a 1:1 crop written to crop.jpg in the cache rather than
		// returned as data; the result comes back under PHOTORESOULT.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);

		// 設置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是寬高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", false);

		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Config.getCachePath(activity)
						+ "crop.jpg")));
		startActivityForResult(intent, PHOTORESOULT);
	}

	@SuppressWarnings("deprecation")
	private void showProgress() {
		// The dialog is created lazily and reused until hiddenProgress clears it.
		if(progressDialog == null)
			progressDialog = Config.show_process_h(activity,
				activity.getString(R.string.loading_data),
				false);
		progressDialog.show();
	}

	private void hiddenProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			// Clearing the field makes the next showProgress create a new dialog, and makes the
			// progress callback skip its update.
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen cancels a running upload and closes its progress dialog.
		if(post!=null){
			post.cancel(true);
		}
		hiddenProgress();
	}
}
