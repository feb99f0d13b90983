package bk.androidreader.ui.widget.wheel;

//滚动监听事件
public interface OnWheelScrollListener {

    //滚动开始监听事件
    void onScrollingStarted(WheelView wheel);

    //滚动结束监听事件
    void onScrollingFinished(WheelView wheel);

}
