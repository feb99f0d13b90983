/*
 * Shows four category pages of KingdomActivitiesFragment in a ViewPager, with four tab TextViews
 * above it. Tapping a tab moves the pager to the matching index. Every page change runs
 * btn_enable, which resets all tabs and disables only the one for the current page, so the
 * disabled tab marks the selection. The TYPE_ constants tie tab, pager index and adapter position
 * together and must stay in the same order as the cases in getItem. The pager adapter is created
 * lazily and kept for the life of the activity.
 */
package bk.androidreader.ui.activity.home;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;
import bk.androidreader.ui.fragment.KingdomActivitiesFragment;

import butterknife.BindView;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

public class KingdomActivitiesActivity extends BKBaseActivity {

    @BindView(R.id.top_title_tv)
    TextView topTitleTv;
    @BindView(R.id.item_new)
    TextView itemNew;
    @BindView(R.id.item_feature)
    TextView itemFeature;
    @BindView(R.id.item_briefing)
    TextView itemBriefing;
    @BindView(R.id.item_apb)
    TextView itemApb;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pager indices for the four tabs, matching the adapter positions; for example TYPE_BRIEFING
     * is 2, so getItem builds the "briefing" fragment.
     */
    private final int TYPE_LATEST = 0;
    private final int TYPE_TITBITS = 1;
    private final int TYPE_BRIEFING = 2;
    private final int TYPE_CIRCULAR = 3;

    /**
     * Stays null until getAdapter first runs, which initWidget triggers when it installs the
     * adapter.
     */
    @Nullable
    private KingdomActivitiesPagerAdapter mAdapter;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        topTitleTv.setText(getString(R.string.find_tv_title_2));

        // getAdapter builds the adapter on the support fragment manager and returns the same
        // instance on any later call.
        viewpager.setAdapter(getAdapter());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the selected page to its tab; since getCount is 4, indices stay within 0 to
                // 3 and each one hits a case.
                switch (i) {
                    case TYPE_LATEST:
                        btn_enable(itemNew);
                        break;
                    case TYPE_TITBITS:
                        btn_enable(itemFeature);
                        break;
                    case TYPE_BRIEFING:
                        btn_enable(itemBriefing);
                        break;
                    case TYPE_CIRCULAR:
                        btn_enable(itemApb);
                        break;
                }
                viewpager.setCurrentItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //默认点击新活动
        btn_enable(itemNew);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_kingdom_activities);
    }

    @Override
    @OnClick({
            R.id.top_back_btn,
            R.id.item_new,
            R.id.item_feature,
            R.id.item_briefing,
            R.id.item_apb,})
    public void widgetClick(View v) {
        // Each tab sets the pager index, and the pager's page-change callback then updates which
        // tab is disabled.
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.item_new:
                viewpager.setCurrentItem(TYPE_LATEST);
                break;
            case R.id.item_feature:
                viewpager.setCurrentItem(TYPE_TITBITS);
                break;
            case R.id.item_briefing:
                viewpager.setCurrentItem(TYPE_BRIEFING);
                break;
            case R.id.item_apb:
                viewpager.setCurrentItem(TYPE_CIRCULAR);
                break;
        }

    }

    @Override
    public void onHandler(Message msg) {

    }

    /**
     * Re-enables all four tabs and restores their texts, then disables only the tab whose id
     * matches view_enable; a view with any other id leaves all four enabled.
     */
    private void btn_enable(View view_enable) {
        itemNew.setEnabled(true);
        itemNew.setText(getString(R.string.find_tv_title_3_item1));
        itemFeature.setEnabled(true);
        itemFeature.setText(getString(R.string.find_tv_title_3_item2));
        itemBriefing.setEnabled(true);
        itemBriefing.setText(getString(R.string.find_tv_title_3_item3));
        itemApb.setEnabled(true);
        itemApb.setText(getString(R.string.find_tv_title_3_item4));

        switch (view_enable.getId()) {
            case R.id.item_new:
                itemNew.setEnabled(false);
                break;
            case R.id.item_feature:
                itemFeature.setEnabled(false);
                break;
            case R.id.item_briefing:
                itemBriefing.setEnabled(false);
                break;
            case R.id.item_apb:
                itemApb.setEnabled(false);
                break;
        }
    }


    /**
     * Lazy creation: the first call builds the adapter and later calls return that stored
     * instance, so the result is not null after the first call.
     */
    @Nullable
    public KingdomActivitiesPagerAdapter getAdapter() {
        if (null == mAdapter) {
            mAdapter = new KingdomActivitiesPagerAdapter(getSupportFragmentManager());
        }
        return mAdapter;
    }

    /**
     * 页面adapter
     */
    private static class KingdomActivitiesPagerAdapter extends LifecycleFragmentPagerAdapter {

        KingdomActivitiesPagerAdapter(@NotNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment for each call from the category key of its position; a position
         * outside 0 to 3 throws IllegalArgumentException.
         */
        @NonNull
        @Override
        public KingdomActivitiesFragment getItem(int position) {
            switch (position) {
                case 0:
                    return KingdomActivitiesFragment.getStartInstance("latest");
                case 1:
                    return KingdomActivitiesFragment.getStartInstance("titbits");
                case 2:
                    return KingdomActivitiesFragment.getStartInstance("briefing");
                case 3:
                    return KingdomActivitiesFragment.getStartInstance("circular");
                default:
                    throw new IllegalArgumentException(
                            "ThreadListViewPagerAdapter: Invalid adapter count, expected 3 but " + position);
            }
        }

        @Override
        public int getCount() {
            // One page per TYPE_ constant; changing this count requires matching cases in getItem
            // and onPageSelected.
            return 4;
        }
    }
}
