/*
 * Draws a drawable through an image matrix that a nested touch listener edits. One finger moves
 * the picture, two fingers pinch-zoom it around their midpoint, and zoomIn and zoomOut step the
 * zoom by 1.25 around the view's centre. The listener holds the matrix, the fit scale and the last
 * touch point. fitCenter resets the matrix when the layout changes or a new drawable is set. Zoom
 * stays between the fit scale and eight times it. A BKFlexImageViewListener, if set, is told the
 * touch-down points, the zoom relative to the fit, and the zoom centre.
 */
package bk.androidreader.fleximage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be moved with one finger and zoomed with two, or by the
 * touch listener's zoomIn and zoomOut. An optional BKFlexImageViewListener hears of each change.
 */
public class BKFlexImageView extends ImageView {

	private final NtPhotoImageViewTouchListener touchListener = new NtPhotoImageViewTouchListener();
	private BKFlexImageViewListener listener;

	public BKFlexImageView(Context context) {
		super(context);
		init();
	}

	public BKFlexImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The MATRIX scale type is required, because with any other type the view ignores
		// setImageMatrix and the gestures would show no effect.
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(touchListener);
	}

	public NtPhotoImageViewTouchListener getNtPhotoImageViewTouchListener() {
		return touchListener;
	}

	public void setBKFlexImageViewListener(BKFlexImageViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The picture is refitted only when size or position changed, so ordinary relayouts keep
		// the user's zoom and pan.
		if (changed) {
			touchListener.fitCenter();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor can call setImageDrawable before this class's field initialisers
		// run, so touchListener may still be null here.
		if (touchListener != null) {
			touchListener.fitCenter();
		}
	}

	public class NtPhotoImageViewTouchListener implements View.OnTouchListener {

		private static final float STEP = 1.25f;
		private static final float MAX_SCALE = 8f;

		private final Matrix matrix = new Matrix();
		private float baseScale = 1f;
		private float lastX;
		private float lastY;
		private float lastDistance;

		/**
		 * Scales the drawable to fit inside the view without enlarging it, then centres it. For
		 * example, a 2000x1000 image in a 1000x1000 view gives scale min(0.5, 1.0) = 0.5, so it is
		 * drawn 1000x500 and translated by (0, 250). The method returns early until the view has a
		 * size and the drawable has a positive width.
		 */
		void fitCenter() {
			Drawable d = getDrawable();
			if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0) {
				return;
			}
			float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
			// The cap of 1 keeps small images at their own size. For example, 200x100 in a
			// 1000x1000 view computes a scale of 5, is kept at 1, and is centred at (400, 450).
			baseScale = Math.min(scale, 1f);
			matrix.reset();
			matrix.postScale(baseScale, baseScale);
			matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2,
					(getHeight() - d.getIntrinsicHeight() * baseScale) / 2);
			setImageMatrix(matrix);
		}

		public void zoomIn() {
			scaleBy(STEP, getWidth() / 2f, getHeight() / 2f);
		}

		public void zoomOut() {
			scaleBy(1 / STEP, getWidth() / 2f, getHeight() / 2f);
		}

		/**
		 * The X scale entry is read as the zoom; this holds because the matrix is only ever scaled
		 * uniformly and translated, never rotated or skewed.
		 */
		private float currentScale() {
			float[] values = new float[9];
			matrix.getValues(values);
			return values[Matrix.MSCALE_X];
		}

		private void scaleBy(float f, float px, float py) {
			// The target zoom is clamped to between baseScale and 8 times baseScale. For example,
			// with base 0.5, current 3.5 and a step of 1.25, the raw target is 4.375, which is
			// capped at 4, so the factor is 4 / 3.5, about 1.143.
			float target = Math.max(baseScale, Math.min(currentScale() * f, baseScale * MAX_SCALE));
			float factor = target / currentScale();
			matrix.postScale(factor, factor, px, py);
			setImageMatrix(matrix);
			if (listener != null) {
				// Zoom is reported relative to the fit, so 1 means fitted; when a step is clamped,
				// the clamped value is reported.
				listener.onScale(target / baseScale);
				listener.onPosition(px, py);
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				if (listener != null) {
					listener.onTouch(lastX, lastY);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastDistance = distance(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() >= 2) {
					float d = distance(event);
					if (lastDistance > 0 && d > 0) {
						// Scales by the ratio of the current finger spread to the spread at the
						// previous event, around the midpoint of the first two pointers. For
						// example, a spread going from 100 to 120 gives a factor of 1.2. Both
						// spreads must be positive so the ratio never divides by zero.
						scaleBy(d / lastDistance, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
					}
					lastDistance = d;
				} else {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					setImageMatrix(matrix);
					lastX = event.getX();
					lastY = event.getY();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// With the spread reset to zero, the next two-finger move only records a spread
				// and does not scale from a stale one.
				lastDistance = 0;
				// The drag carries on from a finger that stays down: index 1 if pointer 0 lifted,
				// otherwise index 0. This keeps the next one-finger move from jumping.
				int remaining = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(remaining);
				lastY = event.getY(remaining);
				break;
			}
			// Returning true for every event, including ACTION_DOWN, keeps the later move and up
			// events coming to this listener.
			return true;
		}

		private float distance(MotionEvent event) {
			float dx = event.getX(0) - event.getX(1);
			float dy = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(dx * dx + dy * dy);
		}
	}
}
