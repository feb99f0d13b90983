/*
 * Shows the images listed in PhotoBean's content URIs as ViewPager pages, one full-size ImageView
 * per URI, loaded through Glide. Pages are built on demand in instantiateItem and removed in
 * destroyItem, and the page count follows the current size of the URI list.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import bk.androidreader.domain.bean.PhotoBean;

import com.bumptech.glide.Glide;

public class SendPhotoGalleyAdapter extends PagerAdapter {

    private Context mContext;
    private PhotoBean mSelectedImages;

    public SendPhotoGalleyAdapter(Context mContext, PhotoBean mSelectedImages) {
        this.mContext = mContext;
        this.mSelectedImages = mSelectedImages;
    }

    @Override
    public int getCount() {
        return mSelectedImages.getMImageContentUris().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //获取一个item的uri
        final Uri uri = mSelectedImages.getMImageContentUris().get(position);

        final ImageView imageView = new ImageView(container.getContext());
        // Opaque black fills the page around images that do not cover it.
        imageView.setBackgroundColor(0xff000000);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        //用glide加载显示
        Glide.with(mContext)
                .load(uri)
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a
        // removed URI does not leave its old page behind.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
