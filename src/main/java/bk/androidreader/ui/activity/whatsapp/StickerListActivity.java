/*
 * Shows a pull-to-refresh list of WhatsApp sticker entries loaded through a presenter, and swaps
 * the list for a tappable server-error text when loading fails. initData creates the presenter
 * before initRefreshView, so any refresh that reaches loadData finds it set. The presenter answers
 * through getStickerListSucceed or getStickerListFailed. The adapter field is shared by those
 * callbacks, onResume and isAbleToSendScreenViewOnResume. Tapping the error text hides it and
 * starts another refresh.
 */
package bk.androidreader.ui.activity.whatsapp;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bk.androidreader.R;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.whatsapp.StickerListAdapter;
import bk.androidreader.domain.whatsapp.StickerListBean;
import bk.androidreader.presenter.impl.whatsapp.StickerListPresenterImpl;
import bk.androidreader.presenter.interfaces.whatsapp.IStickerListPresenter;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.recyclerview.PullableRecyclerView;
import com.bk.sdk.hkbk.Toast;

import java.util.ArrayList;

public class StickerListActivity extends BKBaseActivity implements IStickerListPresenter.View {

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.recyclerView)
    PullableRecyclerView recyclerView;
    @BindView(R.id.top_title_tv)
    TextView tv_title;
    @BindView(R.id.tv_server_error)
    TextView tv_server_error;

    /**
     * Set in initPresenter; loadData checks it for null, so a refresh that fires before
     * initPresenter sends no request.
     */
    private IStickerListPresenter stickerListPresenter;
    StickerListAdapter stickerListAdapter;

    private void initPresenter() {
        stickerListPresenter = new StickerListPresenterImpl(activity, this, true);
    }


    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // False before the adapter exists and while it is empty; true only once a load has put at
        // least one row into it.
        return stickerListAdapter != null && stickerListAdapter.getItemCount() > 0;
    }

    /**
     * 下拉刷新
     */
    private void initRefreshView() {
        // Pull-up is turned off, which leaves onLoadMore below with nothing to do; only pull-down
        // refreshing loads data.
        recyclerView.setCanPullUp(false);
        refresh_view.autoRefresh();
        // The adapter is created only once, so a repeated call keeps the rows already shown.
        if (stickerListAdapter == null) {
            stickerListAdapter = new StickerListAdapter(activity);
            recyclerView.setAdapter(stickerListAdapter);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }

        });
    }

    /**
     * 请求贴图列表数据
     */
    private void loadData() {
        // The list is made visible again because the failure path hides it. The null checks cover
        // calls made after unbinding has cleared the view fields.
        if (refresh_view != null) {
            refresh_view.setVisibility(View.VISIBLE);
        }
        if (stickerListPresenter != null) {
            stickerListPresenter.getStickerList();
        }
    }

    @Override
    @OnClick({R.id.top_back_btn,R.id.tv_server_error})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.top_back_btn:
                onBackPressed();
                break;
            case R.id.tv_server_error:
                try {
                    LogUtil.e("贴图-重新获取");
                    // Hiding the error text and calling autoRefresh goes through the same
                    // listener, and so the same loadData, as a manual pull-down.
                    tv_server_error.setVisibility(View.GONE);
                    refresh_view.autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getStickerListFailed(String msg) {
        Toast.show(msg);
        try {
            // This failure path passes 1 to refreshFinish, while the success path passes 0. The
            // list is then replaced by the error text, which retries when clicked.
            refresh_view.refreshFinish(1);
            tv_server_error.setVisibility(View.VISIBLE);
            refresh_view.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getStickerListSucceed(ArrayList<StickerListBean.Data> dataArrayList) {
        try {
            // setNewData replaces the rows with the fetched list. The screen view is reported only
            // after a successful load, the same condition that isAbleToSendScreenViewOnResume
            // checks through the item count.
            stickerListAdapter.setNewData(dataArrayList);
            refresh_view.refreshFinish(0);
            FirebaseManager.getInstance().sendScreenView("whatsapp_sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_sticker_list);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before initRefreshView, because the refresh started there calls
        // loadData.
        initPresenter();
        initRefreshView();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tv_title.setText(R.string.tv_whatsapp_title);
    }

    @Override
    public void onResume() {
        // This uses the same screen name as the report sent after a successful load.
        sendScreenViewOnResume("whatsapp_sticker");
        super.onResume();
        // Rebinds the visible rows against the current data each time the screen returns to the
        // foreground.
        if (stickerListAdapter != null){
            stickerListAdapter.notifyDataSetChanged();
        }


    }
}
