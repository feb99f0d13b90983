/*
 * Shows one row per image bucket: its image count, its name and the first image as a cover.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.ImageBucket;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageBucketAdapter extends BaseBKAdapter<ImageBucket> {
    public ImageBucketAdapter(Context context, List<ImageBucket> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, ImageBucket item, int position) {
        try {
            // Concatenating with an empty string turns the numeric count into text before NullUtil
            // handles it.
            holder.setText(R.id.count, NullUtil.getString(item.count+""));
            holder.setText(R.id.name, NullUtil.getString(item.bucketName));
            ImageView imageView = holder.getView(R.id.image);
            // The first image in the bucket serves as the cover. A null or empty list clears the
            // bitmap, so a recycled row does not keep another bucket's cover.
            if(item.imageList!=null && item.imageList.size() > 0) {
                Glide.with(mContext).load(item.imageList.get(0).uri).into(imageView);
            }else{
                imageView.setImageBitmap(null);
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row keeps whatever had been set up
            // to that point.
            e.printStackTrace();
        }
    }

}
