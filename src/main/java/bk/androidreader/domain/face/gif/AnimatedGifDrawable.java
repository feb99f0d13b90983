/*
 * Decodes a GIF stream into an AnimationDrawable, adding one BitmapDrawable per frame with that
 * frame's delay, each scaled to fit a square box from BKFaceUtils. It does not run itself: it
 * keeps its own frame index. Callers step that index with nextFrame, which notifies the
 * UpdateListener, and read the current frame through getDrawable and its display time through
 * getFrameDuration.
 */
package bk.androidreader.domain.face.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import bk.androidreader.domain.face.BKFaceUtils;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
	
	
	private UpdateListener mListener;


	private int mCurrentIndex = 0;

	public AnimatedGifDrawable(Context context, InputStream stream, UpdateListener listener, boolean sizeFlag) {
		this.mListener = listener;
		GifDecoder decoder = new GifDecoder();
		decoder.read(stream);

		// The same box size is used as both the maximum width and the maximum height of every
		// frame.
		int widthHeight = BKFaceUtils.getWidthHeight(context, sizeFlag);
		for (int i = 0; i < decoder.getFrameCount(); ++i) {
			Bitmap frame = decoder.getFrame(i);
			int[] size = getWidthOrHeigt(frame, widthHeight, widthHeight);
			BitmapDrawable drawable = new BitmapDrawable(frame);
			drawable.setBounds(0, 0, size[0], size[1]);
			this.addFrame(drawable, decoder.getDelay(i));

			// The whole drawable takes the bounds of the first frame, so it reports the first
			// frame's scaled size.
			if (i == 0) {
				this.setBounds(0, 0, size[0], size[1]);
			}
		}
	}

	/**
	 * Fits a bitmap into maxWidth by maxHeight using integer division. Each ratio is rounded up
	 * when a side does not divide evenly, and the larger ratio divides both sides. With a box of
	 * 40, a 100x60 frame gives ratios 2 and 1, rounded up to 3 and 2, so both sides are divided by
	 * 3 to give 33x20.
	 */
	private int[] getWidthOrHeigt(Bitmap bitmap, int maxWidth, int maxHeight) {
		int widthRatio;
		int heightRatio;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		widthRatio = width / maxWidth;
		heightRatio = height / maxHeight;

		// Only the height reaches the box, so both sides are divided by the rounded-up height
		// ratio; for example, 30x50 in a box of 40 gives a ratio of 2 and a result of 15x25.
		if (widthRatio == 0 && heightRatio != 0) {//w变 h不变
			if (width % maxWidth != 0){
				widthRatio ++;
			}
			if (height % maxHeight != 0){
				heightRatio ++;
			}
			if (width == height) {//正方形
				int tempHeigt = maxHeight / widthRatio;   //计算高度
				width = tempHeigt;                    //计算宽度
				height = tempHeigt;
			} else {
				width = width / heightRatio;                 //计算宽度
				height = height / heightRatio;                  //计算高度
			}

		} else if (widthRatio != 0 && heightRatio == 0) {//w不变 h变
			if (width % maxWidth != 0){
				widthRatio ++;
			}
			if (height % maxHeight != 0){
				heightRatio ++;
			}
			if (width == height) {//正方形
				int tempWidth = maxHeight / heightRatio;
				width = tempWidth;
				height = tempWidth;
			} else {
				width = width / widthRatio;
				height = height / widthRatio;
			}
		} else if (widthRatio != 0 || heightRatio != 0) {//w变 h变
			if (width % maxWidth != 0) {
				widthRatio = widthRatio + 1;
			}
			if (height % maxHeight != 0) {
				heightRatio = heightRatio + 1;
			}
			if (widthRatio > heightRatio) {// 正常
				heightRatio = widthRatio;
				width = width / heightRatio;
				height = height / heightRatio;
			} else {
				widthRatio = heightRatio;
				width = width / widthRatio;
				height = height / widthRatio;
			}

		} else {//w不变 h不变
			if (width % maxWidth != 0){
				widthRatio ++;
			}
			if (height % maxHeight != 0){
				heightRatio ++;
			}
			if (maxWidth <= maxHeight) {// 正常 w不变 h不变
				int tempWidth = maxWidth / widthRatio;
				width = tempWidth;
				height = tempWidth;
			} else {//w不变 h不变
				int tempWidth = maxHeight / widthRatio;
				width = tempWidth;
				height = maxHeight / heightRatio;
			}

		}
		return new int[]{width, height};
	}

	public Drawable getDrawable() {
		return this.getFrame(this.mCurrentIndex);
	}

	public int getFrameCount() {
		return this.getNumberOfFrames();
	}

	/**
	 * Frames shorter than 250 ms are shown for 250 ms, so a 100 ms delay becomes 250 while a 400
	 * ms delay stays 400.
	 */
	public int getFrameDuration() {
		return this.getDuration(this.mCurrentIndex) < 250 ? 250 : this.getDuration(this.mCurrentIndex);
	}

	public void nextFrame() {
		try {
			// Wraps back to frame 0 after the last one, so with three frames the index runs 0, 1,
			// 2, 0. With no frames the modulo throws ArithmeticException, which is caught and
			// logged, and the index stays unchanged.
			this.mCurrentIndex = (this.mCurrentIndex + 1) % this.getNumberOfFrames();
			if (this.mListener != null) {
				this.mListener.update();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setUpdateListener(UpdateListener listener) {
		this.mListener = listener;
	}

	public interface UpdateListener {
		void update();
	}
}
