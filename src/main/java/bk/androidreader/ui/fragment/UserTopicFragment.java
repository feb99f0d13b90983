/*
 * Lists the discussion threads of the user whose uid comes from the fragment arguments, loaded
 * page by page through a pull-to-refresh layout. Refresh resets threadPage to 1 and load-more
 * reuses it; each successful reply advances it, after clearing the list when it was page 1. The
 * userType argument picks the analytics screen name and the event prefix sent when a thread is
 * opened. onResume starts an automatic refresh while the adapter is still empty.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.presenter.GetTopicPresenter;
import bk.androidreader.presenter.impl.GetTopicPresenterImpl;
import bk.androidreader.ui.adapter.MyTopicAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class UserTopicFragment extends AdBannerBaseFragment implements GetTopicPresenter.View {

    @BindView(R.id.pullable_lv)
    PullableListView list_view;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    private String userType;
    private String mUid;
    private MyTopicAdapter mMyTopicAdapter;
    private GetTopicPresenter mGetTopicPresenter;

    /**
     * Page to request next; the value 1 makes the next reply replace mTopicData.
     */
    private int threadPage = 1;

    private ArrayList<BKTopicThread.Data> mTopicData = new ArrayList<>();

    /**
     * Creates the adapter lazily over mTopicData, so initWidget, onResume and the callbacks all
     * share one instance.
     */
    private MyTopicAdapter getMyTopicAdapter() {
        if (mMyTopicAdapter == null) {
            mMyTopicAdapter = new MyTopicAdapter(getActivity(), mTopicData, R.layout.item_topicthread);
        }
        return mMyTopicAdapter;
    }

    /**
     * userType "0" maps to my_info_my_thread, "1" to my_friend_thread and any other value to
     * user_profile_thread; used by onResume and by successful loads.
     */
    private String getScreenViewName() {
        if (userType.equals("0")) {
            return "my_info_my_thread";
        }
        if (userType.equals("1")) {
            return "my_friend_thread";
        }
        return "user_profile_thread";
    }

    public static UserTopicFragment getStartInstance(Bundle bundle) {
        UserTopicFragment fragment = new UserTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getTopicThread() {
        mGetTopicPresenter.getTopic(mUid, threadPage);
    }

    /**
     * Reports true once the adapter holds at least one thread.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        return mMyTopicAdapter.getCount() > 0;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pull_refresh, null);
    }

    @Override
    public void initData() {
        super.initData();
        // Both values are read from the Bundle passed to getStartInstance, under the keys uid and
        // userType.
        mUid = getArguments().getString("uid");
        userType = getArguments().getString("userType");
        GetTopicPresenterImpl getTopicPresenterImpl = new GetTopicPresenterImpl(activity, this);
        mGetTopicPresenter = getTopicPresenterImpl;
        registerPresenter(getTopicPresenterImpl);
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return false;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        list_view.setAdapter(getMyTopicAdapter());

        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getTopicThread();
            }


            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                threadPage = 1;
                getTopicThread();
            }
        });

        ListViewHelper.setBaseValue(activity, list_view);

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Guards against an empty list or a position past the end; with 3 rows, position 3
                // gives 3 > 2 and the click is ignored.
                if (ListUtil.isListEmpty(mTopicData) || arg2 > mTopicData.size() - 1) return;
                BKTopicThread.Data topicData = mTopicData.get(arg2);
                String f_id = topicData.getFid();
                String t_id = topicData.getTid();
                Intent intent = IntentFactory.startThreadShowActivity(activity, t_id, null);
                startActivity(intent);

                // The same thread event is sent with a prefix chosen by userType: myinfo_ for "0",
                // friends_ for "1", user_profile_ otherwise, each followed by the localized
                // topic-thread label.
                if(userType.equals("0")) {
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent(
                            "myinfo_" + UserTopicFragment.this.getString(R.string.usercenter_topic_thread),
                            topicData.getFname(),
                            topicData.getSubject(),
                            f_id,
                            t_id
                    );
                } else {
                    if (userType.equals("1")) {
                        FirebaseManager.getInstance().sendForumLevel3EntryPointEvent(
                                "friends_" + UserTopicFragment.this.getString(R.string.usercenter_topic_thread),
                                topicData.getFname(),
                                topicData.getSubject(),
                                f_id,
                                t_id
                        );
                    } else {
                        FirebaseManager.getInstance().sendForumLevel3EntryPointEvent(
                                "user_profile_" + UserTopicFragment.this.getString(R.string.usercenter_topic_thread),
                                topicData.getFname(),
                                topicData.getSubject(),
                                f_id,
                                t_id
                        );
                    }
                }
            }
        });
    }

    @Override
    public void onGetTopicSucceed(List<BKTopicThread.Data> result) {
        try {
            // The indicators close with success status even when the result turns out to be null
            // below.
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);

            // The list is cleared before the null check. A null result on page 1 therefore empties
            // the list, and the adapter is notified of it.
            if (threadPage == 1) {
                mTopicData.clear();
            }
            if (result == null) {
                getMyTopicAdapter().notifyDataSetChanged();
                CustomToast.makeText(getString(R.string.server_error));
                return;
            }
            mTopicData.addAll(result);
            getMyTopicAdapter().notifyDataSetChanged();

            // Advances only after a non-null reply, so a page that came back null is requested
            // again on the next load-more.
            threadPage++;

            // The screen view is reported only while the fragment is resumed, so a reply that
            // arrives in the background sends nothing; onResume sends its own.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                FirebaseManager.getInstance().sendScreenView(getScreenViewName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetTopicViewFailed(String message) {
        try {
            // Both indicators close with failure status, and a toast appears only for a non-empty
            // message.
            refresh_view.refreshFinish(1);
            refresh_view.loadmoreFinish(1);
            if (!TextUtils.isEmpty(message)) {
                CustomToast.makeText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty adapter, as on first display, triggers an automatic refresh, which loads page 1
        // through onRefresh.
        if (getMyTopicAdapter().isEmpty()) {
            refresh_view.autoRefresh();
        }

        sendScreenViewOnResume(getScreenViewName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void widgetClick(View v) {

    }
}
