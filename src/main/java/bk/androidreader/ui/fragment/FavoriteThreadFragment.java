/*
 * Shows the user's favorite threads as a paged list with pull-to-refresh and load-more. A tap
 * opens the thread, and a long press offers to remove the favorite. initData registers the
 * presenters and requests page 1 at once. initWidget attaches the adapter over mThreadDataList and
 * routes both refresh gestures back to the same presenter. Deletions, whether confirmed here or
 * announced by FavoriteThreadFragmentEvent 1004, remove the matching row locally rather than
 * reloading.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.event.FavoriteThreadFragmentEvent;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.presenter.DeleteFavoritePresenter;
import bk.androidreader.presenter.GetFavThreadPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.DeleteFavoritePresenterImpl;
import bk.androidreader.presenter.impl.GetFavThreadPresenterImpl;
import bk.androidreader.ui.adapter.MyFavoriteThreadAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.view.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoriteThreadFragment extends AdBannerBaseFragment implements GetFavThreadPresenter.View,
        DeleteFavoritePresenter.View {

    @BindView(id = R.id.pullable_lv)
    private PullableListView pullable_lv;
    @BindView(id = R.id.refresh_view)
    private PullToRefreshLayout refresh_view;

    private GetFavThreadPresenter mGetFavThreadPresenter;
    private DeleteFavoritePresenter mDeleteFavoriteThreadPresenter;
    private MyFavoriteThreadAdapter mThreadAdapter;

    /**
     * Next page to request: it starts at 1, is reset to 1 by pull-to-refresh and is advanced after
     * each successful load. Example: the first load asks for 1 and leaves 2, a load-more asks for
     * 2 and leaves 3, and a pull-down resets it to 1.
     */
    private int threadPage = 1;

    /**
     * Created once and never replaced, so the adapter built over it keeps seeing every clear, add
     * and remove.
     */
    private ArrayList<BKFavorite.Data> mThreadDataList = new ArrayList<>();

    /**
     * Set when initPresenter has already requested page 1, so the following onResume does not
     * start a second request.
     */
    private boolean mSkipAutoRefreshOnResume = false;

    private void getFavThread() {
        mGetFavThreadPresenter.getFavoriteThread(threadPage);
    }

    private MyFavoriteThreadAdapter getMyFavoriteThreadAdapter() {
        if (mThreadAdapter == null) {
            mThreadAdapter = new MyFavoriteThreadAdapter(getActivity(),
                    mThreadDataList, R.layout.item_topicthread);
        }
        return mThreadAdapter;
    }

    public static FavoriteThreadFragment getStartInstance() {
        FavoriteThreadFragment fragment = new FavoriteThreadFragment();
        return fragment;
    }


    @Override
    public boolean additionalCheckingOnResume() {
        // Returns true only once the adapter holds at least one row; it relies on initWidget
        // having created the adapter.
        return mThreadAdapter.getCount() > 0;
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();

    }

    @Override
    public void initWidget() {
        super.initWidget();
        pullable_lv.setAdapter(getMyFavoriteThreadAdapter());

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more asks for threadPage as it stands, which the last successful load
                // already advanced.
                getFavThread();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                threadPage = 1;
                getFavThread();
            }
        });

        ListViewHelper.setBaseValue(activity, pullable_lv);
        pullable_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on an empty list or beyond the last item are ignored.
                if (ListUtil.isListEmpty(mThreadDataList)) {
                    return;
                }
                if(position > mThreadDataList.size() -1){
                    return;
                }
                BKFavorite.Data data = mThreadDataList.get(position);
                String fid = data.getFid();
                String tid = "";
                // Only entries whose idtype is "tid" supply a thread id; any other entry opens the
                // thread screen with an empty tid.
                if("tid".equals(data.getIdtype())) {
                    tid = data.getId();
                }
                Intent intent = IntentFactory.startThreadShowActivity(activity, tid , "");
                intent.putExtra("isfavorite", 1);
                startActivity(intent);
                // The analytics label is "myinfo_" plus the favorite-topic string, followed by the
                // forum name, title, fid and tid of the tapped entry.
                FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("myinfo_" + getString(R.string.usercenter_topic_favorite),
                        data.getFname(), data.getTitle(), fid, tid);
            }
        });


        /** 取消收藏 */
        pullable_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                // The dialog is built and shown first; the sure listener is attached after show
                // and does the deletion.
                BKDialog bkd = new BKDialog(activity, refresh_view,
                        FavoriteThreadFragment.this.getString(R.string.sure_to_calcel_fav), false);
                bkd.setBtnText(FavoriteThreadFragment.this.getString(R.string.inc_sure_text), FavoriteThreadFragment.this.getString(R.string.inc_cancel_text));
                bkd.show();
                bkd.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is checked again on confirm because it may have been reloaded
                        // or shortened while the dialog was open; the position captured at
                        // long-press time is used as is.
                        if (mThreadDataList == null || mThreadDataList.size() == 0) {
                            return;
                        }
                        if(position > mThreadDataList.size() -1){
                            return;
                        }
                        BKFavorite.Data data = mThreadDataList.get(position);
                        mDeleteFavoriteThreadPresenter.deleteFavorite(data.getFavid());
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });

    }

    private void initPresenter() {
        // The deletion presenter is created with the type "thread".
        mDeleteFavoriteThreadPresenter = new DeleteFavoritePresenterImpl(activity, this, "thread");
        registerPresenter((LifecyclePresenter) mDeleteFavoriteThreadPresenter);

        mGetFavThreadPresenter = new GetFavThreadPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetFavThreadPresenter);

        // Page 1 is requested here, before the view exists, and the flag stops onResume from
        // requesting it again.
        mSkipAutoRefreshOnResume = true;
        mGetFavThreadPresenter.getFavoriteThread(threadPage);
    }

    /**
     * 根据favId删除一个元素
     */
    private void removeItem(String favId) {
        // Removes only the first row whose favid matches, then stops. An unknown favId leaves the
        // list unchanged, and no notify is sent.
        if (ListUtil.isListEmpty(mThreadDataList)) {
            return;
        }
        for (int i = 0; i < mThreadDataList.size(); i++) {
            BKFavorite.Data data = mThreadDataList.get(i);
            if (data.getFavid().equals(favId)) {
                mThreadDataList.remove(i);
                getMyFavoriteThreadAdapter().notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDeleteFavoriteSuccess(String favId, String msg) {
        CustomToast.makeText(msg);
        // The row is dropped locally instead of reloading, so threadPage and the pages already
        // loaded stay as they are. Events 1025 and 1027 tell other screens to refresh.
        removeItem(favId);
        EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));
        EventBus.getDefault().post(UserTopicEvent.getInstance(1027));
    }

    @Override
    public void onDeleteFavoriteFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Subscribe
    public void onEventMainThread(FavoriteThreadFragmentEvent event) {
        // Event 1003 hands the reload to the refresh layout's autoRefresh. Event 1004 expects the
        // event data to be the favid String, and the cast throws for any other type.
        switch (event.getEventId()) {
            case 1003:
                //重新获取收藏的主题
                refresh_view.autoRefresh();
                break;
            case 1004:
                //从收藏的主题列表中移除对应的元素
                String favId = (String) event.getData();
                LogUtil.d("收到删除的favId = " + favId);
                removeItem(favId);
                break;
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pull_refresh, null);
    }

    @Override
    public void onGetFavoriteThreadSuccess(List<BKFavorite.Data> data) {
        try {
            // Both refresh and load-more are ended because the fragment does not record which
            // gesture started the request; the failure callback ends both with 1 instead of 0.
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
            // On page 1 the list is cleared only when data comes back, so a failed reload
            // keeps the current list.
            if (data == null) {
                CustomToast.makeText(getString(R.string.server_error));
                return;
            }
            if (threadPage == 1) {
                mThreadDataList.clear();
            }
            mThreadDataList.addAll(data);
            getMyFavoriteThreadAdapter().notifyDataSetChanged();
            // The page is advanced even when the server returned an empty page.
            threadPage++;
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                FirebaseManager.getInstance().sendScreenView("my_info_bookmark_thread");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetFavoriteThreadFailed(String msg) {
        try {
            // A failure leaves threadPage unchanged, so the next load-more asks for the same page
            // again.
            CustomToast.makeText(msg);
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list triggers a refresh each time the fragment resumes, except the first
        // resume after initData, which has already requested page 1.
        if (mSkipAutoRefreshOnResume) {
            mSkipAutoRefreshOnResume = false;
        } else if (getMyFavoriteThreadAdapter().isEmpty()) {
            refresh_view.autoRefresh();
        }

        sendScreenViewOnResume("my_info_bookmark_thread");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return false;
    }
}
