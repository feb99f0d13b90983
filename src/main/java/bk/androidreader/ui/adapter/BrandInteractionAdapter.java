/*
 * Binds brand interaction rows: a title and an image loaded as a bitmap and set as the icon view's
 * background. Each bind cancels the previous load on that view through the Glide target stored in
 * the view's tag, then starts a new one whose callback sizes the view. Small images keep their own
 * size; larger ones are stretched to the screen width minus margins, with the height scaled to
 * keep the aspect ratio.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKBrandInteraction;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import com.bk.sdk.common.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

/**
 * 品牌互动 适配器
 */
public class BrandInteractionAdapter extends BaseBKAdapter<BKBrandInteraction.Data.Lists> {


    public BrandInteractionAdapter(Context context) {
        super(context, R.layout.item_brand_interaction);
    }

    @Override
    public void convert(ViewHolder holder, BKBrandInteraction.Data.Lists lists, int position) {
        try {
            holder.setText(R.id.brand_title, NullUtil.getString(lists.getTitle()));
            final ImageView brand_icon = holder.getView(R.id.brand_icon);


            // The tag holds the target of the last load on this reused view. Clearing it stops a
            // stale image from arriving later, and the background is reset so the old picture is
            // not shown meanwhile.
            Object previousTarget = brand_icon.getTag(R.id.brand_icon);
            if (previousTarget instanceof SimpleTarget) {
                Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
                brand_icon.setBackgroundDrawable(null);
            }
            // into returns the target it was given, so the tag now points at this load for the
            // next rebind to cancel.
            brand_icon.setTag(R.id.brand_icon, Glide.with(mContext).asBitmap().load(lists.getImgurl())
                    .apply(RequestOptions.centerInsideTransform().placeholder(R.drawable.iv_preview).error(R.drawable.iv_preview))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                WeakReference<Bitmap> bitmapWeakReference = new WeakReference<>(resource);
                                ViewGroup.LayoutParams layoutParams = brand_icon.getLayoutParams();


                                // An image under 100 pixels on both sides is shown at its own size
                                // through WRAP_CONTENT instead of being scaled up.
                                if (bitmapWeakReference.get().getWidth() < 100 && bitmapWeakReference.get().getHeight() < 100) {
                                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    brand_icon.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                                    int imgBitmapWidth = bitmapWeakReference.get().getWidth();
                                    int imgBitmapHeight = bitmapWeakReference.get().getHeight();


                                    // The margin is subtracted from both sides of the screen
                                    // width.
                                    int margin = (int) mContext.getResources().getDimension(R.dimen.inc_span_half);

                                    //获取压缩系数
                                    float scale = ((float) (DensityUtils.getScreenW(mContext) - margin * 2) / imgBitmapWidth);


                                    // The height follows the width scale, keeping the aspect
                                    // ratio. With a screen of 1080, a margin of 40 and a 500 by
                                    // 300 bitmap, the scale is 1000 / 500 = 2.0 and the height is
                                    // 600. The result is floored to whole pixels.
                                    layoutParams.height = (int) Math.floor(imgBitmapHeight * scale);
                                    brand_icon.setLayoutParams(layoutParams);


                                }
                                // The bitmap is set as the background, filling the view at
                                // whatever size the layout params give it.
                                brand_icon.setBackgroundDrawable(new BitmapDrawable(resource));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }));


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
