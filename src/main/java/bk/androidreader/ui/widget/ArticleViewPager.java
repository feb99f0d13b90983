/*
 * Adds no behaviour of its own: both constructors pass straight through, so it acts exactly like
 * SlideEventViewPager.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

public class ArticleViewPager extends SlideEventViewPager {


	public ArticleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArticleViewPager(Context context) {
		super(context);
	}
}
