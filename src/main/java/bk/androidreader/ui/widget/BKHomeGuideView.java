/*
 * Builds a home-page guide area in one of two modes chosen by setDataResource: a swipeable pager
 * that shows the given views one per page with a row of indicator dots, or a single row of the
 * same views laid side by side. setDataResource clears previous children, stores the list and
 * inflates the chosen layout into this frame. The inner adapter and page listener then read the
 * stored viewsList and dotViewsList. The dot for the current page is kept disabled and every other
 * dot enabled, both at setup and on each page change.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class BKHomeGuideView extends FrameLayout {
    /**
     * Kept for inflating layouts and creating dot views in setDataResource.
     */
    private Context context;
    private List<View> viewsList;
    private List<ImageView> dotViewsList;
    private DecoratorViewPager viewPager;

    public BKHomeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public BKHomeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BKHomeGuideView(Context context) {
        this(context, null, 0);
    }

    /**
     * Each call rebuilds from scratch: removeAllViews drops the previous layout and dotViewsList
     * is replaced, so the dots match the new list. Any exception is caught and printed, which can
     * leave the frame partly built. For example, a null list in pager mode fails at the size check
     * and ends up here.
     */
    public void setDataResource(List<View> viewsList, boolean viewPaperflag) {
        try {
            removeAllViews();
            this.viewsList = viewsList;
            dotViewsList = new ArrayList<>();
            if (viewPaperflag) {
                View module_home_guide = LayoutInflater.from(context).inflate(R.layout.inc_home_guide_view, this, true);
                viewPager = ((DecoratorViewPager) module_home_guide.findViewById(R.id.home_guide_viewpager));
                viewPager.setNestedpParent((ViewGroup) viewPager.getParent());
                RelativeLayout relative_dot = (RelativeLayout) findViewById(R.id.relative_guide_dot);
                // Dots are only created for two or more pages. With one page dotViewsList stays
                // empty, so the page listener has nothing to update.
                if (viewsList.size() > 1) {
                    relative_dot.setVisibility(View.GONE);
                    LinearLayout linearDot = (LinearLayout) findViewById(R.id.home_guide_layout);
                    for (int i = 0; i < viewsList.size(); i++) {
                        ImageView dotView = new ImageView(context);
                        dotView.setBackgroundResource(R.drawable.home_guide_indicator_bg);
                        // The first dot starts disabled to mark page 0, matching setCurrentItem(0)
                        // below.
                        if (i == 0) {
                            dotView.setEnabled(false);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        // These margins are raw pixels, 3 on each side, not density-scaled.
                        params.setMargins(3, 0, 3, 0);
                        linearDot.addView(dotView, params);
                        dotViewsList.add(dotView);
                    }
                } else {
                    relative_dot.setVisibility(View.GONE);
                }
                viewPager.setAdapter(new MyPagerAdapter());
                viewPager.addOnPageChangeListener(new MyPageChangeListener());
                viewPager.setCurrentItem(0);
            } else {
                View inc_icon_item = LayoutInflater.from(context).inflate(R.layout.inc_icon_item, this, true);
                LinearLayout layout_root = (LinearLayout) inc_icon_item.findViewById(R.id.ll_icon);
                int padding_y = getResources().getDimensionPixelSize(R.dimen.y40);
                layout_root.setPadding(0, padding_y, 0, padding_y);
                // A null or empty list adds nothing, leaving only the padded row.
                if (!ListUtil.isListEmpty(viewsList)) {
                    // More than four items get the narrower x167 width each, and four or fewer get
                    // the wider x187. For example, five items use x167 and three use x187. The
                    // MATCH_PARENT width passed to the constructor is overwritten by the
                    // dimension.
                    if (viewsList.size() > 4) {
                        for (int i = 0; i < viewsList.size(); i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.width = getResources().getDimensionPixelSize(R.dimen.x167);
                            layout_root.addView(viewsList.get(i), params);
                        }
                    } else {
                        for (int i = 0; i < viewsList.size(); i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            params.width = getResources().getDimensionPixelSize(R.dimen.x187);
                            layout_root.addView(viewsList.get(i), params);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pages are the caller's own views: instantiateItem adds the list entry itself to the pager
     * and returns it as the page key. So isViewFromObject is a plain identity check, and
     * destroyItem removes that same view. A view must have no parent when its page is created,
     * since ViewGroup.addView rejects a child that already has one.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null list yields zero pages.
            return viewsList == null ? 0 : viewsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewsList.get(position));
            return viewsList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: with three dots and position 2 selected, dots 0 and 1 become enabled and
            // dot 2 disabled.
            for (int i = 0; i < dotViewsList.size(); i++) {
                if (i == position) {
                    ((ImageView) dotViewsList.get(i)).setEnabled(false);
                } else {
                    ((ImageView) dotViewsList.get(i)).setEnabled(true);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }
}
