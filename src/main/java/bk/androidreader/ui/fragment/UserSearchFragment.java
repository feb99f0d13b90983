/*
 * Searches users by name and shows the results as a paged pull-to-refresh list whose rows open a
 * user's profile or can be removed as friends. onSearch stores the keyword and triggers
 * autoRefresh, whose refresh listener resets pageNo to 1 and asks the search presenter for that
 * page, while load-more asks for the current pageNo. The presenter answers through
 * onSearchUserSuccess or onSearchUserFailed, which close the pull indicators, rebuild or extend
 * the shared row list, and re-enable the host activity's search button. A successful friend
 * deletion reloads page one so the list reflects the removal.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKSearchBean;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.KeyboardUtils;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.presenter.impl.DeleteFriendPresenterImpl;
import bk.androidreader.presenter.impl.SearchUserPresenterImpl;
import bk.androidreader.presenter.interfaces.DeleteFriendPresenter;
import bk.androidreader.presenter.interfaces.SearchUserPresenter;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.adapter.SearchUserAdapter;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.view.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserSearchFragment extends AdBannerBaseFragment implements
        DeleteFriendPresenter.View, SearchUserPresenter.View {
    @BindView(R.id.pullable_lv)
    PullableListView list_view;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.tv_error_view)
    TextView tv_error_view;
    private DeleteFriendPresenter delFriendPresenter;
    private SearchUserAdapter searchUserAdapter;
    /**
     * Next page to request; the value 1 means the next reply replaces the rows instead of
     * extending them. Each success increments it, so after the first page loads it is 2 and
     * load-more asks for "2".
     */
    private int pageNo = 1;
    private String searchName;
    private SearchUserPresenter searchUserPresenter;
    /**
     * Rows shown by the adapter; the callbacks clear or extend this list and then call
     * createUserAdapterOrNotify.
     */
    private ArrayList<BKSearchBean.Data.Lists> list = new ArrayList<>();

    /**
     * Turns both pull directions on, which initListView leaves off, then builds the adapter on
     * first use or only notifies it afterwards. The adapter's delete callback passes the row's uid
     * to the delete presenter, whose reply arrives in onDeleteFriendSuccess or
     * onDeleteFriendFailed.
     */
    private void createUserAdapterOrNotify() {
        list_view.setCanPullUp(true);
        list_view.setCanPullDown(true);
        if (searchUserAdapter == null) {
            searchUserAdapter = new SearchUserAdapter(activity, list,
                    R.layout.item_search_user, activity.findViewById(R.id.top_back_btn));
            searchUserAdapter.setDeleteListener(new SearchUserAdapter.DeleteListener() {
                @Override
                public void delete(String uid) {
                    delFriendPresenter.deleteFriend(uid);
                }
            });
            list_view.setAdapter(searchUserAdapter);
        } else {
            searchUserAdapter.notifyDataSetChanged();
        }
    }

    public static UserSearchFragment getStartInstance() {
        return new UserSearchFragment();
    }

    private void initListView() {
        // Load-more fetches pageNo as it stands, already advanced by the last success, while
        // refresh restarts at page 1; both hide the error text before the request.
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                tv_error_view.setVisibility(View.GONE);
                searchUserPresenter.searchUser(searchName, String.valueOf(pageNo));
            }


            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                tv_error_view.setVisibility(View.GONE);
                pageNo = 1;
                searchUserPresenter.searchUser(searchName, String.valueOf(pageNo));
            }
        });


        // Pulling stays off until the first search reply reaches createUserAdapterOrNotify, so the
        // list cannot be pulled before that.
        list_view.setCanPullUp(false);
        list_view.setCanPullDown(false);

        ListViewHelper.setBaseValue(activity, list_view);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The position indexes list directly; any exception, such as an out-of-range
                // position, is caught and printed, so the click does nothing.
                try {
                    BKSearchBean.Data.Lists item = list.get(arg2);
                    Intent intent = new Intent(activity, UserCenterActivity.class);
                    // The profile screen receives the row's uid, name and avatar under these extra
                    // keys.
                    intent.putExtra("uid", item.getUid());
                    intent.putExtra("username", item.getUsername());
                    intent.putExtra("userhead", item.getAvatar());
                    showActivity(activity, intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each presenter gets this fragment as the view it reports back to and is registered with the
     * base fragment.
     */
    private void initPresenter() {
        SearchUserPresenterImpl searchUserPresenterImpl = new SearchUserPresenterImpl(activity, this);
        searchUserPresenter = searchUserPresenterImpl;
        registerPresenter(searchUserPresenterImpl);
        DeleteFriendPresenterImpl deleteFriendPresenterImpl = new DeleteFriendPresenterImpl(activity, this);
        delFriendPresenter = deleteFriendPresenterImpl;
        registerPresenter(deleteFriendPresenterImpl);

    }

    private void showErrorView(String error_msg) {
        try {
            list_view.setCanPullUp(false);
            list_view.setCanPullDown(false);
            tv_error_view.bringToFront();
            tv_error_view.setVisibility(View.VISIBLE);
            tv_error_view.setBackgroundColor(activity.getResources().getColor(
                    R.color.inc_bg_tra));
            tv_error_view.setText(NullUtil.getString(error_msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_pull_refresh_with_error, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initListView();

    }

    @Override
    public void onDeleteFriendFailed(String message) {
        CustomToast.makeText(message);
    }

    @Override
    public void onDeleteFriendSuccess(String message) {
        try {
            // Going back to page 1 and triggering a refresh reloads the list from the start, so
            // the removed friend disappears from it.
            pageNo = 1;
            refresh_view.autoRefresh();
            CustomToast.makeText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregister is only called for a subscriber EventBus has registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onSearch(String key) {
        // An empty or null key is ignored, leaving the previous keyword and rows unchanged.
        if (TextUtils.isEmpty(key)) return;
        this.searchName = key;
        pageNo = 1;
        KeyboardUtils.hideSoftInput(activity);
        // The refresh is wrapped as the succeed action of LoginActionManager and handed over with
        // the host cast to BaseActivity; autoRefresh then runs onRefresh, which requests page 1
        // for the new keyword.
        LoginActionManager
                .getInstance()
                .doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {

                        if (refresh_view != null) {
                            refresh_view.autoRefresh();
                        }
                    }
                })
                .addValidAction((BaseActivity) activity);
    }

    @Override
    public void onSearchUserFailed(String error) {
        try {
            // Both pull indicators are closed with status 1 here and 0 on success, whichever
            // gesture started the request.
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
            // Only a failed first page clears the rows and hides the list and the refresh layout;
            // a failed load-more keeps the rows already shown. onSearchUserSuccess makes both
            // views visible again.
            if (pageNo == 1) {
                list.clear();
                createUserAdapterOrNotify();
                CustomToast.makeText(error);
                list_view.setVisibility(View.GONE);
                refresh_view.setVisibility(View.GONE);
            }
            // The host activity's search button is looked up by ID, re-enabled and recoloured
            // after every reply, failed or not.
            getActivity().findViewById(R.id.search_btn).setEnabled(true);
            ((Button)getActivity().findViewById(R.id.search_btn)).setTextColor(activity.getResources().getColor(R.color.inc_style));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchUserSuccess(BKSearchBean.Data mData) {
        try {
            list_view.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.search_btn).setEnabled(true);
            ((Button)getActivity().findViewById(R.id.search_btn)).setTextColor(activity.getResources().getColor(R.color.inc_style));
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
            // A first-page reply replaces the rows and later pages are appended; for example with
            // pageNo 2, ten new rows go after the existing ones and pageNo becomes 3.
            if (list != null && pageNo == 1) {
                list.clear();
            }
            ArrayList<BKSearchBean.Data.Lists> dataList = mData.getLists();
            list.addAll(dataList);
            createUserAdapterOrNotify();
            // Scrolls back to the top only when a new first page was loaded.
            if (pageNo == 1) {
                list_view.setSelection(0);
            }
            pageNo++;


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick(R.id.tv_error_view)
    public void widgetClick(View v) {
        // Tapping the error text retries through autoRefresh, which requests page 1 with the
        // current keyword.
        switch (v.getId()) {
            case R.id.tv_error_view:
                if (refresh_view != null) {
                    refresh_view.autoRefresh();
                }
                break;
            default:
                break;
        }
    }
}
