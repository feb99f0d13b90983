/*
 * Shows one tab of the mother-club forum directory: it reads a type key from its arguments, asks
 * GetMotherForumPresenter for that type's forums, and flattens the returned groups into one list.
 * Each group becomes a header row followed by its subforums. The `forums` list is shared with
 * MotherAdapter, so each load rewrites it in place and then notifies the adapter. Tapping a forum
 * row opens ThreadListActivity, asking for a password first when needed. Adding or removing a
 * favorite waits for a successful login, and either result reloads the list. The presenters are
 * created in initData, so getData must not run before it.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BKMother;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.event.MotherEvent;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.presenter.DeleteFavoritePresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.AddFavoritePresenterImpl;
import bk.androidreader.presenter.impl.DeleteFavoritePresenterImpl;
import bk.androidreader.presenter.impl.GetMotherForumPresenterImpl;
import bk.androidreader.presenter.interfaces.AddFavoritePresenter;
import bk.androidreader.presenter.interfaces.GetMotherForumPresenter;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.adapter.MotherAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.view.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MotherForumFragment extends AdBannerBaseFragment implements AddFavoritePresenter.View, DeleteFavoritePresenter.View, GetMotherForumPresenter.View, MotherAdapter.MotherAdapterListener {

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.pullable_lv)
    PullableListView list_view;
    @BindView(R.id.tv_error_view)
    TextView tv_error_view;

    /**
     * Tab key read in initData; it is sent to the presenter, passed to ThreadListActivity as
     * "typeFav", and compared with MotherEvent data.
     */
    private String mType;
    private AddFavoritePresenter mAddFavoritePresenter;
    private DeleteFavoritePresenter mDeleteFavoritePresenter;
    private GetMotherForumPresenter mGetMotherForumPresenter;

    /**
     * Same instance the adapter was built with, so it must be cleared and refilled, never
     * reassigned, or the list view would keep showing the old rows.
     */
    private ArrayList<BKMother.Data.Lists.Groups.Subforums> forums = new ArrayList<>();
    private MotherAdapter mMotherAdapter;

    /**
     * Becomes true on the first successful load that arrives while resumed, so later reloads do
     * not show the ad again.
     */
    private boolean hasAdRequested;

    /**
     * The type is stored in the arguments bundle rather than a field so that initData can read it
     * back under the "type" key.
     */
    public static MotherForumFragment getStartInstance(String type) {
        MotherForumFragment motherForumFragment = new MotherForumFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        motherForumFragment.setArguments(args);
        return motherForumFragment;
    }

    /**
     * Created on first use so initWidget, onResume and additionalCheckingOnResume all get the one
     * adapter bound to `forums`.
     */
    private MotherAdapter getMotherAdapter() {
        if (mMotherAdapter == null) {
            mMotherAdapter = new MotherAdapter(activity, forums, R.layout.inc_item_mother);
            mMotherAdapter.setMotherAdapterListener(this);
        }

        return mMotherAdapter;
    }

    @Override
    public void onSplashAdClosed() {

    }

    @Override
    public boolean additionalCheckingOnResume() {
        // True once at least one row, group header or forum, is loaded.
        return getMotherAdapter().getCount() > 0;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pull_refresh_with_error, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        // A fragment made without getStartInstance has no arguments, and this call then throws.
        mType = getArguments().getString("type");
        initPresenter();
    }

    /**
     * Each presenter is registered so it follows this fragment's lifecycle; the casts require
     * every Impl to also be a LifecyclePresenter, or a ClassCastException is thrown here.
     */
    private void initPresenter() {
        mAddFavoritePresenter = new AddFavoritePresenterImpl(activity, this, "forum");
        registerPresenter((LifecyclePresenter) mAddFavoritePresenter);
        mDeleteFavoritePresenter = new DeleteFavoritePresenterImpl(activity, this, "forum");
        registerPresenter((LifecyclePresenter) mDeleteFavoritePresenter);

        mGetMotherForumPresenter = new GetMotherForumPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetMotherForumPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initListView();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes `forums` directly, which lines up because the adapter draws
                // from that same list, header rows included.
                handleItemClick(forums.get(position));
            }
        });
        list_view.setAdapter(getMotherAdapter());
    }

    private void initListView() {
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up is disabled below, but if load-more still fires, both indicators are
                // closed at once with code 0, the same code a successful load uses.
                refresh_view.refreshFinish(0);
                refresh_view.loadmoreFinish(0);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getData();
            }
        });
        list_view.setCanPullUp(false);
        ListViewHelper.setBaseValue(activity, list_view);
    }

    /**
     * Only rows of type "forum" open anything, so the "group" header rows built in
     * initListViewData do nothing on tap. When getIspassword() is 1 and the password stored for
     * this fid is empty, a dialog asks for one first; otherwise the thread list opens directly.
     */
    private void handleItemClick(BKMother.Data.Lists.Groups.Subforums subforums) {
        try {
            if ("forum".equals(subforums.getType())) {
                if (1 == subforums.getIspassword()) {
                    final String fid = subforums.getFid();
                    String pwd = BKConfig.getForumPW(activity, fid);
                    if ("".equals(pwd)) {
                        BKDialog bkDialog = new BKDialog(activity, tv_error_view, getString(R.string.forum_pwd), true);
                        bkDialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
                        bkDialog.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {
                            @Override
                            public void onClick(View view, String content) {
                                // The typed text is saved for this fid before navigating, so the
                                // next tap on the same forum finds it and skips the dialog.
                                BKConfig.setForumPW(activity, content, fid);
                                enterThreadListing(subforums);
                            }
                        });

                        bkDialog.setOnSureClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        bkDialog.show();
                    } else {
                        enterThreadListing(subforums);
                    }
                } else {
                    enterThreadListing(subforums);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isFavorite is true only when getIsfavorite() is exactly 1. The fid and favid let
     * ThreadListActivity show and change the favorite state.
     */
    private void enterThreadListing(BKMother.Data.Lists.Groups.Subforums subforums) {
        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.putExtra("fid", subforums.getFid());
        intent.putExtra("typeFav", mType);
        intent.putExtra("favid", subforums.getFavid());
        intent.putExtra("isFavorite", subforums.getIsfavorite() == 1);
        intent.putExtra("ThreadDetailEntryPoint", "mother_forum");
        showActivity(activity, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when nothing is loaded, so coming back to a filled tab does not fetch
        // again.
        if (getMotherAdapter().isEmpty()) {
            refresh_view.autoRefresh();
        }
        sendScreenViewOnResume("mother_forum");
    }

    /**
     * The error view is hidden while the request runs. onGetForumFailed shows it again only if the
     * list is still empty.
     */
    private void getData() {
        mGetMotherForumPresenter.getMotherForum(mType);
        tv_error_view.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.tv_error_view})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error_view:
                //点击屏幕重新获取加载数据
                CustomToast.makeText(getString(R.string.server_error_renew));
                getData();
                break;
        }
    }

    @Override
    public void onAddFavorite(final String fid) {
        try {
            LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                @Override
                public void succeed() {
                    mAddFavoritePresenter.addFavorite(fid);
                }
            }).addValidAction((BaseActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteFavorite(final String favid) {
        try {
            LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                @Override
                public void succeed() {
                    mDeleteFavoritePresenter.deleteFavorite(favid);
                }
            }).addValidAction((BaseActivity) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteFavoriteSuccess(String favid, String msg) {
        // The list is reloaded so each row's favorite flag and favid match the server after the
        // change.
        CustomToast.makeText(msg);
        getData();
    }

    @Override
    public void onDeleteFavoriteFailed(String error) {
        CustomToast.makeText(error);
    }

    @Override
    public void onAddFavoriteSuccess(BaseResponseMode<BKFavoriteAdd.Data> model) {
        CustomToast.makeText(model.getMessage());
        getData();
    }

    @Override
    public void onAddFavoriteFailed(String error) {
        CustomToast.makeText(error);
    }

    @Override
    public void onGetForumSuccess(BKMother.Data data) {
        try {
            final Lifecycle lifecycle = getLifecycle();
            final Lifecycle.State currentState = lifecycle.getCurrentState();
            if (currentState.isAtLeast(Lifecycle.State.RESUMED) && !hasAdRequested) {
                destroyAd();
                hasAdRequested = true;
                showAd();
                FirebaseManager.getInstance().sendScreenView("mother_forum");
            }
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
            if (data.getLists().size() <= 0)
                return;
            initListViewData(forums, data.getLists().get(0).getGroups());
            getMotherAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetForumFailed(String error) {
        try {
            // Code 1 closes the indicators as a failure. Rows from an earlier load stay visible,
            // and the tap-to-retry error view covers the list only when there are none.
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
            if (ListUtil.isListEmpty(forums)) {
                tv_error_view.setVisibility(View.VISIBLE);
                tv_error_view.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The target list is cleared first so a reload replaces rows rather than appending. Example:
     * group A with subforums a1 and a2, then group B with null subforums, gives [A header, a1, a2,
     * B header].
     */
    private void initListViewData(ArrayList<BKMother.Data.Lists.Groups.Subforums> subforums, ArrayList<BKMother.Data.Lists.Groups> groups) {
        subforums.clear();
        for (BKMother.Data.Lists.Groups group : groups) {
            // Subforums is an inner class, so the header row is created from the group instance;
            // it carries only the group name and type "group".
            BKMother.Data.Lists.Groups.Subforums frs = group.new Subforums();
            frs.setName(group.getName());
            frs.setType("group");
            subforums.add(frs);
            if (group.getSubforums() != null)
                subforums.addAll(group.getSubforums());
        }
    }

    @Subscribe
    public void onEventMainThread(MotherEvent event) {
        // Only event id 1021 is handled, and only when its data is a non-empty string equal to
        // this tab's type, so just the matching tab reloads.
        if (event.getEventId() == 1021) {
            String json = (String) event.getData();
            if (!TextUtils.isEmpty(json) && json.equals(mType)) {
                getData();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        try {
            // Before the adapter exists there are no rows to restyle, so the event is ignored.
            if (event != null && mMotherAdapter != null) {
                mMotherAdapter.refreshTextSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
