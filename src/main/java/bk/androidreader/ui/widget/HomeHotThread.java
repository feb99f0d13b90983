/*
 * Inflates a layout holding a pager, a title and a dot strip; setDataResource builds two parallel
 * lists (one picture and one dot per url), which the pager adapter and showPage read by index.
 * Every page change, whether swiped or automatic, reaches showPage through the page-change
 * listener. Autoplay is the nextPage runnable on a main-thread handler, reposting itself while
 * playing is true; startPlay and stopPlay set that flag, while attaching and detaching only resume
 * or drop the pending post. Each path removes a pending post before adding one, so at most one
 * nextPage waits at a time.
 */
package bk.androidreader.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's hot-thread banner: one picture per page with its title below, indicator dots,
 * and automatic paging every residence time while playing. A tap on a picture reports its
 * position; touches on the pager are reported so the list around it can stop pulling meanwhile.
 */
public class HomeHotThread extends FrameLayout {

    /** Seconds per page when no residence time is given. */
    private static final int DEFAULT_RESIDENCE_SECONDS = 5;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout dotLayout;
    /**
     * Same index as dotViews and the url array: entry i is page i.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<ImageView> dotViews = new ArrayList<>();
    /**
     * May be shorter than the pages; showPage blanks the title of any page without one.
     */
    private String[] titles = new String[0];
    private long residenceMillis = DEFAULT_RESIDENCE_SECONDS * 1000L;
    private boolean playing = false;
    /**
     * Bound to the main looper so nextPage always touches the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnItemClickListenerForBK onItemClickListenerForBK;
    private OnTouchEventCallback onTouchEventCallback;

    public interface OnItemClickListenerForBK {
        void onItemClickListenerForBK(int position);
    }

    public interface OnTouchEventCallback {
        void onTouchMove();

        void onTouchUp();
    }

    /**
     * Advances with wrap-around: with 3 pages, page 2 goes to (2 + 1) % 3 = 0. When playing is
     * false or there are fewer than two pages it does not repost, ending the chain until startPlay
     * or setDataResource posts it again.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (playing && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, residenceMillis);
            }
        }
    };

    public HomeHotThread(Context context) {
        this(context, null);
    }

    public HomeHotThread(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_home_hot_thread, this, true);
        viewPager = (ViewPager) findViewById(R.id.hot_view_pager);
        titleView = (TextView) findViewById(R.id.hot_title);
        dotLayout = (LinearLayout) findViewById(R.id.hot_dots);
        // Keeps the title and dots in step with both swipes and automatic paging.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below leaves the touch to the pager; the callbacks only observe
                // it. CANCEL counts as up, so the outer list is always told the gesture ended.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (onTouchEventCallback != null) {
                            onTouchEventCallback.onTouchMove();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (onTouchEventCallback != null) {
                            onTouchEventCallback.onTouchUp();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Replaces the pages with one per image url, titled by the title at the same index.
     * residenceTime is the number of seconds each page stays; 0 or less uses the default.
     */
    public void setDataResource(String[] imgUrls, String[] titles, int residenceTime) {
        this.titles = titles != null ? titles : new String[0];
        // E.g. 3 gives 3000 ms and 0 gives the 5 s default; the long literal makes the
        // multiplication long.
        residenceMillis = (residenceTime > 0 ? residenceTime : DEFAULT_RESIDENCE_SECONDS) * 1000L;
        // Old pages and dots are dropped first so the new ones start again at index 0.
        imageViews.clear();
        dotViews.clear();
        dotLayout.removeAllViews();
        if (imgUrls != null) {
            for (int i = 0; i < imgUrls.length; i++) {
                // A final copy of i for the click listener, so each picture reports its own index.
                final int position = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListenerForBK != null) {
                            onItemClickListenerForBK.onItemClickListenerForBK(position);
                        }
                    }
                });
                // Glide loads the picture into the view asynchronously.
                Glide.with(getContext()).load(imgUrls[i]).into(imageView);
                imageViews.add(imageView);

                ImageView dot = new ImageView(getContext());
                dot.setBackgroundResource(R.drawable.home_guide_indicator_bg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, not dp.
                params.setMargins(3, 0, 3, 0);
                dotLayout.addView(dot, params);
                dotViews.add(dot);
            }
        }
        // Dots only appear when there are at least two pages.
        dotLayout.setVisibility(imageViews.size() > 1 ? View.VISIBLE : View.GONE);
        // A fresh adapter makes the pager rebuild its pages from the new lists.
        viewPager.setAdapter(new HotPagerAdapter());
        viewPager.setCurrentItem(0);
        // Called directly so the title and dots are set even when no page-selected event fires.
        showPage(0);
        if (playing) {
            // Restarts the timer so the new first page gets a full residence time and only one
            // chain runs.
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, residenceMillis);
        }
    }

    /**
     * Shows the title of the page at position and marks its dot; the current dot is the disabled
     * one, as in the home guide.
     */
    private void showPage(int position) {
        // E.g. 3 pages and 2 titles: page 2 shows an empty title.
        titleView.setText(position < titles.length ? titles[position] : "");
        for (int i = 0; i < dotViews.size(); i++) {
            dotViews.get(i).setEnabled(i != position);
        }
    }

    public void setOnItemClickListenerForBK(OnItemClickListenerForBK listener) {
        onItemClickListenerForBK = listener;
    }

    public void setViewPagerOnTouchEventCallback(OnTouchEventCallback callback) {
        onTouchEventCallback = callback;
    }

    /**
     * Starts paging on its own; does nothing while already playing.
     */
    public void startPlay() {
        // Returning early here keeps a second nextPage chain from starting.
        if (playing) {
            return;
        }
        playing = true;
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, residenceMillis);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending post is dropped; playing stays set so onAttachedToWindow can resume.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(nextPage);
            handler.postDelayed(nextPage, residenceMillis);
        }
    }

    /**
     * Pages are the ImageViews in imageViews themselves: each view is its own key, destroyItem
     * only detaches it, and the list keeps it for the next instantiateItem.
     */
    private class HotPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
