/*
 * ViewPager that stops intercepting touch events while a child reports, through startDrag and
 * stopDrag, that it is being dragged, so the child keeps the gesture.
 */
package com.bk.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bk.sdk.common.widget.listener.OnMovingListener;

public class CustomMovingViewPager extends ViewPager implements OnMovingListener {
    private boolean mChildIsBeingDragged = false;

    public CustomMovingViewPager(Context context) {
        super(context);
    }

    public CustomMovingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
            try {
                // While the flag is set the pager never takes the gesture; any exception from the
                // default interception is treated as not intercepting.
                if(mChildIsBeingDragged){
                    return false;
                }else{
                    return super.onInterceptTouchEvent(event);
                }
            } catch (Exception e) {
                return false;
            }
    }

    @Override
    public void startDrag() {
        mChildIsBeingDragged = true;
    }

    @Override
    public void stopDrag() {
        mChildIsBeingDragged = false;
    }
}
