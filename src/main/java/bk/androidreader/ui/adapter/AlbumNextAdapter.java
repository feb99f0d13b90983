/*
 * Shows photo thumbnails as square cells whose side is a quarter of the screen width minus 3
 * pixels. The size is worked out once in the constructor and reused for every bound cell, with a
 * dimension resource used instead when the computed size is exactly 0.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKPhotoNexts;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bk.sdk.common.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumNextAdapter extends BaseBKAdapter<BKPhotoNexts.Data> {

    private int imageWH = 0;

    public AlbumNextAdapter(Context context, List<BKPhotoNexts.Data> datas, int layoutResId) {
        super(context, datas, layoutResId);
        // Example: a 1080-pixel-wide screen gives 1080 / 4 - 3 = 267 pixels per side.
        imageWH = (DensityUtils.getScreenW(context) / 4) - 3;
    }

    @Override
    public void convert(ViewHolder holder, final BKPhotoNexts.Data item, int position) {
        // Only a value of exactly 0 triggers the fallback. The dimension is read once and then
        // cached in the field.
        if (imageWH == 0) {
            imageWH = (int) mContext.getResources().getDimension(R.dimen.inc_myphotos_item);
        }
        ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
        // New square layout params are applied on every bind, replacing whatever params the reused
        // view had.
        iv_photo.setLayoutParams(new RelativeLayout.LayoutParams(imageWH, imageWH));
        try {
            Glide.with(mContext).load(item.getPic()).apply(RequestOptions
                    .centerInsideTransform()
                    .placeholder(R.drawable.iv_preview_min)
                    .error(R.drawable.iv_preview_min))
                    .into(iv_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
