/*
 * Keeps a section header drawn over the top of a ListView and slides it upward as the next section
 * arrives. setPinnedHeaderView supplies the view, and setAdapter requires a PinnedHeaderAdapter.
 * For the first visible position, that adapter tells configureHeaderView whether the header is
 * hidden, pinned or pushed up, and fills it in. onMeasure sizes the header from the list's own
 * specs. onLayout and each scroll change lay it out again and reconfigure it. dispatchDraw paints
 * it after the rows. The header is never added as a child; whether it shows is held in
 * mHeaderViewVisible.
 */
package com.bk.sdk.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bk.sdk.common.widget.adapter.PinnedHeaderAdapter;

public class PinnedHeaderListView extends ListView {
    private final int MAX_ALPHA = 1;  //表示非透明度
    private String AdapterRuntimeException = "Adapter type must is PinnedHeaderAdapter";
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    // defStyleRes is not passed on to the super constructor
    public PinnedHeaderListView(Context context, AttributeSet attrs,
                                int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
    }

    /**
     * 配置页头View.
     * 【算法】：如果当前第一个可见的项是分区中的最后一个项，下一个下一个分区页头View向上滚。在下一个分区的第一个项包含一个页头View头的位置偏移。
     */
    public void configureHeaderView(int position) {
        // Both are unset until setPinnedHeaderView and setAdapter have run, and until then the
        // header keeps whatever state it last had.
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        int alpha = MAX_ALPHA;
        switch (mAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE: {
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                // The header is laid out again only when it is out of place, for example when a
                // pushed-up frame left it at a negative top.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // The bottom edge of the first visible row shows how far the next section's header
                // has moved into the pinned header's space.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                firstView.getHeight();
                int headerHeight = mHeaderView.getHeight();
                int y;
                // Example: header 40 px, first row bottom 30, so y = -10, the header is drawn 10
                // px above the top, and alpha = 1*30/40 = 0 by integer division.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                // Shifting both top and bottom by y keeps the measured height while moving the
                // header up.
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after super.dispatchDraw so it covers the rows; drawChild works here even
            // though the header is not a real child.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Anything thrown by layout or by the adapter's header callbacks is printed and swallowed;
        // onScrollChanged also calls in here.
        try {
            super.onLayout(changed, l, t, r, b);
            if (mHeaderView != null) {
                // Puts the header back at the top first, so configureHeaderView only has to move
                // it for the pushed-up case.
                mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                configureHeaderView(getFirstVisiblePosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own width and height specs, and the stored
            // size is what every later layout call uses.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    @SuppressLint("WrongCall")
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // re-layout so the pinned header follows the scroll position
        onLayout(true, 0, 0, 0, 0);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 设置页头view.
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            // measureChild reads these params: full width, height wrapping the content.
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mHeaderView != null) {
            // Passing null clears the header; fading edges are switched off only when a view is
            // given.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    @SuppressLint("WrongCall")
    public void smoothScrollToPositionFromTop(int position, int offset) {
        super.smoothScrollToPositionFromTop(position, offset);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter, null included, throws, but only after super.setAdapter has already
        // installed it.
        if (adapter instanceof PinnedHeaderAdapter) {
            mAdapter = (PinnedHeaderAdapter) adapter;
        } else {
            throw new RuntimeException(AdapterRuntimeException);
        }
    }
}
