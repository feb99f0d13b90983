/*
 * Shows a horizontal gallery of images whose URLs arrive in the intent's "pics" string list, and
 * opens a tapped image in an external viewer. Each cell asks AsyncImageView to load its URL into a
 * cache file named by the MD5 of that URL, and the tap handler looks for that same file, so a tap
 * only works once the cell's download has produced it. The pics list is shared by the adapter, the
 * selection label and the tap handler, and onCreate reads it before attaching the adapter that
 * counts it.
 */
package bk.androidreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.config.Config;
import bk.androidreader.db.DataHelper2;
import bk.androidreader.utils.FileUtils;
import bk.androidreader.widget.AsyncImageView;

import com.ilovn.util.security.MD5;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 快速预览Gallery
 */
@Deprecated
public class PreViewGalleryActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener{
	
	private final static String TAG = PreViewGalleryActivity.class.getSimpleName();
	/**
	 * Outer-instance reference used as the Context inside the anonymous listener and the inner
	 * adapter.
	 */
	private final Activity activity = PreViewGalleryActivity.this;
	private Gallery gallery;
	private TextView tip_pages;
	/**
	 * Image URLs from the intent extra; every position lookup wraps with position % pics.size().
	 */
	private ArrayList<String> pics;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_gallery);
		
		initViews();
		// Must run before the adapter is created and attached, because the adapter's getCount and
		// getView read pics directly.
		pics = getPics(getIntent());
		ImageAdapter mAdapter = new ImageAdapter(activity);
		gallery.setAdapter(mAdapter);
	}
	
	/**
	 * from cache
	 */
	@Deprecated
	private void getResourceFromCache() {
		// Collects the cache path of each URL that DataHelper2 has a stored file name for,
		// skipping empty results, then only logs those paths; onCreate does not call it.
		String cachePath = getCacheDir() + "webviewCache" + File.separator;
		DataHelper2 mDataHelper = new DataHelper2(activity);
		List<String> files = new ArrayList<String>();
		for(String s: pics){
			String file = mDataHelper.loadFilePath(s);
			if(!StringUtils.isEmpty(file)){
				files.add(cachePath + file);
			}
		}
		mDataHelper.close();
		for(String string : files){
			Log.d(TAG, string);
		}
	}
	
	/**
	 * Returns the "pics" extra only when the intent, its extras and the key all exist, otherwise
	 * null.
	 */
	private ArrayList<String> getPics(Intent intent) {
		return (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("pics"))
		        ? intent.getExtras().getStringArrayList("pics")
		        : null;

	}
		
	private void initViews() {		
		gallery = (Gallery)findViewById(R.id.gallery);
		tip_pages = (TextView) findViewById(R.id.tip_pages);		
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same directory and MD5 file name that getView passes to AsyncImageView, so
				// existence means that cell's image has been saved.
				File file = new File(Config.getCachePath(activity),
						MD5.encrypt(pics.get(position % pics.size())));
				// Not cached yet: show a loading toast and open nothing.
				if (!file.exists()) {
					Config.toast(activity,
							getString(R.string.on_loading_images));
					return;
				}
				try {
					// 获取较佳Option，避免内存溢出
					Bitmap mBitmap = null; 
					BitmapFactory.Options opt = new BitmapFactory.Options();                    
					// With inJustDecodeBounds set, the decode only fills outWidth and outHeight
					// and returns no pixels.
					opt.inJustDecodeBounds = true; 
					mBitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);                                       
					int w = opt.outWidth;                                   
					int h = opt.outHeight;                                  

					//get screen size
					WindowManager windowManager = getWindowManager();
					Display display = windowManager.getDefaultDisplay();
					int sw = display.getWidth();                        
					int sh = display.getHeight();                      

					opt.inSampleSize = 1;                                   

					// Landscape images are scaled against screen width and others against screen
					// height; for example w=2000, sw=480 gives be=4 and inSampleSize=5, while an
					// image no larger than the screen keeps 1.
					if (w > h){     //横图                          
					    if (w > sw){       
					        int be = w / sw;                                      
					        opt.inSampleSize = be + 1;                                  
					    }                                               
					}else{ 	    //竖图                                           
					    if (h > sh){
					       int be = h / sh;                         
					       opt.inSampleSize = be + 1;                               
					    }                                                   
					}                                                       
					opt.inJustDecodeBounds = false;                         
					if(mBitmap != null && !mBitmap.isRecycled()){
						mBitmap.recycle();
					}
					// Full decode at the chosen sample size; the bitmap is recycled right after,
					// and the viewer below opens the file itself.
					mBitmap = BitmapFactory.decodeByteArray(FileUtils.readBytes(file.getAbsolutePath()), 0, FileUtils.readBytes(file.getAbsolutePath()).length, opt);
					
					if(mBitmap != null && !mBitmap.isRecycled()){
						mBitmap.recycle();
					}
				} catch (IOException e) {
					// An IOException while reading the file shows a failure toast and skips
					// launching the viewer.
					Log.e(TAG, "decode file to bitmap failed!");
					Config.toast(activity,
							getString(R.string.on_loading_images_failed));
					return;
				} finally{
					// Runs on both the success and the failure path.
					System.gc();
				}
				if(file == null || !file.exists()){
					// TODO 如果图片为空或者不存在，显示缺省图片
					file = new File("file:///android_asset/pic_break/pic_break-1.png");
				}
				
				Intent intent = new Intent();
		        intent.setAction(android.content.Intent.ACTION_VIEW);  
		        intent.setDataAndType(Uri.fromFile(file), "image/*");
		        startActivity(intent);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// One-based position over the total, e.g. position 0 of 5 URLs shows "1/5".
		tip_pages.setText((position + 1) + "/" + pics.size());
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Supplies one AsyncImageView per URL in pics.
	 */
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
			// Takes the first attribute of the Gallery styleable as the cell background,
			// defaulting to 0, and recycles the TypedArray afterwards.
			TypedArray attr = obtainStyledAttributes(R.styleable.Gallery); 
			mGalleryItemBackground = attr.getResourceId(0, 0);
			attr.recycle();
		}

		@Override
		public int getCount() {
			return pics.size();
		}

		@Override
		public Object getItem(int position) {
			// Item and id are both just the position; getView reads pics directly instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new view gets the loading animation only when it is created; fresh and recycled
			// views alike then start an async load of the URL into its MD5-named cache file and
			// get fit-XY scaling, a fixed 480x320 size and the styled background.
			if(convertView == null){
				convertView = new AsyncImageView(mContext);
				/**
				 * set loading animation
				 */
				((AsyncImageView)convertView).setImageResource(R.anim.loading);
			}
			((AsyncImageView)convertView).asyncLoadBitmapFromUrl(pics.get(position % pics.size()),
					Config.getCachePath(activity) +  MD5.encrypt(pics.get(position % pics.size())));
			((AsyncImageView)convertView).setScaleType(ImageView.ScaleType.FIT_XY);
			((AsyncImageView)convertView).setLayoutParams(new Gallery.LayoutParams(480, 320));
			((AsyncImageView)convertView).setBackgroundResource(mGalleryItemBackground);
			return convertView;
		}
	}
}
