/*
 * Shows a pull-to-refresh, paged list of kingdom activities for one tab type, loaded through a
 * presenter, and opens a tapped row in the in-app browser. getStartInstance stores the type in the
 * arguments bundle, and initData reads it back. Pull-to-refresh resets currentPage to 1, load-more
 * keeps it, and both call getData, which asks the presenter for that page. The presenter answers
 * through the success or failure callbacks, which close the spinners, replace or append rows and
 * advance the page. isFirstCreate stays true until the first successful load and holds back the ad
 * hooks getAdPageId and shouldShowAdOnResume.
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

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.presenter.impl.GetKingdomActivitiesPresenterImpl;
import bk.androidreader.presenter.interfaces.GetKingdomActivitiesPresenter;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.adapter.KingdomActivitiesAdapter;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.ArrayList;

/**
 * 輪迴和最新活動
 *
 */
public class KingdomActivitiesFragment extends AdBannerBaseFragment implements GetKingdomActivitiesPresenter.View {

    @BindView(R.id.listView)
    PullableListView listView;
    @BindView(R.id.refreshLayout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.msg_error)
    TextView msgError;

    private KingdomActivitiesAdapter mAdapter;

    private GetKingdomActivitiesPresenter mKingdomActivitiesPresenter;
    /**
     * Tab type sent to the presenter: "latest" auto-refreshes in initWidget, and "circular" is the
     * only value that yields an ad page id. It stays null if no arguments were set.
     */
    private String activities_type; //Tab
    /**
     * Next page to request, counting from 1. It is reset to 1 on pull-to-refresh and incremented
     * after every successful response, empty or not, so after page 1 arrives a load-more asks for
     * page 2. A failure leaves it unchanged, so the same page is asked for again.
     */
    private int currentPage = 1;

    private boolean isFirstRefresh = true;

    /**
     * True from onCreate until the first successful load; while it is true, no ad page id is given
     * and no ad is shown on resume.
     */
    private boolean isFirstCreate;

    /**
     * Builds the fragment with its tab type stored under the "activities_type" key that initData
     * reads back.
     */
    public static KingdomActivitiesFragment getStartInstance(String activitiesType) {
        KingdomActivitiesFragment fragment = new KingdomActivitiesFragment();
        Bundle data = new Bundle();
        data.putString("activities_type", activitiesType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstCreate = true;
    }

    @Override
    public void initData() {
        super.initData();
        GetKingdomActivitiesPresenterImpl presenter = new GetKingdomActivitiesPresenterImpl(activity, this);
        mKingdomActivitiesPresenter = presenter;
        registerPresenter(presenter);

        if (getArguments() != null) {
            // Defaults to an empty string when the key is absent, which makes the auto-refresh
            // switch in initWidget do nothing.
            activities_type = getArguments().getString("activities_type", "");
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kingdom_activities, null);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ListViewHelper.setBaseValue(activity, listView);
        listView.setAdapter(getAdapter());

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from page 1 so the next success replaces the list instead of
                // appending to it. The current ad is removed first, and showAd brings one back
                // after page 1 arrives.
                currentPage = 1;
                destroyAd();
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more reuses currentPage as the last success left it.
                getData();
            }
        });

        //Click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception from the lookup, such as an out-of-range position, is printed and
                // the tap is ignored.
                try {
                    BKKingdomActivitiesBean.Data data = getAdapter().getData().get(position);
                    // Rows without a URL do nothing when tapped.
                    if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                        Intent web = new Intent(activity, BKAgentBrowserActivity.class);
                        web.putExtra("url", data.getUrl());
                        web.putExtra("title", data.getTitle());
                        showActivity(activity, web);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Auto Refresh LatestActivities
        if (!TextUtils.isEmpty(activities_type)) {
            switch (activities_type) {
                case "latest":
                    refreshLayout.autoRefresh();
                    break;
                default:
                    // Every type other than "latest" drops the ad here; those tabs still load on
                    // resume while the list is empty.
                    destroyAd();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getData() {
        // Hides the error text left by an earlier failure before the new request.
        if (msgError != null) {
            msgError.setVisibility(View.GONE);
        }
        if (mKingdomActivitiesPresenter != null) {
            mKingdomActivitiesPresenter.getKingdomActivities(activities_type, currentPage);
        }
        if (isFirstRefresh) {
            isFirstRefresh = false;
        }
    }

    /**
     * Created lazily on first call so the click listener and the callbacks share one adapter.
     */
    public KingdomActivitiesAdapter getAdapter() {
        if (this.mAdapter == null) {
            this.mAdapter = new KingdomActivitiesAdapter(getActivity());
        }
        return mAdapter;
    }

    @Override
    public void onGetKingdomActivitiesFailed(String message) {
        if (refreshLayout != null) {
            // Failure closes both spinners with status 1, where success uses 0.
            refreshLayout.refreshFinish(1);
            refreshLayout.loadmoreFinish(1);
        }

        if (!TextUtils.isEmpty(message)) {
            // With rows already on screen the message is only toasted; with an empty list it is
            // shown in msgError in place of the list.
            if (getAdapter().getData().size() > 0) {
                CustomToast.makeText(message);
            } else {
                msgError.setText(message);
                msgError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetKingdomActivitiesSuccess(ArrayList<BKKingdomActivitiesBean.Data> mList) {
        try {
            refreshLayout.refreshFinish(0);
            refreshLayout.loadmoreFinish(0);

            // A null or empty result leaves the rows untouched but still advances the page below.
            if ((mList != null) && (mList.size() > 0)) {
                if (currentPage == 1) { //第一頁就直接 Set
                    getAdapter().setNewData(mList);
                } else { //第二頁後才 Add
                    getAdapter().addData(mList);
                }
            }

            // The first success unlocks the ad hooks getAdPageId and shouldShowAdOnResume.
            isFirstCreate = false;

            // Checked before the increment, so the ad is shown only after the first page arrives.
            if (currentPage <= 1) {
                showAd();
            }

            currentPage++;
            sendScreenView("kingdom_news_listing");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //如果Adapter裡面沒資料才Call API
        if (getAdapter().isEmpty()) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
        sendScreenViewOnResume("kingdom_news_listing");
    }

    @Override
    public void showErrorMessage(int status, String message) {
        // Makes the same toast-or-inline choice as the failure callback, but does not close the
        // spinners.
        if (!TextUtils.isEmpty(message)) {
            if (getAdapter().getData().size() > 0) {
                CustomToast.makeText(message);
            } else {
                msgError.setText(message);
                msgError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Nullable
    @Override
    protected String getAdPageId() {
        // Example: type "circular" gives null before the first success and "event_home" after it;
        // "latest" always gives null.
        return (!TextUtils.isEmpty(activities_type)
                && TextUtils.equals(activities_type, "circular")
                && !isFirstCreate) ?
                "event_home" : null;
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return !isFirstCreate;
    }

    @Override
    public boolean additionalCheckingOnResume() {
        // True only when the adapter holds at least one row.
        return getAdapter().getCount() > 0;
    }
}
