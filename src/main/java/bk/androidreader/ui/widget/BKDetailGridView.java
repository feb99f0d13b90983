/*
 * Grid view that reports the full height of all its rows, because onMeasure always gets a very
 * large AT_MOST height. The constructors only forward to GridView.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BKDetailGridView extends GridView {

	
	public BKDetailGridView(Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure with a huge AT_MOST height so every row is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);        
		// The shift keeps the size inside the bits MeasureSpec leaves for a size; a full
		// Integer.MAX_VALUE would not fit.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	
	public BKDetailGridView(Context context) {
		super(context);
	}

	public BKDetailGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	

}
