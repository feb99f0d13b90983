/*
 * Pages through a fixed list of prebuilt sticker views and uses each view itself as the key for
 * its page.
 */
package bk.androidreader.ui.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FaceViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> faceView;

    public FaceViewPagerAdapter(ArrayList<View> faceView) {
        this.faceView = faceView;
    }

    /**
     * Removes the same view that instantiateItem added for that position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(faceView.get(position));
    }

    @Override
    public int getCount() {
        return faceView.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // PagerAdapter's default reports every page as unchanged, so notifyDataSetChanged does not
        // remove or reorder pages already shown.
        return super.getItemPosition(object);
    }

    /**
     * The view at this position is added to the pager and returned as its key, which is why
     * isViewFromObject can compare by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(faceView.get(position));
        return faceView.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
