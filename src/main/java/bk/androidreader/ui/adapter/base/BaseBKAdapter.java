package bk.androidreader.ui.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of items, all shown with one row layout; the subclass
 * fills a row in convert. A list handed in is kept, not copied, so later changes to it show after
 * notifyDataSetChanged.
 */
public abstract class BaseBKAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutId;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseBKAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    public BaseBKAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mList = data == null ? new ArrayList<T>() : data;
        this.mLayoutId = layoutId;
    }

    /**
     * Fills one row.
     */
    public abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return mList;
    }

    /**
     * Shows the given list instead of the current one; null shows an empty list.
     */
    public void setNewData(List<T> data) {
        this.mList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends the items to the list shown.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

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
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        holder.setAdapter(this);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * Click on a child view registered with ViewHolder.addOnClickListener.
     */
    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseBKAdapter adapter, View view, int position);
    }
}
