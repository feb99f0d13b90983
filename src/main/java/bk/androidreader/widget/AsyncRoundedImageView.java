/*
 * Clips the inherited, asynchronously loaded picture to a circle before drawing it, so only the
 * disc inscribed in the view shows.
 */
package bk.androidreader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * An AsyncImageView drawn inside a circle (the user's head picture).
 */
public class AsyncRoundedImageView extends AsyncImageView {

	private final Path clipPath = new Path();

	public AsyncRoundedImageView(Context context) {
		super(context);
	}

	public AsyncRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AsyncRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipPath.reset();
		// The radius is half the shorter side, e.g. 120x80 gives a circle of radius 40 centred at
		// (60, 40). The path is rebuilt on each draw, so size changes are followed.
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// Saving before clipping and restoring afterwards keeps the clip from reaching later
		// drawing on the same canvas.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
