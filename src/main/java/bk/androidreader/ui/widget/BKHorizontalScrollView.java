/*
 * Horizontal scroll view that decides, for each gesture, whether vertical finger movement should
 * go to the enclosing view instead of its own horizontal scrolling.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class BKHorizontalScrollView extends HorizontalScrollView {
    public BKHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BKHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BKHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * Y of the last ACTION_DOWN, the reference point for measuring vertical drift during the
     * gesture.
     */
    private float starty = 0;

    /**
     * 是否父容器滚动
     *
     * @param ev 触摸事件
     * @return false：纵向移动超过60时交给父容器滚动，否则为默认拦截结果
     */
    private boolean parentMove(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            float endy = ev.getY();
            // The threshold is 60 raw pixels, so its physical size varies with screen density.
            // Example: a down at y=100 and a move to y=170 gives 70, so the parent may intercept
            // and this view declines. A move to y=130 gives 30, so the parent is blocked and the
            // default horizontal logic decides.
            if (Math.abs(endy - starty) > 60) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            starty = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return parentMove(ev);
    }

}
