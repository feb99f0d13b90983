/*
 * Callback that receives a chosen year and any number of month values.
 */
package bk.androidreader.ui.widget;

public interface WheelCallBack {
    void choose(int year, int... month);
}
