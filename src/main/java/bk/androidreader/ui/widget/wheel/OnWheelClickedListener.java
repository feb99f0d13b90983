/*
 * Contract that a WheelView uses to report which item index was clicked.
 */
package bk.androidreader.ui.widget.wheel;

public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
