/*
 * A horizontal row of screens, one per child view, each as large as this view, of which one is
 * shown. scrollToScreen slides to another; when swiping is allowed (setCanScroll) a horizontal
 * drag does too, settling on the nearer screen or the one flung towards. The listener hears of
 * every change of the current screen.
 */
package com.bk.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Screen i sits at x = i * width, so screen i is shown at scroll offset i * getWidth();
 * scrollToScreen, onLayout and the drag code all rely on this.
 */
public class CustomViewPager extends ViewGroup {
    /**
     * A fling faster than this (pixels per second) moves one screen on whatever the distance.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Obtained on the first touch event of a gesture, then recycled and nulled on up or cancel, so
     * each gesture measures its own velocity.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Set by scrollToScreen as soon as a slide starts, not when it ends; onLayout uses it to put
     * that screen back in view.
     */
    private int mCurScreen;
    private boolean canScroll = true;
    private boolean isDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private OnViewChangeListener mOnViewChangeListener;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurScreen() {
        return mCurScreen;
    }

    /**
     * With false the screens change only through scrollToScreen.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.mOnViewChangeListener = listener;
    }

    /**
     * Slides to the screen (clamped to the existing ones).
     */
    public void scrollToScreen(int whichScreen) {
        // With five children 7 gives 4 and -1 gives 0; with no children the upper bound is -1 and
        // the result is 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        // Example: width 1080, screen 2 and scroll offset 1500 give dx = 2160 - 1500 = 660.
        int dx = whichScreen * getWidth() - getScrollX();
        // A running slide is stopped first; the new one starts from the view's present offset, not
        // from the old slide's target.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (dx != 0) {
            // Duration in milliseconds equals the distance in pixels, capped at 500: 660 px takes
            // 500 ms, 200 px takes 200 ms.
            mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 500));
            invalidate();
        }
        // Only a change of index reaches the listener, so sliding back to the current screen after
        // a short drag raises no callback.
        if (whichScreen != mCurScreen) {
            mCurScreen = whichScreen;
            if (mOnViewChangeListener != null) {
                mOnViewChangeListener.OnViewChange(mCurScreen);
            }
        }
    }

    @Override
    public void computeScroll() {
        // True while the slide runs; each postInvalidate asks for another frame, and the loop ends
        // once the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.layout(left, 0, left + width, b - t);
                left += width;
            }
        }
        // Skipped while a slide runs, so the animation is not cut short.
        if (changed && mScroller.isFinished()) {
            // A new width moves every screen, so the current one is put back in view.
            scrollTo(mCurScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // A touch down during a slide is taken at once, letting the user catch the moving
                // screens.
                isDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a mostly horizontal move beyond the slop is taken: with slop 16, dx 20 and
                // dy 5 is taken, while dx 20 and dy 30 stays with the child.
                if (dx > mTouchSlop && dx > dy) {
                    isDragging = true;
                    // The first delta in onTouchEvent then starts from here rather than from the
                    // down point, so the screens do not jump by the slop distance.
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls towards later screens: a last
                // x of 300 and a current x of 280 give 20. The cast drops fractions of a pixel.
                int deltaX = (int) (mLastX - event.getX());
                mLastX = event.getX();
                // Left edge of the last screen, and 0 with no children; clamping to it stops a
                // drag past either end.
                int maxScrollX = Math.max(0, (getChildCount() - 1) * getWidth());
                int target = Math.max(0, Math.min(maxScrollX, getScrollX() + deltaX));
                scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                // Pixels per second, as computed with units of 1000; a positive value is a finger
                // moving right, so a fling of 800 goes back one screen.
                if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                    scrollToScreen(mCurScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                    scrollToScreen(mCurScreen + 1);
                } else if (getWidth() > 0) {
                    // Nearest screen by the view's centre: width 1080 and offset 1700 give 2240 /
                    // 1080 = 2, while offset 1500 gives 2040 / 1080 = 1. The width check avoids
                    // dividing by zero.
                    scrollToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                isDragging = false;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming here, even when no child took the
        // touch down.
        return true;
    }

    /**
     * Called from scrollToScreen when the index changes, so it fires as a slide begins rather than
     * when it settles.
     */
    public interface OnViewChangeListener {
        /**
         * @param view the index of the screen now shown
         */
        void OnViewChange(int view);
    }
}
