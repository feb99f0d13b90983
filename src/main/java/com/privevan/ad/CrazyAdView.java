/*
 * Shows an ad poster that steps through image files in the app's private storage, with a dim
 * overlay while a clickable poster is pressed, a close button, and a timeout that finishes the
 * hosting activity. The constructor builds the views before it starts the image and close timers,
 * because the update runnable writes into the poster view. A timer thread posts that runnable
 * through a Handler, so the image index and the poster change on the handler's thread. The context
 * must be an Activity, since both closing paths cast it and call finish.
 */
package com.privevan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
class CrazyAdView extends BaseAmazeAdView {

	private ImageView mPosterImageView;
	private ImageButton mCloseButton;
	private ImageView mGrayView;

	private String[] mBannerImages;
	private CrazyAdInfo mInfo;

	private Timer mChangeImageTimer;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * this view, not to the timer thread.
	 */
	private final Handler mImageHandler = new Handler();
	private int totalBannerImage;
	/**
	 * Index of the next file to decode; it can run past the last index, which the runnable treats
	 * either as a wrap to zero or as the end of a non-repeating run.
	 */
	private int currentBanner;

	private Timer mCloseBannerTimer;
	

	public CrazyAdView(Context context, CrazyAdInfo info, String[] bannerImgs) {
		super(context);
		this.mInfo = info;
		this.mBannerImages = bannerImgs;
		// The array must not be empty: with more than one image the timer period divides by this
		// count, and with zero images that division throws.
		totalBannerImage = this.mBannerImages.length;
		setUpView();
		setUpChangeImageTimer();
		setUpCloseTimer();
	}

	/**
	 * The listener is attached only when setUpBannerClickAction has already made the poster
	 * clickable, so for ads without a tap-through link this call does nothing.
	 */
	public void setCrazyAdOnClickListener(
			OnClickListener onClickListener) {
		if (mPosterImageView.isClickable()) {
			mPosterImageView.setOnClickListener(onClickListener);
		}
	}

	public void setUpView() {
		Configure.Log("CrazyAdView setUpView");
		setUpPosterImageView();
		setUpGrayView();
		setUpCloseButton();
		setUpBannerClickAction();
	}

