/*
 * Builds an ad banner that shows a series of locally stored images in a ViewFlipper, with a
 * half-transparent gray overlay that appears while the banner is pressed. setUpABNPView must run
 * first, because it creates the flipper and the overlay and starts listening for screen on and
 * off. setBannerImages and setBannerInfo must come before setAnimatedBanner, startShowAnimation or
 * doFlipping, which read both fields. A slide or fade show animation hands off to flipping through
 * a shared animation listener. When the banner info does not repeat, a polling timer stops
 * flipping on the last image. A click sends a tracking call and then opens a pop-over activity
 * that carries the banner info.
 */
package com.privevan.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ABNPView extends BaseAmazeAdView {
	/**
	 * The handler is shared by every instance, and visibility changes and the animation clear are
	 * posted through it rather than set directly.
	 */
	private static final Handler mHandler = new Handler();
	private Timer flipTimer;
	private ViewFlipper abnpFlipper;
	/**
	 * These are file names passed to openFileInput, and the array length also sets the flip
	 * interval and the last index that the stop check looks for.
	 */
	private String[] mBannerImages;
	private ImageView grayView;
	private ABNPInfo mInfo;
	/**
	 * Both sizes are set in setUpView. In portrait a 720 px screen width gives a 720 x 108 banner.
	 */
	private int mViewWidth;
	private int mViewHeight;
	private boolean isABNPAlive;
	/**
	 * Set to false when a forward rotation starts, then set to true by whichever comes first: the
	 * listener's end callback or the 1-second fallback timer.
	 */
	private boolean isRotateSuccess;

	private LockScreenReceiver mLockScreenReceiver;
	private Constants.ScreenStateType mScreenStateType;

	private final Runnable mClearAnimation = new Runnable() {
		public void run() {
			if (abnpFlipper != null) abnpFlipper.clearAnimation();
		}
	};

	/**
	 * The rotation and the show animations both use this listener, and fillAfter tells them apart:
	 * show animations set it to false, so their end starts flipping, while rotations set it to
	 * true.
	 */
	private final Animation.AnimationListener mRotationAnimationListener = new Animation.AnimationListener() {
		public void onAnimationStart(Animation animation) {
			abnpFlipper.setVisibility(View.VISIBLE);
		}

		public void onAnimationRepeat(Animation animation) {

		}

		public void onAnimationEnd(Animation animation) {
			if (!animation.getFillAfter()) {
				// With no images the flipper is hidden instead of flipping, because doFlipping
				// would do nothing.
				if (mBannerImages.length > 0) {
					abnpFlipper.setVisibility(View.VISIBLE);
					doFlipping();
				} else {
					abnpFlipper.setVisibility(View.INVISIBLE);
				}
			} else if (!isRotateSuccess) {
				abnpFlipper.setVisibility(View.VISIBLE);
				isRotateSuccess = true;
			}
			abnpFlipper.postInvalidate();
		}
	};

	public ABNPView(Context context) {
		this(context, null, 0);
	}

	public ABNPView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ABNPView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns false until setUpView has created the flipper.
	 */
	public boolean isABNPViewVisible() {
		boolean isVisible = false;
		if (abnpFlipper != null) {
			if (abnpFlipper.getVisibility() == View.VISIBLE) isVisible = true;
			else isVisible = false;
		}
		return isVisible;
	}

	void setUpABNPView() {
		// Clearing the receiver first lets registerLockScreen register a new one on every setup.
		mLockScreenReceiver = null;
		isABNPAlive = true;
		registerLockScreen();

		setUpView();
		// The banner starts hidden. The hide is posted, so it runs after the views are added.
		setABNPViewGone();
	}

	void setABNPViewGone() {
		mHandler.post(new Runnable() {
			public void run() {
				abnpFlipper.setVisibility(View.GONE);
				grayView.setVisibility(View.GONE);
			}
		});
	}

	void setABNPViewVisible() {
		mHandler.post(new Runnable() {
			public void run() {
				abnpFlipper.setVisibility(View.VISIBLE);
				grayView.setVisibility(View.INVISIBLE);
			}
		});
	}

	void setABNPViewClickable(boolean clickable) {
		abnpFlipper.setClickable(clickable);
	}

	void setBannerImages(String[] images) {
		mBannerImages = images;
	}

	void setBannerInfo(ABNPInfo info) {
		mInfo = info;
	}

	Constants.ScreenStateType getScreenStateType() {
		return mScreenStateType;
	}

	void stopFlipping() {
		abnpFlipper.stopFlipping();
	}

	boolean isFlipping() {
		return abnpFlipper.isFlipping();
	}

	boolean isABNPAlive() {
		return isABNPAlive;
	}

	/**
	 * Only a start of 0 or 270 starts the animation, and any other start builds it but does
	 * nothing with it. The pivot is the banner centre, so a 720 x 108 banner turns about (360,
	 * 54). From 0 the banner becomes clickable only through the fallback timer, while from 270 it
	 * becomes clickable at once.
	 */
	public void applyRotation(float start, float end) {
		final float centerX = mViewWidth / 2.0f;
		final float centerY = mViewHeight / 2.0f;
		final Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		if (start == 0.0f) {
			rotation.setAnimationListener(mRotationAnimationListener);
			rotation.setInterpolator(new AccelerateInterpolator());
			isRotateSuccess = false;
			// Each forward rotation gets its own timer with a single task, which runs after 1000
			// ms, twice the animation's length. If the end callback has not yet set the flag by
			// then, the task clears the animation and makes the flipper clickable.
			Timer tempTimer = new Timer();
			abnpFlipper.startAnimation(rotation);
			tempTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!isRotateSuccess) {
						isRotateSuccess = true;
						mHandler.post(mClearAnimation);
						abnpFlipper.setClickable(true);
					}
				}
			}, 1000);
		} else if (start == 270.0f) {
			abnpFlipper.setClickable(true);
			abnpFlipper.startAnimation(rotation);
		}

	}

	/**
	 * displayStyle 1 to 4 slides in from top, right, left or bottom, and 0 fades in. A value above
	 * 4 or a negative value starts no animation.
	 */
	void startShowAnimation() {
		if (mInfo.displayStyle > 0) {
			TranslateAnimation tAnimation = null;
			switch (mInfo.displayStyle) {
				// up
				case 1:
					// The banner begins one banner height above its place. With a height of 108 it
					// slides from -108 to 0.
					tAnimation = new TranslateAnimation(0, 0, -mViewHeight, 0);
					break;

					// right
				case 2:
					tAnimation = new TranslateAnimation(mViewWidth, 0, 0, 0);
					break;

					// left
				case 3:
					tAnimation = new TranslateAnimation(-mViewWidth, 0, 0, 0);
					break;

					// down
				case 4:
					tAnimation = new TranslateAnimation(0, 0, mViewHeight, 0);
					break;

				default:
					return;
			}
			tAnimation.setDuration(1000);
			// A fillAfter of false is what makes the shared listener start flipping when this
			// animation ends.
			tAnimation.setFillAfter(false);
			tAnimation.setAnimationListener(mRotationAnimationListener);
			abnpFlipper.startAnimation(tAnimation);
		} else if (mInfo.displayStyle == 0) {
			AlphaAnimation aAnimation = new AlphaAnimation(0.0f, 1.0f);
			aAnimation.setDuration(1000);
			aAnimation.setFillAfter(false);
			aAnimation.setAnimationListener(mRotationAnimationListener);
			abnpFlipper.startAnimation(aAnimation);
		}
	}

	/**
	 * Images that fail to open or read are skipped, but the interval still divides by the full
	 * array length. For example, 10 s over 4 images gives 2500 ms per image. An empty array keeps
	 * the whole duration, as nothing flips.
	 */
	void setAnimatedBanner() {
		// Removing the old children stops the images from piling up when this is called again.
		abnpFlipper.removeAllViews();

		int totalPic = mBannerImages.length;
		for (int i = 0; i < totalPic; i++) {
			try {
				FileInputStream fis = getContext().openFileInput(mBannerImages[i]);
				Bitmap bmp = BitmapFactory.decodeStream(fis);
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageBitmap(bmp);
				abnpFlipper.addView(imageView);
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		abnpFlipper.setFlipInterval(mInfo.bannerDuration * 1000 / Math.max(totalPic, 1));
	}

	/**
	 * When isRepeat is false, the stop task is polled every 100 ms, starting after 100 ms.
	 * Flipping then stops once the last image is shown, rather than looping.
	 */
	void doFlipping() {
		if (mBannerImages.length > 0) {
			abnpFlipper.startFlipping();
			if (!mInfo.isRepeat) {
				flipTimer = new Timer();
				flipTimer.schedule(getStopFlipTimerTask(), 100, 100);
			}
		}
	}

	private void setUpView() {
		Configure.Log("ABNP setUpView");

		setBackgroundColor(Color.TRANSPARENT);
		// An orientation other than portrait or landscape leaves the sizes as they were, which is
		// zero on the first call.
		int orientation = getContext().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			Configure.Log("ORIENTATION_PORTRAIT");
			mViewWidth = Constants.SCREEN_WIDTH;
			mViewHeight = Constants.SCREEN_WIDTH * 3 / 20;
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Configure.Log("ORIENTATION_LANDSCAPE");
			mViewWidth = Constants.SCREEN_HEIGHT;
			mViewHeight = Constants.SCREEN_HEIGHT * 3 / 20;
		}
		// The overlay is added after the flipper, so the RelativeLayout draws it on top of the
		// images.
		setUpBannerFlipper();
		setUpGrayView();
		setUpBannerClickAction();
	}

	private void setUpBannerFlipper() {
		// The overridden detach catches an exception from the superclass and stops flipping
		// instead. The touch handler shows the overlay on press and hides it on release, but only
		// while the banner is clickable. It still returns the superclass result, so the click
		// listener keeps working.
		abnpFlipper = new ViewFlipper(getContext()) {
			@Override
			protected void onDetachedFromWindow() {
				try {
					super.onDetachedFromWindow();
				} catch (Exception e) {
					stopFlipping();
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (abnpFlipper.isClickable()) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							grayView.setVisibility(View.VISIBLE);
							break;
						case MotionEvent.ACTION_UP:
							grayView.setVisibility(View.INVISIBLE);
							break;
					}
				} else {
					grayView.setVisibility(View.INVISIBLE);
				}
				return super.onTouchEvent(event);
			}
		};
		abnpFlipper.setBackgroundColor(Color.TRANSPARENT);
		// The banner stays unclickable until a rotation enables it.
		abnpFlipper.setClickable(false);

		RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(mViewWidth, mViewHeight);
		// ~0 is -1, the value of RelativeLayout.TRUE, so this rule switches centring on.
		bannerLayout.addRule(RelativeLayout.CENTER_IN_PARENT, ~0);
		addView(abnpFlipper, bannerLayout);
	}

	private void setUpGrayView() {
		grayView = new ImageView(getContext());
		// An alpha of 125 out of 255 makes the black overlay roughly half transparent.
		grayView.setBackgroundColor(Color.argb(125, 0, 0, 0));
		grayView.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(mViewWidth, mViewHeight);
		// The overlay is only centred horizontally, while the flipper is centred both ways.
		bannerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, ~0);
		addView(grayView, bannerLayout);

	}

	private void setUpBannerClickAction() {
		abnpFlipper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Constants.isPopOverShown) return;
				// A click counts only when the banner is clickable, the info is set and
				// executionType is positive. The tracking call is sent before the activity opens.
				if (abnpFlipper.isClickable() && mInfo != null && mInfo.executionType > 0) {
					new NetworkManager.TrackingBannerClicked(mInfo.campaignId).excute();
					Bundle bundle = new Bundle();
					bundle.putParcelable("BANNER_INFO", mInfo);
					Intent intent = new Intent(getContext(), AmazeAdPopOverActivity.class);
					// This flag lets startActivity work from a context that is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					try {
						getContext().startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * The task runs on the timer thread. With 4 images it stops flipping when child 3 is
	 * displayed, then cancels its own timer so the polling ends.
	 */
	private TimerTask getStopFlipTimerTask() {
		TimerTask timerTask = new TimerTask() {
			public void run() {
				if (abnpFlipper.getDisplayedChild() == mBannerImages.length - 1) {
					abnpFlipper.stopFlipping();
					flipTimer.cancel();
					flipTimer = null;
				}
			}

		};
		return timerTask;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the receiver is released here. The polling timer is cancelled in destoryView.
		super.onDetachedFromWindow();
		unregisterLockScreen();
		isABNPAlive = false;
	}

	@Override
	protected void destoryView() {
		if (flipTimer != null) {
			flipTimer.cancel();
			flipTimer = null;
		}
	}

	private void registerLockScreen() {
		// The null check prevents a second registration. The state starts as ScreenOn, since no
		// broadcast has arrived yet.
		if (mLockScreenReceiver == null) {
			Configure.Log("registerLockScreen");

			mScreenStateType = Constants.ScreenStateType.ScreenOn;
			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			try {
				mLockScreenReceiver = new LockScreenReceiver();
				getContext().registerReceiver(mLockScreenReceiver, filter);
			} catch (Exception e) {
				e.printStackTrace();
				// A failed registration leaves the field null, so unregisterLockScreen skips it.
				mLockScreenReceiver = null;
			}
		}
	}

	private void unregisterLockScreen() {
		if (mLockScreenReceiver != null) {
			Configure.Log("unregisterLockScreen");
			try {
				getContext().unregisterReceiver(mLockScreenReceiver);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			mLockScreenReceiver = null;
		}
	}

	/**
	 * The receiver only records the latest screen state, and getScreenStateType reads it.
	 */
	private class LockScreenReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				Configure.Log("ACTION_SCREEN_OFF");
				mScreenStateType = Constants.ScreenStateType.ScreenOff;
			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
				Configure.Log("ACTION_SCREEN_ON");
				mScreenStateType = Constants.ScreenStateType.ScreenOn;
			}
		}
	}
}
