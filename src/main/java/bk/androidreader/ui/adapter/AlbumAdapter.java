/*
 * Fills album cells with each album's name and its cover picture, which Glide loads. The name is
 * set before the image request, so it stays even if that request throws.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKPhotosBean;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AlbumAdapter extends BaseBKAdapter<BKPhotosBean.Data> {

    public AlbumAdapter(Context context, List<BKPhotosBean.Data> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, final BKPhotosBean.Data item, int position) {
        holder.setText(R.id.txt_photoname, NullUtil.getString(item.getAlbumname()));

        try {
            // centerInside keeps the whole picture inside the view. iv_preview shows while loading
            // and iv_preview_min if the load fails. An exception is only printed.
            Glide.with(mContext).load(item.getPic()).apply(RequestOptions
                    .centerInsideTransform()
                    .placeholder(R.drawable.iv_preview)
                    .error(R.drawable.iv_preview_min))
                    .into((ImageView) holder.getView(R.id.iv_photo));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
