/*
 * Makes SwipeRefreshLayout give up a gesture once it turns mainly horizontal, so a horizontally
 * dragging child keeps it. The down position is recorded. On each move, the layout stops
 * intercepting and sets a flag if the horizontal distance is beyond the touch slop and larger than
 * the vertical distance. The flag holds until the next down, up or cancel. Any other move is
 * handled by the normal refresh logic.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Describe: 解决viewpager和swiperefreshlayout滑动冲突
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system touch slop for this context, read once. Movement within it is not treated as a
     * horizontal drag.
     */
    private final int mTouchSlop;
    private float startX, startY;// touch down的坐标
    private boolean mIsVpDragger;// viewpager在拖动

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    startY = event.getY();
                    startX = event.getX();
                    mIsVpDragger = false;
                }
                break;
                case MotionEvent.ACTION_MOVE: {// viewpager只能横向拖动,滚动事件分发过滤
                    if (mIsVpDragger) {
                        return false;
                    }

                    float endY = event.getY();
                    float endX = event.getX();
                    float distanceX = Math.abs(endX - startX);
                    float distanceY = Math.abs(endY - startY);
                    // With a slop of 16, a move of dx 20 and dy 5 marks the gesture horizontal. A
                    // move of dx 10 does not, even if dy is 0.
                    if (distanceX > mTouchSlop && distanceX > distanceY) {
                        mIsVpDragger = true;
                        return false;
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    mIsVpDragger = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsVpDragger = false;
                    break;
                default:
            }

            return super.onInterceptTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when the code above throws. The event is then reported as intercepted.
        return  true;
    }
}
