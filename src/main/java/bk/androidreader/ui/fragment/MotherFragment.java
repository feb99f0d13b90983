/*
 * Hosts four MotherForumFragment tabs, "date", "area", "country" and "other", in a ViewPager with
 * one header text view for each. A header tap moves the pager, and a swipe updates the headers
 * through onPageSelected. In both cases btn_Enable_Style marks the current header by disabling it
 * while re-enabling the other three. The pager adapter is created lazily on the child fragment
 * manager, so the page fragments are nested inside this one.
 */
package bk.androidreader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.ui.adapter.LifecycleFragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

public class MotherFragment extends AdBannerBaseFragment {

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.tv_date_head)
    TextView mother_title_date;
    @BindView(R.id.tv_area_head)
    TextView mother_title_area;
    @BindView(R.id.tv_country_head)
    TextView mother_title_country;
    @BindView(R.id.tv_other_head)
    TextView mother_title_other;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @Nullable
    private MotherClubViewPagerAdapter mAdapter;

    /**
     * These indexes must match the order of the getItem switch in MotherClubViewPagerAdapter;
     * changing one without the other sends headers to the wrong tab.
     */
    private final int POSITION_DATE = 0;
    private final int POSITION_AREA = 1;
    private final int POSITION_COUNTRY = 2;
    private final int POSITION_OTHER = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashAdClosed() {
        super.onSplashAdClosed();
    }

    /**
     * Static, so it holds no reference to the enclosing fragment, only to the manager it is given.
     */
    private static class MotherClubViewPagerAdapter extends LifecycleFragmentPagerAdapter {

        MotherClubViewPagerAdapter(@NotNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new tab fragment carrying its type key. Positions outside 0 to 3
            // throw, and getCount returning 4 keeps the pager within that range.
            switch (position) {
                case 0:
                    return MotherForumFragment.getStartInstance("date");
                case 1:
                    return MotherForumFragment.getStartInstance("area");
                case 2:
                    return MotherForumFragment.getStartInstance("country");
                case 3:
                    return MotherForumFragment.getStartInstance("other");
                default:
                    throw new IllegalArgumentException("MotherClubViewPagerAdapter: Invalid adapter count, expected " + getCount() + " but " + position);
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

    }

    /**
     * mAdapter is assigned when it is null, so the value returned is never null.
     */
    @Nullable
    public MotherClubViewPagerAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new MotherClubViewPagerAdapter(getChildFragmentManager());
        }
        return mAdapter;
    }

    @Nullable
    @Override
    protected String getAdPageId() {
        // Ad page id used for this screen's banner.
        return "mother_club";
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mother, container, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // INVISIBLE rather than GONE, so the button's space stays and the title keeps its place.
        top_back_btn.setVisibility(View.INVISIBLE);
        top_title_tv.setText(getString(R.string.foot_mother));
        // The date header starts as selected, matching the pager's first page, index 0.
        btn_Enable_Style(mother_title_date);
        initPager();
    }

    @Override
    @OnClick({R.id.tv_date_head, R.id.tv_area_head, R.id.tv_country_head,
            R.id.tv_other_head})
    public void widgetClick(View v) {
        // setCurrentItem also makes the pager call onPageSelected when the page changes, which
        // applies the same header style a second time.
        switch (v.getId()) {
            case R.id.tv_date_head:
                btn_Enable_Style(mother_title_date);
                view_pager.setCurrentItem(POSITION_DATE);
                break;
            case R.id.tv_area_head:
                btn_Enable_Style(mother_title_area);
                view_pager.setCurrentItem(POSITION_AREA);
                break;

            case R.id.tv_country_head:
                btn_Enable_Style(mother_title_country);
                view_pager.setCurrentItem(POSITION_COUNTRY);
                break;
            case R.id.tv_other_head:
                btn_Enable_Style(mother_title_other);
                view_pager.setCurrentItem(POSITION_OTHER);
                break;
        }
    }

    /**
     * All four headers are reset to enabled, with their texts set again, before v is disabled, so
     * exactly one header appears selected. v must be one of the four headers, or none would be
     * marked.
     */
    private void btn_Enable_Style(View v) {
        mother_title_date.setEnabled(true);
        mother_title_date.setText(getString(R.string.mother_title_date));

        mother_title_area.setEnabled(true);
        mother_title_area.setText(getString(R.string.mother_title_area));

        mother_title_country.setEnabled(true);
        mother_title_country.setText(getString(R.string.mother_title_country));

        mother_title_other.setEnabled(true);
        mother_title_other.setText(getString(R.string.mother_title_other));

        v.setEnabled(false);
    }

    private void initPager() {
        view_pager.setAdapter(getAdapter());
        // Swipes do not pass through widgetClick, so this listener keeps the headers in step with
        // the page shown.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case POSITION_DATE:
                        btn_Enable_Style(mother_title_date);
                        break;
                    case POSITION_AREA:
                        btn_Enable_Style(mother_title_area);
                        break;
                    case POSITION_COUNTRY:
                        btn_Enable_Style(mother_title_country);
                        break;
                    case POSITION_OTHER:
                        btn_Enable_Style(mother_title_other);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
