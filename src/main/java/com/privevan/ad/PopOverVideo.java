/*
 * Shows a full-screen black layer with a 40 dp bar image across the top, a close button at its
 * right end, and a centered VideoView with a MediaController. The constructor builds the views and
 * then starts playback from the given URL. The close button finishes the hosting activity, so the
 * context must be an Activity. destoryView stops playback and hides the controller.
 */
package com.privevan.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class PopOverVideo extends BaseAmazeAdView{

	private ImageButton closeImageButton;

	private VideoView videoView;
	
	private MediaController mediaController;
	
	private String mURL;
	
	private LayoutParams videoLayout;
	
	public PopOverVideo(Context context, String url) {
		super(context);
		
		mURL = url;
		setUpView();
		startVideo();
	}
	
	private void setUpView() {
		LayoutParams myLayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT); 
		this.setLayoutParams(myLayout);
		this.setBackgroundColor(Color.BLACK);
		
		Resources resources = this.getResources();
		
		ImageView bgView = new ImageView(getContext());
		bgView.setBackgroundColor(Color.BLACK);
		LayoutParams bgLayout = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		bgLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		this.addView(bgView, bgLayout);
		
		int video_bar_id = resources.getIdentifier("amaze_video_bar_v0_9_9_5", "drawable",
				Constants.PACKAGE_NAME);
		ImageView tempImageView = new ImageView(this.getContext());
		tempImageView.setImageResource(video_bar_id);
		tempImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		tempImageView.setId(10);
		
		int height = (int)Configure.convertDipToPx(getContext(),40);

		LayoutParams viewLayout = new LayoutParams(LayoutParams.FILL_PARENT, height);

		viewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		// No vertical rule is set, so the bar sits at the top, and the close button added next is
		// drawn over its right end.
		this.addView(tempImageView, viewLayout);
		
		//btn close
		int closeControllerId = resources.getIdentifier("amazevideobuttonselector_v0_9_9_5", "drawable",
				Constants.PACKAGE_NAME);
		
		closeImageButton = new ImageButton(this.getContext());
		closeImageButton.setBackgroundColor(0);
		closeImageButton.setId(10);
		closeImageButton.setBackgroundResource(closeControllerId);
		closeImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((Activity) getContext()).finish();
			}
		});
		
		int tempHeight = (int)Configure.convertDipToPx(getContext(), 40);
		LayoutParams tempLayout = new LayoutParams(tempHeight,tempHeight);
		tempLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		this.addView(closeImageButton, tempLayout);
		
		//video
		
		videoView = new VideoView(this.getContext());
		
		mediaController = new MediaController(this.getContext());
		
		mediaController.setMediaPlayer(videoView);
		
		videoView.setBackgroundColor(Color.BLACK);
		
		videoView.setMediaController(mediaController);
		
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// A background on a VideoView covers its video surface, so it is cleared once the
				// player is prepared, which lets the frames show.
				videoView.setBackgroundColor(0);
				mediaController.show();
			}
		});
		
		// Sized from the stored screen size with integer math: a height of 1280 px gives 1280 * 2
		// / 3 = 853 px.
		videoLayout = new LayoutParams(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT*2/3);
		videoLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		videoLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		addView(videoView, videoLayout);
		
		
	}
	
	private void startVideo() {
		videoView.setVideoURI(Uri.parse(mURL));
        // setVideoURI only begins preparing; calling start here records the request to play, and
        // playback begins once preparation finishes.
        videoView.start();
	}

	@Override
	protected void destoryView() {
		// The fields are set to null afterwards, so a second call would dereference null.
		videoView.stopPlayback();
		mediaController.hide();
		videoView = null;
		mediaController = null;
	}

}
