/*
 * Shows one home-screen channel as a pull-to-refresh list, with article rows, inserted ad rows and
 * a header made of a rotating hot banner and guide icons. initData reads the channel id and name
 * from the arguments, starts an async lookup of the ad page id and creates the presenter, and
 * initWidget wires pull refresh and load-more to loadData and loadMore. The presenter answers
 * through the onRefreshHome and onLoadMore callbacks, which replace or extend the shared lists
 * shown by the adapter and rebuild the header from topBannerLists and guideData. The page counter
 * is reset on refresh, raised before each load-more and lowered again when one fails.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKGuide;
import bk.androidreader.domain.bean.BKHomeHot;
import bk.androidreader.domain.bean.BKHotAds;
import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.domain.utils.ArticleSkipHelper;
import bk.androidreader.domain.utils.ButtonEffectUtil;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.presenter.impl.HomeLatestPresenterImpl;
import bk.androidreader.presenter.interfaces.HomeLatestPresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.adapter.HomeContentAdapter;
import bk.androidreader.ui.adapter.base.BaseListViewItem;
import bk.androidreader.ui.widget.BKHomeGuideView;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HomeHotThread;
import bk.androidreader.ui.widget.RoundImageView;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页频道内容展示
 */
public class HomeContentFragment extends AdBannerBaseFragment implements HomeLatestPresenter.View, HomeChildFragment {
    private static final String TAG = "homeContentFragment";
    private HomeHotThread home_top_thread;
    private BKHomeGuideView home_top_guide;
    /**
     * Banner entries from the last successful refresh, replaced as a whole each time and indexed
     * by position in the banner click listener.
     */
    private ArrayList<BKHotAds.Data.Lists> topBannerLists = new ArrayList<BKHotAds.Data.Lists>();
    private List<BKGuide.Data> guideData = new ArrayList<BKGuide.Data>();
    /**
     * Banner entry types: "0" opens a forum thread, "1" opens the entry's skip URL in the browser
     * activity, and any other type does nothing on click.
     */
    private static final String CLICK_HOT_TYPE_THREAD = "0";
    private static final String CLICK_HOT_TYPE_AD = "1";
    private static final String ARG_CHANNEL_NAME = "arg.HomeContentFragment.channel.name";

    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.recyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    @Nullable
    private HomeContentAdapter mHomeAdapter;
    @Nullable
    private HomeLatestPresenter mHomeLatestPresenter;
    /**
     * Backing list shared with the adapter. It outlives onDestroyView, so a recreated adapter
     * shows the same rows, and onResume auto-refreshes only while it is empty.
     */
    @NonNull
    private List<BaseListViewItem<BKHomeHot.Data.Lists>> lists = new ArrayList<>();
    /**
     * 1-based number of the last requested page; page <= 1 also tells InlineBannerManager that a
     * batch is the first page.
     */
    private int page = 1;
    private View headView;
    /**
     * Null until the lookup started in initData delivers a value; until then null is passed to the
     * ad base class and to InlineBannerManager.
     */
    private String adPageId;
    private String mChannelName;

    public HomeContentFragment() {
    }

    /**
     * Creates the adapter lazily over lists. After onDestroyView clears mHomeAdapter, the next
     * call builds a fresh adapter over the same rows, so this method never returns null.
     */
    private HomeContentAdapter getHomeContentAdapter() {
        if (mHomeAdapter == null) {
            mHomeAdapter = new HomeContentAdapter(lists);
        }
        return mHomeAdapter;
    }

    /**
     * 入口方法
     */
    public static HomeContentFragment getStartInstance(ChannelBean.Data data) {
        // Stores the channel term id under "termId" and the channel name under ARG_CHANNEL_NAME;
        // initData reads both back.
        HomeContentFragment fragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("termId", data.getTerm_id());
        bundle.putString(ARG_CHANNEL_NAME, data.getName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_detail, container, false);
    }

