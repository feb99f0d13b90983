/*
 * Shared base for ad views that builds a close button and drives timed steps through AdTimer.
 * buttonAlign creates the button and places it in a RelativeLayout by an align code. It shows the
 * button now, later or never by a delay code, and stores it in mCloseButton. adTimer then writes a
 * seconds countdown into that button before calling destroy. A click on the button also calls
 * destroy, which subclasses supply. animIn and animOut only start a preset animation on the
 * content view, chosen by a numeric code.
 */
package com.bk.sdk.common.ad.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bk.sdk.R;
import com.bk.sdk.common.ad.timer.AdTimer;
import com.bk.sdk.common.ad.timer.AdTimerListener;
import com.bk.sdk.common.debug.Log;

public abstract class BaseAdView implements AdView{

	private final String TAG = "BaseAdView";
	
	/**
	 * Each buttonAlign call sets this, replacing any earlier button; until then it is null, and
	 * adTimer's countdown skips the text update.
	 */
	public TextView mCloseButton;
	/**
	 * 创建关闭按钮
	 */
	private TextView createInterstitialCloseButton(final Activity av) {
        // The button starts hidden; buttonAlign decides whether and when it becomes visible and is
        // added to a layout.
        TextView closeButton = new TextView(av);
        closeButton.setText("X");
        closeButton.setTextColor(av.getResources().getColor(R.color.red));
        closeButton.setPadding(5, 5, 5, 5);
        closeButton.setBackgroundResource(0);
        closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				destroy();
			}
		});
		closeButton.bringToFront();
        return closeButton;
    }
	
	/**
	 * 显示倒计时
	 */
	public void adTimer(int delayed){
		if (delayed != 0) {
			// The delay is in seconds and a tick comes every second. Integer division truncates
			// the remaining time, so 4999 ms left shows as 4s. A delay of 0 starts no timer and
			// never calls destroy.
			AdTimer timer = new AdTimer(delayed * 1000l, 1000l, new AdTimerListener() {
				@Override
				public void onTick(long millisUntilFinished) {
					if (null != mCloseButton) {
						mCloseButton.setText(millisUntilFinished/1000l+"s");
					}
				}
				
				@Override
				public void onFinish() {
					destroy();
				}
			});
			timer.start();
		}
	}
	
	/**
	 * 设置内容动画入场效果
	 */
	public void animIn(Activity mActivity,ViewGroup contentView,int mAnimIn){
		// Codes 1 to 5 pick the fade, left, right, top or bottom entry; any other code leaves the
		// view without an animation.
		switch (mAnimIn) {
		case 1:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_in_from_fade));
			break;
		case 2:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_in_from_left));
			break;
		case 3:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_in_from_right));
			break;
		case 4:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_in_from_top));
			break;
		case 5:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_in_from_bottom));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置内容动画出场效果
	 */
	public void animOut(Activity mActivity,ViewGroup contentView,int mAnimOut){
		// Uses the same code table as animIn, with the exit animations; the view is not removed
		// here.
		switch (mAnimOut) {
		case 1:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_out_from_fade));
			break;
		case 2:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_out_from_left));
			break;
		case 3:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_out_from_right));
			break;
		case 4:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_out_from_top));
			break;
		case 5:
			contentView.startAnimation(AnimationUtils.loadAnimation(
					mActivity, R.anim.slide_out_from_bottom));
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置关闭按钮位置
	 */
	public void buttonAlign(final Activity mActivity,final RelativeLayout contentView,int align,int delayed){
		mCloseButton = createInterstitialCloseButton(mActivity);
		final RelativeLayout.LayoutParams close_Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Align 1 pins left, 2 right, 3 bottom and 4 bottom-right. With no vertical rule,
		// RelativeLayout keeps the button at the top, so 1 and 2 are top corners and 3 is
		// bottom-left.
		switch (align) {
		case 0:
			mCloseButton.setVisibility(View.GONE);
			break;
		case 1:
			close_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case 2:
			close_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case 3:
			close_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case 4:
			close_Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			close_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		default:
			break;
		}

		// Margins are in pixels, not density-independent units.
		close_Params.setMargins(5, 5, 5, 5);
		
		// A delay of -1 hides the button for good. A delay of 0 shows it at once, but only when
		// align is not 0. A positive delay adds it after that many seconds, again only when align
		// is not 0.
		if (delayed == -1) {
			mCloseButton.setVisibility(View.GONE);
		}else if (align != 0 && delayed == 0) {
			Log.e(TAG+"-->\u663e\u793a\u6309\u94ae");
			mCloseButton.setVisibility(View.VISIBLE);
			contentView.addView(mCloseButton,close_Params);
		}else if (align != 0 && delayed > 0) {
			// Ticks are ignored; only onFinish acts, making the button visible and adding it after
			// the full delay, e.g. delayed 3 adds it after 3000 ms.
			AdTimer timer = new AdTimer(delayed * 1000l, 1000l, new AdTimerListener() {
				
				@Override
				public void onTick(long millisUntilFinished) {
					
				}
				@Override
				public void onFinish() {
					mCloseButton.setVisibility(View.VISIBLE);
					contentView.addView(mCloseButton,close_Params);
				}
			});
			timer.start();
		}
	}
}
