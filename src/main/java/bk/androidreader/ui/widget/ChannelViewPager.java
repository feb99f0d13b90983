/*
 * SlideEventViewPager subclass that adds nothing beyond forwarding the context and
 * context-plus-attributes constructors, so it behaves exactly as its parent.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;

public class ChannelViewPager extends SlideEventViewPager {
    public ChannelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelViewPager(Context context) {
        super(context);
    }
}
