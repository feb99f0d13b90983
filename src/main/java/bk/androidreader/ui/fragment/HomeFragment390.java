/*
 * Hosts the home screen: a collapsing app bar above a ViewPager of channel pages, with a
 * TitleIndicator tab strip for switching channels. initData creates the channel and start-app
 * presenters and asks for channels only while the adapter is empty. The presenter answers through
 * onGetChannelSucceed, which refills mChannelList and selects the latest channel, or through
 * onGetChannelFailed, which shows a retry panel. The page listener, the over-scroll callback and
 * ad-banner events all give the current page a bottom offset equal to the collapsible header's
 * height minus the last over-scroll offset.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.domain.event.AdBannerEvent;
import bk.androidreader.domain.event.HomeFragmentEvent;
import bk.androidreader.gad.HomePageBehavior;
import bk.androidreader.gad.OnHomePageOverScrollListener;
import bk.androidreader.presenter.StartAppPresenter;
import bk.androidreader.presenter.impl.ChannelPresenterImpl;
import bk.androidreader.presenter.impl.StartAppPresenterImpl;
import bk.androidreader.presenter.interfaces.ChannelPresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.home.SearchActivity;
import bk.androidreader.ui.adapter.ChannelPagerAdapter;
import bk.androidreader.ui.widget.TitleIndicator;
import bk.androidreader.ui.widget.viewpager.SlideEventViewPager;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment390 extends AdBannerBaseFragment implements ChannelPresenter.View, StartAppPresenter.View {
    @BindView(R.id.view_pager)
    SlideEventViewPager view_pager;
    @BindView(R.id.homeContentFrame)
    FrameLayout contentFrame;
    @BindView(R.id.title_indicator)
    TitleIndicator<ChannelBean.Data> title_indicator;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.top_relative)
    RelativeLayout appBarCollapsibleView;
    @BindView(R.id.ll_bkmall_entry_point)
    LinearLayout BKMallEntryPointLl;
    @BindView(R.id.ll_error)
    LinearLayout vErrorContainer;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;
    @BindView(R.id.txt_error_refresh)
    View vRefresh;
    private ChannelPresenter channelPresenter;
    @Nullable
    private ChannelPagerAdapter channelPagerAdapter;
    /**
     * Index of the first channel whose term id is -1; it stays at its previous value, initially 0,
     * when none matches, and is the page resetToLatestChannel returns to.
     */
    private int latestChannelPos;

    /**
     * Handed to ChannelPagerAdapter when the adapter is first built; initChannel refills this same
     * list object and then notifies the adapter.
     */
    private ArrayList<ChannelBean.Data> mChannelList = new ArrayList<>();
    /**
     * Position last chosen through this class; initWidget puts the tab strip back on it when views
     * are rebuilt with channels already loaded.
     */
    private int mCurrentPosition = 0;
    private StartAppPresenter mStartAppPresenter;
    /**
     * Last offset reported by HomePageBehavior, subtracted from the header height; e.g. a 200px
     * header with offset 40 gives a page bottom offset of 160.
     */
    private int overScrolledOffset = 0;

    /**
     * Asks the adapter for the page at the pager's current item; returns null when there are no
     * channels or that page is not a HomeChildFragment.
     */
    @Nullable
    private HomeChildFragment getCurrentFragment() {
        if (getAdapter().getCount() <= 0) {
            return null;
        }
        Object object = getAdapter().instantiateItem(view_pager, view_pager.getCurrentItem());
        if (object instanceof HomeChildFragment) {
            return (HomeChildFragment) object;
        }
        return null;
    }

    private void initChannel(ArrayList<ChannelBean.Data> arrayList) {
        mChannelList.clear();
        mChannelList.addAll(arrayList);
        // Only the first match counts: term ids [5, -1, 8] give latestChannelPos 1, and the
        // indicator, pager and mCurrentPosition all move to index 1.
        for (ChannelBean.Data data : mChannelList) {
            if (data.getTerm_id() == -1) {
                latestChannelPos = mChannelList.indexOf(data);
                break;
            }
        }
        // The adapter is notified before the pager is moved, so setCurrentItem works against a
        // page count that already includes the new channels.
        getAdapter().notifyDataSetChanged();
        initChannelToolbar();
        title_indicator.setCurrentItem(latestChannelPos, false);
        view_pager.setCurrentItem(latestChannelPos);
        mCurrentPosition = latestChannelPos;
    }

    private void initChannelToolbar() {
        title_indicator.setData(mChannelList, new TitleIndicator.Parser<ChannelBean.Data>() {
            @Override
            public String getName(ChannelBean.Data data) {
                return data.getName();
            }
        });
        // Selections not made by the user are ignored; a tap expands the app bar first so the
        // newly chosen page starts with the header shown.
        title_indicator.setOnTitleSelectListener(new TitleIndicator.OnTitleSelectListener() {
            @Override
            public void onSelect(int position, boolean fromUser) {
                if (fromUser) {
                    HomeFragment390.this.app_bar_layout.setExpanded(true);
                    HomeFragment390.this.setIndicatorData(position);
                }
            }
        });
    }

    private void initPresenter() {
        ChannelPresenterImpl channelPresenterImpl = new ChannelPresenterImpl(activity, this);
        channelPresenter = channelPresenterImpl;
        registerPresenter(channelPresenterImpl);
        StartAppPresenterImpl startAppPresenterImpl = new StartAppPresenterImpl(activity, this);
        mStartAppPresenter = startAppPresenterImpl;
        registerPresenter(startAppPresenterImpl);
    }

    private void initViewPager() {
        view_pager.setCanScroll(false);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Each newly selected page gets the same bottom offset the over-scroll callback
            // computes, so it matches the header's current state.
            @Override
            public void onPageSelected(int position) {
                HomeChildFragment homeChildFragment = HomeFragment390.this.getCurrentFragment();
                if (homeChildFragment instanceof AdBannerBaseFragment) {
                    ((AdBannerBaseFragment) homeChildFragment).onRequiredAddBottomOffset(HomeFragment390.this.appBarCollapsibleView.getHeight() - HomeFragment390.this.overScrolledOffset);
                }
            }
        });
        view_pager.setAdapter(getAdapter());
    }

    /**
     * Hides the error panel (View.GONE) and requests channels only when none are loaded, so a
     * retry after data has arrived requests nothing.
     */
    private void loadData() {
        vErrorContainer.setVisibility(8);
        if (getAdapter().getCount() == 0) {
            channelPresenter.onGetChannel();
        }
    }

    /**
     * Only "in" and "out" set a url extra, "out" with "&opento=out" appended; any other type opens
     * the browser with no url, and the title is empty in every case.
     */
    private void openWebBrowser(String webType, String url) {
        Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
        if (webType.equals("in")) {
            intent.putExtra("url", url);
        } else if (webType.equals("out")) {
            intent.putExtra("url", url + "&opento=out");
        }
        intent.putExtra("title", "");
        showActivity(activity, intent);
    }

    /**
     * Null checks let event handlers call this while views are unbound; nothing moves when the
     * pager already shows the latest channel.
     */
    private void resetToLatestChannel() {
        SlideEventViewPager slideEventViewPager = view_pager;
        if (slideEventViewPager != null && title_indicator != null && slideEventViewPager.getCurrentItem() != latestChannelPos) {
            view_pager.setCurrentItem(latestChannelPos);
            title_indicator.setCurrentItem(latestChannelPos, false);
            mCurrentPosition = latestChannelPos;
        }
    }

    /**
     * Tapping the tab of the page already shown scrolls that page to the top instead of switching;
     * otherwise the pager moves and the position is recorded, and the indicator is left alone
     * since the tap came from it.
     */
    private void setIndicatorData(int pos) {
        if (view_pager.getCurrentItem() == pos) {
            HomeChildFragment homeChildFragment = getCurrentFragment();
            if (homeChildFragment == null) {
                return;
            }
            homeChildFragment.scrollToTop();
            return;
        }
        view_pager.setCurrentItem(pos);
        mCurrentPosition = pos;
    }

    /**
     * Created lazily on the first call over the child fragment manager and mChannelList; later
     * calls return the same instance.
     */
    public ChannelPagerAdapter getAdapter() {
        if (channelPagerAdapter == null) {
            channelPagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), mChannelList);
        }
        return channelPagerAdapter;
    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home_390, viewGroup, false);
    }

    @Override
    public void initData() {
        // Presenters are created here, and initWidget uses mStartAppPresenter, so initPresenter
        // must run before initWidget.
        initPresenter();
        loadData();
    }

    @Override
    public void initWidget() {
        mStartAppPresenter.createBKMallEntryPoint(BKMallEntryPointLl);
        initViewPager();
        // The behavior on the content frame reports over-scroll; the offset is stored only while
        // the current page is an AdBannerBaseFragment.
        HomePageBehavior homePageBehavior = new HomePageBehavior();
        homePageBehavior.setCallback(new OnHomePageOverScrollListener() {
            @Override
            public void onOverScrolled(int offset) {
                HomeChildFragment homeChildFragment = HomeFragment390.this.getCurrentFragment();
                if (homeChildFragment instanceof AdBannerBaseFragment) {
                    HomeFragment390.this.overScrolledOffset = offset;
                    ((AdBannerBaseFragment) homeChildFragment).onRequiredAddBottomOffset(HomeFragment390.this.appBarCollapsibleView.getHeight() - offset);
                }
            }
        });
        ((CoordinatorLayout.LayoutParams) contentFrame.getLayoutParams()).setBehavior(homePageBehavior);
        ((AppBarLayout.LayoutParams) app_bar_layout.getChildAt(0).getLayoutParams()).setScrollFlags(5);
        // The current page may pull down to refresh only while the app bar is fully expanded,
        // where verticalOffset is 0; any other offset turns pull-down off.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    HomeChildFragment currentFragment = HomeFragment390.this.getCurrentFragment();
                    if (currentFragment == null) {
                        return;
                    }
                    currentFragment.setCanPullDown(verticalOffset == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // When channels were loaded before the views were rebuilt, the tab strip is refilled and
        // returned to mCurrentPosition without requesting data again.
        if (getAdapter().getCount() > 0) {
            initChannelToolbar();
            title_indicator.setCurrentItem(mCurrentPosition, false);
        }
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return false;
    }

    @Override
    public void onBKMallEntryPointCreated(ImageView imageView, final String url, final String webType) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment390.this.openWebBrowser(webType, url);
                FirebaseManager.getInstance().sendHomeRedirectWebEvent("BKmall");
            }
        });
    }

    /**
     * Event 1007 expands the app bar; event 1008 scrolls the current page to the top and, when
     * scrollToTop returns false, goes back to the latest channel; other ids do nothing.
     */
    @Subscribe
    public void onEventMainThread(HomeFragmentEvent homeFragmentEvent) {
        int eventId = homeFragmentEvent.getEventId();
        if (eventId == 1007) {
            if (app_bar_layout != null) {
                app_bar_layout.setExpanded(true);
            }
        } else if (eventId == 1008) {
            HomeChildFragment currentFragment = getCurrentFragment();
            if (currentFragment == null) {
                return;
            }
            if (!currentFragment.scrollToTop()) {
                resetToLatestChannel();
            }
        }
    }

    /**
     * Shows the message and the error panel (View.VISIBLE); the refresh view reruns loadData,
     * which hides the panel and asks again while no channels exist.
     */
    @Override
    public void onGetChannelFailed(String message) {
        tvErrorMessage.setText(message);
        vErrorContainer.setVisibility(0);
        vRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment390.this.loadData();
            }
        });
    }

    @Override
    public void onGetChannelSucceed(ArrayList<ChannelBean.Data> arrayList) {
        initChannel(arrayList);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdBannerEvent adBannerEvent) {
        // Only event 1001 is handled: the current page is sent its bottom offset again using the
        // stored over-scroll offset.
        if (adBannerEvent.getEventId() == 1001) {
            HomeChildFragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof AdBannerBaseFragment) {
                ((AdBannerBaseFragment) currentFragment).onRequiredAddBottomOffset(appBarCollapsibleView.getHeight() - overScrolledOffset);
            }
        }
    }

    @Override
    @OnClick({R.id.ll_search, R.id.tv_top_title})
    public void widgetClick(View view) {
        // Both the search row and the top title are bound to this method, but only the search row
        // opens SearchActivity; title clicks do nothing.
        if (view.getId() == R.id.ll_search) {
            showActivity(activity, SearchActivity.class);
        }
    }
}