	private void setUpPosterImageView() {
		int margins = (int) Configure.convertDipToPx(getContext(), 12);
		mPosterImageView = new ImageView(getContext()) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Pressing a clickable poster shows the overlay and lifting the finger hides it;
				// other actions leave it as it is, and a non-clickable poster keeps it hidden.
				if (mPosterImageView.isClickable()) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						mGrayView.setVisibility(View.VISIBLE);
						break;
					case MotionEvent.ACTION_UP:
						mGrayView.setVisibility(View.INVISIBLE);
						break;
					default:
						;
					}
				} else {
					mGrayView.setVisibility(View.INVISIBLE);
				}
				return super.onTouchEvent(event);
			}
		};

		mPosterImageView.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams posterLayout = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		posterLayout.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		posterLayout.setMargins(margins, margins, margins, margins);
		addView(mPosterImageView, posterLayout);
	}

	private void setUpGrayView() {
		mGrayView = new ImageView(getContext());
		// Black at alpha 0x7D of 0xFF, about half transparent; unlike the poster it has no
		// margins, so it also dims the 12 dp border, and it is drawn above the poster because it
		// is added later.
		mGrayView.setBackgroundColor(Color.argb(0x7D, 0, 0, 0));
		mGrayView.setVisibility(View.INVISIBLE);
		mGrayView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LayoutParams bannerLayout = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bannerLayout.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);

		addView(mGrayView, bannerLayout);
	}

	private void setUpCloseButton() {
		int width;
		int height;
		int close_id;
		
		int close_padding;

		close_id = getResources().getIdentifier(
				"amaze_crazyad_close_btn_v0_9_9_5", "drawable",
				Constants.PACKAGE_NAME);
		close_padding = (int) Configure.convertDipToPx(getContext(), 2);
		width = (int) Configure.convertDipToPx(getContext(), 40);
		height = (int) Configure.convertDipToPx(getContext(), 40);
		mCloseButton = new ImageButton(getContext());
		mCloseButton.setBackgroundColor(Color.TRANSPARENT);
		mCloseButton.setImageResource(close_id);
		mCloseButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		mCloseButton.setPadding(0, close_padding, close_padding, 0);
		mCloseButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Configure.Log("mCloseButton onClick");
				closeAd();
			}
		});

		LayoutParams closeLayout = new LayoutParams(width, height);
		// For boolean rules such as this one, any non-zero value turns the rule on, so 1 works
		// like RelativeLayout.TRUE.
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		addView(mCloseButton, closeLayout);
	}

	private void setUpBannerClickAction() {
		if (mInfo.executionType > 0 && mInfo.tapThroughLink.length() > 0) {
			mPosterImageView.setClickable(true);
		} else {
			mPosterImageView.setClickable(false);
		}
	}

	private void setUpChangeImageTimer() {
		if (totalBannerImage == 1) {
			// show the only image once
		
			mImageHandler.post(mUpdateImageRunnable);
		} else {
			// change Image by amount
			TimerTask changeImageTimerTask = new TimerTask() {
				// the timer thread posts the update to the UI thread
				public void run() {
					mImageHandler.post(mUpdateImageRunnable);

				}
			};
			mChangeImageTimer = new Timer();
			// The banner duration in seconds is split evenly across the images with integer math:
			// 6 seconds over 3 images gives a 2000 ms period, and the first post runs at once.
			mChangeImageTimer.schedule(changeImageTimerTask, 0,
					(mInfo.bannerDuration * 1000) / totalBannerImage);
		}
	}

	private final Runnable mUpdateImageRunnable = new Runnable() {
		public void run() {
			boolean stopTimer = false;
			// With repeat on, an index of 3 out of 3 images resets to 0 below, so the images cycle
			// 0, 1, 2, 0 and so on.
			if (mInfo.isRepeat == false && currentBanner >= totalBannerImage) {
				// not repeating and all images shown: keep the last one,
				// the timer keeps running until the close timer ends the ad
				stopTimer = true;
			}
			if (!stopTimer) {
				if (currentBanner >= totalBannerImage) {
					currentBanner = 0;
				}
				FileInputStream fis = null;
				try {
					fis = getContext().openFileInput(mBannerImages[currentBanner]);  
					
					Bitmap bmp = BitmapFactory.decodeStream(fis);
					
					Drawable asset = new BitmapDrawable(bmp);
					
					mPosterImageView.setImageDrawable(asset);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}catch (IOException e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// The index advances even when opening or decoding failed, so an unreadable file
				// is skipped rather than retried; a single image leaves the index at 1 after its
				// one post.
				currentBanner++;
			}

		}
	};

	// close timer used to call closeAd function after timeout
	private void setUpCloseTimer() {
		TimerTask closeBannerTimerTask = new TimerTask() {
			public void run() {
				Configure.Log("CrazyAdView timeout");
				closeAd();
			}

		};
		if (mCloseBannerTimer != null) {
			mCloseBannerTimer.cancel();
		}
		mCloseBannerTimer = new Timer();
		// The timeout is in seconds, so 15 becomes a 15000 ms delay, and the task then runs on the
		// timer thread.
		mCloseBannerTimer.schedule(closeBannerTimerTask, mInfo.timeout * 1000);

	}

	private void closeAd() {
		Configure.Log("CrazyAdView closeAd");
		((Activity) getContext()).finish();
	}

	@Override
	public void destoryView() {
		Configure.Log("CrazyAdView destoryView");
		// memory clear off
		mPosterImageView = null;
		mCloseButton = null;
		mGrayView = null;
		mBannerImages = null;
		mInfo = null;
		if (mChangeImageTimer != null) {
			mChangeImageTimer.cancel();
			mChangeImageTimer = null;
			
		}
		if (mCloseBannerTimer != null) {
			mCloseBannerTimer.cancel();
			mCloseBannerTimer = null;
		}
		// Removing pending posts stops an update the timer already queued from running after the
		// fields above were cleared.
		mImageHandler.removeCallbacks(mUpdateImageRunnable);

	}
}
