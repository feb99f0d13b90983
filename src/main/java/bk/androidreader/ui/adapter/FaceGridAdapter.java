/*
 * Shows a grid of sticker GIFs loaded from local files and sizes each cell by screen-width bucket.
 * After sizing, each bind reports the cell height through OnStickerCreated, and a tap hands the
 * item's map to OnFaceClickListener. Both listeners are optional and are ignored while unset.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bk.androidreader.R;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bk.sdk.common.utils.DensityUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class FaceGridAdapter extends BaseBKAdapter<HashMap<String, String>> {
    private OnFaceClickListener mOnFaceClickListener;
    private OnStickerCreated mOnStickerCreated;

    public FaceGridAdapter(Context context, List<HashMap<String, String>> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final HashMap<String, String> item, int position) {
        ImageView img = holder.getView(R.id.faceImg);
        img.setAdjustViewBounds(true);

        // The item map must hold a "facePath" entry; a missing key passes null to new File, which
        // throws.
        Glide.with(mContext).asGif().load(new File(item.get("facePath"))).into(img);

        //处理表情大小
        if (DensityUtils.getScreenW(mContext) > 1440) {
            int size = 17 * ((DensityUtils.getScreenW(mContext) / 720) + 1);
            ViewGroup.LayoutParams params = img.getLayoutParams();

            params.width = size * 3;
            params.height = size * 3;

            img.setLayoutParams(params);
            // The final height is reported on every bind, so the listener fires once per bound
            // cell rather than once per adapter.
            onStickerCreated(params.height);

        } else if (DensityUtils.getScreenW(mContext) <= 1440
                && DensityUtils.getScreenW(mContext) > 1080) {
            // Widths from 1081 to 1440 px divide by 640 and triple; a 1440 px screen gives 17 * (2
            // + 1) = 51, so the cell is 153 px.
            int size = 17 * ((DensityUtils.getScreenW(mContext) / 640) + 1);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = size * 3;
            params.height = size * 3;

            img.setLayoutParams(params);
            onStickerCreated(params.height);

        } else if (DensityUtils.getScreenW(mContext) <= 1080
                && DensityUtils.getScreenW(mContext) > 720) {
            // Widths from 721 to 1080 px divide by 320 and double; a 1080 px screen gives 17 * (3
            // + 1) = 68, so the cell is 136 px.
            int size = 17 * ((DensityUtils.getScreenW(mContext) / 320) + 1);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = size * 2;
            params.height = size * 2;

            img.setLayoutParams(params);
            onStickerCreated(params.height);

        } else {
            // Widths up to 720 px divide by 160 with no multiplier; a 720 px screen gives 17 * (4
            // + 1) = 85 px.
            int size = 17 * ((DensityUtils.getScreenW(mContext) / 160) + 1);
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.width = size;
            params.height = size;

            img.setLayoutParams(params);
            onStickerCreated(params.height);
        }

        // A new click listener is set on each bind, so a recycled view always reports the item it
        // currently shows.
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnFaceClickListener != null) {
                    mOnFaceClickListener.onFaceClick(item);
                }
            }
        });
    }

    private void onStickerCreated(int height) {
        if (mOnStickerCreated != null) {
            mOnStickerCreated.onStickerCreated(height);
        }
    }

    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.mOnFaceClickListener = onFaceClickListener;
    }

    public void setOnStickerCreated(OnStickerCreated onStickerCreated) {
        this.mOnStickerCreated = onStickerCreated;
    }

    public interface OnFaceClickListener {
        void onFaceClick(HashMap<String, String> fachPath);
    }

    public interface OnStickerCreated {
        void onStickerCreated(int glideHeight);
    }


}
