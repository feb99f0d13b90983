/*
 * Shows picked images in a grid in reverse list order and lets the user toggle selection by
 * tapping. Selection is held in two places: each ImageItem's isSelected flag and the URI list in
 * the shared PhotoBean, and the click handler updates both together. After each toggle the
 * callback receives the current number of selected URIs.
 */
package bk.androidreader.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageItem;
import bk.androidreader.domain.bean.PhotoBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<ImageItem> dataList;              //图片列表
    /**
     * This PhotoBean is shared with the caller; getSelectedImage returns the same instance that
     * clicks modify.
     */
    private PhotoBean mSelectedImages;
    private Callback mCallback = null;

    public ImageGridAdapter(Activity context, List<ImageItem> dataList, PhotoBean photoBean) {
        mContext = context;
        this.dataList = dataList;
        this.mSelectedImages = photoBean;

    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so code that needs an item must read dataList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public PhotoBean getSelectedImage(){
        return mSelectedImages;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder viewHolder;
        // Standard view recycling: a new view gets a Holder stored in its tag, and a reused view
        // takes its Holder back from that tag.
        if (convertView == null) {
            viewHolder = new Holder();
            convertView = View.inflate(mContext, R.layout.item_image_grid, null);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.selected = (ImageView) convertView.findViewById(R.id.isselected);
            viewHolder.text = (TextView)convertView.findViewById(R.id.item_image_grid_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertView.getTag();
        }
        //显示图片
        final ImageItem item = dataList.get(dataList.size() - 1 - position);
        Uri uri = item.uri;
        Glide.with(mContext).load(uri).into(viewHolder.iv);

        //显示是否选中
        if (item.isSelected) {
            viewHolder.selected.setImageResource(R.drawable.album_select);
            viewHolder.text.setBackgroundResource(R.drawable.album_bg);
        } else {
            viewHolder.selected.setImageResource(R.drawable.share_transparent);
            viewHolder.text.setBackgroundResource(R.drawable.share_transparent);
        }

        /**
         * 给ImageView添加一个点击事件
         */
        final Holder holder = viewHolder;
        // The listener is replaced on every getView, so a recycled view always refers to the item
        // it currently shows.
        viewHolder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The assignment flips the flag, and the if tests the new value: true means the
                // image was just selected.
                if ((item.isSelected = !item.isSelected)) {
                    holder.selected.setImageResource(R.drawable.album_select);
                    holder.text.setBackgroundResource(R.drawable.album_bg);
                    mSelectedImages.getMImageContentUris().add(item.uri);
                } else {
                    // Deselecting clears the drawables with resource 0, whereas getView uses
                    // share_transparent for unselected items.
                    holder.selected.setImageResource(0);
                    holder.text.setBackgroundResource(0);
                    // Removes the first URI equal to the item's. The break right after remove is
                    // needed, because the for-each iterator would throw
                    // ConcurrentModificationException on its next step after the list changed.
                    for (Uri u : mSelectedImages.getMImageContentUris()) {
                        if (u.equals(item.uri)) {
                            mSelectedImages.getMImageContentUris().remove(u);
                            break;
                        }
                    }
                }

                if (mCallback != null) {
                    // The reported count is the size of the URI list, not a count of items whose
                    // flags are set.
                    mCallback.onListen(mSelectedImages.getMImageContentUris().size());
                }
            }
        });
        return convertView;
    }

    class Holder {

        private ImageView iv;
        private ImageView selected;
        private TextView text;
    }


    public void setSelectCallback(Callback callback) {
        this.mCallback = callback;
    }
    /**
     * Lets the caller react to selection changes, for example to show how many images are picked.
     */
    public interface Callback {
        public void onListen(int count);
    }

}
