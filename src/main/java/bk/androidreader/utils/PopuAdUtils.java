/*
 * Shows a web-page popup over the current screen, driven by the settings in a WeatherOfSet.
 * showPopuWeather inflates the layout, sizes the popup, sets up the close button and web view,
 * plays an enter animation and loads the content URL. The popup appears only when
 * WeatherWebClient.onPageFinished fires while actRuning is true. That callback schedules a
 * MyTimerTaskChange on a daemon Timer, which posts POPUPCHANGE to mHandler to resize or dismiss
 * the popup. The callbacks read the fields that showPopuWeather sets, so it must run first.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.widget.FastWebView;

import com.ilovn.app.util.AsyncLoadImage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 天气牌在首页的广告显示
 */
public class PopuAdUtils {

	/**
	 * Shared instance; volatile so the double-checked locking in getInstanse sees a fully built
	 * object.
	 */
	private static volatile PopuAdUtils popuadUtils = null;

	private String TAG = "PopuWeatherUtil";
	private Timer timer;
	private PopupWindow popu;
	private WeatherOfSet mWeatherOfSet;
	private View mView;
	private ImageButton btn_close;
	private FastWebView mWebView;
	/**
	 * Static, so one loader serves every instance; getInstanse creates it lazily.
	 */
	private static AsyncLoadImage asyncLoadImage;
	private Context mContext;
	private static final int POPUPCHANGE = 1;
	/**
	 * Gate read in onPageFinished: while false, the page still loads but the popup is never shown.
	 */
	private boolean actRuning = true;

	/**
	 * Pending resize-or-dismiss task, kept so a later page finish can cancel it before scheduling
	 * a new one.
	 */
	private MyTimerTaskChange mTimerTask;
 
	/**
	 * Instance method, so a first instance is needed to reach the shared one; the image loader is
	 * shared by all instances.
	 */
	public PopuAdUtils getInstanse() {
		if (popuadUtils == null) {
			synchronized (PopuAdUtils.class) {
				if (popuadUtils == null) {
					popuadUtils = new PopuAdUtils();
				}
			}
		}
		if (asyncLoadImage == null) {
			asyncLoadImage = new AsyncLoadImage();
		}
		return popuadUtils;
	}

