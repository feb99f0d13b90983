/*
 * Callback for a WheelView whose value moves from oldValue to newValue.
 */
package bk.androidreader.ui.widget.wheel;

//监听滚轮变化监听事件
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);

}
