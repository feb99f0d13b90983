package bk.androidreader.widget;

import android.content.Context;
import android.util.AttributeSet;

import bk.androidreader.ui.widget.wheel.adapter.WheelViewAdapter;

/**
 * The older screens' page wheel: the current wheel under the older member names (setAdapter,
 * setCurrentItem with an animate flag).
 */
public class WheelView extends bk.androidreader.ui.widget.wheel.WheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(WheelViewAdapter adapter) {
		setViewAdapter(adapter);
	}

	/**
	 * The wheel moves straight to the item; animated is not used.
	 */
	public void setCurrentItem(int index, boolean animated) {
		setCurrentItem(index);
	}
}
