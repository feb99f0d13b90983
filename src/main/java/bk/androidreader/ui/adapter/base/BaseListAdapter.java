package bk.androidreader.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows are drawn by BaseViewHolder objects: the subclass makes the holder
 * for each position. A row view is reused only for a holder with the same layout; the holder that
 * had it before is destroyed.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract BaseViewHolder getViewHolder(int position, @NonNull T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = getViewHolder(position, getItem(position));
        View view = convertView;
        if (view != null && view.getTag() instanceof BaseViewHolder) {
            BaseViewHolder old = (BaseViewHolder) view.getTag();
            old.destroy();
            if (old.getLayoutId() != holder.getLayoutId()) {
                view = null;
            }
        } else {
            view = null;
        }
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(holder.getLayoutId(), parent, false);
        }
        view.setTag(holder);
        return holder.convertView(mContext, view, parent);
    }
}
