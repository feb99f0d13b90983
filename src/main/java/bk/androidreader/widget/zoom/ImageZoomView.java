/*
 * Renders a bitmap by copying the part picked by a ZoomState's pan and zoom into the view, and
 * redraws when the observed state notifies. It owns an AspectQuotient, updated on each new bitmap
 * and each layout. The quotient is exposed so a zoom control can compute the same per-axis zoom
 * used here.
 */
package bk.androidreader.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws a bitmap at the zoom and pan of a ZoomState and redraws when the state changes.
 */
public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect rectSrc = new Rect();
	private final Rect rectDst = new Rect();
	private final AspectQuotient aspectQuotient = new AspectQuotient();
	private Bitmap bitmap;
	private ZoomState state;

	public ImageZoomView(Context context) {
		super(context);
	}

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		updateAspectQuotient();
		aspectQuotient.notifyObservers();
		invalidate();
	}

	public void setZoomState(ZoomState state) {
		if (this.state != null) {
			this.state.deleteObserver(this);
		}
		this.state = state;
		// The view stops observing the old state and observes the new one, so only the current
		// state's notifications cause redraws.
		this.state.addObserver(this);
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return aspectQuotient;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until both a live bitmap and a state are present.
		if (bitmap == null || bitmap.isRecycled() || state == null) {
			return;
		}
		float aq = aspectQuotient.get();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		float panX = state.getPanX();
		float panY = state.getPanY();
		// Converts the state's zoom into screen pixels per bitmap pixel. At zoom 1, for a picture
		// relatively wider than the view, zoomX is viewWidth/bitmapWidth, so the whole width fits.
		float zoomX = state.getZoomX(aq) * viewWidth / bitmapWidth;
		float zoomY = state.getZoomY(aq) * viewHeight / bitmapHeight;

		// The source rectangle is centred on the pan point and spans the view size divided by the
		// scale. For a bitmap 1000 wide, a view 500 wide, zoomX 1 and panX 0.5, left is 250 and
		// right is 750.
		rectSrc.left = (int) (panX * bitmapWidth - viewWidth / (zoomX * 2));
		rectSrc.top = (int) (panY * bitmapHeight - viewHeight / (zoomY * 2));
		rectSrc.right = (int) (rectSrc.left + viewWidth / zoomX);
		rectSrc.bottom = (int) (rectSrc.top + viewHeight / zoomY);
		rectDst.left = 0;
		rectDst.top = 0;
		rectDst.right = viewWidth;
		rectDst.bottom = viewHeight;

		// Any part of the source outside the bitmap is cut off, and the matching destination edge
		// moves in by the same amount in screen pixels. The picture keeps its scale and leaves
		// empty margins instead of stretching.
		if (rectSrc.left < 0) {
			rectDst.left += -rectSrc.left * zoomX;
			rectSrc.left = 0;
		}
		if (rectSrc.right > bitmapWidth) {
			rectDst.right -= (rectSrc.right - bitmapWidth) * zoomX;
			rectSrc.right = bitmapWidth;
		}
		if (rectSrc.top < 0) {
			rectDst.top += -rectSrc.top * zoomY;
			rectSrc.top = 0;
		}
		if (rectSrc.bottom > bitmapHeight) {
			rectDst.bottom -= (rectSrc.bottom - bitmapHeight) * zoomY;
			rectSrc.bottom = bitmapHeight;
		}
		canvas.drawBitmap(bitmap, rectSrc, rectDst, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateAspectQuotient();
		// Observable only notifies when updateAspectQuotient marked a real change.
		aspectQuotient.notifyObservers();
	}

	private void updateAspectQuotient() {
		// A zero-size view or a missing bitmap leaves the quotient unchanged, which avoids
		// dividing by zero.
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			aspectQuotient.updateAspectQuotient(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
