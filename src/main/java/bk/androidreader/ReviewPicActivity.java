/*
 * Lets the user pick a picture with the camera or from a file picker, preview it scaled to the
 * screen, optionally crop it or restore the first pick, and return the chosen file path to the
 * caller. onCreate builds the views and a choice dialog and shows the dialog at once. The dialog
 * buttons start the camera or picker with startActivityForResult. onActivityResult turns each
 * result into a path in picPath and, for a new pick, in oPicPath, then decodes a downsampled
 * preview into mBitmap. The crop and OK buttons first pass the file through converQualityImage; OK
 * returns picPath as the result Intent's data. Whenever both paths are empty after a cancel or a
 * failed result, the page finishes.
 */
package bk.androidreader;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import bk.androidreader.config.Settings;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.utils.UserUtils;
import bk.androidreader.utils.VersionUtils;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 *
 *@Description :  图片查看页面
 *
 */
public class ReviewPicActivity extends Activity implements View.OnClickListener {
	private static final String TAG = ReviewPicActivity.class.getSimpleName();
	private final String CODE = "Code:23 ";

	/**
	 * Request codes passed to startActivityForResult and matched by the switch in
	 * onActivityResult.
	 */
	private final int TAKE_PICTURE = 1;// 拍照
	private final int USE_PICTURE = 2;// 选择图片
	private final String IMAGE_UNSPECIFIED = "image/*";
	private final int PHOTORESOULT = 4;// 图片裁剪

	/**
	 * Set true whenever a dialog button is pressed, so the dialog's cancel listener does not also
	 * leave the page when those buttons call dialog.cancel().
	 */
	private boolean canceled;

	/*
	 * analysis---------------------------------------------tracker
	 */
	@SuppressWarnings("unused")
	private GoogleAnalyticsTracker mTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * analysis------------------------------------------------------------
		 * init tracker
		 */
		try{
		// Reuses the running tracker session; if any call throws, the catch starts a new session
		// and retries once. A second failure is only logged, so the page still loads.
		mTracker = GoogleAnalyticsTracker.getInstance();
		mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
		mTracker.trackPageView("reviewpic");
		mTracker.dispatch();
		}catch(Exception e){
			Log.e("Analytics","Analytics failed!");
			try{
				mTracker = GoogleAnalyticsTracker.getInstance();
				mTracker.startNewSession("UA-XXXXXXXX-X", activity);
				mTracker.setCustomVar(1, "version", VersionUtils.getVersion(activity));
				mTracker.trackPageView("reviewpic");
				mTracker.dispatch();
				Log.i("Analytics","Analytics failed! And restart it successful!");
			}catch(Exception e2){
				Log.e("Analytics","Analytics failed! And can not restart it!");
			}
		}

		// The layout must be set before initViews looks up views, and initViews must run before
		// initChoice because it builds the dialog that initChoice shows.
		setContentView(R.layout.reviewpic);
		BKApplication.getInstance().addActivity(activity);
		canceled = false;

