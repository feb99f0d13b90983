/*
 * Shows a product-review screen with a bottom bar of five buttons. Four of them embed a child
 * activity group's window into the body layout, and the fifth closes the screen. The selected
 * index in flag drives showView, setBackGround and onBackPressed, which forwards back presses to
 * the visible child's static mGroup. Static fields record whether the app is in the foreground and
 * when it left, so onResume can check a bitmask in an ad settings object loaded from a JSON file
 * and raise a shared flag asking another page to show an ad. loadAD fetches ad content on a worker
 * thread and passes it to a Handler that opens the ad screen.
 */
package bk.androidreader.productreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bk.androidreader.AdActivity;
import bk.androidreader.R;
import bk.androidreader.BKApplication;
import bk.androidreader.config.Config;
import bk.androidreader.model.AdsOfSet;
import bk.androidreader.net.NetUtils;
import bk.androidreader.utils.FileUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

public class ProductReviewMainGroupActivity extends ActivityGroup implements
		View.OnClickListener {
	private static final String TAG = ProductReviewMainGroupActivity.class
			.getSimpleName();
	private final Activity activity = this;
	/**
	 * Selected tab: 0 back, 1 highlights (shown first by onCreate), 2 popular, 3 category, 4
	 * recently viewed. onBackPressed reads this field, so it must be set before showView runs.
	 */
	private int flag = 1;
	private RelativeLayout bottomView;
	private LinearLayout bodyView;

	private LinearLayout btn_bk;
	private LinearLayout btn_highlight_products;
	private LinearLayout btn_popular_products;
	private LinearLayout btn_product_category;
	private LinearLayout btn_recently_viewed;

	private ImageView btn_bk_img;
	private ImageView btn_highlight_products_img;
	private ImageView btn_popular_products_img;
	private ImageView btn_product_category_img;
	private ImageView btn_recently_viewed_img;

	/**
	 * Static, so it is shared by every instance. onStop clears it when the whole app leaves the
	 * foreground, and onResume runs the ad check only while it is false.
	 */
	static boolean isActive = false;
	static long delay_start;
	/**
	 * Set once the handler launches an ad. After that the bit-8 rule in onResume no longer asks
	 * for an ad.
	 */
	static boolean isShowed;
	private static final int AD_GET = 2305;
	Handler adHandler;
	/**
	 * adData and requestType are written by the loadAD worker thread before it sends AD_GET. The
	 * handler then reads them on the main thread.
	 */
	String adData;
	String requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_review_main);
		BKApplication.getInstance().addActivity(activity);

		// Views must be bound before showView, which fills bodyView and updates the button images.
		initMainViews();
		showView(flag);
		// At first launch delay_start is still 0, so if this is false the first onResume sees a
		// huge elapsed time and treats the delay as passed.
		isActive = isAppOnForeground();
		// Created in onCreate on the main thread, so handleMessage, and the startActivity inside
		// it, run on the UI thread.
		adHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == AD_GET) {
					Log.i("AD", "ad is loaded");
					// if load ad success, to jump it.
					isShowed = true;

					Intent intent = new Intent(getApplicationContext(),
							AdActivity.class);
					intent.putExtra("adData", adData);
					intent.putExtra("type", requestType);

					startActivity(intent);
				}
			}
		};
	}

	@Override
	public void onBackPressed() {

		Log.e(TAG, "back on Product Main");

		// Back on tab 0 finishes the screen with a fade. Tabs 1 to 4 hand the press to that child
		// group so it can pop its own stack. Any other flag value does nothing.
		switch (flag) {
		case 0:
			activity.finish();
			overridePendingTransition(R.anim.enteralpha, R.anim.exitalpha);
			break;
		case 1:
			HighlightProductActivityGroup.mGroup.onBackPressed();
			break;
		case 2:
			ProductPopularActivityGroup.mGroup.onBackPressed();
			break;
		case 3:
			ProductActivityGroup.mGroup.onBackPressed();
			break;
		case 4:
			ProductReviewedActivityGroup.mGroup.onBackPressed();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key and routes it through onBackPressed. Returning true stops the
		// default handling that would finish the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showView(int flag) {
		// The parameter shadows the field. onBackPressed in case 0 reads the field, which onClick
		// has already set to 0, so the screen finishes.
		switch (flag) {
		case 0:// back
			setBackGround(flag);
			this.onBackPressed();
			break;

		case 1:// highlight_products
			// Clearing first keeps only one child's decor view in the body. Reusing the same id
			// with FLAG_ACTIVITY_SINGLE_TOP lets LocalActivityManager keep an already started
			// child instead of recreating it, so a tab keeps its state when revisited.
			bodyView.removeAllViews();
			bodyView
					.addView(getLocalActivityManager()
							.startActivity(
									"highlight_products",
									new Intent(this,
											HighlightProductActivityGroup.class)
											.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
							.getDecorView());
			setBackGround(flag);
			break;
		case 2:// popular_products
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity(
					"popular_products",
					new Intent(this, ProductPopularActivityGroup.class)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
					.getDecorView());
			setBackGround(flag);
			break;

		case 3:// product_category
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity(
					"product_category",
					new Intent(this, ProductActivityGroup.class).addFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
			setBackGround(flag);
			break;
		case 4:// recently_viewed
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity(
					"recently_viewed",
					new Intent(this, ProductReviewedActivityGroup.class)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
					.getDecorView());
			setBackGround(flag);
			break;
		}

	}

	private void setBackGround(int flag) {
		// Cases 0 to 4 give exactly one image the pressed drawable and reset the other four. Any
		// other value resets the button layouts themselves rather than their images.
		switch (flag) {
		case 0:
			btn_bk_img.setBackgroundResource(R.drawable.icon_bottom_pressed);
			btn_highlight_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_popular_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_product_category_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_recently_viewed_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			break;

		case 1:
			btn_bk_img.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_highlight_products_img
					.setBackgroundResource(R.drawable.icon_bottom_pressed);
			btn_popular_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_product_category_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_recently_viewed_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			break;

		case 2:
			btn_bk_img.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_highlight_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_popular_products_img
					.setBackgroundResource(R.drawable.icon_bottom_pressed);
			btn_product_category_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_recently_viewed_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			break;

		case 3:
			btn_bk_img.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_highlight_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_popular_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_product_category_img
					.setBackgroundResource(R.drawable.icon_bottom_pressed);
			btn_recently_viewed_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			break;

		case 4:
			btn_bk_img.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_highlight_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_popular_products_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_product_category_img
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_recently_viewed_img
					.setBackgroundResource(R.drawable.icon_bottom_pressed);
			break;

		default:
			btn_bk.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_highlight_products
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_popular_products
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_product_category
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			btn_recently_viewed
					.setBackgroundResource(R.drawable.icon_bottom_normal);
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean needShow = false;

		// Settings are loaded lazily into the static Config.adsOfSet. If loading fails it stays
		// null and is tried again on the next resume.
		if (Config.adsOfSet == null)
			Config.adsOfSet = loadAdsOfSet();
		if (Config.adsOfSet != null) {
			Log.i("AD", "ads set is "
					+ Integer.toBinaryString(Config.adsOfSet.getSet()));
			// should show?
			if (((Config.adsOfSet.getSet() & 8) != 0) && !isShowed) {
				needShow = true;
			}
			if ((Config.adsOfSet.getSet() & 2) != 0) {
				needShow = true;
			}
			if ((Config.adsOfSet.getSet() & 1) != 0) {

				if (Config.getLastShowAdTime(getBaseContext()) != Calendar
						.getInstance().get(Calendar.DAY_OF_MONTH)) {
					needShow = true;
				}
			}
		}

		// Runs only on the first resume after the app returned from the background or started
		// there. It sets isActive at once, so later resumes inside the app skip the check.
		if (!isActive) {
			isActive = true;
			// getDelay is in seconds. For example, 30 becomes 30000 ms, while zero or a negative
			// value keeps the 120000 ms default.
			long de = 120 * 1000; // default ad show delay is 120 sec
			if (Config.adsOfSet != null && Config.adsOfSet.getDelay() > 0)
				de = (long) (Config.adsOfSet.getDelay() * 1000);

			// Measures time since onStop stamped delay_start. Leaving at time t and returning at t
			// plus 150 s gives 150000 > 120000, so the ad is eligible.
			boolean isTimeOut = Calendar.getInstance().getTimeInMillis()
					- delay_start > de ? true : false;

			// show ad
			if (Config.adsOfSet == null || !needShow || !isTimeOut) {
				Log.e("AD",
						"can not get ads of set or ads set needn't show or delay time is short, ad is ignore");
			} else {
				Log.i("AD", "app back active and get ads of set, ad is load");
				// No ad is shown here. The code sets Config.isNeedShowAdByOtherPage so another
				// page can show it, and only when a non-empty URL exists.
				if (!StringUtils.isEmpty(Config.adsOfSet.getUrl())) {
					Config.isNeedShowAdByOtherPage = true;
				} else {
					Log.e("AD_ON_INDEX", "no ad url");
				}
			}
		} else {
			Log.i("AD", "app is active, ad is ignore");
		}
	}

	@SuppressLint("HandlerLeak")
	protected void loadAD(final String ads) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean isHttp = ads.toLowerCase().startsWith("http://");
				try {
					if (isHttp) {
						String type = "text/html";
						HttpResponse re = NetUtils.getData(ads);
						try {
							// Content-Type defaults to text/html when the header cannot be read.
							type = re.getFirstHeader("Content-Type").getValue();
						} catch (Exception e) {
						}

						// Only an HTTP 200 response is used. Both fields are written before the
						// message is sent, so the handler sees the complete data.
						if (re != null
								&& re.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
							adData = EntityUtils.toString(re.getEntity());
							requestType = type;
							adHandler.sendEmptyMessage(AD_GET);
						} else
							Log.e("AD", "load ad data failed!");
					}
				} catch (IOException e) {
					// An I/O failure ends the worker silently, so no message is sent and no ad
					// opens.
					return;
				}

			}
		}).start();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Moving to another activity of this app keeps isActive set. Only leaving the foreground
		// entirely resets it and records the time used for the delay check.
		if (!isAppOnForeground()) {
			isActive = false;
			delay_start = Calendar.getInstance().getTimeInMillis();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Parses adsofset.json, read from app storage through FileUtils, with Gson. Returns null when
	 * reading throws IOException.
	 */
	private AdsOfSet loadAdsOfSet() {
		Gson mGson = new Gson();
		AdsOfSet mAdsOfSet;
		try {
			mAdsOfSet = mGson.fromJson(
					FileUtils.read(getApplicationContext(), "adsofset.json"),
					AdsOfSet.class);
		} catch (IOException e) {
			Log.e("Base", "load catas json data from file failed!");
			return null;
		}
		return mAdsOfSet;
	}

	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if (appProcesses == null) {
			return false;
		}
		// True only when a process with this app's package name reports IMPORTANCE_FOREGROUND.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each case stores the index in the field before calling showView, so the back logic sees
		// the new tab. Clicks on other ids are ignored.
		switch (v.getId()) {
		case R.id.btn_bk:
			flag = 0;
			showView(flag);
			break;
		case R.id.btn_highlight_products:
			flag = 1;
			showView(flag);
			break;
		case R.id.btn_popular_products:
			flag = 2;
			showView(flag);
			break;
		case R.id.btn_product_category:
			flag = 3;
			showView(flag);
			break;
		case R.id.btn_recently_viewed:
			flag = 4;
			showView(flag);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	private void initMainViews() {
		bottomView = (RelativeLayout) findViewById(R.id.bottom);
		bodyView = (LinearLayout) findViewById(R.id.body);

		btn_bk = (LinearLayout) findViewById(R.id.btn_bk);
		btn_highlight_products = (LinearLayout) findViewById(R.id.btn_highlight_products);
		btn_popular_products = (LinearLayout) findViewById(R.id.btn_popular_products);
		btn_product_category = (LinearLayout) findViewById(R.id.btn_product_category);
		btn_recently_viewed = (LinearLayout) findViewById(R.id.btn_recently_viewed);

		btn_bk_img = (ImageView) findViewById(R.id.btn_bk_img);
		btn_highlight_products_img = (ImageView) findViewById(R.id.btn_highlight_products_img);
		btn_popular_products_img = (ImageView) findViewById(R.id.btn_popular_products_img);
		btn_product_category_img = (ImageView) findViewById(R.id.btn_product_category_img);
		btn_recently_viewed_img = (ImageView) findViewById(R.id.btn_recently_viewed_img);

		// This activity handles clicks for all five buttons, and onClick tells them apart by view
		// id.
		btn_bk.setOnClickListener(this);
		btn_highlight_products.setOnClickListener(this);
		btn_popular_products.setOnClickListener(this);
		btn_product_category.setOnClickListener(this);
		btn_recently_viewed.setOnClickListener(this);

	}

}
