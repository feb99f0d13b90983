/*
 * The wheel's position is held by two values: currentItem, and scrollingOffset, a partial shift of
 * less than about one row. Touches go to a GestureDetector. A drag calls doScroll directly, while
 * a fling or a tap on another row starts the Scroller, and computeScroll feeds the Scroller's
 * movement to doScroll frame by frame. doScroll turns each whole row of offset into a change of
 * currentItem and tells the changing listeners. When a fling ends, or the finger lifts after a
 * drag, justify animates the remainder to a row boundary, and finishScrolling then zeroes the
 * offset and sends the end notice. Rows live in an unattached LinearLayout that is rebuilt when
 * itemsStale is set, and drawn shifted so the current row lands in the centre.
 */
package bk.androidreader.ui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import bk.androidreader.ui.widget.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker that shows visibleItems rows of its adapter around the current item. Dragging
 * or flinging moves the rows; when the movement stops the nearest row snaps to the centre and
 * becomes the current item. Rows come from the adapter's getView, rows beyond the ends of a
 * non-cyclic wheel from getEmptyItem.
 */
public class WheelView extends View {

    /**
     * Rows shown until setVisibleItems is called; onMeasure also uses it to work out the wanted
     * height as rows times row height.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** Row height used until a row has been measured, in dp. */
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds for every snap animation, whether after a release, a fling or a tap on another
     * row.
     */
    private static final int JUSTIFY_DURATION = 300;

    /**
     * scrollMode values: NONE means the Scroller is not driving the rows, FLING means a fling is
     * running and will end in justify, JUSTIFY means a snap is running and will end in
     * finishScrolling.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_FLING = 1;
    private static final int SCROLL_JUSTIFY = 2;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    /**
     * Tallest measured row in pixels; 0 means not yet measured, and getItemHeight and measureItems
     * then measure the rows.
     */
    private int itemHeight = 0;

    /** How far the rows are moved from the position where currentItem sits in the centre; positive is downwards. */
    private int scrollingOffset = 0;
    /**
     * True from the start notice to the end notice, so each scroll reports its start and its end
     * once, however many drags or flings it spans.
     */
    private boolean isScrollingPerformed = false;
    private int scrollMode = SCROLL_NONE;
    /**
     * Scroller position already applied; every Scroller run starts at 0, and computeScroll hands
     * doScroll only the change since this value.
     */
    private int lastScrollY;

    /** The rows currently built, from firstItem on; rebuilt when stale. */
    private final LinearLayout itemsLayout;
    /**
     * Index of the first built row, which may be negative or past the end; onDraw uses currentItem
     * - firstItem to find the current row within itemsLayout.
     */
    private int firstItem;
    private boolean itemsStale = true;

