package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

/**
 * A pager that never pages by swiping; only setCurrentItem moves it, e.g. from a tab bar.
 */
public class NoScrollViewPager extends SlideEventViewPager {
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(false);
    }

    public NoScrollViewPager(Context context) {
        super(context);
        setCanScroll(false);
    }
}
