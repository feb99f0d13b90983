/*
 * Shows one shared popup that hosts a web page described by a WeatherOfSet, then shrinks or
 * dismisses it after a delay. showPopuWeather inflates the layout, sets up the WebView and sizes
 * the PopupWindow from "WxH" strings. The popup only appears when WeatherWebClient sees the page
 * finish loading, which also schedules a MyTimerTaskChange on the daemon Timer. That task posts
 * POPUPCHANGE to the handler, which on the handler's thread resizes the popup to the retain size
 * or dismisses it, running the exit animation from setAnimation. A tapped link starting with
 * "weather" re-expands a shrunken popup and restarts the timer, and popu, weatherInfo, isSmall and
 * mTimerTask are shared by all these paths and overwritten on each show.
 */
package bk.androidreader.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import bk.androidreader.BrowserActivity;
import bk.androidreader.R;
import bk.androidreader.config.Config;
import bk.androidreader.model.WeatherOfSet;
import bk.androidreader.widget.FastWebView;

import com.ilovn.app.util.AsyncLoadImage;

import java.util.Timer;
import java.util.TimerTask;

public class PopuWeatherUtil {
	private String TAG = "PopuWeatherUtil";
	/**
	 * Message codes the timer tasks send to the handler, which dispatches on them in
	 * handleMessage.
	 */
	private static final int POPUPCHANGE = 0x55;
	private static final int POPUPDISMISS = 0x56;
	/**
	 * Single shared instance; volatile so the double-checked creation in getInstanse publishes a
	 * fully built object to other threads.
	 */
	private static volatile PopuWeatherUtil popuWeather = null;
	/**
	 * Daemon timer, created on the first show and reused afterwards, so it does not keep the
	 * process alive.
	 */
	private Timer timer;
	/**
	 * The pending shrink task; every reschedule cancels it first, so this field tracks at most one
	 * queued resize.
	 */
	private MyTimerTaskChange mTimerTask;
	private RelativeLayout weatherView;
	private FastWebView weather_webview;
	private ImageButton weather_close;
	private Context act;
	private PopupWindow popu;
	private WeatherOfSet weatherInfo;
	/**
	 * Image loader shared by all callers, created lazily in getInstanse rather than in the
	 * constructor.
	 */
	private static AsyncLoadImage asyncLoadImage;
	/**
	 * Checked in onPageFinished, so setActRuning(false) keeps a late page load from showing the
	 * popup.
	 */
	private boolean actRuning = true;
	/**
	 * True while the popup is at its retained small size; shouldOverrideUrlLoading expands the
	 * popup only when this is set.
	 */
	private boolean isSmall = false;

	/**
	 * Creates the shared instance under a class lock when absent, then makes sure the image loader
	 * exists before returning.
	 */
	public static PopuWeatherUtil getInstanse() {
		if (popuWeather == null) {
			synchronized (PopuWeatherUtil.class) {
				if (popuWeather == null) {
					popuWeather = new PopuWeatherUtil();
				}
			}

		}
		if (asyncLoadImage == null) {
			asyncLoadImage = new AsyncLoadImage();
		}
		return popuWeather;
	}

	public PopuWeatherUtil() {
	}

