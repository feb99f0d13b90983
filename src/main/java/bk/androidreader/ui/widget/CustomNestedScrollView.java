/*
 * Extends a ListView so a pull-to-refresh container can ask whether the list sits at its top or
 * bottom edge. It also forwards the nested-scrolling child calls to a NestedScrollingChildHelper.
 * Each constructor calls initHelper, so the helper exists before any delegating method runs. The
 * two setters can switch either pull direction off regardless of the scroll position.
 */
package bk.androidreader.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.bk.sdk.common.pull.Pullable;

public class CustomNestedScrollView extends ListView implements Pullable, NestedScrollingChild {

    /**
     * Every nested-scrolling override forwards to this helper, which tracks the nested-scrolling
     * parent and the enabled state.
     */
    private NestedScrollingChildHelper mNestedScrollingChildHelper;
    private OnScrollListener scrollListener ;
    private boolean canPullDown = true;
    private boolean canPullUp = true;

    public CustomNestedScrollView(Context context) {
        super(context);
        initHelper();
    }

    private void initHelper() {
        // The helper must be assigned before setNestedScrollingEnabled, because the overridden
        // setter calls into it.
        mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean canPullDown() {
        // A disabled flag wins over the position checks below.
        if (!canPullDown)
            return false;
        // The getChildCount check keeps getChildAt(0) from being read when no rows are laid out. A
        // first row whose top is at 0 or below counts as scrolled to the top.
        if (getCount() == 0) {
            // 没有item的时候也可以下拉刷新
            return true;
        } else if (getFirstVisiblePosition() == 0
                && getChildCount() > 0
                && getChildAt(0).getTop() >= 0) {
            // 滑到顶部了
            return true;
        } else
            return false;
    }

    @Override
    public boolean canPullUp() {
        if (!canPullUp)
            return false;
        // The last row's child index is last minus first visible position. With positions 5 to 9
        // visible, that is child 4. The pull is allowed when that child's bottom fits within the
        // measured height.
        if (getCount() == 0) {
            // 没有item的时候也可以上拉加载
            return true;
        } else if (getLastVisiblePosition() == (getCount() - 1)
                && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
                && getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()).getBottom() <= getMeasuredHeight())
        {
            // 滑到底部了
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mNestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mNestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mNestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mNestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mNestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Keeps a reference to the listener and still registers it with ListView, so scroll events
        // are delivered as usual.
        scrollListener = l ;
        super.setOnScrollListener(l);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mNestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mNestedScrollingChildHelper.stopNestedScroll();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
    }
}
