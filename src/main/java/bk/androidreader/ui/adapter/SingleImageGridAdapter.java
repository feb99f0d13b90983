/*
 * Grid of images that allows at most one selection. Tapping an image toggles it and clears
 * isSelected on every other item. The new count, 0 or 1, is then reported through TextCallback and
 * the grid is redrawn. convert binds each cell's image and selection marker from its ImageItem.
 * The click also records the tapped URI for getSelectImageUri.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageItem;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class SingleImageGridAdapter extends BaseBKAdapter<ImageItem> {
    /**
     * Number of selected images; changeSelectImage keeps it at 0 or 1.
     */
    private int selectTotal = 0;
    private TextCallback textcallback;
    private Uri selectImageUri;

    public SingleImageGridAdapter(Context context, List<ImageItem> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * For example, with item 2 selected, tapping 5 clears 2, selects 5 and sets selectTotal to 1.
     * Tapping 5 again deselects it and sets selectTotal to 0.
     */
    private void changeSelectImage(int index) {
        for (int i = 0; i < mList.size(); i++) {
            ImageItem item = mList.get(i);
            if (index == i) {
                if (item.isSelected) {
                    selectTotal = 0;
                } else {
                    selectTotal = 1;
                }
                item.isSelected = !item.isSelected;
            } else {
                item.isSelected = false;
            }
        }

        if (textcallback != null) {
            textcallback.onListen(selectTotal);
        }

        notifyDataSetChanged();
    }

    /**
     * 回调接口
     *
     */
    public interface TextCallback {
        void onListen(int count);
    }

    @Nullable
    public Uri getSelectImageUri() {
        // Null until the first tap; after that, the URI of the most recently tapped image, whether
        // that tap selected or deselected it.
        return selectImageUri;
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }
    @Override
    public void convert(ViewHolder helper, ImageItem item, int position) {
        // The listener below is replaced on every bind, so a recycled cell always toggles the
        // position it currently shows.
        final int mPosition = position;

        ImageView image = (ImageView) helper.getView(R.id.image);
        ImageView isselected = (ImageView) helper.getView(R.id.isselected);
        TextView textView = (TextView) helper.getView(R.id.item_image_grid_text);

        Glide.with(mContext).load(item.uri).into(image);
        if (item.isSelected) {
            isselected.setImageResource(R.drawable.album_select);
            textView.setBackgroundResource(R.drawable.album_bg);
        } else {
            isselected.setImageResource(R.drawable.share_transparent);
            textView.setBackgroundResource(R.drawable.share_transparent);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectImage(mPosition);
                selectImageUri = item.uri;
            }
        });

    }
}
