/*
 * Keeps horizontal swipes inside the pager by asking ancestors not to intercept its touches. It
 * releases a gesture once the finger moves more than 60 vertically from where it went down. An
 * optional parent set through setNestedpParent is told not to intercept on every dispatched event.
 * The immediate parent is handled move by move in parentMove.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class DecoratorViewPager extends ViewPager {

    private ViewGroup parent;
    /**
     * Y of the last down event. Each move is measured from it.
     */
    float start_y = 0;

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DecoratorViewPager(Context context) {
        super(context);

    }

    private boolean parentMove(MotionEvent ev) {
        if ((ev.getAction()) == MotionEvent.ACTION_MOVE && getParent() != null) {
            // With a down at y 100, a move to 170 (distance 70) hands the gesture back to the
            // parent and the pager stops intercepting. A move to 150 keeps the parent blocked.
            if (Math.abs(ev.getY() - start_y) > 60) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            }
        } else if ((ev.getAction()) == MotionEvent.ACTION_DOWN) {
            start_y = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setNestedpParent(ViewGroup p) {
        this.parent = p;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parent != null) {
            // Runs before the pager handles the event. The registered parent can therefore never
            // intercept, whatever the direction of movement.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return parentMove(ev);
    }
}
