package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The thread page's post list: a CustomNestedScrollView, so it reports its top and bottom to the
 * pull container and passes nested scrolls on to the collapsing header.
 */
public class NestedScrollingListView extends CustomNestedScrollView {
    public NestedScrollingListView(Context context) {
        super(context);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
