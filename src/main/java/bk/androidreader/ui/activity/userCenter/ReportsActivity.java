/*
 * Shows the user's report notices in two paged lists, latest and resolved, on a pager that cannot
 * be swiped and is switched by two title tabs. Each list asks the presenter for page 1 on
 * pull-to-refresh and for the next page on load-more. The presenter answers through the View
 * callbacks: a page-1 result builds a new adapter, a later page appends to the list, and each
 * result stores the page info that decides whether load-more may continue. Row actions from
 * ReportAdapter start a resolve request, or a delete request after a confirmation dialog. Their
 * success callbacks remove the item in place from the list object the adapter shares.
 */
package bk.androidreader.ui.activity.userCenter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserReport;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.presenter.impl.ReportsPresenterImpl;
import bk.androidreader.presenter.interfaces.GetReportsPresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.ReportAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 举报中心列表页面。
 */
public class ReportsActivity extends BKBaseActivity implements ReportAdapter.DeleteHandleListener, GetReportsPresenter.View {

    @BindView(R.id.top_back_btn)
    Button top_back_btn;//返回
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;//title
    @BindView(R.id.report_title_new)
    TextView report_title_new;//最新通知
    @BindView(R.id.report_title_deal)
    TextView report_title_deal;//已处理通知
    @BindView(R.id.report_viewpager)
    CustomViewPager report_viewpager;//viewpager
    @BindView(R.id.report_new_view)
    PullableListView pushReportNewView;//最新通知
    /**
     * Bound to the rv_notice id, so this field's name does not match its layout id.
     */
    @BindView(R.id.rv_notice)
    PullToRefreshLayout refresh_view_new;
    @BindView(R.id.report_deal_view)
    PullableListView pushReportDealView;//已处理
    @BindView(R.id.refresh_view_deal)
    PullToRefreshLayout refresh_view_deal;
    @BindView(R.id.msg_report_new)
    TextView msg_report_new;///暂无数据时显示
    @BindView(R.id.msg_report_deal)
    TextView msg_report_deal;//暂无数据时显示

    /**
     * Set once in initPresenter; every load, resolve and delete request goes through it.
     */
    private GetReportsPresenter mGetReportsPresenter;

    /**
     * Last page info the server returned for each list. While it is null, load-more shows no more
     * data instead of requesting a page.
     */
    private BKUserReport.Data.Page newPage, dealPage;//分页
    /**
     * Shared by reference with the adapters. On page 1 they are cleared and refilled, on later
     * pages appended to, and on delete or resolve success an item is removed.
     */
    private ArrayList<BKUserReport.Data.List> newLists, dealLists;// 最新/已处理 列表集合
    /**
     * Null until their list first loads successfully; each page-1 result replaces them with a new
     * adapter.
     */
    private ReportAdapter newAdapter, dealAdapter;// 最新/已处理 列表适配器

    /**
     * 标题按钮状态切换
     */
    private void btn_Enable_Style(View view) {
        // Re-enables both tabs and resets their labels, then disables the chosen tab, so exactly
        // one tab is disabled and it marks the page being shown.
        report_title_new.setEnabled(true);
        report_title_new.setText(getString(R.string.usercenter_tv_title_14));
        report_title_deal.setEnabled(true);
        report_title_deal.setText(getString(R.string.usercenter_tv_title_15));
        view.setEnabled(false);
    }

    /**
     * 加载 已处理 页
     */
    private void getReportDeal(int page) {
        // Hides the empty/error text before asking for data, so a stale message does not cover the
        // list; the failure callback shows it again only if the list is still empty.
        msg_report_deal.setVisibility(View.GONE);
        mGetReportsPresenter.getResolvedReports(BKConfig.getUserPWD(this), "resolved", page);
    }

    /**
     * 加载 最新通知 页
     */
    private void getReportNew(int page) {
        // Same as getReportDeal, but for the latest list, with the "newreport" kind.
        msg_report_new.setVisibility(View.GONE);
        mGetReportsPresenter.getLatestReports(BKConfig.getUserPWD(this), "newreport", page);
    }

    /*获取统计页面名称*/
    private String getScreenViewName() {
        // Screen 0 is the latest page and screen 1 the resolved page, the same order widgetClick
        // scrolls to; any other index gives an empty name.
        if (report_viewpager.getCurScreen() == 0) {
            return "admin_manage_reportuser";
        } else if (report_viewpager.getCurScreen() == 1) {
            return "admin_manage_reportuser";
        } else
            return "";
    }

