/*
 * Shows the user's thread history one page at a time in a pull-to-refresh list. Pulling down or
 * the up button asks for the page before the current one. Pulling up or the down button asks for
 * the next one. The repeat button or a number picked in the page keyboard reloads a chosen page.
 * Every request goes through the presenter, which answers in onGetMyHistorySucceed or
 * onGetMyHistoryFailed. HistoryPageHelper keeps the page numbers between requests, and the two
 * direction flags, set just before a request, decide where the list scrolls when that page
 * arrives.
 */
package bk.androidreader.ui.activity.userCenter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.utils.HistoryPageHelper;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.presenter.impl.GetMyHistoryPresenterImpl;
import bk.androidreader.presenter.interfaces.GetMyHistoryPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.MyThreadHistoryAdapter;
import bk.androidreader.ui.widget.ChoosePageKeyboard;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.List;

public class UserCenterHistoryActivity extends BKBaseActivity implements GetMyHistoryPresenter.View {

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.all_refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.all_pull_list_view)
    PullableListView pullableListView;
    @BindView(R.id.text_msg_all)
    TextView text_msg_all;
    @BindView(R.id.all_thread_page_up)
    ImageButton btn_thread_page_up;
    @BindView(R.id.all_thread_page_down)
    ImageButton btn_thread_page_down;
    @BindView(R.id.all_thread_page)
    TextView tv_thread_page;
    @BindView(R.id.all_thread_repeat)
    ImageButton all_thread_repeat;

    /**
     * Created in setRootView and registered with the base activity; each request method checks it
     * for null and does nothing while it is missing.
     */
    private GetMyHistoryPresenter getMyHistoryPresenter;

    private MyThreadHistoryAdapter myThreadHistoryAdapter;
    /**
     * Rebuilt on each successful page with that page's number and maximum; it stays null until a
     * page with page info has loaded.
     */
    private ChoosePageKeyboard cwAllPage;
    /**
     * Holds the page state copied from each response; the next and previous page numbers for new
     * requests are read from it.
     */
    private HistoryPageHelper historyPageHelper = new HistoryPageHelper();

    //是否获取下一页
    private boolean isNextPage;
    //是否获取上一页
    private boolean isPreviousPage;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        top_title_tv.setText(getString(R.string.usercenter_tv_title_16));
        pullableListView.setDivider(new ColorDrawable(getResources().getColor(R.color.inc_bg_tra)));
        pullableListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        pullableListView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        pullableListView.setDividerHeight(1);

        refresh_view.autoRefresh();
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                // Pulling down asks for the page before the current one, not a reload of the page
                // shown.
                getPreviousPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // Pulling up takes the same path as the down button.
                getNextPage();
            }
        });
    }

    @OnClick({R.id.top_back_btn, R.id.all_thread_page_up, R.id.all_thread_page_down, R.id.all_thread_page,
            R.id.all_thread_repeat})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            //刷新页面
            case R.id.all_thread_repeat:
                // The helper is reset to page 1 before the reload, so the repeat button reloads
                // page 1 rather than the page shown.
                historyPageHelper.setCurrentPage(1);
                getRenewPage();
                break;
            //打开选页窗口
            case R.id.all_thread_page:
                // Tapping the page label does nothing until a first page has created the keyboard.
                if (cwAllPage != null) {
                    cwAllPage.show();
                }
                break;
            //跳转回上页复习
            case R.id.all_thread_page_up:
                getPreviousPage();
                break;
            //跳转去下一页复习
            case R.id.all_thread_page_down:
                getNextPage();
                break;
            //返回按钮
            case R.id.top_back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * 重新获取当前页
     */
    private void getRenewPage() {
        // Marked as a forward move so the reloaded page is shown from its first row.
        isNextPage = true;
        if (getMyHistoryPresenter != null) {
            getMyHistoryPresenter.onGetMyHistory(historyPageHelper.getCurrentPage());
        }
    }

    /**
     * 获取下一页
     */
    private void getNextPage() {
        try {
            // Set before the request so the success callback scrolls the new page to its top; a
            // failure clears it.
            isNextPage = true;
            if (getMyHistoryPresenter != null) {
                getMyHistoryPresenter.onGetMyHistory(historyPageHelper.getNextPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上一页
     */
    private void getPreviousPage() {
        try {
            // A backward move is flagged only when the helper's previous page is lower than the
            // current one, e.g. current 3 and previous 2. When they are equal the request still
            // goes out, but the list is not moved to its end.
            if (historyPageHelper.getCurrentPage() > historyPageHelper.getPreviousPage()) {
                isPreviousPage = true;
            }
            if (getMyHistoryPresenter != null) {
                getMyHistoryPresenter.onGetMyHistory(historyPageHelper.getPreviousPage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_my_thread_history);
        // The presenter gets this activity as its view, so results return through the two
        // callbacks below; registering it hands it to the base activity.
        GetMyHistoryPresenterImpl impl = new GetMyHistoryPresenterImpl(activity, this);
        getMyHistoryPresenter = impl;
        registerPresenter(impl);
    }

    @Override
    public void onGetMyHistoryFailed(String msg) {
        try {
            // Both flags are cleared so a later successful load does not scroll as if for this
            // failed request.
            isNextPage = false;
            isPreviousPage = false;
            CustomToast.makeText(msg, new int[0]);

            if (refresh_view != null) {
                // Stops the pull-down and pull-up indicators with status 1, where the success path
                // passes 0.
                refresh_view.refreshFinish(1);
                refresh_view.loadmoreFinish(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMyHistorySucceed(BKThreads.Data data) {
        try {
            // The indicators stop before the data is checked, so they stop even when the data is
            // null or empty. Those cases then go to onGetMyHistoryFailed, which stops them again
            // with status 1.
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);

            if (data == null) {
                onGetMyHistoryFailed(activity.getString(R.string.server_error));
                return;
            }

            // A page with no rows is handled like a server error, so the list and page controls
            // keep showing the previous page.
            if (ListUtil.isListEmpty(data.getLists())) {
                onGetMyHistoryFailed(activity.getString(R.string.server_error));
                return;
            }
            BKThreads.Data.Page page = data.getPage();
            // The helper is updated before the controls, so the next and previous requests are
            // worked out from the page just received.
            historyPageHelper.setPageInfo(page);
            //页码
            updatePageInfo(page);

            // Alternate rows are marked in place before they reach the adapter.
            List<BKThreads.Data.Lists> list = setItemBackground(data.getLists());

            // The adapter is created on the first page; later pages are passed to it with
            // setNewData.
            if (myThreadHistoryAdapter == null) {
                myThreadHistoryAdapter = new MyThreadHistoryAdapter(activity, list,
                        R.layout.item_usercenter_threadhistory);
                pullableListView.setAdapter(myThreadHistoryAdapter);
            } else {
                myThreadHistoryAdapter.setNewData(list);
            }

            if (isNextPage) {
                // Forward moves show the new page from its top row.
                pullableListView.setSelection(0);
                isNextPage = false;
            }
            if (isPreviousPage) {
                // Backward moves select the position equal to the list size, which places the view
                // at the end of the earlier page.
                pullableListView.setSelection(list.size());
                isPreviousPage = false;
            }

            // The screen view is reported only after rows have been put in the list.
            FirebaseManager.getInstance().sendScreenView("my_info_history");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks each odd index with background type 1 and leaves even ones unchanged, e.g. with four
     * rows, indexes 1 and 3 are set. The same list is changed in place and returned.
     */
    private List<BKThreads.Data.Lists> setItemBackground(List<BKThreads.Data.Lists> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i % 2 != 0) {
                list.get(i).setBackground_type(1);
            }
        }

        return list;
    }

    /**
     * @param page data->page
     */
    public void updatePageInfo(BKThreads.Data.Page page) {
        try {
            // Both pull directions are turned back on at each call; only the texts and buttons
            // below depend on the page.
            pullableListView.setCanPullUp(true);
            pullableListView.setCanPullDown(true);

            if (page != null) {
                int currentPage = page.getPage();
                int max_page = page.getMax_page();
                // A new keyboard replaces the old one so its range matches this page's number and
                // maximum. A choice sets the helper's page and reloads it as a forward move.
                cwAllPage =
                        new ChoosePageKeyboard(activity, top_back_btn, currentPage, max_page, new ChoosePageKeyboard
                                .WheelCallBack() {
                            @Override
                            public void choose(int number) {
                                historyPageHelper.setCurrentPage(number);
                                getRenewPage();
                            }
                        }, "entry_point_usercenter");
                //页码
                if (tv_thread_page != null) {
                    // 当前页码/最大页码
                    tv_thread_page.setText(getString(R.string.current_page_txt, currentPage, max_page));
                }

                //已经在第一页
                if (1 == currentPage) {
                    // On the first page the pull-down texts switch to first-page wording and the
                    // up button is disabled.
                    refresh_view.setTextForPullToRefresh(getString(R.string.pull_down_load_first));
                    refresh_view.setTextForReleaseToRefresh(getString(R.string.release_load_first));
                    if (btn_thread_page_up != null) {
                        btn_thread_page_up.setEnabled(false);
                    }

                } else {
                    //上翻页
                    if (btn_thread_page_up != null) {
                        btn_thread_page_up.setEnabled(true);
                    }
                    // On later pages the pull-down texts name the page before, e.g. on page 4 they
                    // show 3.
                    refresh_view.setTextForPullToRefresh(String.format(getString(R.string.pull_down_load_n),
                            currentPage - 1));
                    refresh_view.setTextForReleaseToRefresh(String.format(getString(R.string.release_load_n),
                            currentPage
                                    - 1));
                }

                //下翻页
                refresh_view.setTextForPullUpToLoad(String.format(getString(R.string.pull_up_load_n), currentPage +
                        1));
                // The pull-up texts name the next page and the down button is enabled here. Both
                // are overridden below when there is no next page.
                refresh_view.setTextForReleaseToLoad(String.format(getString(R.string.release_load_n),
                        currentPage +
                                1));
                if (btn_thread_page_down != null) {
                    btn_thread_page_down.setEnabled(true);
                }

                // Past the last page the pull-up texts switch to no-more-data and the down button
                // is disabled, e.g. page 5 of 5 gives 6 > 5. A single-page result disables both
                // buttons.
                if (currentPage + 1 > max_page) {
                    refresh_view.setTextForPullUpToLoad(getString(R.string.no_more_data));
                    refresh_view.setTextForReleaseToLoad(getString(R.string.no_more_data));
                    if (btn_thread_page_down != null) {
                        btn_thread_page_down.setEnabled(false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page helper is dropped only after the base teardown has run.
        if (historyPageHelper != null) {
            historyPageHelper = null;
        }
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Reports readiness for the resume screen view only once the list holds at least one row.
        return pullableListView != null && pullableListView.getCount() > 0 ;
    }

    @Override
    public void onResume() {
        sendScreenViewOnResume("my_info_history");
        super.onResume();
    }
}
