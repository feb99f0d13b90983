/*
 * Shows the full list of groups in a pull-to-refresh list and reloads it through
 * GetAllGroupsPresenter. initData creates and registers the presenter. initWidget configures the
 * list, attaches the adapter and starts a refresh, and the pull listener then asks the presenter
 * for groups. The presenter answers through onGetAllGroupSuccess or onGetAllGroupFailed, which end
 * the refresh indicators and either replace the adapter data or show the error as a toast. Only
 * pull-down refresh is used, because pull-up loading is switched off.
 */
package bk.androidreader.ui.activity.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.GetAllGroupsPresenterImpl;
import bk.androidreader.presenter.interfaces.GetAllGroupsPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.adapter.AllGroupsAdapter;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.ArrayList;

public class AllGroupActivity extends BKBaseActivity implements GetAllGroupsPresenter.View {

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.all_group_pull_view)
    PullableListView all_group_pull_view;

    private GetAllGroupsPresenter allGroupsPresenter;

    private AllGroupsAdapter groupsAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_group_all);
    }

    @Override
    public void initData() {
        super.initData();
        allGroupsPresenter = new GetAllGroupsPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) allGroupsPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_title_tv.setText(R.string.recommend_group);
        // Pull-up is disabled, so onLoadMore only has to end both indicators.
        all_group_pull_view.setCanPullUp(false);
        all_group_pull_view.setDivider(new ColorDrawable(getResources().getColor(R.color.color_929292)));
        all_group_pull_view.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        all_group_pull_view.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        // A divider drawable is set above, but with zero height the rows are drawn without visible
        // separators.
        all_group_pull_view.setDividerHeight(0);
        groupsAdapter = new AllGroupsAdapter(this);
        all_group_pull_view.setAdapter(groupsAdapter);
        refresh_view.autoRefresh();
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The null check keeps a refresh from failing if the presenter has not been
                // created yet.
                if (allGroupsPresenter != null) {
                    allGroupsPresenter.getAllGroups();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh_view.refreshFinish(0);
                refresh_view.loadmoreFinish(0);
            }
        });
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // True only once at least one group has been loaded. Before initWidget the adapter is
        // null, so this returns false.
        return groupsAdapter != null && groupsAdapter.getCount() > 0;
    }

    @Override
    protected void onResume() {
        sendScreenViewOnResume("group_"+getString(R.string.recommend_group));
        super.onResume();
    }

    @Override
    @OnClick({R.id.top_back_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onGetAllGroupFailed(String error) {
        // unbind sets refresh_view to null, so a late presenter reply must not touch it. The
        // failure path passes 1 to both finish calls, while the success path passes 0.
        if (refresh_view != null) {
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
        }
        CustomToast.makeText(error);
    }

    @Override
    public void onGetAllGroupSuccess(ArrayList<BKAllGroup.Data.Lists> arrayList) {
        if (refresh_view != null) {
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
        }
        if (groupsAdapter != null) {
            groupsAdapter.setNewData(arrayList);
        }
        // Each successful load sends a screen view with the same name that onResume uses.
        sendScreenView("group_"+getString(R.string.recommend_group));
    }
}
