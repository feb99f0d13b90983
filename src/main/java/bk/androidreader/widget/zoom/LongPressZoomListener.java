/*
 * Turns touches into calls on a DynamicZoomControl. A move past the touch slop before the
 * long-press delay starts panning. Holding still until the delay runs a runnable that switches to
 * zoom mode with haptic feedback. In zoom mode, vertical travel scales around the first pressed
 * point, and any event other than down or move ends the gesture and resets the mode.
 */
package bk.androidreader.widget.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of an ImageZoomView: dragging pans the picture; after a long press, dragging up
 * and down zooms it in and out around the pressed point.
 */
public class LongPressZoomListener implements View.OnTouchListener {

	private enum Mode {
		UNDEFINED, PAN, ZOOM
	}

	private final int touchSlop;
	private final int longPressTimeout;
	private DynamicZoomControl zoomControl;
	private Mode mode = Mode.UNDEFINED;
	private float downX;
	private float downY;
	private float x;
	private float y;
	private View pressedView;

	private final Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			mode = Mode.ZOOM;
			if (pressedView != null) {
				pressedView.performHapticFeedback(0);
			}
		}
	};

	public LongPressZoomListener(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		longPressTimeout = ViewConfiguration.getLongPressTimeout();
	}

	public void setZoomControl(DynamicZoomControl control) {
		zoomControl = control;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float ex = event.getX();
		float ey = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedView = v;
			// The long-press runnable is posted on every down. It is removed when panning starts
			// or the gesture ends, so only a still press reaches zoom mode.
			v.postDelayed(longPressRunnable, longPressTimeout);
			downX = x = ex;
			downY = y = ey;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement is measured since the previous event, as a share of the view size.
			float dx = (ex - x) / v.getWidth();
			float dy = (ey - y) / v.getHeight();
			if (mode == Mode.ZOOM) {
				// Dragging up a whole view height multiplies the zoom by 20, and dragging down
				// divides it by 20; e.g. dy -0.1 gives 20^0.1 ≈ 1.35. The anchor is the down point
				// as a share of the view.
				zoomControl.zoom((float) Math.pow(20, -dy), downX / v.getWidth(), downY / v.getHeight());
			} else if (mode == Mode.PAN) {
				// Pan is negated so the picture follows the finger.
				zoomControl.pan(-dx, -dy);
			} else if (Math.abs(ex - downX) > touchSlop || Math.abs(ey - downY) > touchSlop) {
				mode = Mode.PAN;
				v.removeCallbacks(longPressRunnable);
			}
			x = ex;
			y = ey;
			break;
		default:
			v.removeCallbacks(longPressRunnable);
			mode = Mode.UNDEFINED;
			pressedView = null;
			break;
		}
		// Every event is consumed, so the view keeps receiving the whole gesture.
		return true;
	}
}
