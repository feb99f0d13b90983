/*
 * A text span that draws whichever frame its AnimatedGifDrawable currently points at, reaching the
 * GIF through a weak reference, and sizes itself from that frame's bounds. The static animStatus
 * is shared by every span, and AnimatedCallcack sets it to RUN when an action mode closes.
 */
package bk.androidreader.domain.face.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class AnimatedImageSpan extends DynamicDrawableSpan{
	private Drawable mDrawable;
	private WeakReference<Drawable> weakDrawable = null;
	Paint.FontMetricsInt fontMetrics;
	public static AnimStatus animStatus = AnimStatus.RUN;

	public enum AnimStatus{
		PAUSE, RUN, DESTROY, COPY
	}


	public AnimatedImageSpan(Drawable d) {
		this.mDrawable = d;
		weakDrawable = new WeakReference<Drawable>(mDrawable);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		try {
			Drawable drawable = this.getDrawable();
			if (drawable != null) {
				canvas.save();
				if (fontMetrics == null) {
					fontMetrics = new Paint.FontMetricsInt();
				}
				paint.getFontMetricsInt(fontMetrics);
				// Moves the canvas up from the baseline by the font ascent, the frame height and
				// the font top, so the image is drawn above the text line.
				canvas.translate(x, (float) (y + fontMetrics.ascent - drawable.getBounds().height() - paint.getFontMetricsInt().top));
				drawable.draw(canvas);
				canvas.restore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Drawable getDrawable() {
		// The cast requires the span to be built with an AnimatedGifDrawable. What is returned is
		// that GIF's current frame, not the GIF itself.
		AnimatedGifDrawable animatedGifDrawable =(AnimatedGifDrawable) weakDrawable.get();
		return animatedGifDrawable.getDrawable();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		try {
			Drawable drawable = this.getDrawable();
			Rect bounds = drawable.getBounds();
			if (fm != null) {
				// Reports the frame as rising bounds.bottom pixels above the baseline with nothing
				// below it, and reports its width as bounds.right.
				fm.ascent = -bounds.bottom;
				fm.descent = 0;
				fm.top = fm.ascent;
				fm.bottom = 0;
			}
			return bounds.right;
		} catch (Exception e) {
			return 0;
		}
	}

	public void setUpListener(AnimatedGifDrawable.UpdateListener listener) {
		AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable)this.weakDrawable.get();
		gifDrawable.setUpdateListener(listener);
	}
}
