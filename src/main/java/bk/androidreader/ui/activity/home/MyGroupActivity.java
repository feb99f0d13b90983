/*
 * Lists the user's groups in a pull-to-refresh list. A refresh calls GetMyGroupPresenter, whose
 * callbacks end the refresh indicator, show or hide the header, and fill MyGroupAdapter. Refreshes
 * are also started on opening, after a successful delete, and when GroupCreateActivity returns
 * RESULT_OK. A row's delete control opens a confirm dialog that asks DeleteGroupPresenter to
 * remove the group by fid. Tapping a row opens ThreadListActivity for that group, and the footer
 * button opens AllGroupActivity.
 */
package bk.androidreader.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.DeleteGroupPresenterImpl;
import bk.androidreader.presenter.impl.GetMyGroupPresenterImpl;
import bk.androidreader.presenter.interfaces.DeleteGroupPresenter;
import bk.androidreader.presenter.interfaces.GetMyGroupPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.adapter.MyGroupAdapter;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.ArrayList;

/**
 * 我的群页面
 */
public class MyGroupActivity extends BKBaseActivity implements GetMyGroupPresenter.View, DeleteGroupPresenter.View {
    @BindView(R.id.top_title_tv)
    TextView top_title_tv;
    @BindView(R.id.top_right_btn)
    Button top_right_btn;

    @BindView(R.id.my_group_pull_view)
    PullableListView my_group_pull_view;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    /**
     * Created in initData; the refresh listener and the delete dialog check for null before use.
     */
    private GetMyGroupPresenter getMyGroupPresenter;
    private MyGroupAdapter groupAdapter;
    private DeleteGroupPresenter deleteGroupPresenter;
    /**
     * Inflated once and then added to or removed from the list by setAddHead, depending on how
     * many groups there are.
     */
    private View header;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        getMyGroupPresenter = new GetMyGroupPresenterImpl(this, this);
        // registerPresenter takes a LifecyclePresenter, so the cast throws ClassCastException if
        // the implementation is not one.
        registerPresenter((LifecyclePresenter) getMyGroupPresenter);
        deleteGroupPresenter = new DeleteGroupPresenterImpl(this, this);
        registerPresenter((LifecyclePresenter) deleteGroupPresenter);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        initTop();

        refresh_view.autoRefresh();
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up is disabled below, so a load-more request only closes both indicators
                // with code 0, the same code the success path uses; failure uses 1.
                refresh_view.refreshFinish(0);
                refresh_view.loadmoreFinish(0);

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (getMyGroupPresenter != null) {
                    getMyGroupPresenter.getMyGroups();
                }
            }
        });
        my_group_pull_view.setCanPullUp(false);
        ListViewHelper.setBaseValue(this, my_group_pull_view);
        initHeader();
        initFooter();
        groupAdapter = new MyGroupAdapter(this);
        my_group_pull_view.setAdapter(groupAdapter);
        groupAdapter.setOnItemChildClickListener(
                new BaseBKAdapter.OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseBKAdapter baseAdapter, View view, int position) {
                        try {
                            if (view.getId() == R.id.my_group_del) {
                                // The adapter reports its own data position, so no header offset
                                // is subtracted here, unlike the item-click handler below.
                                final BKMyGroup.Data.Lists data= (BKMyGroup.Data.Lists) baseAdapter.getData().get(position);
                                // Confirming in the dialog sends the group's fid for deletion, and
                                // onDeleteGroupSuccess then reloads the list.
                                final BKDialog dialog = new BKDialog(activity, view, getString(R.string.sure_to_out_group), false);
                                dialog.show();
                                dialog.setBtnText(getString(R.string.out), getString(R.string.inc_cancel_text));
                                dialog.setOnSureClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (deleteGroupPresenter != null) {
                                            deleteGroupPresenter.deleteGroup(data.getFid());
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
        my_group_pull_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // ListView positions count header views; with the header shown, tapping the
                    // first group gives position 1, which becomes data index 0.
                    position = position - my_group_pull_view.getHeaderViewsCount();
                    if (groupAdapter != null) {
                        BKMyGroup.Data.Lists data = (BKMyGroup.Data.Lists) groupAdapter.getData().get(position);
                        Intent intent = new Intent(activity, ThreadListActivity.class);
                        // The fid passes through NullUtil.getString, and isGroup marks the thread
                        // list as belonging to a group.
                        intent.putExtra("fid", NullUtil.getString(data.getFid()));
                        intent.putExtra("isGroup", true);
                        showActivity(activity, intent);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void initHeader() {
        // Only inflated here; setAddHead decides whether it is attached.
        header = View.inflate(activity, R.layout.my_group_header, null);
    }

    private void initFooter() {
        View footer = View.inflate(activity, R.layout.my_group_footer, null);
        // The footer stays attached for the life of the screen and carries the button that opens
        // the full group list.
        my_group_pull_view.addFooterView(footer);
        footer.findViewById(R.id.all_group_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(activity, AllGroupActivity.class);
            }
        });
    }

    /**
     * Removes the header before any add so it is never attached twice, then re-adds it only when
     * num is positive; for example 0 leaves no header, while 3 adds it as a non-selectable row.
     */
    private void setAddHead(int num) {
        try {
            my_group_pull_view.removeHeaderView(header);
            if (num > 0) {
                my_group_pull_view.addHeaderView(header, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Reports the screen name "group_list" before the base resume runs.
        sendScreenViewOnResume("group_list");
        super.onResume();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_group);
    }

    @Override
    @OnClick({R.id.top_back_btn,R.id.top_right_btn})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.top_right_btn:
                // Request code 259 is the one onActivityResult checks to reload after a group is
                // created.
                showActivityForResult(activity, GroupCreateActivity.class, 259);
                break;
        }
    }

    @Override
    public void onGetMyGroupsFailed(String err) {
        if (refresh_view != null) {
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
        }
        CustomToast.makeText(err);
    }

    @Override
    public void onGetMyGroupsSuccess(ArrayList<BKMyGroup.Data.Lists> list) {
        try{
            if (refresh_view != null) {
                refresh_view.refreshFinish(0);
                refresh_view.loadmoreFinish(0);
            }
            // A null list counts as size 0, so the header is hidden; setNewData still receives the
            // list as given.
            setAddHead(list != null ? list.size() : 0);
            if (groupAdapter != null) {
                groupAdapter.setNewData(list);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initTop() {
        top_title_tv.setText(getString(R.string.find_my_group_title));
        top_right_btn.setText(getString(R.string.find_my_group_top_right_btn));
        top_right_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteGroupFailed(String err) {
        CustomToast.makeText(err);
    }

    @Override
    public void onDeleteGroupSuccess() {
        if (refresh_view != null) {
            // Reloads the list so the removed group disappears.
            refresh_view.autoRefresh();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 259 with RESULT_OK triggers a reload; cancelled or other results are
        // ignored.
        switch (requestCode) {
            case 259:
                if (resultCode == RESULT_OK) {
                    //刷新我的群列表
                    if (refresh_view != null) {
                        refresh_view.autoRefresh();
                    }
                }
                break;
        }
    }
}
