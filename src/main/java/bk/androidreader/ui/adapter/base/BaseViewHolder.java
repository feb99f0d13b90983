package bk.androidreader.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * One row of a BaseListAdapter: made for one position and item, it names its row layout and fills
 * the row view it is given. Each kind of row is its own subclass, so one list can mix kinds.
 */
public abstract class BaseViewHolder<T> {

    protected T mData;
    private int mPosition;

    public BaseViewHolder(int position, T data) {
        this.mPosition = position;
        this.mData = data;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Fills the row view (inflated from getLayoutId) and returns the view to show.
     */
    protected abstract View convertView(@NonNull Context context, View convertView, ViewGroup parent);

    protected abstract int getLayoutId();

    /**
     * Called when the row view is handed to another holder; frees what this one holds.
     */
    public void destroy() {
    }
}