		initViews();
		initChoice();
	}

	/**
	 * 打开自定义对话框接口，用于选择是take picture 还是选择图库中的图片
	 * */
	private void initChoice() {
		// dialog is null only after onDestroy has cleared it.
		if (dialog != null)
			dialog.show();
		else
			Log.e(TAG, "no dialog can show!");
	}

	/**
	 * 打开的选择是take picture 还是选择图库中的图片对话框
	 * */
	private AlertDialog dialog;
	private AlertDialog.Builder builder;
	private ImageButton btn_back;
	private Button btn_cut;
	private Button btn_ok;
	private Button btn_reset;
	private ImageView img_review;
	private ImageButton btn_refresh;

	/**
	 * 初始化各个控件资源
	 * */
	private void initViews() {
		btn_back = (ImageButton) findViewById(R.id.btn_home);
		btn_cut = (Button) findViewById(R.id.btn_cut);
		btn_reset = (Button) findViewById(R.id.btn_reset);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		img_review = (ImageView) findViewById(R.id.img_review);
		btn_refresh = (ImageButton) findViewById(R.id.btn_refresh);

		// The dialog uses its own layout, and its three buttons share this activity's onClick with
		// the page buttons; the switch there tells them apart by view id.
		builder = new AlertDialog.Builder(activity);
		View alertView = LayoutInflater.from(activity).inflate(
				R.layout.alert_dialog_reviewpic, null);
		builder.setView(alertView);
		alertView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		alertView.findViewById(R.id.btn_usecamera).setOnClickListener(this);
		alertView.findViewById(R.id.btn_useimg).setOnClickListener(this);

		dialog = builder.create();
		// 对话框被取消且没有任何图片时，退出页面
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// A cancel not caused by a dialog button, such as the back key, leaves the page
				// only when no picture has been chosen yet; with a picture the user stays on the
				// preview.
				if (StringUtils.isEmpty(picPath)
						&& StringUtils.isEmpty(oPicPath) && canceled != true) {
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
	 * 当该页面被切到前台显示时执行，有重新加载当前用户的功能
	 * */
	@Override
	protected void onResume() {
		super.onResume();
		// Fills the static Config.curUser and Config.cachePath when they are empty. The camera
		// path in onClick and the output names in converQualityImage are built from
		// Config.cachePath.
		if (Config.curUser == null && UserUtils.isAutoLogin(getApplicationContext())) {
			Log.d(TAG, "need login or need load user");
			Config.curUser = UserUtils.getDefault(getApplicationContext());
		}
		if(Config.cachePath==null||"".equals(Config.cachePath)){
			Config.cachePath=Config.getCachePath(getApplicationContext());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel: {//取消对话框的选择操作
			// canceled is set first so the cancel listener does nothing; onBackPressed is then
			// called here, and it finishes the page when no picture exists.
			canceled = true;
			dialog.cancel();
			onBackPressed();
			break;
		}
		case R.id.btn_home: {//返回按钮所操作的事件
			activity.finish();
			this.overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		}
		case R.id.btn_usecamera: {//跳转到拍照页面
			canceled = true;
			// The name comes from the current time in milliseconds, e.g. cachePath +
			// "temp/123456789.jpg". The parent folder is created so the camera can write there.
			// Camera apps that honour EXTRA_OUTPUT may return null data; onActivityResult then
			// previews this picPath.
			picPath = Config.cachePath+"temp"+File.separator
					+ Calendar.getInstance().getTimeInMillis() + ".jpg";
			File sFile = new File(picPath);
			if (!sFile.getParentFile().exists()) {
				sFile.getParentFile().mkdirs();
			}
			Intent intent_camera = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent_camera.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(sFile));
			startActivityForResult(intent_camera, TAKE_PICTURE);
			// canceled is already true, so closing the dialog here does not finish the page while
			// the camera runs.
			dialog.cancel();
			break;
		}
		case R.id.btn_useimg: {//跳转到选择本地图库中的图片
			canceled = true;
			Intent intent2 = new Intent();
			intent2.setType("image/*");
			intent2.setAction(Intent.ACTION_GET_CONTENT);
			intent2.addCategory(Intent.CATEGORY_OPENABLE);
			try {
				// The chooser wraps ACTION_GET_CONTENT. If starting it throws, for example because
				// no app handles the request, the user gets a toast instead.
				activity.startActivityForResult(Intent.createChooser(intent2,
						"Select a Image File"), USE_PICTURE);
				this.overridePendingTransition(R.anim.enteralpha,
						R.anim.exitalpha);
			} catch (Exception e) {
				Config.toast(activity, activity.getString(R.string.please_install_a_file_manager));
			}
			dialog.cancel();
			break;
		}
		case R.id.btn_refresh: {//刷新按钮
			initChoice();
			break;
		}
		case R.id.btn_cut: {//裁剪图片
			// Crops only an existing regular file. It first shrinks the file with
			// converQualityImage; on any exception it keeps the previous path, then opens the crop
			// screen on the result.
			if (picPath != null && !"".equals(picPath)
					&& new File(picPath).exists()
					&& new File(picPath).isFile()) {
				String tt = picPath;
				try {
					picPath = converQualityImage(picPath);
				} catch (Exception e) {
					picPath = tt;
					Log.e(TAG, "zoom failed!");
				}

				startPhotoZoom(Uri.fromFile(new File(picPath)));
			} else {
				Config.toast(activity, getString(R.string.please_select_or_take_photo));
			}

			break;
		}
		case R.id.btn_reset: {//恢复原始状态操作
			reset();
			break;
		}
		case R.id.btn_ok: {//确定按钮
			// Does nothing unless picPath names an existing file that is not a directory. The
			// result's data is Uri.parse of a plain file path with no scheme, so the caller reads
			// the path back from it.
			if (!StringUtils.isEmpty(picPath)
					&& !new File(picPath).isDirectory()
					&& new File(picPath).exists()) {

				String t = picPath;
				System.out.println(Settings.getUpload_quality());
				try {
					picPath = converQualityImage(picPath);
				} catch (Exception e) {
					picPath = t;
					Log.e(TAG, "zoom failed!");
				}
				Intent result = new Intent();
				result.setData(Uri.parse(picPath));
				setResult(RESULT_OK, result);
				activity.finish();
			}
			break;
		}
		default:{
			Log.d(TAG, "unkown button press down!");
			break;
		}
		}
	}

	/**
	 * Alias for this, used by the listeners and the launch calls.
	 */
	final Activity activity = this;

	/**
	 * 先把本地选取或拍照存放在当前命名为oPicPath字段，选择裁剪后则命名为oPicPath，
	 * 否则为恢复原始状态
	 * */
	private String oPicPath;// 存放原始图片地址

	/**
	 * 当前存放选取的图片地址
	 * */
	private String picPath;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses the dialog and drops it, and frees the preview bitmap's pixels.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
	}

	@Override
	/**
	 * 当按返回按钮的操作
	 * */
	public void onBackPressed() {
		// With no picture, the page finishes without the default back handling.
		if (StringUtils.isEmpty(picPath) && StringUtils.isEmpty(oPicPath)) {
			Log.e(TAG, "no pic quit");
			activity.finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	/**
	 * 实现返回按钮的事件，与onBackPressed方法一样
	 * */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			back = true;
		} else {
			back = super.onKeyDown(keyCode, event);
		}

		return back;
	}

	/**
	 * 根据对话框的选择，来跳转不同的页面操作和传值
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result with no picture ever chosen finishes the page, but the method keeps
		// running below.
		if (resultCode != RESULT_OK && StringUtils.isEmpty(picPath)
				&& StringUtils.isEmpty(oPicPath)) {
			Log.e(TAG, "no pic,quit");
			activity.finish();
		}

		if (data == null) {
			// A camera or crop app that writes to EXTRA_OUTPUT may return no Intent. The crop
			// output name is built from mCalendar, which is set once when the activity is created,
			// so this is the same file that startPhotoZoom asked the crop app to write. If that
			// file exists after a crop, it becomes both the current and the original picture.
			if (requestCode != PHOTORESOULT || !new File(Config.getCachePath(activity)+ mCalendar.getTimeInMillis()
					+ ".jpg").exists()) {
				// Reached when there is no Intent and no crop output file. The page finishes if
				// there is no picture; it returns if picPath is empty. Otherwise the current
				// picPath, such as the camera file set in onClick, is previewed below, and
				// oPicPath is left unchanged.
				if (StringUtils.isEmpty(picPath)
						&& StringUtils.isEmpty(oPicPath)) {
					Log.e(TAG, "no pic review quit of data is null");
					activity.finish();
				}
				if (picPath == null || "".equals(picPath)) {
					return;
				}
			} else {
				picPath = oPicPath = Config.getCachePath(activity) + mCalendar.getTimeInMillis()
						+ ".jpg";
			}
		} else {
			Uri uri = data.getData();

			switch (requestCode) {
			case TAKE_PICTURE: {// 拍照
				// A thumbnail Bitmap under "data" is saved through ImageUtils.save, and the method
				// returns before oPicPath or the preview is updated.
				if (data.getExtras() != null) {
					Bitmap bm = (Bitmap) data.getExtras().getParcelable("data");
					if (bm == null && uri == null) {
						return;
					}
					if (bm != null) {
						picPath = ImageUtils.save(bm);
						if (bm != null && !bm.isRecycled()) {
							bm.recycle();
						}
						return;
					}

				} else {
					picPath = uri.getPath();
					Log.d(TAG, "get path use uri.getPath()");
				}
				if (picPath != null) {
					Log.d(TAG, "take photo's path->" + picPath);
					oPicPath = picPath;
				} else {
					return;
				}

				break;
			}

			case USE_PICTURE: {// 选择本地图片
				if (uri != null) {
					try {
						// Resolves the content Uri to a file path and accepts only the listed
						// extensions. ImageUtils.save copies the file; if it returns null, the
						// source path is kept. An exception here is only logged, and oPicPath
						// still takes whatever picPath holds.
						picPath = FileUtils.getPathNew(activity, uri);
						if (picPath == null) {
							return;
						}
						String type = FileUtils.getFileType(picPath);
						if ("jpeg".equals(type) || "jpg".equals(type)
								|| "png".equals(type) || "bmp".equals(type)
								|| "gif".equals(type)) {
							String picPath2 = picPath;
							picPath = ImageUtils.save(activity, picPath);
							picPath = picPath != null ? picPath : picPath2;
						} else {
							Config.toast(activity,
									activity.getString(R.string.only_allow_select_pic));
							picPath = null;// 只允许选择图片

							return;
						}
					} catch (Exception e) {
						Log.e(TAG, "result uri exception!");
					}
					oPicPath = picPath;
				} else {
					return;
				}

				break;
			}
			case PHOTORESOULT:// 图片裁剪
				// A crop result updates only picPath, so reset() can return to the picture as it
				// was before cropping. With no bitmap, or no usable uri, the path falls back to
				// the file startPhotoZoom asked the crop app to write.
				Bundle extras = data.getExtras();
				if (extras != null) {

					Bitmap photo = (Bitmap) extras.getParcelable("data");
					if (photo == null) {
						picPath = Config.getCachePath(activity) + mCalendar.getTimeInMillis()
								+ ".jpg";
						break;
					}
					picPath = ImageUtils.save(photo);// 保存图片
					Log.d(TAG, "bitmap path is " + picPath);

					if (photo != null && !photo.isRecycled()) {
						photo.recycle();
					}
				} else {
					picPath = uri != null ? uri.getPath() : null;
					if (StringUtils.isEmpty(picPath)) {
						picPath = Config.getCachePath(activity) + mCalendar.getTimeInMillis()
						+ ".jpg";
					}
				}

				// If the crop output file does not exist, the user gets a toast and the preview
				// goes back to the original picture.
				if (!StringUtils.isEmpty(picPath)
						&& !new File(picPath).exists()) {
					Config.toast(activity, getString(R.string.tips_pic_cut_failed));
					reset();
					return;
				}
				break;
			}
		}

		if (StringUtils.isEmpty(picPath) && StringUtils.isEmpty(oPicPath)) {
			Log.e(TAG, "no pic review quit");
			activity.finish();
		}

		if (picPath != null && img_review != null) {
			Log.d(TAG, "pic path is " + picPath);
			if (mBitmap != null && !mBitmap.isRecycled()) {
				mBitmap.recycle();
			}

			// Two-pass decode. The bounds-only pass returns no pixels, so mBitmap is null until
			// the second decode. inSampleSize is the longer side divided by the matching screen
			// side, using integer division. Example: a 3000x2000 image on a screen 1080 wide gives
			// 3000/1080 = 2. An image smaller than the screen keeps 1.
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);

			int picWidth = opt.outWidth;
			int picHeight = opt.outHeight;

			WindowManager windowManager = ReviewPicActivity.this
					.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();

			opt.inSampleSize = 1;
			if (picWidth > picHeight) {
				if (picWidth > screenWidth)
					opt.inSampleSize = picWidth / screenWidth;
			} else {
				if (picHeight > screenHeight)
					opt.inSampleSize = picHeight / screenHeight;
			}

			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);
			img_review.setImageBitmap(mBitmap);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private Bitmap mBitmap;

	/**
	 * 恢复默认图片
	 * */
	private void reset() {
		// picPath returns to oPicPath. The ImageView is cleared before recycling so it never draws
		// a recycled bitmap. The preview is then decoded again the same way as in
		// onActivityResult. The success toast appears only when an original exists.
		picPath = oPicPath;
		if (mBitmap != null && !mBitmap.isRecycled()) {
			if (img_review != null) {
				img_review.setImageBitmap(null);
			}
			mBitmap.recycle();
		}

		if (picPath != null && img_review != null) {

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);

			int picWidth = opt.outWidth;
			int picHeight = opt.outHeight;

			WindowManager windowManager = ReviewPicActivity.this
					.getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();

			opt.inSampleSize = 1;
			if (picWidth > picHeight) {
				if (picWidth > screenWidth)
					opt.inSampleSize = picWidth / screenWidth;
			} else {
				if (picHeight > screenHeight)
					opt.inSampleSize = picHeight / screenHeight;
			}

			opt.inJustDecodeBounds = false;
			mBitmap = BitmapFactory.decodeFile(picPath, opt);
			img_review.setImageBitmap(mBitmap);

			Config.toast(activity, getString(R.string.reset_photo_successed));
		}else{
			Log.d(TAG, "oPicPath is "+oPicPath);
		}
	}

	/**
	 * Created once, when the activity instance is built, so every crop in this instance uses the
	 * same output file name. onActivityResult rebuilds that name to find the crop result.
	 */
	private Calendar mCalendar = Calendar.getInstance();

	public void startPhotoZoom(Uri uri) {
		// Asks the crop app to write its result to a file in the cache directory rather than
		// return a bitmap ("return-data" false). The file is named from mCalendar, and
		// onActivityResult looks for that same file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Config.getCachePath(activity)
						+ mCalendar.getTimeInMillis() + ".jpg")));
		startActivityForResult(intent, PHOTORESOULT);

	}

	/**
	 * Runs up to six re-encodings, converQuality90 through converQuality45, in order. Each runs
	 * only while ImageUtils.fileSizeBollean is true for the current file. Each writes a new
	 * time-named file under cachePath/temp, and the next check reads that new file. If the first
	 * check is false, the input path comes back unchanged. Exceptions reach the caller, which
	 * keeps the previous path.
	 */
	private String converQualityImage(String imagePath) throws Exception {

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality90(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality85(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality75(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality65(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality55(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}

		if (ImageUtils.fileSizeBollean(imagePath)) {
			File picFile = ImageUtils
					.converQuality45(
							imagePath,
							Config.cachePath+"temp"
									+ File.separator
									+ bk.androidreader.utils.StringUtils.getTimeString()
									+ ".jpg");

			imagePath = picFile.getPath();
		}
		// Only logs the size of the final file. Errors opening it are ignored and do not change
		// the returned path.
		try {
			File pic = new File(imagePath);
			FileInputStream f = new FileInputStream(pic);
			Log.e("sssss", "now size --> " + f.available());
			f.close();
		} catch (Exception e) {
		}

		return imagePath;
	}
}