    @Override
    public void initData() {
        super.initData();

        // Created once and never replaced, because the adapters are built on these same instances
        // and later updates must reach them.
        newLists = new ArrayList<>();
        dealLists = new ArrayList<>();

        //初始化 Presenter
        initPresenter();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(getString(R.string.usercenter_tv_title_7));

        // Starts with the latest tab selected, to match pager screen 0.
        btn_Enable_Style(report_title_new);
        // Swiping is off, so the page changes only through the tab clicks handled in widgetClick.
        report_viewpager.setCanScroll(false);
        // Keeps the tab state in step with every pager change and reports a screen view for the
        // page now shown.
        report_viewpager.setOnViewChangeListener(new CustomViewPager.OnViewChangeListener() {
            @Override
            public void OnViewChange(int view) {
                switch (view) {
                    case 0:// 最新举报
                        btn_Enable_Style(report_title_new);
                        FirebaseManager.getInstance().sendScreenView(getScreenViewName());
                        break;
                    case 1:// 已处理举报
                        btn_Enable_Style(report_title_deal);
                        FirebaseManager.getInstance().sendScreenView(getScreenViewName());
                        break;
                }
            }
        });

        //新通知
        initPullNewView();

        //已处理
        initPullDealView();


        pushReportNewView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // pos indexes newLists directly, because that list backs the adapter attached to
                // this view.
                final BKUserReport.Data.List thread = newLists.get(pos);
                skipThreadView(thread);
            }
        });

        pushReportDealView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                final BKUserReport.Data.List thread = dealLists.get(pos);
                skipThreadView(thread);
            }
        });
    }

    @Override
    public void onHandler(Message msg) {
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.usercenter_report);
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.report_title_new, R.id.report_title_deal, R.id.msg_report_new, R.id.msg_report_deal})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.report_title_new:
                btn_Enable_Style(report_title_new);
                // Picking a tab only scrolls the pager; it starts no load.
                report_viewpager.scrollToScreen(0);
                break;
            case R.id.report_title_deal:
                btn_Enable_Style(report_title_deal);
                report_viewpager.scrollToScreen(1);
                break;
            // The empty/error text also works as a retry button: it hides itself, scrolls the list
            // to the top and starts a refresh, the same as a pull.
            case R.id.msg_report_new:
                msg_report_new.setVisibility(View.GONE);
                pushReportNewView.setSelection(0);
                refresh_view_new.autoRefresh();
                break;
            case R.id.msg_report_deal:
                msg_report_deal.setVisibility(View.GONE);
                pushReportDealView.setSelection(0);
                refresh_view_deal.autoRefresh();
                break;
            default:
                break;
        }
    }

    private void initPullNewView() {

        refresh_view_new.autoRefresh();
        refresh_view_new.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the next page only while the stored page is below max_page. For
                // example, page 2 of 3 requests page 3. Page 3 of 3, or no page yet, shows the
                // no-more-data text and ends load-more with status 1.
                if (newPage != null && newPage.getPage() < newPage.getMax_page()) {
                    getReportNew(newPage.getPage() + 1);
                } else {
                    refresh_view_new.setTextForLoadFail(getString(R.string.no_more_data));
                    refresh_view_new.loadmoreFinish(1);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull always asks for page 1, which the success callback treats as a full
                // replacement of the list.
                getReportNew(1);
            }
        });

        ListViewHelper.setBaseValue(this, pushReportNewView);
        pushReportNewView.setVerticalScrollBarEnabled(true);
    }

    private void initPullDealView() {

        refresh_view_deal.autoRefresh();
        refresh_view_deal.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Same paging rule as the latest list, using dealPage.
                if (dealPage != null && dealPage.getPage() < dealPage.getMax_page()) {
                    getReportDeal(dealPage.getPage() + 1);
                } else {
                    refresh_view_deal.setTextForLoadFail(getString(R.string.no_more_data));
                    refresh_view_deal.loadmoreFinish(1);
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getReportDeal(1);
            }
        });

        ListViewHelper.setBaseValue(this, pushReportDealView);
        pushReportDealView.setVerticalScrollBarEnabled(true);
    }

    /**
     * 处理举报 接口回调
     */
    @Override
    public void onDealUserReportFailed(String message) {
        CustomToast.makeText(message);
    }

    @Override
    public void onDealUserReportSuccess(String message, BKUserReport.Data.List report) {
        // A resolve only ever starts from the latest list, so only newLists is changed;
        // ArrayList.remove drops the first element equal to report.
        if (newAdapter != null) {
            newLists.remove(report);
            newAdapter.notifyDataSetChanged();
        }
        CustomToast.makeText(message);
    }

    /**
     * 删除举报 接口回调
     */
    @Override
    public void onDeleteUserReportFailed(String message) {
        CustomToast.makeText(message);
    }

    @Override
    public void onDeleteUserReportSuccess(String message, BKUserReport.Data.List report, boolean isNew) {
        // isNew tells which list the delete came from: onClickNewDel passes true and
        // onClickHandleDel passes false.
        if (isNew) {/// 最新通知删除
            if (newAdapter != null) {
                newLists.remove(report);
                newAdapter.notifyDataSetChanged();
            }
        } else {
            if (dealAdapter != null) {// 已处理删除
                dealLists.remove(report);
                dealAdapter.notifyDataSetChanged();
            }
        }
        CustomToast.makeText(message);
    }

    /**
     * 获取已处理通知列表 接口回调
     */
    @Override
    public void onGetDealReportFailed(String message) {
        // Ends both the refresh and the load-more with status 1, because the callback does not say
        // which request failed. The message shows only when no rows are loaded, so a failed
        // load-more keeps the rows already shown.
        try {
            //刷新页面
            refresh_view_deal.refreshFinish(1);
            //加载更多
            refresh_view_deal.loadmoreFinish(1);
            if (ListUtil.isListEmpty(dealLists)) {
                msg_report_deal.setVisibility(View.VISIBLE);
                msg_report_deal.bringToFront();
                msg_report_deal.setText(NullUtil.getString(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetDealReportSuccess(BKUserReport.Data data) {
        try {
            // Status 0 ends both indicators as successful; this happens first, so they stop even
            // if the code below throws.
            refresh_view_deal.refreshFinish(0);
            refresh_view_deal.loadmoreFinish(0);

            ArrayList<BKUserReport.Data.List> list = data.getList();
            // Stored before the branch, so the next load-more continues from this page.
            dealPage = data.getPage();

            // Page 1 means a fresh load: the list is refilled and a new adapter is attached with
            // the view scrolled to the top. Later pages append and only notify the adapter. For
            // example, page 1 with 10 items and then page 2 with 10 items leaves 20 rows.
            if (1 == dealPage.getPage()) {
                dealLists.clear();
                dealLists.addAll(list);
                dealAdapter = new ReportAdapter(this, dealLists, R.layout.item_usercenter_report, false);
                dealAdapter.setDeleteHandleListener(this);
                pushReportDealView.setAdapter(dealAdapter);
                pushReportDealView.setSelection(0);
            } else {
                dealLists.addAll(list);
                // Builds an adapter if a later page arrives while none exists yet, so the appended
                // rows still get shown.
                if (dealAdapter == null) {
                    dealAdapter = new ReportAdapter(this, dealLists, R.layout.item_usercenter_report, false);
                    dealAdapter.setDeleteHandleListener(this);
                    pushReportDealView.setAdapter(dealAdapter);
                }
                dealAdapter.notifyDataSetChanged();
            }

            //当前在已处理页时上报页面统计
            if (report_viewpager.getCurScreen() == 1) {
                FirebaseManager.getInstance().sendScreenView(getScreenViewName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新通知列表 接口回调
     */
    @Override
    public void onGetNewReportFailed(String message) {
        // Mirrors onGetDealReportFailed for the latest list.
        try {
            //刷新页面
            refresh_view_new.refreshFinish(1);
            //加载更多
            refresh_view_new.loadmoreFinish(1);
            if (ListUtil.isListEmpty(newLists)) {
                msg_report_new.setVisibility(View.VISIBLE);
                msg_report_new.bringToFront();
                msg_report_new.setText(NullUtil.getString(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNewReportSuccess(BKUserReport.Data data) {
        try {
            refresh_view_new.refreshFinish(0);
            refresh_view_new.loadmoreFinish(0);

            ArrayList<BKUserReport.Data.List> list = data.getList();
            newPage = data.getPage();

            // Same page-1 versus append rule as the resolved list, with the adapter flag set to
            // true for the latest list.
            if (1 == newPage.getPage()) {
                newLists.clear();
                newLists.addAll(list);
                newAdapter = new ReportAdapter(this, newLists, R.layout.item_usercenter_report, true);
                newAdapter.setDeleteHandleListener(this);
                pushReportNewView.setAdapter(newAdapter);
                pushReportNewView.setSelection(0);
            } else {
                newLists.addAll(list);
                if (newAdapter == null) {
                    newAdapter = new ReportAdapter(this, newLists, R.layout.item_usercenter_report, true);
                    newAdapter.setDeleteHandleListener(this);
                    pushReportNewView.setAdapter(newAdapter);
                }
                newAdapter.notifyDataSetChanged();
            }

            //当前在最新举报页时上报页面统计
            if (report_viewpager.getCurScreen() == 0) {
                FirebaseManager.getInstance().sendScreenView(getScreenViewName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可在 onResume 时上报页面统计
     */
    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        //最新举报,获取数据,回调中上报
        //已处理举报,获取数据,回调中上报
        //注意当前只要在两个中的任一个,有数据则发, return true; 若两个都是没数据,则return false;

        if (report_viewpager.getCurScreen() == 0
                && newAdapter != null && newAdapter.getCount() > 0) {//最新举报,获取数据,回调中上报
            // The page now shown already has rows, so the screen view may be reported on resume.
            return true;
        }

        if (report_viewpager.getCurScreen() == 1
                && dealAdapter != null && dealAdapter.getCount() > 0) {//已处理举报,获取数据,回调中上报
            return true;
        }

        // The shown page has no adapter or no rows yet; its success callback sends the screen view
        // once data arrives.
        return false;
    }

    @Override
    protected void onResume() {
        // The screen name comes from the pager's current screen at the time of resume.
        sendScreenViewOnResume(getScreenViewName());
        super.onResume();
    }

    /**
     * 删除已处理举报
     */
    @Override
    public void onClickHandleDel(BKUserReport.Data.List report) {
        // false selects dealLists for removal when the delete succeeds.
        reportDelete(report, false);
    }

    /**
     * 处理举报
     */
    @Override
    public void onClickHandle(BKUserReport.Data.List report) {
        reportDeal(report);
    }

    @Override
    public void onClickNewDel(BKUserReport.Data.List report) {
        // true selects newLists for removal when the delete succeeds.
        reportDelete(report, true);
    }


    //跳转文章详情页
    private void skipThreadView(final BKUserReport.Data.List thread) {
        // A report of type "post" opens the thread view at that post; any other type opens its
        // pageurl in the in-app browser.
        if ("post".equals(thread.getType())) {
            startActivity(IntentFactory.startThreadShowActivity(activity, thread.getTid(), thread.getPid()));
        } else {
            Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
            intent.putExtra("url", thread.getPageurl());
            showActivity(activity, intent);
        }
    }

    // 处理某条举报
    private void reportDeal(final BKUserReport.Data.List report) {
        // report itself travels with the request, so the success callback can remove that exact
        // item from newLists.
        mGetReportsPresenter.dealUserReport(BKConfig.getUserPWD(getApplicationContext()),
                report.getId(), "0", report.getUid(), report);
    }

    //删除某条举报
    private void reportDelete(final BKUserReport.Data.List report, boolean isNew) {
        // The delete request is sent only from the sure button's listener, so nothing is deleted
        // until the user confirms.
        final BKDialog bkDialog = new BKDialog(activity, top_back_btn, getString(R.string.delete_report), false);
        bkDialog.setBtnText(getString(R.string.inc_sure_text),
                getString(R.string.inc_cancel_text));
        bkDialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetReportsPresenter.deleteUserReport(BKConfig.getUserPWD(ReportsActivity.this), report.getId(),
                        report, isNew);
            }
        });
        bkDialog.show();
    }

    /**
     * 初始化 Presenter
     */
    private void initPresenter() {
        // The presenter is kept here for requests and also registered with the base activity; it
        // reports back to this activity through GetReportsPresenter.View.
        ReportsPresenterImpl impl = new ReportsPresenterImpl(activity, this);
        mGetReportsPresenter = impl;
        registerPresenter(impl);
    }

}