	/**
	 * Builds a new popup only when status is "1" and actName equals the record's zone, otherwise
	 * returning the previous popu, which may be null. The popup is sized but not shown here;
	 * showing waits for onPageFinished, so it happens only when a content URL is set. With showone
	 * true the WidthHeight size is used, otherwise the retain size and isSmall is set.
	 */
	public PopupWindow showPopuWeather(Context act, WeatherOfSet weatherInfo,
			String actName, boolean showone) {
		this.weatherInfo = weatherInfo;
		this.act = act;
		isSmall = false;
		if (timer == null) {
			timer = new Timer(true);
		}
		if ("1".equals(weatherInfo.getStatus())) {

			if (actName.equals(weatherInfo.getFromZone())) {
				weatherView = (RelativeLayout) LayoutInflater.from(act)
						.inflate(R.layout.popu_weather, null);
				popu = new PopupWindow(weatherView);
				Log.e("sss", "popu  --> " + popu);
				weather_close = (ImageButton) weatherView
						.findViewById(R.id.weather_close);

				if ("1".equals(weatherInfo.getIsCloseButton())) {
					String closeButtonUrl = weatherInfo.getCloseButton();

					if (!closeButtonUrl.equals("http://")) {
						Drawable drawable = null;
						if (URLUtil.isNetworkUrl(closeButtonUrl)) {
							// A non-null return is applied right away below; the callback also
							// sets the background whenever it is invoked.
							drawable = asyncLoadImage
									.loadDrawable(
											closeButtonUrl,
											new AsyncLoadImage.ImageCallback() {
												@Override
												public void imageLoaded(
														Drawable imageDrawable,
														String imageUrl) {
													weather_close
															.setBackgroundDrawable(imageDrawable);
												}
											});
						}

						if (drawable != null)
							weather_close.setBackgroundDrawable(drawable);
					}
					// The close button is made visible only when IsCloseButton is "1"; otherwise
					// it keeps the visibility from the layout.
					weather_close.setVisibility(View.VISIBLE);
				}

				weather_close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismisses without clearing popu or cancelling mTimerTask, so a pending
						// timer message still reaches the handler afterwards.
						popu.dismiss();
						weather_close.setVisibility(View.GONE);
					}
				});

				weather_webview = (FastWebView) weatherView
						.findViewById(R.id.weather_webview);
				weather_webview.getSettings().setJavaScriptEnabled(true);

