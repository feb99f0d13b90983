/*
 * Shows the subgroups of one forum group in a pull-to-refresh list and lets the user open, join or
 * leave each one. initData reads the group's name and fid from the intent extras. initWidget
 * builds the list, starts a refresh, and on refresh asks the groups presenter for that fid. The
 * three presenters report back through the View callbacks at the bottom, which end the refresh
 * spinner, fill the adapter, or reload the list after a join or leave succeeds. Tapping a row
 * opens ThreadListActivity, shows a toast or offers a join dialog, chosen from the row's view
 * permission, join type and membership flags.
 */
package bk.androidreader.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.AddGroupPresenterImpl;
import bk.androidreader.presenter.impl.DeleteGroupPresenterImpl;
import bk.androidreader.presenter.impl.GetGroupsPresenterImpl;
import bk.androidreader.presenter.interfaces.AddGroupPresenter;
import bk.androidreader.presenter.interfaces.DeleteGroupPresenter;
import bk.androidreader.presenter.interfaces.GetGroupsPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.adapter.GroupsAdapter;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.ArrayList;

/**
 * Implements the callback interfaces of the three presenters it creates, so each request result
 * lands in one of the on...Success or on...Failed methods here.
 */
public class GroupsActivity extends
        BKBaseActivity implements GetGroupsPresenter.View, DeleteGroupPresenter.View, AddGroupPresenter.View {
    private GetGroupsPresenter groupsPresenter;
    private DeleteGroupPresenter deleteGroupPresenter;
    private AddGroupPresenter addGroupPresenter;

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.groups_pull_view)
    PullableListView groups_pull_view;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    /**
     * Both default to empty strings, so the title and the fid sent to getGroups are non-null when
     * the intent carries no extras.
     */
    private String groupName = "";
    private String groupFid = "";
    private GroupsAdapter groupsAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_groups);
    }

    @Override
    public void initData() {
        super.initData();

        // Presenters are created and registered before the extras are read. registerPresenter
        // takes a LifecyclePresenter, so each implementation must also be one or the cast throws
        // ClassCastException.
        groupsPresenter = new GetGroupsPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) groupsPresenter);

        addGroupPresenter = new AddGroupPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) addGroupPresenter);

        deleteGroupPresenter = new DeleteGroupPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) deleteGroupPresenter);

        // Both getIntent and its extras are checked, because an activity started without extras
        // has a null Bundle.
        if (getIntent() != null && getIntent().getExtras() != null) {
            groupName = getIntent().getExtras().getString("groupName", "");
            groupFid = getIntent().getExtras().getString("groupFid", "");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        top_title_tv.setText(NullUtil.getString(groupName));

        ListViewHelper.setBaseValue(activity, groups_pull_view);
        // Pull-up loading is disabled. onLoadMore only ends both states with code 0, the same code
        // onGetGroupsSuccess uses; failures use 1.
        groups_pull_view.setCanPullUp(false);
        groupsAdapter = new GroupsAdapter(this);
        groups_pull_view.setAdapter(groupsAdapter);
        refresh_view.autoRefresh();

        // getGroups is called only from onRefresh, so the list loads only when the layout reports
        // a refresh. onDeleteGroupSuccess and onAddGroupSuccess also ask for one through
        // autoRefresh.
        refresh_view.setOnRefreshListener(
                new PullToRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                        if (groupsPresenter != null) {
                            groupsPresenter.getGroups(groupFid);
                        }
                    }

                    @Override
                    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                        refresh_view.refreshFinish(0);
                        refresh_view.loadmoreFinish(0);
                    }
                }
        );

        groups_pull_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The cast assumes every adapter row is a BKMyGroup.Data.Lists. A wrong type
                    // or an out-of-range position throws and is caught below, so the tap does
                    // nothing beyond printing a stack trace.
                    final BKMyGroup.Data.Lists data = (BKMyGroup.Data.Lists) groupsAdapter.getData().get(position);
                    // group_open
                    if (!"0".equals(data.getGviewperm())) {
                        // Any view permission other than exactly "0", including null, opens the
                        // thread list directly with the row's fid and isGroup set, whatever the
                        // join type.
                        Intent intent = new Intent(activity,
                                ThreadListActivity.class);
                        intent.putExtra("fid", NullUtil.getString(data.getFid()));
                        intent.putExtra("isGroup", true);
                        showActivity(activity, intent);
                    } else {
                        // jointype  0允许加入  1不允许加入  2审核加入  -1关闭小组
                        if ("-1".equals(data.getJointype())) {
                            //已关闭
                            if (0 == data.getIsjoin() && 0 == data.getIsmanager()) {

                                // Reached only when the join type is "-1" and both isjoin and
                                // ismanager are 0. Members or managers of a closed group still
                                // open its thread list.
                                CustomToast.makeText(R.string.group_closed);

                            } else {
                                Intent intent = new Intent(activity,
                                        ThreadListActivity.class);
                                intent.putExtra("fid", NullUtil.getString(data.getFid()));
                                intent.putExtra("isGroup", true);
                                showActivity(activity, intent);
                            }
                        } else if ("0".equals(data.getJointype())) {
                            //允许任何人加入
                            if (0 == data.getIsjoin() && 0 == data.getIsmanager()) {

                                // For join type "0", a non-member gets a confirm dialog. Its sure
                                // button calls addGroup with the row's fid, and onAddGroupSuccess
                                // then reloads the list.
                                final BKDialog dialog = new BKDialog(activity, top_title_tv,
                                        getString(R.string.not_member), false);
                                dialog.setBtnText(getString(R.string.join), getString(R.string.inc_cancel_text));
                                dialog.show();
                                dialog.setOnSureClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (addGroupPresenter != null) {
                                                    addGroupPresenter.addGroup(data.getFid());
                                                }
                                            }
                                        }
                                );
                            } else {
                                Intent intent = new Intent(activity,
                                        ThreadListActivity.class);
                                intent.putExtra("fid", NullUtil.getString(data.getFid()));
                                intent.putExtra("isGroup", true);
                                showActivity(activity, intent);
                            }
                        } else if ("1".equals(data.getJointype())) {
                            //不允许加入
                            if (0 == data.getIsjoin() && 0 == data.getIsmanager()) {

                                // For join type "1", a user who is neither member nor manager gets
                                // the invite-only toast, with no dialog to request joining.
                                CustomToast.makeText(R.string.only_invite);

                            } else {
                                Intent intent = new Intent(activity,
                                        ThreadListActivity.class);
                                intent.putExtra("fid", NullUtil.getString(data.getFid()));
                                intent.putExtra("isGroup", true);
                                showActivity(activity, intent);
                            }
                        } else if ("2".equals(data.getJointype())) {
                            //审核加入
                            if (0 == data.getIsjoin() && 0 == data.getIsmanager()) {
                                // Example: join type "2" with isjoin 0, ismanager 0 and isexamine
                                // 1 shows the waiting toast. The same row with isexamine 0 offers
                                // the join dialog instead.
                                if (1 == data.getIsexamine()) {
                                    // 等待审核
                                    CustomToast.makeText(R.string.wait_to_validate);
                                } else {
                                    final BKDialog dialog = new BKDialog(activity, top_title_tv,
                                            getString(R.string.not_member), false);
                                    dialog.setBtnText(getString(R.string.join), getString(R.string.inc_cancel_text));
                                    dialog.show();
                                    dialog.setOnSureClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (addGroupPresenter != null) {
                                                        addGroupPresenter.addGroup(data.getFid());
                                                    }
                                                }
                                            }
                                    );
                                }

                            } else {
                                Intent intent = new Intent(activity,
                                        ThreadListActivity.class);
                                intent.putExtra("fid", NullUtil.getString(data.getFid()));
                                intent.putExtra("isGroup", true);
                                showActivity(activity, intent);
                            }
                        } else {
                            // A join type outside "-1", "0", "1" and "2", or null, falls through
                            // to opening the thread list. So does any row whose isjoin or
                            // ismanager is non-zero.
                            Intent intent = new Intent(activity,
                                    ThreadListActivity.class);
                            intent.putExtra("fid", NullUtil.getString(data.getFid()));
                            intent.putExtra("isGroup", true);
                            showActivity(activity, intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Child clicks are handled only for the my_group_del view inside a row. Other child ids
        // are ignored, and the method always returns false.
        groupsAdapter.setOnItemChildClickListener(
                new BaseBKAdapter.OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseBKAdapter adapter, View view,
                                                    int position) {
                        try {
                            if (view.getId() == R.id.my_group_del) {
                                final BKMyGroup.Data.Lists data = (BKMyGroup.Data.Lists) adapter.getData()
                                        .get(position);
                                // Here only an exact 1 in isjoin or ismanager counts as membership
                                // and leads to the leave dialog, whose confirm calls deleteGroup.
                                // Any other value offers a join request through addGroup.
                                if (1 == data.getIsjoin() || 1 == data.getIsmanager()) {
                                    //退出
                                    final BKDialog dialog = new BKDialog(activity, top_title_tv,
                                            getString(R.string.sure_to_out_group), false);
                                    dialog.show();
                                    dialog.setBtnText(getString(R.string.out), getString(R.string.inc_cancel_text));
                                    dialog.setOnSureClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (deleteGroupPresenter != null) {
                                                        deleteGroupPresenter.deleteGroup(data.getFid());
                                                    }
                                                }
                                            }
                                    );
                                } else {
                                    //申请加入
                                    final BKDialog dialog = new BKDialog(activity, top_title_tv,
                                            getString(R.string.request_to_add_group), false);
                                    dialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
                                    dialog.show();
                                    dialog.setOnSureClickListener(
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (addGroupPresenter != null) {
                                                        addGroupPresenter.addGroup(data.getFid());
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }

    /**
     * True only once the adapter holds at least one row. It is false before the first successful
     * load and after a load that returns an empty list.
     */
    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        return groupsAdapter != null && groupsAdapter.getCount() > 0;
    }

    /**
     * Only the back button is routed here, through the binding's listener, and its click acts like
     * the system back key.
     */
    @OnClick({R.id.top_back_btn})
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        // onGetGroupsSuccess also sends this same screen name directly after each load, on top of
        // this call on resume.
        sendScreenViewOnResume("group_subgroup_list");
        super.onResume();
    }

    @Override
    public void onGetGroupsFailed(String msg) {
        // refresh_view is null-checked because the binding's unbind sets it to null.
        if (refresh_view != null) {
            // A failure ends both refresh and load-more with code 1, then shows the presenter's
            // message as a toast.
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
        }
        CustomToast.makeText(msg);
    }

    @Override
    public void onGetGroupsSuccess(ArrayList<BKMyGroup.Data.Lists> groups) {
        // A success ends both states with code 0 before filling the adapter, so the spinner stops
        // even if the adapter is null.
        if (refresh_view != null) {
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
        }
        if (groupsAdapter != null) {
            groupsAdapter.setNewData(groups);
        }
        sendScreenView("group_subgroup_list");
    }

    /**
     * A failed delete or add only shows the message; the list and its rows are left unchanged.
     */
    @Override
    public void onDeleteGroupFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    public void onDeleteGroupSuccess() {
        // A successful leave, like a successful join below, reloads the list through autoRefresh
        // rather than editing the adapter row directly.
        if (refresh_view != null) {
            refresh_view.autoRefresh();
        }
    }

    @Override
    public void onAddGroupFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    public void onAddGroupSuccess() {
        if (refresh_view != null) {
            refresh_view.autoRefresh();
        }
    }
}