    /**
     * 0 means no background fill is painted.
     */
    private int wheelBackgroundColor = 0;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * Each notify method loops over a copy of its list, so a listener that adds a listener while
     * being called does not disturb the loop.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Registered on the adapter by setViewAdapter; a change and an invalidation are handled the
     * same way, by clamping the current item and rebuilding the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This layout is never added to a parent; the wheel measures it, lays it out and draws it
        // by hand in onDraw.
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still before dragging still produces scroll
        // callbacks.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Moves the observer to the new adapter, stops any running scroll, and clamps currentItem into
     * the new count (to 0 for an empty adapter); the row height is dropped because the new rows
     * may be sized differently.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        scroller.forceFinished(true);
        scrollMode = SCROLL_NONE;
        scrollingOffset = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        // Values below 1 become 1; requestLayout is needed because the wanted height depends on
        // this count.
        visibleItems = count < 1 ? 1 : count;
        requestLayout();
        invalidateWheel(false);
    }

    public void setCyclic(boolean isCyclic) {
        // Rows past the ends switch between wrapped items and empty rows, so they must be rebuilt.
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public void setWheelBackgroundColor(int color) {
        wheelBackgroundColor = color;
        invalidate();
    }

    /**
     * The drawable is stretched over the centre row and drawn over it.
     */
    public void setCenterDrawable(int resId) {
        centerDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** Gradient from the top edge inwards, drawn over the upper rows. */
    public void setTopShadowDrawable(int[] colors) {
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        invalidate();
    }

    /** Gradient from the bottom edge inwards, drawn over the lower rows. */
    public void setBottomShadowDrawable(int[] colors) {
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves straight to index and tells the changing listeners. An index outside the items is
     * wrapped on a cyclic wheel and ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wrap example with count 10: index -3 gives ((-3 % 10) + 10) % 10 = 7, and index 12
            // gives 2.
            index = ((index % count) + count) % count;
        }
        // Any partial scroll is dropped, so the chosen item sits exactly in the centre.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidateWheel(false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * Asks the adapter for the rows again on the next draw, so rows whose look depends on the
     * current item are redrawn. clearCaches also forgets the measured row height.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            // 0 makes the next getItemHeight, onMeasure or onDraw measure the rows again.
            itemHeight = 0;
            requestLayout();
        }
        itemsStale = true;
        invalidate();
    }

    private void onDataChanged() {
        int count = getItemsCount();
        // A shrunk list must not leave the current item past its end.
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        invalidateWheel(false);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getCount();
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    // ---- rows -----------------------------------------------------------------------------------

    /**
     * Builds the rows from visibleItems / 2 + 1 above the current item to as many below, so a row
     * moving in during a scroll is already there.
     */
    private void buildItems() {
        itemsLayout.removeAllViews();
        // With visibleItems 5, half is 3, so for currentItem 10 the rows 7 to 13 are built: seven
        // rows, one spare beyond the visible ones at each side.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int last = currentItem + half;
        int count = getItemsCount();
        for (int i = firstItem; i <= last; i++) {
            View row = null;
            // A cyclic wheel wraps every index into range; a non-cyclic one asks for the adapter's
            // empty row outside 0 to count - 1.
            if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                int index = ((i % count) + count) % count;
                row = viewAdapter.getView(index, null, itemsLayout);
            } else if (viewAdapter != null) {
                row = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            // Placeholder used when the adapter gives no row, so every slot still takes one row
            // height and the row positions in onDraw stay in step.
            if (row == null) {
                row = new View(getContext());
                row.setMinimumHeight(itemHeight > 0 ? itemHeight : dpToPx(DEF_ITEM_HEIGHT_DP));
            }
            itemsLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemsStale = false;
    }

    private void measureItems(int width) {
        // Width is exact when known; height is unbounded, so each wrap-content row takes its
        // natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (itemsLayout.getChildCount() > 0) {
            // The tallest row sets the step used for scrolling, tapping and placement; a measured
            // height of 0 keeps the previous value.
            int h = itemsLayout.getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < itemsLayout.getChildCount(); i++) {
                h = Math.max(h, itemsLayout.getChildAt(i).getMeasuredHeight());
            }
            if (h > 0) {
                itemHeight = h;
            }
        }
        // Falls back to 40 dp, for example 120 px at density 3, so the scroll arithmetic never
        // divides by zero.
        if (itemHeight <= 0) {
            itemHeight = dpToPx(DEF_ITEM_HEIGHT_DP);
        }
    }

    /**
     * Measures on demand for the gesture code, which can run before onMeasure or onDraw has set
     * itemHeight.
     */
    private int getItemHeight() {
        if (itemHeight <= 0) {
            if (itemsStale) {
                buildItems();
            }
            measureItems(getWidth());
        }
        return itemHeight;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 40 dp at density 1.5 is 60 + 0.5, which casts to 60.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (itemsStale) {
            buildItems();
        }
        // With an UNSPECIFIED width the rows are measured at their own width, and that then
        // decides the wheel's width.
        measureItems(widthMode == MeasureSpec.UNSPECIFIED ? 0 : widthSize);

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Unless the height is fixed, it is row height times visibleItems; for example 5 rows
            // of 120 px ask for 600 px, capped by an AT_MOST limit.
            height = Math.max(itemHeight * visibleItems, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemsStale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (wheelBackgroundColor != 0) {
            canvas.drawColor(wheelBackgroundColor);
        }
        if (getItemsCount() > 0) {
            if (itemsStale) {
                buildItems();
            }
            // Measured on every draw, so a row the adapter has changed gets its new size.
            measureItems(width);
            itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());

            // Example: height 600 and itemHeight 120 give centerTop 240. With visibleItems 5,
            // firstItem is currentItem - 3, so top = 240 - 360 + offset = -120 + offset, which
            // puts the fourth built row, the current one, at 240 to 360.
            int centerTop = (height - itemHeight) / 2;
            int top = centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset;
            canvas.save();
            // The spare rows above and below fall outside the view, and this clip keeps them from
            // being drawn there.
            canvas.clipRect(0, 0, width, height);
            canvas.translate(0, top);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        // The overlays still get a centre band of the default height before any row has been
        // measured.
        int itemH = itemHeight > 0 ? itemHeight : dpToPx(DEF_ITEM_HEIGHT_DP);
        int center = height / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center - itemH / 2, width, center + itemH / 2);
            centerDrawable.draw(canvas);
        }
        // Each shadow runs from its edge to the centre band, leaving the centre row uncovered;
        // with height 600 and itemH 120 each shadow is 240 px tall.
        int shadowHeight = Math.max(0, center - itemH / 2);
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, shadowHeight);
            topShadow.draw(canvas);
        }
        if (bottomShadow != null) {
            bottomShadow.setBounds(0, height - shadowHeight, width, height);
            bottomShadow.draw(canvas);
        }
    }

    // ---- scrolling ------------------------------------------------------------------------------

    /**
     * Moves the rows by delta pixels (positive is downwards, towards earlier items). Every whole
     * row passed changes the current item; a non-cyclic wheel stops at its ends, where at most one
     * row of overshoot is kept for the snap back.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        int h = getItemHeight();
        if (count == 0 || h <= 0) {
            return;
        }
        scrollingOffset += delta;
        // Whole rows passed. Integer division truncates toward zero, so with h 100 an offset of
        // 250 gives 2 and an offset of -250 gives -2.
        int rows = scrollingOffset / h;
        // A positive offset moves the rows down, bringing earlier items to the centre, hence the
        // minus.
        int pos = currentItem - rows;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // At an end only the rows that fit are used up: with currentItem 1 and pos -2, rows
            // becomes 1 and the rest stays as overshoot.
            rows = currentItem;
            pos = 0;
        } else if (pos >= count) {
            rows = currentItem - count + 1;
            pos = count - 1;
        }
        // Read before the listeners run, so a listener that calls setCurrentItem, which zeroes
        // scrollingOffset, does not change the remainder worked out below.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            itemsStale = true;
            notifyChangingListeners(old, currentItem);
        }
        // The remainder within the row, for example 250 - 2 * 100 = 50.
        scrollingOffset = offset - rows * h;
        if (!isCyclic) {
            boolean atStart = currentItem == 0 && scrollingOffset > 0;
            boolean atEnd = currentItem == count - 1 && scrollingOffset < 0;
            if (atStart || atEnd) {
                // Overshoot past an end is capped at one row, and a fling that hits an end is
                // stopped so that justify can pull the rows back.
                if (Math.abs(scrollingOffset) > h) {
                    scrollingOffset = scrollingOffset > 0 ? h : -h;
                }
                if (scrollMode == SCROLL_FLING) {
                    scroller.forceFinished(true);
                }
            }
        }
        invalidate();
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /**
     * Snaps the nearest row to the centre; ends the scroll when it is already there.
     */
    private void justify() {
        int h = getItemHeight();
        int count = getItemsCount();
        int delta = -scrollingOffset;
        if (h > 0 && count > 0) {
            boolean canGoUp = isCyclic || currentItem > 0;
            boolean canGoDown = isCyclic || currentItem < count - 1;
            // Past half a row, and with a neighbour available, the wheel snaps on to that
            // neighbour. With h 100, an offset of 60 gives delta 40, so doScroll reaches 100 and
            // moves one item; an offset of 40 gives delta -40, back to 0.
            if (scrollingOffset > h / 2 && canGoUp) {
                delta = h - scrollingOffset;
            } else if (scrollingOffset < -h / 2 && canGoDown) {
                delta = -h - scrollingOffset;
            }
        }
        if (delta != 0) {
            scrollMode = SCROLL_JUSTIFY;
            // The Scroller counts from 0 so that computeScroll can apply each frame's difference
            // from lastScrollY.
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
            postInvalidateOnAnimation();
        } else {
            // Already on a row boundary, so the scroll ends at once.
            finishScrolling();
        }
    }

    private void finishScrolling() {
        scrollMode = SCROLL_NONE;
        scrollingOffset = 0;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
        // Rows are rebuilt around the final currentItem on the next draw.
        invalidateWheel(false);
    }

    @Override
    public void computeScroll() {
        if (scrollMode == SCROLL_NONE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
        }
        // A finished fling is followed by a snap; a finished snap ends the scroll.
        if (scroller.isFinished()) {
            if (scrollMode == SCROLL_FLING) {
                justify();
            } else {
                finishScrolling();
            }
        } else {
            // Asks for another frame while the Scroller is still moving; that frame calls
            // computeScroll again.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or empty, so they do not reach
        // views underneath.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Releasing after a drag snaps here. After a fling, scrollMode is already FLING, and
        // computeScroll does the snap when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrollMode == SCROLL_NONE && isScrollingPerformed) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching a moving wheel stops it where it stands; the partial offset is kept.
            if (scrollMode != SCROLL_NONE) {
                scroller.forceFinished(true);
                scrollMode = SCROLL_NONE;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old position minus the new one, so a downward drag is negative; the
            // sign is flipped to the wheel's downward-positive offset.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            scrollMode = SCROLL_FLING;
            lastScrollY = 0;
            // The range is effectively unbounded; a non-cyclic wheel's ends are handled by
            // doScroll, which stops the fling there.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int h = getItemHeight();
            if (h <= 0) {
                return false;
            }
            // Rows from the centre row to the tapped one: negative above, positive below.
            int rows = (int) Math.floor((e.getY() - (getHeight() - h) / 2f - scrollingOffset) / h);
            int count = getItemsCount();
            int target = currentItem + rows;
            if (isCyclic) {
                target = ((target % count) + count) % count;
            } else if (target < 0 || target >= count) {
                return false;
            }
            notifyClickListenersAboutClick(target);
            // Tapping another row animates it to the centre: for rows 2 with h 120 the distance is
            // -240 - offset, which moves the rows up two places.
            if (rows != 0) {
                startScrolling();
                scrollMode = SCROLL_JUSTIFY;
                lastScrollY = 0;
                scroller.startScroll(0, 0, 0, -rows * h - scrollingOffset, JUSTIFY_DURATION);
                postInvalidateOnAnimation();
            }
            return true;
        }
    };
}