    /**
     * These checks let the ad base class show an ad only when the adapter reports at least one
     * item.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        return getHomeContentAdapter().getItemCount() > 0;
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        if (getHomeContentAdapter() != null) {
            return getHomeContentAdapter().getItemCount() > 0;
        } else {
            return super.shouldShowAdOnResume();
        }
    }

    @Override
    public boolean additionalChecking() {
        return getHomeContentAdapter().getItemCount() > 0;
    }

    @Nullable
    @Override
    protected String getAdPageId() {
        return adPageId;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The term id becomes the string key for the ad page lookup. The channel name falls
            // back to "最新" when the argument is missing.
            String channelId = String.valueOf(bundle.getInt("termId"));
            mChannelName = bundle.getString(ARG_CHANNEL_NAME, "最新");
            // The page id arrives in onNext and is stored in adPageId. Errors are ignored, leaving
            // adPageId unchanged.
            GAdManager.getInstance().getPageId(channelId).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    adPageId = s;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
        initPresenter();
        // Built here, before the header exists. setHomeHotView hands it to the banner, so dragging
        // the banner blocks the list's pull-down and releasing the banner allows it again.
        onTouchEventCallback = new HomeHotThread.OnTouchEventCallback() {

            @Override
            public void onTouchUp() {
                recyclerView.setCanPullDown(true);
            }

            @Override
            public void onTouchMove() {
                recyclerView.setCanPullDown(false);
            }
        };
    }

    /**
     * Keeps a typed reference for refresh and load-more calls and also registers the presenter
     * with the base fragment.
     */
    private void initPresenter() {
        HomeLatestPresenterImpl presenter = new HomeLatestPresenterImpl(activity, this);
        mHomeLatestPresenter = presenter;
        registerPresenter(presenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initRefreshView();
        initRecyclerListView();
    }

    /**
     * 下拉刷新及加载更多的设置
     */
    private void initRefreshView() {
        // A pull refresh removes the current ad before reloading. onGetHomeThreadSuccess shows a
        // new ad once the refresh succeeds.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                destroyAd();
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerListView() {
        // The layout manager and the adapter are set only when absent, so calling this again keeps
        // the existing adapter and its click listener.
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        }
        if (this.recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(getHomeContentAdapter());
            getHomeContentAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArticleSkipHelper.skipArticle(activity, adapter, position);
                }
            });
        }
        // Builds the header before any data arrives. onRefreshHomeSuccess calls this again to fill
        // in the banners and guide icons.
        updateRecyclerView();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycler_view_diveder));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private HomeHotThread.OnTouchEventCallback onTouchEventCallback;// 用户操作banner时禁止列表下拉刷新

    @Override
    public void onDestroyView() {
        // The header views belong to this view hierarchy, so they are detached and their
        // references cleared. setHomeHotView then inflates a new header the next time the view is
        // built.
        if (mHomeAdapter != null) {
            mHomeAdapter.removeAllHeaderView();
            mHomeAdapter.removeAllFooterView();
        }
        headView = null;
        home_top_thread = null;
        home_top_guide = null;
        mHomeAdapter = null;
        view = null;
        super.onDestroyView();
    }

    /**
     * recyclerView头部视图更新
     */
    private void updateRecyclerView() {
        getHomeContentAdapter().removeAllHeaderView();    // 使之可以反复刷新重载数据

        setHomeHotView();    // 热点视图设置
        setGuideIconData();    // 导示视图设置

        getHomeContentAdapter().addHeaderView(headView);
        getHomeContentAdapter().notifyDataSetChanged();
    }


    @Override
    @OnClick(R.id.txt_error_refresh)
    public void widgetClick(View v) {
        // The retry button on the error page asks the refresh layout to refresh itself, instead of
        // calling loadData directly.
        if (v.getId() == R.id.txt_error_refresh) {
            if (refresh_view != null) {
                refresh_view.autoRefresh();
            }
        }
    }

    /**
     * 数据加载
     */
    private void loadData() {
        // A refresh always restarts at page 1. The result comes back through onRefreshHomeSuccess
        // or onRefreshHomeFailed.
        showProgress();
        page = 1;
        if (mHomeLatestPresenter != null) {
            mHomeLatestPresenter.refreshHome();
        }

        if (!lists.isEmpty()) {   // 有数据时就把错误界面隐藏掉
            ll_error.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新后的数据加载到视图
     */
    private void onGetHomeThreadSuccess(final List<BKHomeHot.Data.Lists> list, boolean isRefresh) {
        ll_error.setVisibility(View.GONE);

        // Article rows get item type 0. InlineBannerManager then merges ad rows of type 1, built
        // from AdTags, into the batch using adPageId; page <= 1 marks the batch as the first page.
        List<BaseListViewItem<BKHomeHot.Data.Lists>> theLists = new ArrayList<>();
        for (BKHomeHot.Data.Lists item : list) {
            theLists.add(new BaseListViewItem<BKHomeHot.Data.Lists>(item) {
                @Override
                public int getItemType() {
                    return 0;
                }
            });
        }
        // 按广告位在列表中插入广告项
        ArrayList<BaseListViewItem<BKHomeHot.Data.Lists>> integrationList =
                InlineBannerManager.getInstance()
                        .addBannerIntoList(adPageId, theLists, page <= 1, (GAdConfigBean.Data.Pages.AdTags tags) ->
                                new BaseListViewItem<BKHomeHot.Data.Lists>(tags) {
                                    @Override
                                    public int getItemType() {
                                        return 1;
                                    }
                                });

        // On refresh the old rows are dropped and a new ad is shown; on load-more the merged batch
        // is appended. For example, a refresh returning 20 articles leaves those 20 rows plus any
        // inserted ads, and page 2 then adds its rows after them.
        if (isRefresh) {    // 刷新时清空旧数据
            showAd();
            lists.clear();
        }
        lists.addAll(integrationList);

        getHomeContentAdapter().notifyDataSetChanged();
        sendScreenView("index");
    }

    private void loadMore() {
        if (mHomeLatestPresenter != null) {
            // The page number goes up before the request and is rolled back in onLoadMoreFailed,
            // so a failed page 3 is requested again on the next pull.
            mHomeLatestPresenter.loadMore(++page);
        }
        // The event is sent even when there is no presenter, and it carries the already raised
        // page, so a pull from page 1 reports 2.
        FirebaseManager.getInstance().sendHomeLoadMoreEvent(mChannelName, page);
    }

    @Override
    public void onRefreshHomeSuccess(@Nullable BKHotAds.Data data, @Nullable ArrayList<BKGuide.Data> guideData, @NonNull ArrayList<BKHomeHot.Data.Lists> results) {
        // Banner entries are replaced, not merged; a null ad block leaves the list empty.
        topBannerLists.clear();
        if (data != null) {
            topBannerLists.addAll(data.getLists());
        }
        this.guideData = guideData;

        // The rows are updated first, then the header is rebuilt from the new banners and guide
        // data, and then the layout gets success code 0.
        onGetHomeThreadSuccess(results, true);
        updateRecyclerView();
        refresh_view.refreshFinish(0);
    }

    @Override
    public void onRefreshHomeFailed(@Nullable String message) {
        try {
            // With no rows, the full error page shows the message. With existing rows, the rows
            // stay visible and only a toast is shown.
            if (lists.isEmpty()) {    // 数据为空，就显示错误页面
                tvErrorMessage.setText(message);
                ll_error.setVisibility(View.VISIBLE);
            } else {
                CustomToast.makeText(message);
            }
            refresh_view.refreshFinish(1);
        } catch (Exception e) {
            // Exceptions here are printed, not passed on.
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMoreSuccess(int page, @NonNull ArrayList<BKHomeHot.Data.Lists> results) {
        // Load-more results are appended rather than replacing the list.
        onGetHomeThreadSuccess(results, false);
        refresh_view.loadmoreFinish(0);
    }

    @Override
    public void onLoadMoreFailed(@Nullable String message) {
        // The guard keeps page at 1 or more, so a failed load-more never drives it below the first
        // page.
        if (page > 1) {
            page--;
        }
        try {
            refresh_view.loadmoreFinish(1);
            CustomToast.makeText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Banner auto-play stops while the fragment is paused and restarts in onResume.
        if (null != home_top_thread) {
            home_top_thread.stopPlay();
        }
        if (null != getHomeContentAdapter()) {
            getHomeContentAdapter().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list on resume, including the first showing, triggers a refresh; a list that
        // already has rows is kept.
        if (lists.size() <= 0) { //如果list为空
            if (refresh_view != null) {
                refresh_view.autoRefresh();
            }
        }
        if (home_top_thread != null) {
            home_top_thread.startPlay();
        }
        getHomeContentAdapter().onResume();
        sendScreenViewOnResume("index");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean scrollToTop() {
        // Scrolls only when the first attached child sits partly above the top edge. The return
        // value tells whether a scroll was started.
        if (recyclerView != null && recyclerView.getChildCount() > 0 && recyclerView.getChildAt(0).getTop() < 0) {
            recyclerView.smoothScrollToPosition(0);
            return true;
        }
        return false;
    }

    @Override
    public void setCanPullDown(boolean canPullDown) {
        if (null != recyclerView) {
            recyclerView.setCanPullDown(canPullDown);
        }
    }

    /**
     * 设置头部导示视图数据源
     */
    private void setGuideIconData() {
        // There is nothing to fill until setHomeHotView has inflated the header. The guide view is
        // looked up once and then reused.
        if (headView == null) {
            return;
        }
        if (home_top_guide == null) {
            home_top_guide = (BKHomeGuideView) headView.findViewById(R.id.home_top_guide);
        }
        try {
            // Four or fewer icons are grouped onto fixed-width pages, and more than four are
            // passed as separate views. Exceptions during setup are printed, so the rest of the
            // header update still runs.
            if (guideData.size() <= 4) {
                lessThanOrEqualFour();
            } else {
                greaterThanFour();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导示图标数量大于4的
     */
    private void greaterThanFour() {
        // 自定义View
        ArrayList<View> guideViews = new ArrayList<View>();
        // Each icon becomes its own view here, and the guide widget receives false as its second
        // argument, where the grouped path passes true.
        for (int i = 0; i < guideData.size(); i++) {
            final BKGuide.Data theData = guideData.get(i);
            final View homeBtnView = LayoutInflater.from(activity).inflate(R.layout.item_icon, null, false);

            RoundImageView img_icon = (RoundImageView) homeBtnView.findViewById(R.id.icon_row);
            Glide.with(activity)
                    .load(theData.getIcon())
                    .into(img_icon);
            TextView tvHomeBtnView = (TextView) homeBtnView.findViewById(R.id.tv_home_btn_view);
            tvHomeBtnView.setText(theData.getName());
            View ll_home_btn_view = homeBtnView.findViewById(R.id.ll_home_btn_view);

            ButtonEffectUtil.setButtonEffect(ll_home_btn_view);    // 按钮有特效
            homeIconBtnClickListener(ll_home_btn_view, theData);
            guideViews.add(homeBtnView);
        }
        home_top_guide.setDataResource(guideViews, false);
    }

    /**
     * 导示图标数量小于等于4的
     */
    private void lessThanOrEqualFour() {
        // 自定义View
        ArrayList<View> guideViews = new ArrayList<View>();

        List<List<BKGuide.Data>> dataList = new ArrayList<>();    // 数据集合
        // Starts a group at every index that is a multiple of 4 and ends it at the smaller of i +
        // 4 and the list size. With 3 icons this gives one group, subList(0, 3); with none it
        // gives no group, so an empty page list is passed on.
        for (int i = 0; i < guideData.size(); i++) {    // 每四个为一组数据源
            if (i % 4 == 0) {
                dataList.add(guideData.subList(i, i + 4 >= guideData.size() ? guideData.size() : i + 4));
            }
        }

        for (List<BKGuide.Data> theDataList : dataList) {
            View guideView = LayoutInflater.from(activity).inflate(R.layout.item_home_guide_icon, null, false);
            LinearLayout ll_guide_icon = (LinearLayout) guideView.findViewById(R.id.ll_guide_icon);

            for (int i = 0; i < theDataList.size(); i++) {
                final BKGuide.Data theData = theDataList.get(i);
                final View homeBtnView = LayoutInflater.from(activity).inflate(R.layout.item_icon, null, false);

                RoundImageView img_icon = (RoundImageView) homeBtnView.findViewById(R.id.icon_row);
                Glide.with(activity)
                        .load(theData.getIcon())
                        .into(img_icon);
                TextView tvHomeBtnView = (TextView) homeBtnView.findViewById(R.id.tv_home_btn_view);
                tvHomeBtnView.setText(theData.getName());
                View ll_home_btn_view = homeBtnView.findViewById(R.id.ll_home_btn_view);

                ButtonEffectUtil.setButtonEffect(ll_home_btn_view);    // 按钮有特效
                homeIconBtnClickListener(ll_home_btn_view, theData);

                // The width is replaced by the x187 dimension, so each icon gets a fixed width
                // while its height still matches the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.width = getResources().getDimensionPixelSize(R.dimen.x187);
                ll_guide_icon.addView(homeBtnView, i, params);
            }

            guideViews.add(guideView);
        }
        home_top_guide.setDataResource(guideViews, true);
    }

    /**
     * 首页导示按钮监听方法
     */
    private void homeIconBtnClickListener(View view, final BKGuide.Data theData) {
        // The values are read once, when the listener is attached, and the click uses those
        // captured copies.
        final String webType = theData.getWebtype();
        final String url = theData.getUrl();
        final String title = theData.getName();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTheIntent = new Intent(activity, BKAgentBrowserActivity.class);
                // "in" passes the URL unchanged, "out" appends "&opento=out", and any other type
                // opens the browser with no url extra. The title extra is always empty.
                if (webType.equals("in")) {    // 站内
                    toTheIntent.putExtra("url", url);
                } else if (webType.equals("out")) {    // 站外
                    toTheIntent.putExtra("url", url + "&opento=out");
                }
                toTheIntent.putExtra("title", "");
                showActivity(activity, toTheIntent);

                FirebaseManager.getInstance().sendSectionEvent(title);
            }
        });
    }

    /**
     * 热点视图设置
     */
    private void setHomeHotView() {
        // The header is inflated once and kept until onDestroyView. The click listener is attached
        // only when the banner view is first found.
        if (headView == null) {
            headView = LayoutInflater.from(this.activity).inflate(R.layout.home_hot_view, null, false);
        }
        if (home_top_thread == null) {
            home_top_thread = (HomeHotThread) headView.findViewById(R.id.home_top_thread);
            home_top_thread.setOnItemClickListenerForBK(new HomeHotThread.OnItemClickListenerForBK() {
                @Override
                public void onItemClickListenerForBK(int position) {
                    // The position indexes topBannerLists, so clicks while the list is empty
                    // return early.
                    if (topBannerLists.isEmpty()) {    // 防止闪退
                        return;
                    }

                    if (CLICK_HOT_TYPE_THREAD.equals(topBannerLists.get(position).getType())) {    // 帖子
                        Intent intent = IntentFactory.startThreadShowActivity(activity, topBannerLists.get(position).getTid(), "");
                        intent.putExtra("isfavorite", 1);
                        activity.startActivity(intent);
                    } else if (CLICK_HOT_TYPE_AD.equals(topBannerLists.get(position).getType())) {    // 广告
                        Intent toTheIntent = new Intent(activity, BKAgentBrowserActivity.class);
                        toTheIntent.putExtra("url", topBannerLists.get(position).getSkipurl());
                        toTheIntent.putExtra("title", getResources().getString(R.string.top_switch_true));
                        toTheIntent.putExtra("handpick", true);
                        showActivity(activity, toTheIntent);

                        FirebaseManager.getInstance().sendHomeRedirectWebEvent("Editorial_Pick");
                    }
                }
            });
        }

        // With no entries, the banner keeps what it showed before. Otherwise, parallel arrays of
        // image URLs and titles are built in list order.
        if (topBannerLists.size() > 0) {    // 顶部的滚动广告
            String[] imgurls = new String[topBannerLists.size()];
            String[] titles = new String[topBannerLists.size()];
            for (int i = 0; i < topBannerLists.size(); i++) {
                imgurls[i] = topBannerLists.get(i).getImgurl();
                titles[i] = topBannerLists.get(i).getTitle();
            }
            home_top_thread.setViewPagerOnTouchEventCallback(onTouchEventCallback);
            // The dwell time comes from the first entry only; -1 is passed if reading it throws.
            int residenceTime = -1;
            try {
                residenceTime = topBannerLists.get(0).getResidencetime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            home_top_thread.setDataResource(imgurls, titles, residenceTime);
        }
    }
}
