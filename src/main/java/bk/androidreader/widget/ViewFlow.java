/*
 * Lays out one child per adapter item side by side, each as wide as the flow, and pages between
 * them by moving scrollX. A drag scrolls within the ends. On release, the fling velocity or the
 * nearest page picks the target, and a Scroller animates there frame by frame through
 * computeScroll. Each scroll change and page switch is forwarded to the indicator. Any change in
 * the adapter's data rebuilds all pages.
 */
package bk.androidreader.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * Horizontal pager over an Adapter: every item is one page of the view's width, swiped left and
 * right and snapped to a whole page. A FlowIndicator is told of the scrolling and the page shown.
 */
public class ViewFlow extends ViewGroup {

	/**
	 * Fling threshold in pixels per second, since velocity is computed over 1000 ms. A release
	 * faster than this moves one page whatever the distance.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Adapter adapter;
	private FlowIndicator indicator;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	/**
	 * Index of the page shown or being snapped to; when idle, scroll x equals this index times the
	 * width.
	 */
	private int currentScreen = 0;
	private float lastMotionX;
	private boolean dragging = false;

	/**
	 * Any change or invalidation of the adapter's data rebuilds every page view.
	 */
	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetViews();
		}

		@Override
		public void onInvalidated() {
			resetViews();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	/**
	 * Shows the adapter's pages, starting at initialPosition.
	 */
	public void setAdapter(Adapter adapter, int initialPosition) {
		// The old adapter's observer is unregistered, so its later changes no longer rebuild this
		// flow.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		currentScreen = initialPosition;
		resetViews();
		// Before the first layout getWidth() is 0, so this scrolls to 0; onLayout moves to the
		// initial page once the size is known.
		scrollTo(currentScreen * getWidth(), 0);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		// The indicator is told of the flow first and then of the page now shown, so it can read
		// the flow during the switch callback.
		indicator.setViewFlow(this);
		indicator.onSwitched(getChildAt(currentScreen), currentScreen);
	}

	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	public int getSelectedItemPosition() {
		return currentScreen;
	}

	/**
	 * Every page view is built anew from the adapter with no recycling. Children are added in
	 * layout, with a single requestLayout at the end.
	 */
	private void resetViews() {
		removeAllViewsInLayout();
		int count = getViewsCount();
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		// When the data shrank below the current page, the flow jumps there without animation and
		// tells the indicator. For example, page 4 with 3 items becomes page 2, and an empty
		// adapter gives page 0.
		if (currentScreen >= count) {
			currentScreen = Math.max(0, count - 1);
			scroller.forceFinished(true);
			scrollTo(currentScreen * getWidth(), 0);
			if (indicator != null) {
				indicator.onSwitched(getChildAt(currentScreen), currentScreen);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Each page is measured at exactly the flow's width. Its height is exact when the flow's
		// height is exact, and unspecified otherwise, so the page reports its natural height.
		int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.MATCH_PARENT);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? childHeightSpec
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// With a height that is not exact, the flow takes the tallest page, limited by
		// resolveSize. With an exact height, the superclass measurement stands.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Pages are placed edge to edge from x 0, so page i starts at i times the measured
			// width.
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// On a size change with no snap running, the scroll is realigned to the current page, e.g.
		// page 2 at a new width of 720 scrolls to 1440.
		if (changed && scroller.isFinished()) {
			scrollTo(currentScreen * (r - l), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			// A touch that lands while a snap is still animating is taken over at once, so the
			// user can catch the page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Horizontal movement beyond the touch slop starts a drag and takes the gesture from
			// the child; vertical movement never does.
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true hands the rest of the gesture to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and scrolls right. The target is clamped
			// to 0..(pages-1)*width, so the view never scrolls past either end.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int maxScroll = (getChildCount() - 1) * getWidth();
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, toward the previous page. The fling
			// checks come before distance, so a short fast swipe still turns the page.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				int width = getWidth();
				// Without a fling, the nearest page wins, since adding half a width rounds. For
				// example, width 480 and scroll 700 give (700+240)/480 = 1.
				snapToScreen(width == 0 ? currentScreen : (getScrollX() + width / 2) / width);
			}
			// The tracker is recycled at the end of each gesture and obtained again on the next
			// event.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// The target is clamped to existing pages. The duration is twice the pixel distance in ms,
		// e.g. 240 px takes 480 ms.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		// The indicator hears of a switch when the animation starts, and only if the page actually
		// changes.
		if (whichScreen != currentScreen) {
			currentScreen = whichScreen;
			if (indicator != null) {
				indicator.onSwitched(getChildAt(currentScreen), currentScreen);
			}
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each frame moves the scroll and schedules another frame, until
		// the scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		// Every scroll change reaches the indicator, whether it comes from a drag, a snap or a
		// layout.
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}
}