	public void showPopuWeather(Context act, WeatherOfSet weatherInfo, String actName) {
		mContext = act;
		mWeatherOfSet = weatherInfo;
		// Timer(true) runs on a daemon thread; it is created once and reused by later calls.
		if (timer == null) {
			timer = new Timer(true);
		}
		// The popup is built only when status is "1", fromZone equals actName and the content URL
		// is non-empty. Otherwise only mContext, mWeatherOfSet and timer change.
		if ("1".equals(mWeatherOfSet.getStatus())
				&& actName.equals(mWeatherOfSet.getFromZone())
				&& weatherInfo.getContentUrl() != null
				&& !"".equals(weatherInfo.getContentUrl())) {
			mView = LayoutInflater.from(mContext).inflate(
					R.layout.popu_weather, null);
			popu = new PopupWindow(mView);
			if (weatherInfo.getWidthHeight() != null
					&& !"".equals(weatherInfo.getWidthHeight())) {
				// Expects "WxH" in pixels, e.g. "320x50" gives width 320 and height 50. A value
				// that does not split into exactly two parts, such as "320", falls back to full
				// width and wrapped height. Non-numeric parts throw NumberFormatException.
				String[] widthHeight = weatherInfo.getWidthHeight().split("x");
				if (widthHeight.length == 2) {
					popu.setWidth(Integer.parseInt(widthHeight[0]));
					popu.setHeight(Integer.parseInt(widthHeight[1]));
				} else {
					popu.setWidth(LayoutParams.FILL_PARENT);
					popu.setHeight(LayoutParams.WRAP_CONTENT);
				}
			} else {
				popu.setWidth(LayoutParams.FILL_PARENT);
				popu.setHeight(LayoutParams.WRAP_CONTENT);
			}
			btn_close = (ImageButton) mView.findViewById(R.id.weather_close);
			if ("1".equals(mWeatherOfSet.getIsCloseButton())) {
				String closeButtonUrl = weatherInfo.getCloseButton();
				if (!closeButtonUrl.equals("http://")) {
					Drawable drawable = null;
					if (URLUtil.isNetworkUrl(closeButtonUrl)) {
						drawable = asyncLoadImage.loadDrawable(closeButtonUrl,
								new AsyncLoadImage.ImageCallback() {
									@Override
									public void imageLoaded(
											Drawable imageDrawable,
											String imageUrl) {
										btn_close
												.setBackgroundDrawable(imageDrawable);
									}
								});
					}
					if (drawable != null) {
						btn_close.setBackgroundDrawable(drawable);
					}
				}
				btn_close.setVisibility(View.VISIBLE);
			}
			// The listener is attached even when the button stays hidden.
			btn_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popu.dismiss();
				}
			});
			mWebView = (FastWebView) mView.findViewById(R.id.weather_webview);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setUseWideViewPort(true);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setBuiltInZoomControls(false);
			mWebView.getSettings().setSupportZoom(false);
			mWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			mWebView.getSettings().setPluginState(
					WebSettings.PluginState.ON);
			// Null when getTheWay matches none of the five known directions.
			Animation enterAnimation = setAnimation(weatherInfo, true);
			if (enterAnimation != null) {
				mWebView.startAnimation(enterAnimation);
			}
			mWebView.setWebViewClient(new WeatherWebClient());
			// The popup is not shown here; showing waits for onPageFinished.
			mWebView.loadUrl(weatherInfo.getContentUrl());
		}
	}


	public boolean isActRuning() {
		return actRuning;
	}

	public void setActRuning(boolean actRuning) {
		this.actRuning = actRuning;
	}

	/**
	 * Routes link clicks and shows the popup once the page has loaded.
	 */
	private class WeatherWebClient extends WebViewClient {
		// 捕获URL
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Config.debug(TAG,"catch url ->" + url);
			// "weather:show" links are only logged and then get default handling. A URL containing
			// "from=babykingdom" at any index above 0 opens through an external ACTION_VIEW intent
			// and is consumed by returning true.
			if (url.startsWith("weather:show")) {
				Log.e("ssss", "shouldOverrideUrlLoading -->" + url);
			} else if (url.indexOf("from=babykingdom") > 0) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(url));
				mContext.startActivity(it);
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		// 页面加载完
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Shown at the bottom of the web view's window, 5 px up. Every page finish repeats
			// this, which is why any earlier task is cancelled below.
			if (popu != null&&mWebView!=null&&isActRuning()) {
				popu.showAtLocation(mWebView, Gravity.BOTTOM, 0, 5);
				popu.update();
				if (timer != null) {
					// A TimerTask cannot be scheduled twice, so a fresh task replaces the
					// cancelled one.
					if (mTimerTask != null)
						mTimerTask.cancel();
					mTimerTask = new MyTimerTaskChange();
					if (mWeatherOfSet.getDisplayTime() != null
							&& !"".equals(mWeatherOfSet.getDisplayTime().trim())) {
						// Seconds to milliseconds, e.g. "8" gives 8000. A blank value uses 3000
						// ms, and a fractional value such as "2.5" throws NumberFormatException.
						long displayTime = Long.parseLong(mWeatherOfSet
								.getDisplayTime()) * 1000;
						timer.schedule(mTimerTask, displayTime);
					} else {
						timer.schedule(mTimerTask, 3000);
					}
				}
			}
		}
	}

	private class MyTimerTaskChange extends TimerTask {
		@Override
		public void run() {
			// 向Handler发送消息
			Message msg = mHandler.obtainMessage(POPUPCHANGE);
			msg.sendToTarget();
		}
	}

	/**
	 * A Handler built without a looper binds to the thread that constructs this object.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case POPUPCHANGE:
				if(popu!=null&&mWeatherOfSet!=null) {
					// retain uses the same "WxH" form. For example, "320x50" plays the exit
					// animation and resizes a showing popup to 320 by 50, while "0x0" or a value
					// without exactly two parts plays the exit animation and dismisses the popup.
					String[] widthHeight = mWeatherOfSet.getRetain().split("x");
					if (widthHeight.length == 2) {
						int width = Integer.parseInt(widthHeight[0]);
						int height = Integer.parseInt(widthHeight[1]);
						if (width != 0 && height != 0) {
							if (popu != null && popu.isShowing()) {
								Animation exitAnimation = setAnimation(mWeatherOfSet, false);
								if (exitAnimation != null)
									mWebView.startAnimation(exitAnimation);
								popu.update(width, height);
							}
						} else {
							if (mWebView != null) {
								Animation exitAnimation = setAnimation(mWeatherOfSet, false);
								if (exitAnimation != null)
									mWebView.startAnimation(exitAnimation);
							}
							popu.dismiss();
						}
					} else {
						if (mWebView != null) {
							Animation exitAnimation = setAnimation(mWeatherOfSet, false);
							if (exitAnimation != null)
								mWebView.startAnimation(exitAnimation);
						}
						popu.dismiss();
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * getTheWay picks the direction and isFirst picks enter or exit, with 150 px offsets.
	 * Durations come from starTime or endTime in seconds, cast to long before multiplying, so
	 * "1.5" gives 1000 ms. A blank value gives 3600 ms. An unknown direction returns null.
	 */
	public Animation setAnimation(WeatherOfSet weatherInfo, boolean isFirst) {
		Animation animation = null;
		// Enter slides in from 150 px to the left; exit slides 150 px back to the left.
		if (weatherInfo.getTheWay().equals("Left")) {
			if (isFirst) {
				animation = new TranslateAnimation(-150, 0, 0, 0);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getStarTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			} else {
				animation = new TranslateAnimation(0, -150, 0, 0);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getEndTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Right")) {
			if (isFirst) {
				// Enter moves from its place to 150 px right; exit moves from 150 px right back to
				// its place.
				animation = new TranslateAnimation(0, 150, 0, 0);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getStarTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			} else {
				animation = new TranslateAnimation(150, 0, 0, 0);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getEndTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Center")) {
			if (isFirst) {
				// Zero deltas keep the view still for the given duration.
				animation = new TranslateAnimation(0, 0, 0, 0);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getStarTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			} else {
				animation = new TranslateAnimation(0, 0, 0, 0);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getEndTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Top")) {
			if (isFirst) {
				// Enter drops in from 150 px above; exit rises 150 px.
				animation = new TranslateAnimation(0, 0, -150, 0);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getStarTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			} else {
				animation = new TranslateAnimation(0, 0, 0, -150);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getEndTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Bottom")) {
			if (isFirst) {
				// Enter rises from 150 px below; exit moves from 10 px above down into place.
				animation = new TranslateAnimation(0, 0, 150, 0);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getStarTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			} else {
				animation = new TranslateAnimation(0, 0, -10, 0);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					animation.setDuration((long) Double.parseDouble(weatherInfo
							.getEndTime()) * 1000);
				} else {
					animation.setDuration(3600);
				}
			}
		}
		// Callers check for null before starting the animation.
		return animation;
	}
}
