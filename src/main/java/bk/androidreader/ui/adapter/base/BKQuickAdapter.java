package bk.androidreader.ui.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * RecyclerView adapter of the app with one row layout, bound through the quick adapter's
 * BaseViewHolder.
 */
public abstract class BKQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BKQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
