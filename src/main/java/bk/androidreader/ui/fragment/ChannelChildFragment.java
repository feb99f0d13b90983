/*
 * Shows one channel's article list with inline ad banners, paged through a pull-to-refresh list.
 * The channel arrives through the fragment arguments. initData reads it, starts the ad page id
 * lookup and creates the presenter and adapter, and initWidget sets up the list and its pull
 * listener. A pull-down reloads page 1 and a pull-up requests the next page. The presenter answers
 * through the succeed, failed and cancelled callbacks, which merge rows into lists or show the
 * error panel or a toast, and each of them clears isLoading. The list also reloads on resume while
 * the adapter is empty.
 */
package bk.androidreader.ui.fragment;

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
import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.domain.bean.home.ChannelListBean;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.utils.ArticleSkipHelper;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.GAdManager;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetChannelListPresenterImpl;
import bk.androidreader.presenter.interfaces.GetChannelListPresenter;
import bk.androidreader.ui.adapter.ChannelChildAdapter;
import bk.androidreader.ui.adapter.base.BaseListViewItem;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChannelChildFragment extends AdBannerBaseFragment implements GetChannelListPresenter.View, HomeChildFragment {
    /**
     * Bundle key for the serialized channel; getStartInstance writes it and initData reads it
     * back.
     */
    protected static String ARG_CAHNNEL = "arg.ChannelChildFragment.channel";
    @BindView(R.id.recyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    /**
     * Rows passed to the adapter, in display order: article rows have item type 0 and banner rows
     * have item type 1.
     */
    private List<BaseListViewItem<ChannelListBean.Data>> lists = new ArrayList<>();
    /**
     * The last page requested; a pull-down resets it to 1 and each load-more raises it by one.
     */
    private int page = 1;
    /**
     * Set only when a pull-down reload starts and cleared by every presenter callback, so refresh
     * does not start a second reload in the meantime; load-more never sets it.
     */
    private boolean isLoading = false;
    @BindView(R.id.txt_error_refresh)
    TextView txt_error_refresh;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private ChannelBean.Data mChannelBean;
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;


    protected GetChannelListPresenter mGetChannelListPresenter;
    /**
     * Null until the ad manager emits an id for this channel, and it stays null if the lookup
     * fails.
     */
    private String adPageId;

    @Override
    @Nullable
    protected String getAdPageId() {
        return adPageId;
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        // This check and the two like it below pass only once the adapter has at least one row, so
        // no ad is shown over an empty list.
        return getChannelChildAdapter().getItemCount() > 0;
    }

    @Override
    public boolean additionalChecking() {
        return getChannelChildAdapter().getItemCount() > 0;
    }

    public static ChannelChildFragment getStartInstance(@NonNull ChannelBean.Data data) {
        ChannelChildFragment fragment = new ChannelChildFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(ARG_CAHNNEL, data);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_detail, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mChannelBean = (ChannelBean.Data) mBundle.getSerializable(ARG_CAHNNEL);
            // The id arrives asynchronously and lookup errors are ignored, so a page that loads
            // before the id arrives hands a null id to the banner manager.
            GAdManager.getInstance().getPageId(String.valueOf(mChannelBean.getTerm_id())).subscribe(new Observer<String>() {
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
        initAdapter();
    }

    protected void initPresenter() {
        mGetChannelListPresenter = new GetChannelListPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetChannelListPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initRefreshView();
    }

    private ChannelChildAdapter mArticleListAdapter;

    /**
     * Created lazily so that the ad checks and onResume always see the same adapter, built on
     * lists, whichever of them runs first.
     */
    private ChannelChildAdapter getChannelChildAdapter() {
        if (mArticleListAdapter == null) {
            mArticleListAdapter = new ChannelChildAdapter(lists);
        }
        return mArticleListAdapter;
    }

    private void initAdapter() {
        recyclerView.setAdapter(getChannelChildAdapter());
        getChannelChildAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The helper gets the adapter and the tapped position and decides what to open.
                ArticleSkipHelper.skipArticle(activity, adapter, position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Reset so a reload can start again once the view is recreated, even if no callback
        // arrived.
        isLoading = false;
        super.onDestroyView();
    }

    private void initRefreshView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration mDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_recycler_view_diveder));
        recyclerView.addItemDecoration(mDecoration);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The current ad is dropped before the reload; a new one is shown when page 1
                // succeeds.
                destroyAd();
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMore();
            }
        });
    }

    private void loadData() {
        isLoading = true;
        if (mChannelBean.getTerm_id() != 0) {
            ll_error.setVisibility(View.GONE);
            page = 1;
            getRecycleData(page);
        } else {
            ll_error.setVisibility(View.VISIBLE);
            refresh_view.refreshFinish(1);
            isLoading = false;
        }
    }

    private void loadMore() {
        // The page is raised before the request, from 1 to 2 for example, so the success callback
        // sees page 2 and appends instead of replacing.
        page++;
        getRecycleData(page);
        FirebaseManager.getInstance().sendHomeLoadMoreEvent(String.valueOf(mChannelBean.getName()), page);
    }

    private void getRecycleData(int page) {
        mGetChannelListPresenter.onGetChannelList(String.valueOf(mChannelBean.getTerm_id()), page);
    }

    @Override
    @OnClick(R.id.txt_error_refresh)
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.txt_error_refresh:
                refresh();
                break;
        }
    }

    @Override
    public void onGetChannelListFailed(String msg) {
        if (page > 1) {
            page--;
        }
        try {

            // With nothing on screen the message goes into the error panel; once rows exist it is
            // only toasted, so the list stays visible.
            if (lists.isEmpty()) {
                tvErrorMessage.setText(msg);
                ll_error.setVisibility(View.VISIBLE);
            } else {
                CustomToast.makeText(msg);
            }
            // Both indicators are finished because the callback cannot tell whether a pull-down or
            // a pull-up started the request.
            refresh_view.loadmoreFinish(1);
            refresh_view.refreshFinish(1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally so that an exception from a view call still leaves the next
            // refresh allowed.
            isLoading = false;
        }
    }

    @Override
    public void onGetChannelListCancelled() {
        refresh_view.loadmoreFinish(1);
        refresh_view.refreshFinish(1);
        isLoading = false;
    }

    @Override
    public void onGetChannelListSucceed(List<ChannelListBean.Data> newsList) {
        try {
            refresh_view.loadmoreFinish(0);
            refresh_view.refreshFinish(0);
            ArrayList<BaseListViewItem<ChannelListBean.Data>> newItemList = new ArrayList<>();
            for (ChannelListBean.Data data : newsList) {
                newItemList.add(new BaseListViewItem<ChannelListBean.Data>(data) {
                    @Override
                    public int getItemType() {
                        return 0;
                    }
                });
            }
            // page is 1 after a pull-down and 2 or more after a load-more, which decides between
            // replacing and appending: page 1 clears lists first, while page 3 adds to the rows
            // already there.
            boolean isFirstPage = page <= 1;
            // The banner manager merges banner rows into the new article rows, with the converter
            // below wrapping each ad tag as a type-1 row; it also receives the ad page id and
            // whether this is the first page.
            ArrayList<BaseListViewItem<ChannelListBean.Data>> adLoadedItemList = InlineBannerManager.getInstance().addBannerIntoList(adPageId,
                    newItemList,
                    isFirstPage, new InlineBannerManager.OnConvertListener<BaseListViewItem<ChannelListBean.Data>>() {
                        @Override
                        public BaseListViewItem<ChannelListBean.Data> onConvertBannerItem(GAdConfigBean.Data.Pages.AdTags adTag) {
                            return new BaseListViewItem<ChannelListBean.Data>(adTag) {
                                @Override
                                public int getItemType() {
                                    return 1;
                                }

                            };
                        }
                    });
            if (isFirstPage) {
                this.lists.clear();
            }
            this.lists.addAll(adLoadedItemList);
            getChannelChildAdapter().notifyDataSetChanged();
            // Matches isFirstPage, since pages count from 1, so the page-level ad is shown only
            // after a fresh first page.
            if (page == 1) {
                showAd();
            }
            ll_error.setVisibility(View.GONE);
            sendScreenView("index_" + mChannelBean.getName());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure part-way through may already have cleared lists; the error panel is shown
            // either way.
            ll_error.setVisibility(View.VISIBLE);
        } finally {
            isLoading = false;
        }
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        if (event != null) {
            // Text size events arrive through the EventBus registration made in the base class.
            getChannelChildAdapter().refreshTextSize();
        }
    }

    @Override
    public void onPause() {
        getChannelChildAdapter().onPause();
        if (mGetChannelListPresenter != null && recyclerView != null) {
            // The presenter tears down inline banners on every pause, using the list view it is
            // given.
            mGetChannelListPresenter.destroyInBanners(recyclerView);
        }
        super.onPause();
    }

    @Override
    public boolean scrollToTop() {
        // Returns true only when it starts a scroll, which happens when the first attached child
        // sits partly above the top edge; otherwise it returns false and does nothing.
        if (recyclerView != null && recyclerView.getChildCount() > 0 && recyclerView.getChildAt(0).getTop() < 0) {
            recyclerView.smoothScrollToPosition(0);
            return true;
        }
        return false;
    }

    @Override
    public void setCanPullDown(boolean isCanPullDown) {
        if (recyclerView != null) {
            recyclerView.setCanPullDown(isCanPullDown);
        }
    }

    @Override
    public void onResume() {
        sendScreenViewOnResume("index_" + mChannelBean.getName());
        super.onResume();
        // An empty adapter on resume, as on the first visit, triggers the automatic reload.
        if (getChannelChildAdapter().getItemCount() <= 0 && refresh_view != null) {
            refresh();
        }
        getChannelChildAdapter().onResume();
    }

    public void refresh() {
        // Skipped while a pull-down reload is in flight and before the views are bound.
        if (refresh_view != null && !isLoading) {
            refresh_view.autoRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean additionalCheckingOnResume() {
        return getChannelChildAdapter().getItemCount() > 0;
    }
}
