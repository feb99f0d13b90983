package com.bk.sdk.common.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView content of a PullToRefreshLayout: it can be pulled down at its top and up at its
 * bottom, and an empty list both ways. Either direction can be switched off.
 */
public class PullableListView extends ListView implements Pullable {

    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        if (!canPullDown) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        // The first row is shown and its top is not scrolled above the list's top edge.
        return getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp) {
            return false;
        }
        if (getCount() == 0) {
            return true;
        }
        // The last row is shown and its bottom is within the list's height.
        if (getLastVisiblePosition() != getCount() - 1) {
            return false;
        }
        int lastChild = getLastVisiblePosition() - getFirstVisiblePosition();
        return getChildAt(lastChild) != null
                && getChildAt(lastChild).getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }
}
