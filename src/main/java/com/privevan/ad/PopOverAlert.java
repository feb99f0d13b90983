/*
 * Builds a centered prompt over a dimmed backdrop: a text box, a button-bar background beneath it,
 * and a row holding a confirm and a cancel image button. The constructor lays out the views first
 * and only then sets the text and wires the buttons, since those setters use views that setUpView
 * creates. Confirm asks Configure for an intent for the given URL and starts it, while cancel
 * finishes the hosting activity, so the context must be an Activity.
 */
package com.privevan.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressLint("ViewConstructor")
public class PopOverAlert extends BaseAmazeAdView {
	
	private Button bgView;
	private RelativeLayout contentLayout;
	private TextView textView;
	private ImageButton confirmButton;
	private ImageButton cancelButton;
	
	public PopOverAlert(Context context,final String text,final String url) {
		super(context);
		
		setUpView();
		setText(text);
		setConfirmButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = Configure.getUrlIntentAction(url, 1);
				if (intent != null) {
					// If no intent comes back nothing happens, and a failing start is only logged,
					// which leaves the alert open.
					try {
						getContext().startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		setCancelButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity)getContext()).finish();
			}
		});
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public void setConfirmButtonListener(OnClickListener onClickListener) {
		confirmButton.setOnClickListener(onClickListener);
	}

	public void setCancelButtonListener(OnClickListener onClickListener) {
		cancelButton.setOnClickListener(onClickListener);
	}
	
	private void setUpView() {

		Resources resources = this.getResources();

		// A Button is clickable by default, so taps on the dimmed backdrop are consumed by it
		// instead of passing through.
		bgView = new Button(getContext());
		bgView.setBackgroundColor(Color.argb(0x7D, 0, 0, 0));
		addView(bgView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));

		LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

		contentLayout = new RelativeLayout(getContext());

		addView(contentLayout, contentParams);

		// text_bg

		int textBGId = resources.getIdentifier("amaze_alert_text_bg_v0_9_9_5", "drawable",
				getContext().getPackageName());

		textView = new TextView(getContext());

		// Id 9000 lets the views added below anchor to the text box through RelativeLayout rules.
		textView.setId(9001 - 1);

		textView.setBackgroundResource(textBGId);

		// -1 is the packed ARGB value for opaque white, and gravity 17 below is Gravity.CENTER.
		textView.setTextColor(-1);

		textView.setTextSize(20);

		textView.setPadding(4, 10, 4, 0);

		textView.setGravity(17);

		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so at a density of 2.0 the box is 568 by 218
		// pixels.
		int width = (int) TypedValue.applyDimension(1, 284.0F,
				resources.getDisplayMetrics());

		int height = (int) TypedValue.applyDimension(1, 109.0F,
				resources.getDisplayMetrics());

		LayoutParams tempParam1 = new LayoutParams(width, height);

		contentLayout.addView(textView, tempParam1);

		// confirm and cancel bg

		int tempWidth = (int) TypedValue.applyDimension(1, 54.0F,
				resources.getDisplayMetrics());

		int tempConfirmWidth = (int) TypedValue.applyDimension(1,
				127.0F, resources.getDisplayMetrics());

		int tempConfirmHeigth = (int) TypedValue.applyDimension(1,
				23.0F, resources.getDisplayMetrics());

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and rules 5, 7 and 3 are ALIGN_LEFT,
		// ALIGN_RIGHT and BELOW, so the image spans the text box's width directly under it.
		LayoutParams imagebgLayoutParams = new LayoutParams(-1, -2);

		imagebgLayoutParams.addRule(5, 9001 - 1);

		imagebgLayoutParams.addRule(7, 9001 - 1);

		imagebgLayoutParams.addRule(3, 9001 - 1);

		ImageView tempImageView = new ImageView(getContext());

		tempImageView
				.setBackgroundResource(resources.getIdentifier("amaze_alert_btn_bg_v0_9_9_5","drawable", getContext().getPackageName()));

		contentLayout.addView(tempImageView, imagebgLayoutParams);

		LinearLayout linearLayout = new LinearLayout(getContext());

		linearLayout.setGravity(17);
		
		// confirm
		int confirmBtnId = resources.getIdentifier("amazealertconfirmselector_v0_9_9_5", "drawable",
				getContext().getPackageName());

		confirmButton = new ImageButton(getContext());
		confirmButton.setBackgroundResource(confirmBtnId);

		LinearLayout.LayoutParams tempParam3 = new LinearLayout.LayoutParams(
				tempConfirmWidth, tempConfirmHeigth);
		// These margins are raw pixels, not dp, unlike the button sizes.
		tempParam3.setMargins(10, 15, 5, 0);

		linearLayout.addView(confirmButton, tempParam3);
		
		// cancel

		int CancelBtnId = resources.getIdentifier("amazealertcancelselector_v0_9_9_5", "drawable",
				getContext().getPackageName());

		cancelButton = new ImageButton(getContext());

		cancelButton.setBackgroundResource(CancelBtnId);

		LinearLayout.LayoutParams tempParam4 = new LinearLayout.LayoutParams(
				tempConfirmWidth, tempConfirmHeigth);
		tempParam4.setMargins(5, 15, 10, 0);

		linearLayout.addView(cancelButton, tempParam4);

		// dialog confirm and cancel layout

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, tempWidth);

		// Rule 3 is BELOW, so this 54 dp row sits where the background image sits and is drawn
		// over it because it is added later.
		params.addRule(3, textView.getId());

		contentLayout.addView(linearLayout, params);
	}
	
	/**
	 * The alert holds no timers or players, so there is nothing to release.
	 */
	@Override
	public void destoryView() {
		
	}

}
