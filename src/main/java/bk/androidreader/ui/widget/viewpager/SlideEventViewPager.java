/*
 * Wraps ViewPager so that horizontal swipes can be turned off entirely or refused in one
 * direction. Both touch handlers share beforeX, the last accepted x, and measure each move against
 * it. A refused move never reaches ViewPager, so no paging starts. The interceptor returns false
 * for refused moves and leaves them to child views. onTouchEvent returns true for them, so the
 * gesture is swallowed and the current page stays. With isCanScroll false, ViewPager's own
 * handling is skipped altogether.
 */
package bk.androidreader.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlideEventViewPager extends ViewPager{
    /**
     * The x of the last DOWN or accepted MOVE. Refused moves leave it unchanged, so the measured
     * distance keeps growing from that point.
     */
    private float beforeX;
    private boolean isCanScroll = true;
    private boolean isLeftScroll = true;
    private boolean isRightScroll = true;
    public SlideEventViewPager(Context context) {
        super(context);
    }
    public SlideEventViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isCanJustTouch = false;

        try{
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN: //手指按下
                    beforeX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE: //手指移動
                    float endX = event.getX();	//當前x
                    // Example: with beforeX at 100 and a current x of 130, this gives 30, a
                    // rightward finger move, which is refused when isLeftScroll is false; a result
                    // of -30 is refused when isRightScroll is false.
                    float physicalX = endX - beforeX;	//檢查滑動距離 向右為正 向左為負

                    if(!isLeftScroll && physicalX > 0){	//已經滑到最右邊
                        return false;
                    }else if(!isRightScroll && physicalX < 0){ //已經滑到最左邊
                        return false;
                    }
                    else {	//沒有滑到左右兩頭 接收touch事件
                        beforeX = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:	//手指放開
                case MotionEvent.ACTION_CANCEL:
                    break;
            }


            // With isCanScroll false, ViewPager never sees the event and false is returned, so
            // child views keep every touch.
            if(isCanScroll){
                if(super.onInterceptTouchEvent(event)){
                    isCanJustTouch = true;
                }

            }
        }catch(Exception e){
            e.printStackTrace();
            // An exception during handling leaves the event unclaimed, and the stack trace is only
            // printed.
            isCanJustTouch = false;	//取消掉事件接受
        }

        return isCanJustTouch;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isCanJustTouch = false;

        try{
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN: //手指按下
                    beforeX = event.getX();	//記下x
                    break;
                case MotionEvent.ACTION_MOVE: //手指移動
                    float endX = event.getX();	//當前x
                    float physicalX = endX - beforeX;	//檢查滑動距離 向右為正 向左為負

                    if(!isLeftScroll && physicalX > 0){	//已經滑到最右邊
                        // Consuming the event without calling super keeps the pager from dragging
                        // in the refused direction.
                        return true;	//照樣停留在這一頁
                    }else if(!isRightScroll && physicalX < 0){ //已經滑到最左邊
                        return true;	//照樣停留在這一頁
                    }
                    else {	//沒有滑到左右兩頭 接收touch事件
                        beforeX = event.getX();	//更新x
                    }
                    break;
                case MotionEvent.ACTION_UP:	//手指放開
                case MotionEvent.ACTION_CANCEL:
                    break;
            }


            if(isCanScroll){
                if(super.onTouchEvent(event)){
                    isCanJustTouch = true;
                }

            }
        }catch(Exception e){
            e.printStackTrace();
            isCanJustTouch = false;	//取消掉事件接受
        }

        return isCanJustTouch;
    }
    public void setCanScroll(boolean isCanScroll){	//是否允許滑動
        this.isCanScroll = isCanScroll;
    }
    public void setLeftScroll(boolean isLeftScroll){	//是否允許向左滑動
        this.isLeftScroll = isLeftScroll;
    }
    public void setRightScroll(boolean isRightScroll){	//是否允許向右滑動
        this.isRightScroll = isRightScroll;
    }
}
