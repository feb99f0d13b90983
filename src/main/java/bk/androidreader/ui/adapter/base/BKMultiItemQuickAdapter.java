package bk.androidreader.ui.adapter.base;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * RecyclerView adapter of the app whose rows have several types; it starts empty, the subclass
 * registers a layout per type with addItemType and the data comes with setNewData.
 */
public abstract class BKMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BKMultiItemQuickAdapter() {
        super(null);
    }
}
