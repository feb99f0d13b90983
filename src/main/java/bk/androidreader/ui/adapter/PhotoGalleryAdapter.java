/*
 * Backs a ViewPager with one full-screen page per image URL. A page is built only when the pager
 * asks for its position. URLs ending in ".gif" and thumbnail URLs containing ".gif_thumb" load as
 * animated GIFs into an image view. Every other URL has its "_thumb" suffix cut off and loads as a
 * full-size bitmap into a zoomable subsampling view. Each page view is also the key the pager gets
 * back, which isViewFromObject compares by identity and destroyItem removes.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import bk.androidreader.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class PhotoGalleryAdapter extends PagerAdapter {
    /**
     * The empty default list is replaced by the constructor argument, and the page count follows
     * that list's size.
     */
    @Nonnull
    private ArrayList<String> urls = new ArrayList<>();


    public PhotoGalleryAdapter(ArrayList<String> urls) {
        this.urls = urls;
    }

    /**
     * The black background and match-parent size make each GIF page fill the pager.
     */
    @NonNull
    private AppCompatImageView createImageView(Context context) {
        AppCompatImageView iv = new AppCompatImageView(context);
        iv.setBackgroundColor(Color.BLACK);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        String url = urls.get(position);
        View itemView;

        // An example: "a/b.gif" loads at its own size as an animated GIF.
        if (url.endsWith(".gif")) {
            AppCompatImageView iv = createImageView(context);
            itemView = iv;

            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(RequestOptions.centerInsideTransform()
                            .override(Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.iv_preview_min))
                    .into(iv);

        } else if (url.contains(".gif_thumb") && !url.endsWith(".gif")) {
            AppCompatImageView iv = createImageView(context);
            itemView = iv;

            // The first "_thumb" and all that follows it are cut off. An example:
            // "x.gif_thumb.jpg" becomes "x.gif", which loads the full animation.
            String gifUrl = url.substring(0, url.indexOf("_thumb"));

            Glide.with(context)
                    .asGif()
                    .load(gifUrl)
                    .apply(RequestOptions.centerInsideTransform()
                            .override(Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.iv_preview_min))
                    .into(iv);
        } else {
            String jpgUrl;
            // An example: "y.jpg_thumb.jpg" becomes "y.jpg". A URL without "_thumb" is used as it
            // is.
            if (url.contains("_thumb")) {
                jpgUrl = url.substring(0, url.indexOf("_thumb"));
            } else {
                jpgUrl = url;
            }
            // A subsampling view is used for still images so they can be zoomed. It gets the same
            // black full-size setup as the GIF pages.
            SubsamplingScaleImageView ssiv = new SubsamplingScaleImageView(context);
            itemView = ssiv;

            itemView.setBackgroundColor(Color.BLACK);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // The bitmap is decoded at its original size, then handed to the view through a custom
            // target that calls setImage.
            Glide.with(context)
                    .asBitmap()
                    .load(jpgUrl)
                    .apply(RequestOptions.fitCenterTransform()
                            .override(Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.iv_preview_min))
                    .into(new CustomViewTarget<SubsamplingScaleImageView, Bitmap>(ssiv) {

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            ssiv.setImage(ImageSource.resource(R.drawable.iv_preview_min));
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ssiv.setImage(ImageSource.bitmap(resource));
                        }
                    });
        }

        // The view has to be added to the container before it is returned, because the pager
        // displays only the views its container holds.
        container.addView(itemView);
        return itemView;
    }
}