				weather_webview.getSettings().setUseWideViewPort(true);
				weather_webview.getSettings().setLoadWithOverviewMode(true);
				weather_webview.getSettings().setBuiltInZoomControls(false);
				weather_webview.getSettings().setSupportZoom(false);
				weather_webview.getSettings().setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				weather_webview.getSettings().setPluginState(
						WebSettings.PluginState.ON);
				// Without a content URL no client is attached and no page loads, so onPageFinished
				// never runs to show the popup.
				if (weatherInfo.getContentUrl() != null
						&& !"".equals(weatherInfo.getContentUrl())) {
					weather_webview.setWebViewClient(new WeatherWebClient());
					weather_webview.loadUrl(weatherInfo.getContentUrl());
					Log.e("ssss", "eeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
				}

				// isFirst true selects the enter translation and the StarTime duration.
				Animation enterAnimation = setAnimation(weatherInfo, true);
				if (enterAnimation != null) {
					weather_webview.startAnimation(enterAnimation);
				}

				if (weatherInfo.getWidthHeight() != null
						&& !"".equals(weatherInfo.getWidthHeight())) {

					// Example: WidthHeight "320x50" gives a 320 by 50 pixel popup; a string
					// without exactly one "x", such as "320", falls back to full width and wrapped
					// height. Integer.parseInt throws on non-numeric parts.
					if (showone) {
						isSmall = false;
						String[] widthHeight = weatherInfo.getWidthHeight()
								.split("x");
						if (widthHeight.length == 2) {
							popu.setWidth(Integer.parseInt(widthHeight[0]));
							popu.setHeight(Integer.parseInt(widthHeight[1]));
						} else {
							popu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
							popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
						}
					} else {
						// Starts at the retained size: retain "320x20" gives 320 by 20, while
						// "0x0" or a malformed string gives a full-width strip 20 pixels high.
						isSmall = true;
						String[] widthHeight = weatherInfo.getRetain().split(
								"x");
						if (widthHeight.length == 2) {
							int width = Integer.parseInt(widthHeight[0]);
							int height = Integer.parseInt(widthHeight[1]);
							if (width != 0 && height != 0) {

								popu.setWidth(width);
								popu.setHeight(height);
							} else {

								popu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
								popu.setHeight(20);
							}
						} else {

							popu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
							popu.setHeight(20);
						}

					}
				} else {
					// With no size string, the enter animation is started again here and the popup
					// fills the width with wrapped height.
					if (enterAnimation != null) {
						weather_webview.startAnimation(enterAnimation);
					}
					popu.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
					popu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				}

				return popu;
			}
		}
		// Reached when status is not "1" or the zone does not match; returns whatever popu held
		// before the call.
		return popu;
	}

	/**
	 * Builds a translate animation from TheWay: Left, Right, Top and Bottom move 150 pixels along
	 * one axis, and Center uses a zero translation that only lasts for its duration. Enter
	 * (isFirst) takes StarTime seconds and exit takes EndTime seconds, each defaulting to 3600 ms
	 * when null or empty. Any other TheWay yields null, which all callers check before starting
	 * it.
	 */
	public Animation setAnimation(WeatherOfSet weatherInfo, boolean isFirst) {
		Animation mAnimation = null;
		if (weatherInfo.getTheWay().equals("Left")) {
			if (isFirst) {
				// Left entry moves from 150 pixels left of the view's place back to it; the exit
				// below moves it 150 pixels left.
				mAnimation = new TranslateAnimation(-150.0f, 0.0f, 0.0f, 0.0f);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					// The multiply applies before the cast to long, so fractions are kept. For
					// example "2.5" gives 2.5 * 1000 = 2500 ms.
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getStarTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			} else {
				mAnimation = new TranslateAnimation(0.0f, -150.0f, 0.0f, 0.0f);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getEndTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Right")) {
			if (isFirst) {
				// Right entry moves from the view's place to 150 pixels right, and the exit moves
				// from 150 pixels right back to its place.
				mAnimation = new TranslateAnimation(0.0f, 150.0f, 0.0f, 0.0f);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getStarTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			} else {
				mAnimation = new TranslateAnimation(150.0f, 0.0f, 0.0f, 0.0f);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getEndTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Center")) {
			if (isFirst) {
				mAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getStarTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			} else {
				mAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getEndTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Top")) {
			if (isFirst) {
				// Top entry comes down from 150 pixels above; the exit moves up by 150.
				mAnimation = new TranslateAnimation(0.0f, 0.0f, -150.0f, 0.0f);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getStarTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			} else {
				mAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -150.0f);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getEndTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			}
		} else if (weatherInfo.getTheWay().equals("Bottom")) {
			if (isFirst) {
				// Bottom entry rises from 150 pixels below; the exit moves down by 150.
				mAnimation = new TranslateAnimation(0.0f, 0.0f, 150.0f, 0.0f);
				if (weatherInfo.getStarTime() != null
						&& !weatherInfo.getStarTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getStarTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			} else {
				mAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 150.0f);
				if (weatherInfo.getEndTime() != null
						&& !weatherInfo.getEndTime().equals("")) {
					mAnimation.setDuration((long) (Double
							.parseDouble(weatherInfo.getEndTime()) * 1000));
				} else {
					mAnimation.setDuration(3600);
				}
			}
		}
		return mAnimation;
	}

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the instance; timer tasks post here so PopupWindow calls run on that thread,
	 * not on the Timer thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// POPUPCHANGE shrinks to the retain size when both dimensions are nonzero and the
			// popup is showing, e.g. retain "320x20" gives update(0, 0, 320, 20). A "0x0" or
			// malformed retain string dismisses instead, after starting the exit animation.
			if (msg.what == POPUPCHANGE) {
				if (popu != null && weatherInfo != null) {
					int width = 0;
					int height = 0;

					String[] widthHeight = weatherInfo.getRetain().split("x");
					if (widthHeight.length == 2) {

						width = Integer.parseInt(widthHeight[0]);
						height = Integer.parseInt(widthHeight[1]);
						if (width != 0 && height != 0) {
							if (popu != null && popu.isShowing()) {
								isSmall = true;
								Animation exitAnimation = setAnimation(weatherInfo, false);
								if (exitAnimation != null)
									weather_webview.startAnimation(exitAnimation);
								// This update overload sets position as well as size, so the popup
								// is also moved to offset 0,0.
								popu.update(0, 0, width, height);
							}
						} else {
							if (weather_webview != null) {
								Animation exitAnimation = setAnimation(weatherInfo, false);
								if (exitAnimation != null)
									weather_webview.startAnimation(exitAnimation);
							}
							popu.dismiss();
						}
					} else {
						if (weather_webview != null) {
							Animation exitAnimation = setAnimation(weatherInfo, false);
							if (exitAnimation != null)
								weather_webview.startAnimation(exitAnimation);
						}
						popu.dismiss();
					}
				}
			} else if (msg.what == POPUPDISMISS) {
				// POPUPDISMISS starts the exit animation when the web view exists and then
				// dismisses, whatever the popup's size.
				if (popu != null) {
					if (weather_webview != null) {
						Animation exitAnimation = setAnimation(weatherInfo, false);
						if (exitAnimation != null)
							weather_webview.startAnimation(exitAnimation);
					}
					popu.dismiss();
				}
			}
		};
	};

	/**
	 * Run once by the timer after the display delay; it only posts a message, leaving the popup
	 * work to the handler's thread.
	 */
	private class MyTimerTaskChange extends TimerTask {
		@Override
		public void run() {
			Message msg = handler.obtainMessage(POPUPCHANGE);
			msg.sendToTarget();
		}
	}

	/**
	 * Posts POPUPDISMISS in the same way the change task posts POPUPCHANGE.
	 */
	private class MyTimerTaskDismiss extends TimerTask {
		@Override
		public void run() {
			Message msg = handler.obtainMessage(POPUPDISMISS);
			msg.sendToTarget();
		}
	}

	/**
	 * Dismisses the given popup only when it is showing; the shared popu field and any pending
	 * timer task are left as they are.
	 */
	public void destroy(PopupWindow popup) {

		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * Dismisses and clears any showing shared popup before building a new one, so the result is a
	 * freshly built window or null. DisplayTime is in seconds: with "10", more than 10000 ms after
	 * startalerttime the status and zone are checked here before showing. Each branch passes
	 * showone false, so the popup always starts at its retained size.
	 */
	public PopupWindow showAlternationWeather(Context act,
			WeatherOfSet weather, String actName, long startalerttime) {
		PopupWindow popup = null;
		if (popu != null && popu.isShowing()) {
			popu.dismiss();
			popu = null;
		}
		String alerttime = weather.getDisplayTime();
		long nowtime = System.currentTimeMillis();
		if (alerttime == null || "".equals(alerttime.trim())) {
			if (weather != null && "0".equals(weather.getKeepshowing())) {
				popup = showPopuWeather(act, weather, actName, false);

			} else {
				popup = showPopuWeather(act, weather, actName, false);

			}
		} else {
			// Long.parseLong throws on a non-integer DisplayTime such as "2.5".
			long alert = Long.parseLong(alerttime) * 1000;
			if (nowtime - startalerttime > alert) {
				if ("1".equals(weather.getStatus())) {
					if (actName.equals(weather.getFromZone())) {
						popup = showPopuWeather(act, weather, actName,
								false);
					}
				}
			} else {
				if (weather != null && "0".equals(weather.getKeepshowing())) {
					popup = showPopuWeather(act, weather, actName,
							false);
				} else {
					popup = showPopuWeather(act, weather, actName,
							false);
				}
			}
		}
		return popup;
	}

	/**
	 * Shows the popup once its page has loaded and routes link taps made inside it.
	 */
	private class WeatherWebClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			// The popup is shown only here, after loading finishes, anchored at the bottom of the
			// window 5 pixels up.
			if (popu != null && weatherView != null && isActRuning()) {
				popu.showAtLocation(weatherView, Gravity.BOTTOM, 0, 5);
				popu.update();
				if (timer != null) {
					// A cancelled TimerTask cannot be scheduled again, so the old one is cancelled
					// and a new one created, leaving one shrink pending.
					if (mTimerTask != null) {
						mTimerTask.cancel();
					}
					mTimerTask = new MyTimerTaskChange();
					if (weatherInfo.getDisplayTime() == null
							|| "".equals(weatherInfo.getDisplayTime().trim())) {
						// No DisplayTime gives a 3 second delay; DisplayTime "10" gives 10000 ms.
						timer.schedule(mTimerTask, 3000);
					} else {
						long displayTime = Long.parseLong(weatherInfo
								.getDisplayTime()) * 1000;
						timer.schedule(mTimerTask, displayTime);
					}
				}
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Config.debug(TAG, "catch url ->" + url);
			boolean isIntent = false;
			Log.e("ssss", "aaaaaaaaaaaaaaaaaaaaaaaaaa   " + (popu == null));
			// Returning true for these URLs keeps the WebView from navigating to them.
			if (url.startsWith("weather")) {
				// Expand the shrunken popup back to its full size and restart the shrink timer
				if (isSmall && weatherInfo != null) {

					if (weatherInfo.getWidthHeight() != null
							&& !weatherInfo.getWidthHeight().equals("")
							&& popu != null) {
						String[] widthHeight = weatherInfo.getWidthHeight()
								.split("x");
						if (widthHeight.length == 2) {
							if (popu == null) {
								return true;
							}
							// If the stored size cannot be parsed, the popup is dismissed and its
							// reference dropped when showing, and the link is still consumed.
							try {
								popu.update(0, 0, Integer
										.parseInt(widthHeight[0]), Integer
										.parseInt(widthHeight[1]));
							} catch (Exception e1) {

								e1.printStackTrace();
								if (popu != null && popu.isShowing()) {
									popu.dismiss();
									popu = null;
								}
								return true;
							}

						} else {
							if (popu == null) {
								return true;
							}
							popu.update(0, 0,
									ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
						}
					} else {
						if (popu == null) {
							return true;
						}
						popu.update(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
					}

					// The expanded popup gets a fresh shrink task, with the same delay rule as
					// onPageFinished.
					if (timer != null) {
						if (mTimerTask != null) {
							mTimerTask.cancel();
						}
						mTimerTask = new MyTimerTaskChange();
						if (weatherInfo.getDisplayTime() == null
								|| "".equals(weatherInfo.getDisplayTime()
										.trim())) {
							timer.schedule(mTimerTask, 3000);
						} else {
							long displayTime = Long.parseLong(weatherInfo
									.getDisplayTime()) * 1000;
							timer.schedule(mTimerTask, displayTime);
						}
					}
				}
				isIntent = true;
			} else if (url.indexOf("from=babykingdom") > 0) {
				isIntent = true;

				if (url.startsWith("bk://")) {
					Intent intent_Brower = new Intent(act,
							BrowserActivity.class);
					intent_Brower.putExtra("url",
							url.replace("bk://", "http://"));
					act.startActivity(intent_Brower);
				} else {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse(url));
					act.startActivity(it);
				}
			} else {
				// The base implementation returns false here, so ordinary links load inside the
				// popup's WebView.
				isIntent = super.shouldOverrideUrlLoading(view, url);
			}
			return isIntent;
		}
	}

	/**
	 * Returns the most recently built popup, which may be null or already dismissed.
	 */
	public PopupWindow getPopu() {
		return popu;
	}

	/**
	 * Replaces the shared popup that the handler, the close button and link handling act on.
	 */
	public void setPopu(PopupWindow popu) {
		this.popu = popu;
	}

	public boolean isActRuning() {
		return actRuning;
	}

	/**
	 * Set false to keep onPageFinished from showing the popup; nothing else in this class changes
	 * the flag.
	 */
	public void setActRuning(boolean actRuning) {
		this.actRuning = actRuning;
	}
}
