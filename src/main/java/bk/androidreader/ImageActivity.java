/*
 * Shows one picture, passed as the "url" extra, in a zoomable view, with back and save buttons.
 * onCreate shows a default icon, then a background thread fetches the real bitmap through
 * loadBitmapFromCacheOrNet. That method reads a cache file named from the URL, or downloads and
 * stores it with getBitmapInputStreamFromUrl and saveImage. The thread returns its result in
 * mBitmap and posts LOAD; the handler swaps in that bitmap, or a broken-picture image plus a
 * dialog when it is null. Buttons, the Reset menu item and the long-press listener all change the
 * one ZoomState owned by mZoomControl, and each change is followed by notifyObservers so the view
 * redraws.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ZoomControls;

import bk.androidreader.config.Config;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.utils.ImageUtils;
import bk.androidreader.widget.zoom.DynamicZoomControl;
import bk.androidreader.widget.zoom.ImageZoomView;
import bk.androidreader.widget.zoom.LongPressZoomListener;

import com.ilovn.util.security.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageActivity extends Activity implements View.OnClickListener {
    /**
     * Message code the loader thread posts once mBitmap holds its result, which is null on
     * failure.
     */
    protected static final int LOAD = 2;
    private final Activity activity = this;
    private ImageButton btn_back;
    private ImageButton btn_save;

    /**
     * Shown picture: written by the loader thread before it posts LOAD, read by the handler and
     * the save thread, and recycled in onDestroy.
     */
    private Bitmap mBitmap;
    private final Object bitmapLock = new Object();
    private int savingCount;
    private boolean destroyed;
    private ImageZoomView mZoomView;
    private DynamicZoomControl mZoomControl;
    private LongPressZoomListener mZoomListener;
    private static final int MENU_ID_RESET = 0;
    /**
     * Message code whose obj carries the path returned by ImageUtils.save.
     */
    private static final int SAVE = 1;
    private String picUrl;
    private ProgressDialog progressDialog;
    private ZoomControls mZoomControls;

    /**
     * Created on the UI thread in onCreate, so handleMessage runs there even when worker threads
     * post to it.
     */
    private Handler handler;
    private Thread mThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image);

        initViews();

        picUrl = getPicUrl(getIntent());

        //默认载入图片
        mBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_default);

        // The touch listener drives mZoomControl, and the view observes that control's ZoomState,
        // so gestures, buttons and the menu all change one shared state.
        mZoomControl = new DynamicZoomControl();
        mZoomListener = new LongPressZoomListener(activity);
        mZoomListener.setZoomControl(mZoomControl);
        mZoomView.setZoomState(mZoomControl.getZoomState());
        mZoomView.setImage(mBitmap);
        mZoomView.setOnTouchListener(mZoomListener);
        mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());

        resetZoomState();

        // Must be assigned before mThread starts, because the thread's run posts LOAD to this
        // field.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SAVE:
                        String message = msg.obj + "";
                        Config.toast(activity,
                                String.format(getString(R.string.save_success), message));
                        break;
                    case LOAD:
                        if (destroyed) {
                            break;
                        }
                        hiddenProgress();
                        try {
                            // A null mBitmap here means the cache read, the download or the decode
                            // failed; the loader swallows the IOException, so this null is the
                            // only failure signal.
                            if (mBitmap != null) {
                                mZoomView.setImage(mBitmap);
                                // Resets pan and zoom so the newly loaded picture starts centred
                                // at the base scale.
                                resetZoomState();
                            } else {
                                //载入失败
                                mBitmap = BitmapFactory.decodeResource(
                                        getResources(), R.drawable.pic_break);
                                mZoomView.setImage(mBitmap);
                                resetZoomState();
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

        // LOAD is posted after a caught IOException too, so the progress dialog is closed on that
        // failure as well.
        mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    mBitmap = loadBitmapFromCacheOrNet(activity, picUrl);
                } catch (IOException e) {
                }
                handler.sendEmptyMessage(LOAD);
            }
        });

        // The dialog is shown before the thread starts, so the handler's hiddenProgress has a
        // dialog to cancel.
        showProgress();
        mThread.start();
    }

    /**
     * Returns the "url" extra, or null when there is no intent, no extras or no such key; that
     * value goes unchanged into loadBitmapFromCacheOrNet.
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
    }

    private void initViews() {

        btn_back = (ImageButton) findViewById(R.id.btn_home);
        btn_save = (ImageButton) findViewById(R.id.btn_refresh);
        mZoomView = (ImageZoomView) findViewById(R.id.pic);
        mZoomControls = (ZoomControls) findViewById(R.id.zoomCtrl);

        btn_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        mZoomControls.setOnZoomInClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each press adds 0.25 to the zoom, for example 1.0 becomes 1.25, and
                // notifyObservers makes the view redraw.
                float z = mZoomControl.getZoomState().getZoom();
                z += 0.25f;
                mZoomControl.getZoomState().setZoom(z);
                mZoomControl.getZoomState().notifyObservers();
            }
        });

        mZoomControls.setOnZoomOutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                float z = mZoomControl.getZoomState().getZoom();
                // A step that would reach zero or below is refused with a toast. At 0.25 the press
                // is rejected; at 0.5 the zoom drops to 0.25.
                if (z - 0.25f <= 0) {
                    Config.toast(activity, getString(R.string.can_not_zoom_in));
                } else {
                    z -= 0.25f;
                    mZoomControl.getZoomState().setZoom(z);
                    mZoomControl.getZoomState().notifyObservers();
                }
            }
        });
    }

    /**
     * Resets to the default zoom factor (the one used when changing to this
     * activity).
     */
    private void resetZoomState() {
        // Pan 0.5, 0.5 puts the middle of the picture in the middle of the view, and zoom 1 is the
        // base scale.
        mZoomControl.getZoomState().setPanX(0.5f);
        mZoomControl.getZoomState().setPanY(0.5f);
        mZoomControl.getZoomState().setZoom(1f);
        mZoomControl.getZoomState().notifyObservers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hiddenProgress();
        // Frees the bitmap's pixels, unless a save is still running, which frees them when done.
        // The touch listener is then detached and the ZoomState
        // observers are removed, so the state stops referring to the view.
        synchronized (bitmapLock) {
            destroyed = true;
            if (savingCount == 0) {
                mBitmap.recycle();
            }
        }
        mZoomView.setOnTouchListener(null);
        mZoomControl.getZoomState().deleteObservers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the single Reset item, with id MENU_ID_RESET and order 2.
        menu.add(0, MENU_ID_RESET, 2, getString(R.string.reset));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_RESET:
                resetZoomState();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the activity with the same fade animation as onBackPressed.
            case R.id.btn_home:
                finish();
                overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
                break;
            case R.id.btn_refresh:
                Config.toast(activity, getString(R.string.saving_rec));

                // Saving runs off the UI thread. The path returned by ImageUtils.save goes back in
                // a SAVE message, and the handler formats it into save_success; a null path
                // appears as the word null.
                new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap;
                        synchronized (bitmapLock) {
                            bitmap = mBitmap;
                            savingCount++;
                        }
                        String path = ImageUtils.save(activity, bitmap,
                                Config.getDownLoadPath(activity));
                        synchronized (bitmapLock) {
                            savingCount--;
                            if (destroyed && savingCount == 0) {
                                mBitmap.recycle();
                            }
                        }

                        Message message = new Message();
                        message.what = SAVE;
                        message.obj = path;
                        handler.sendMessage(message);
                    }

                    ;
                }.start();
                break;

            default:
                break;
        }
    }

    private Bitmap loadBitmapFromCacheOrNet(Context context, String urlimg)
            throws IOException {
        Bitmap bitmap = null;
        // The cache file sits under Config.getCachePath and is named by MD5.encrypt of the URL, so
        // opening the same URL again finds the same file.
        final File file = new File(Config.getCachePath(context),
                MD5.encrypt(urlimg));

        // On a cache miss the picture is downloaded, written to the cache file and decoded from
        // that file's bytes at full size. Downsampling applies only on a cache hit.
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
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                // A failed connect or read is logged and leaves bitmap null, which the LOAD
                // handler turns into the broken-picture image and dialog.
                Log.e("Net", "download image failed!");
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // On a cache hit, a bounds-only decode fills outWidth and outHeight without allocating
            // pixels; a second decode then uses inSampleSize.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;

            //Read only the size of the cached picture first, in order to avoid OOM
            bitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);
            //Width and height of the original picture
            int picWidth = opt.outWidth;
            int picHeight = opt.outHeight;
            //Get the screen size
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            // Example on a 480x800 screen: a 2000x1500 picture is wider than tall, so inSampleSize
            // = 2000 / 480 + 1 = 5. A 600x1200 picture uses 1200 / 800 + 1 = 2. A picture no
            // larger than the screen keeps 1. BitmapFactory may round the sample size down to a
            // power of two.
            opt.inSampleSize = 1;
            //Compare the width and height of the original picture with the screen resolution and set the scaling accordingly.
            if (picWidth > picHeight) {
                if (picWidth > screenWidth)
                    opt.inSampleSize = picWidth / screenWidth + 1;
            } else {
                if (picHeight > screenHeight)
                    opt.inSampleSize = picHeight / screenHeight + 1;
            }
            // Must be cleared, or the second decode would again return only the bounds.
            opt.inJustDecodeBounds = false;

            //Recycle the temporary bitmap before decoding the real one, to avoid memory leaks
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            bitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);//decode the cached file
        }

        return bitmap;
    }

    /**
     * Opens a stream to the image at the given url.
     *
     * @param urlString
     * @return
     * @throws java.io.IOException
     */
    private InputStream getBitmapInputStreamFromUrl(String urlString)
            throws IOException {
        Log.d("Image", "load urlimg=>" + urlString);
        // A null or malformed URL throws MalformedURLException, an IOException that the caller
        // catches. Timeouts are in milliseconds: 25 s to connect and 90 s per read. The caller
        // receives the open stream.
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(25000);
        conn.setReadTimeout(90000);

        return conn.getInputStream();
    }

    /**
     * Writes the stream to the given file. Returns null if the file
     * could not be created or the copy failed.
     */
    private File saveImage(InputStream inputStream, File savePath) {
        if (savePath == null || savePath.getParentFile() == null) {
            Log.d("Image", "*******************null *******************");
        }
        File file = savePath;

        OutputStream output = null;

        try {
            // Creates the cache directory and deletes any old file first, so that createNewFile
            // can succeed. A false result from createNewFile makes the method return null.
            savePath.getParentFile().mkdirs();
            if (savePath.exists() && savePath.isFile()) {
                savePath.delete();
            }
            if (savePath.createNewFile()) {
                output = new FileOutputStream(savePath);

                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                byte[] tmp = new byte[1024 * 4];
                int numread = 0;
                while ((numread = inputStream.read(tmp)) != -1) {
                    output.write(tmp, 0, numread);
                }
                output.flush();
            } else {
                file = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
            if (savePath != null) {
                savePath.delete();
            }
        } finally {
            // Closing in finally releases the file handle after a failed copy too.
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

    private void showProgress() {
        // The dialog is created lazily; hiddenProgress sets the field to null, so the next
        // showProgress builds a fresh dialog.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Finishing after super applies the same fade transition as the back button.
        finish();
        overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
    }
}
