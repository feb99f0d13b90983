/*
 * Shows thread search results for SearchActivity in a pull-to-refresh list, and a fixed sponsor
 * banner while no results are shown. onSearch stores the query, resets currentPage to 1 and calls
 * autoRefresh, whose onRefresh callback asks the thread presenter for page 1; onLoadMore asks for
 * currentPage instead. The presenter answers through onSearchThreadSuccess or
 * onSearchThreadFailed, which share currentPage, lists and the adapter backed by lists. On
 * success, page 1 replaces the rows and later pages append, then the page advances; a failure on
 * page 1 clears the results and brings back the hot-keyword view. initData has to create the
 * presenters before any list callback fires.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.SearchAdsBannerPresenterImpl;
import bk.androidreader.presenter.impl.SearchThreadPresenterImpl;
import bk.androidreader.presenter.interfaces.SearchAdBannerPresenter;
import bk.androidreader.presenter.interfaces.SearchThreadPresenter;
import bk.androidreader.ui.activity.home.SearchActivity;
import bk.androidreader.ui.adapter.SearchThreadAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public class ForumSearchFragment extends AdBannerBaseFragment implements SearchThreadPresenter.View, SearchAdBannerPresenter.View {
    @BindView(R.id.pullable_lv)
    PullableListView list_view;
    private SearchThreadPresenter mSearchThreadPresenter;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @BindView(R.id.tv_error_view)
    TextView tv_error_view;

    @BindView(R.id.stickyHeader)
    View sponsorHeader;

    @BindView(R.id.tv_search_result_sponsor_header)
    TextView sponsorName;

    @BindView(R.id.root_view)
    ConstraintLayout rootView;

    /**
     * Query from the last onSearch call; refresh and load-more both reuse it, so every page asks
     * for the same text.
     */
    private String search_txt;
    private SearchThreadAdapter mSearchThreadAdapter;
    private View mSearchHotKeyView;
    private PublisherAdView searchFixedAd;
    private @Nullable SearchAdBannerPresenter searchAdBannerPresenter;

    private final String TYPE_SEARCH = "typeSearch";
    private final String TYPE_SEARCH_RESULT = "typeSearchResult";
    /**
     * Next page to request, where 1 means a fresh search. onSearch and onRefresh reset it to 1 and
     * each success adds one, so after page 1 loads it holds 2 and onLoadMore asks for page 2.
     */
    private int currentPage = 1;
    /**
     * The adapter from getAdapter holds this same list, so clearing or appending here and then
     * calling notifyDataSetChanged changes the rows on screen.
     */
    private ArrayList<BKThreads.Data.Lists> lists = new ArrayList<>();
    /**
     * Read by showSponsorHeader: false hides the sticky header and true shows it.
     */
    private boolean isSponsorBanner = false;
    /**
     * Stays empty until a search finishes, and getScreenViewName maps an empty value to "search".
     */
    private String currentType = "";

    @Override
    protected String getAdPageId() {
        // Returns "search_result" while the adapter holds any row and "search_home" while it is
        // empty.
        return getAdapter().getCount() > 0 ? "search_result" : "search_home";
    }


    public static ForumSearchFragment getStartInstance() {
        final ForumSearchFragment mFragment = new ForumSearchFragment();
        return mFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.forum_search_fragment, parent, false);
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initListView();
        // Fetches the hot-keyword view from the host only once; the cast expects the host activity
        // to be a SearchActivity.
        if (mSearchHotKeyView == null && getActivity() != null) {
            mSearchHotKeyView = ((SearchActivity) getActivity()).getSearchHotKeyView();
        }
    }

    private void initListView() {
        SearchThreadAdapter mAdapter = getAdapter();
        list_view.setAdapter(mAdapter);

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                tv_error_view.setVisibility(View.GONE);
                // Asks for currentPage, which already points one past the last page loaded.
                mSearchThreadPresenter.searchThread(search_txt, String.valueOf(currentPage));
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                tv_error_view.setVisibility(View.GONE);
                // A refresh starts again at page 1 and hides the sponsor header and fixed banner
                // until an answer comes back.
                currentPage = 1;

                mSearchThreadPresenter.searchThread(search_txt, String.valueOf(currentPage));
                sponsorHeader.setVisibility(View.GONE);
                setSearchFixedAdVisibility(View.GONE);

            }
        });
        // Pulling stays off until a success turns it on in createThreadAdapterOrNotify, so no pull
        // can fire before a query has been run.
        list_view.setCanPullUp(false);
        list_view.setCanPullDown(false);
        ListViewHelper.setBaseValue(activity, list_view);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;

                // Only view type 0 opens a thread, and other types do nothing. The position is
                // used as a direct index into lists, so for these rows the adapter position must
                // match the list index.
                int type = getAdapter().getItemViewType(position);
                switch (type) {
                    case 0:
                        BKThreads.Data.Lists data = lists.get(position);
                        String tid = data.getTid();
                        String fid = data.getFid();
                        intent = IntentFactory.startThreadShowActivity(activity, tid, "");
                        startActivity(intent);
                        FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("search_result", data.getFname(), data.getSubject(), fid, tid);
                        break;

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports "search" or "search_result" depending on how the last search ended; if no
        // results are showing, the fixed banner is requested again.
        sendScreenViewOnResume(getScreenViewName(currentType));
        if (getAdapter().getCount() <= 0) {
            setSearchFixedAdVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Removes the fixed banner and the base-class ad before pausing, and onResume asks for the
        // banner again when the list is empty.
        removeExistingSponsorBanner();
        destroyAd();
        super.onPause();
    }

    private String getScreenViewName(String type) {
        String screenView;
        switch (type) {
            case TYPE_SEARCH_RESULT:
                screenView = "search_result";
                break;
            case TYPE_SEARCH:
            default:
                screenView = "search";
        }
        return screenView;
    }


    /**
     * Starts a new search: resets paging, drops the ads, hides the keyboard and triggers onRefresh
     * through autoRefresh. The refresh is skipped while refresh_view is not yet bound.
     * isFromHistoryViewClick true is logged as "custom_keywords" and false as "hot_keywords".
     */
    public void onSearch(String searchString, boolean isFromHistoryViewClick) {
        this.search_txt = searchString;
        this.currentPage = 1;
        destroyAd();
        removeExistingSponsorBanner();
        KeyboardUtils.hideSoftInput(activity);
        if (refresh_view != null) {
            refresh_view.autoRefresh();
        }

        // Track firebase event
        String searchSource = isFromHistoryViewClick ? "custom_keywords" : "hot_keywords";
        FirebaseManager.getInstance().sendSearchKeywordsEvent(searchSource, searchString);
    }


    @OnClick({R.id.tv_error_view, R.id.stickyHeader})
    @Override
    public void widgetClick(View v) {
        // Only the error view retries, through autoRefresh; a click on the sticky header matches
        // no case and does nothing.
        switch (v.getId()) {
            case R.id.tv_error_view:
                if (null != refresh_view) {
                    refresh_view.autoRefresh();
                }
                break;
        }
    }


    @Override
    public void onSearchThreadSuccess(BKThreads.Data data) {
        try {
            list_view.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.VISIBLE);
            // Enables the host's search button again and restores its text color.
            this.getActivity().findViewById(R.id.search_btn).setEnabled(true);
            ((Button) this.getActivity().findViewById(R.id.search_btn)).setTextColor(activity.getResources().getColor(R.color.inc_style));
            // Passing 0 to refreshFinish and loadmoreFinish ends both pull states on success,
            // while the failure path passes 1.
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);

            // The ad is shown only when page 1 is loaded.
            if (currentPage <= 1) {
                showAd();
            }

            setSearchFixedAdVisibility(View.GONE);
            mSearchHotKeyView.setVisibility(View.GONE);
            // This page's rows come from addBannerToList, which gets both the data and the page
            // number, rather than straight from data.
            ArrayList<BKThreads.Data.Lists> thread_data = searchAdBannerPresenter.addBannerToList(data, currentPage);

            // Page 1 replaces the earlier results and scrolls to the top, while later pages append
            // and keep the scroll position.
            if (currentPage == 1 && null != lists) {
                lists.clear();
            }
            lists.addAll(thread_data);
            if (currentPage == 1) {
                list_view.setSelection(0);
            }

            // Moves on so the next load-more asks for the following page: once page 1 loads,
            // currentPage becomes 2.
            currentPage = currentPage + 1;

            showSponsorHeader();

            // Track screen view when finished loading success
            currentType = TYPE_SEARCH_RESULT;
            sendScreenView(getScreenViewName(TYPE_SEARCH_RESULT));

            createThreadAdapterOrNotify();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the steps after the failing one are
            // skipped.
            e.printStackTrace();
        }
    }

    private void showSponsorHeader() {
        int visibility = isSponsorBanner ? View.VISIBLE : View.GONE;
        sponsorHeader.setVisibility(visibility);
    }

    /**
     * Shows the given message in the error view above the search result list
     */
    private void showErrorView(String message) {
        // Turns off pulling in both directions while the error overlay is shown;
        // NullUtil.getString receives the message before it is displayed.
        try {
            list_view.setCanPullUp(false);
            list_view.setCanPullDown(false);
            tv_error_view.bringToFront();
            tv_error_view.setVisibility(View.VISIBLE);
            tv_error_view.setBackgroundColor(activity.getResources().getColor(R.color.inc_bg_tra));
            tv_error_view.setText(NullUtil.getString(message));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchThreadFailed(String msg) {
        try {
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);

            // A failure on the first page puts back the empty search state: hot keywords and the
            // fixed banner are shown, the results are cleared, a toast appears and the list is
            // hidden. A failure on a later page keeps the rows already loaded.
            if (currentPage == 1) {
                mSearchHotKeyView.setVisibility(View.VISIBLE);
                setSearchFixedAdVisibility(View.VISIBLE);
                lists.clear();
                CustomToast.makeText(msg);
                list_view.setVisibility(View.GONE);
                refresh_view.setVisibility(View.GONE);
            } else {
                mSearchHotKeyView.setVisibility(View.GONE);
            }

            sponsorHeader.setVisibility(View.GONE);

            // Track screen view when finished loading fail
            currentType = TYPE_SEARCH;
            sendScreenView(getScreenViewName(currentType));

            getActivity().findViewById(R.id.search_btn).setEnabled(true);
            ((Button) getActivity().findViewById(R.id.search_btn)).setTextColor(activity.getResources().getColor(R.color.inc_style));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createThreadAdapterOrNotify() {
        // Turns on pulling in both directions after a success, then redraws the rows from lists.
        list_view.setCanPullUp(true);
        list_view.setCanPullDown(true);
        getAdapter().notifyDataSetChanged();
    }

    private SearchThreadAdapter getAdapter() {
        // Created on the first call and bound to lists; getAdPageId, onResume and the click
        // handler all go through this getter, so the adapter exists before they use it.
        if (null == mSearchThreadAdapter) {
            mSearchThreadAdapter = new SearchThreadAdapter(getContext(), lists);
        }
        return mSearchThreadAdapter;
    }

    private void initPresenter() {
        // Both presenters are cast to LifecyclePresenter for registerPresenter, so each
        // implementation must also be a LifecyclePresenter or the cast throws.
        mSearchThreadPresenter = new SearchThreadPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mSearchThreadPresenter);

        // Search Banner Presenter
        searchAdBannerPresenter = new SearchAdsBannerPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) searchAdBannerPresenter);
    }

    private void setSearchFixedAdVisibility(int visibility) {

        // A new banner is requested only when showing and no banner is visible now.
        // requestSponsorBanner stores the new view at once, so the visibility set below applies to
        // it, but it enters the layout only once loaded.
        if (visibility == View.VISIBLE && (searchFixedAd == null || searchFixedAd.getVisibility() != View.VISIBLE)) {
            requestSponsorBanner();
        }

        if (searchFixedAd != null) {
            searchFixedAd.setVisibility(visibility);
        }
    }

    public int getSearchResultCount() {
        // Counts the rows now in lists; a failure on the first page clears it to 0.
        return lists.size();
    }

    /**
     * The banner is hidden and taken out of its parent before destroy, so the layout keeps no
     * destroyed ad; the searchFixedAd field itself stays set.
     */
    private void removeExistingSponsorBanner() {
        if (searchFixedAd != null) {
            searchFixedAd.setVisibility(View.GONE);
            if (searchFixedAd.getParent() instanceof ViewGroup) {
                ((ViewGroup) searchFixedAd.getParent()).removeView(searchFixedAd);
            }
            searchFixedAd.destroy();
        }
    }

    private void requestSponsorBanner() {
        removeExistingSponsorBanner();

        // With no host activity nothing is requested, and the old banner stays removed.
        if (getActivity() == null) {
            return;
        }

        // Requested with page id "search_home". When it loads, the ad is placed at child index 1
        // of rootView, and its pixel width and height go to scaleAdSize together with rootView.
        searchFixedAd = InlineBannerManager.getInstance().requestSingleSponsorBanner(getActivity(), "search_home", new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rootView.addView(searchFixedAd, 1);
                searchAdBannerPresenter.scaleAdSize(searchFixedAd.getAdSize().getWidthInPixels(getActivity()), searchFixedAd.getAdSize().getHeightInPixels(getActivity()), rootView, searchFixedAd);
            }
        });
    }

}
