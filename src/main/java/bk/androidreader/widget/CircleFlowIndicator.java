/*
 * Draws one outlined grey dot per page of a ViewFlow and a filled white dot whose x position
 * follows the flow's horizontal scroll, so the active dot slides between pages during a swipe. The
 * flow pushes scroll and switch events through the FlowIndicator callbacks, and each one
 * invalidates this view. Drawing then derives the dot offset from the last scroll and the flow
 * width.
 */
package bk.androidreader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots under a ViewFlow, one per page; the dot of the page shown is filled and follows the
 * scrolling.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private final Paint paintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewFlow viewFlow;
	private int currentScroll = 0;
	private int flowWidth = 0;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp in pixels, and dot centres sit four radii apart.
		radius = 4 * getResources().getDisplayMetrics().density;
		paintInactive.setStyle(Paint.Style.STROKE);
		paintInactive.setColor(Color.GRAY);
		paintActive.setStyle(Paint.Style.FILL);
		paintActive.setColor(Color.WHITE);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		flowWidth = view.getWidth();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		// viewFlow is read here, so setViewFlow must have run before the flow reports any
		// scrolling.
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no flow attached, three dots are assumed so the view still gets a size.
		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 4 * radius);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		float spacing = 4 * radius;
		// Centres the row. For 5 dots at radius 8 px the spacing is 32 and the row is 160 wide, so
		// in a 320-wide view the first dot sits at 80 + 16 = 96.
		float left = (getWidth() - count * spacing) / 2 + spacing / 2;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, y, radius, paintInactive);
		}
		// Scroll maps linearly onto dot spacing. With flow width 480 and scroll 720 (page 1.5) the
		// offset is 1.5 spacings, halfway between the second and third dots. A zero width leaves
		// the filled dot on the first one.
		float offset = flowWidth != 0 ? currentScroll * spacing / flowWidth : 0;
		canvas.drawCircle(left + offset, y, radius, paintActive);
	}
}
