/*
 * Shows a paged list of a user's forum replies, loaded through a GetReplyPresenter.
 * Pull-to-refresh resets threadPage to 1, while load-more asks for the current page. The presenter
 * answers through onGetReplySucceed or onGetReplyFailed, which close both refresh indicators and
 * then replace or extend mReplyDataList and advance the page. Tapping a row opens the thread at
 * that reply and sends an entry-point event whose label depends on userType. The list refreshes
 * itself on resume while empty and when an event with id 1026 arrives.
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
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.event.UserReplyFragmentEvent;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.presenter.GetReplyPresenter;
import bk.androidreader.presenter.impl.GetReplyPresenterImpl;
import bk.androidreader.ui.adapter.MyReplyAdapter;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.view.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserReplyFragment extends AdBannerBaseFragment implements GetReplyPresenter.View {

    @BindView(id = R.id.refresh_view)
    private PullToRefreshLayout refresh_view;
    @BindView(id = R.id.pullable_lv)
    private PullableListView pullable_lv;

    /**
     * Next page to request. Example: the first refresh asks for page 1 and its success sets this
     * to 2, so load-more then asks for page 2 and moves it to 3.
     */
    private int threadPage = 1;
    private String mUid;
    private String userType;
    private GetReplyPresenter mGetReplyPresenter;
    /**
     * Holds all rows loaded so far. It is changed in place and followed by notifyDataSetChanged,
     * so the adapter built on it redraws.
     */
    private ArrayList<BKTopicThread.Data> mReplyDataList = new ArrayList<>();
    private MyReplyAdapter mMyReplyAdapter;



    /**
     * Creates the adapter lazily, so it exists even if onResume or additionalCheckingOnResume run
     * before initWidget.
     */
    private MyReplyAdapter getMyReplyAdapter() {
        if (mMyReplyAdapter == null) {
            mMyReplyAdapter = new MyReplyAdapter(getActivity(), mReplyDataList, R.layout.item_replythread);
        }
        return mMyReplyAdapter;
    }

    /**
     * Reports true only when at least one reply row is loaded.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        return getMyReplyAdapter().getCount() > 0;
    }



    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied
        // against a container.
        return inflater.inflate(R.layout.layout_pull_refresh,null);
    }

    @Override
    public void initData() {
        super.initData();
        // Both keys must be present in the arguments; getStartInstance is the place that supplies
        // the bundle.
        mUid = getArguments().getString("uid");
        userType = getArguments().getString("userType");
        GetReplyPresenterImpl presenter = new GetReplyPresenterImpl(activity, this);
        mGetReplyPresenter = presenter;
        registerPresenter(presenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pullable_lv.setAdapter(getMyReplyAdapter());
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull refresh always restarts at page 1, so the next success clears the list
                // before adding rows.
                threadPage=1;
                getReply();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more reuses threadPage as left by the last success; after a failure the
                // same page is requested again.
                getReply();
            }
        });

        ListViewHelper.setBaseValue(activity,pullable_lv);

        pullable_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores taps when nothing is loaded or when the position lies past the last row,
                // so that get below stays in range.
                if (mReplyDataList == null || mReplyDataList.size() == 0 ) {
                    return;
                }
                if (position>mReplyDataList.size()-1){
                    return;
                }

                BKTopicThread.Data data = mReplyDataList.get(position);
                String fid = data.getFid();
                String threadId = data.getTid();

                Intent intent = IntentFactory.startThreadShowActivity(activity,threadId, data.getPid());
                startActivity(intent);
                // The label prefix follows userType: "0" gives myinfo_, "1" gives friends_, and
                // any other value gives user_profile_, the same split as getScreenViewName.
                if (userType.equals("0")) {
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("myinfo_" + getString(R.string.usercenter_topic_reply),data.getFname(),data.getSubject(),fid,threadId);
                } else if (userType.equals("1")) {
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("friends_" + getString(R.string.usercenter_topic_reply),data.getFname(),data.getSubject(),fid,threadId);
                } else {
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("user_profile_" + getString(R.string.usercenter_topic_reply),data.getFname(),data.getSubject(),fid,threadId);
                }
            }
        });
    }



    @Override
    public void widgetClick(View v) {

    }

    private void getReply(){
        mGetReplyPresenter.getReply(mUid, threadPage);
    }


    @Override
    public void onGetReplySucceed(List<BKTopicThread.Data> dataList) {
        try {
            refresh_view.refreshFinish(0);
            refresh_view.loadmoreFinish(0);
            // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
            // appending to it.
            if (threadPage == 1) {
                mReplyDataList.clear();
                getMyReplyAdapter().notifyDataSetChanged();
            }
            // A null list counts as a server error: the page is not advanced, so the next
            // load-more retries it.
            if (dataList == null) {
                CustomToast.makeText(getString(R.string.server_error));
                return;
            }
            mReplyDataList.addAll(dataList);
            getMyReplyAdapter().notifyDataSetChanged();
            // Advanced only after rows are added; an empty but non-null list still moves to the
            // next page.
            threadPage++;
            // The screen view is reported only while the fragment is at least resumed, so a load
            // that finishes in the background sends nothing.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                FirebaseManager.getInstance().sendScreenView(getScreenViewName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getScreenViewName() {
        if (userType.equals("0")) {
            return "my_info_my_reply";
        } else if (userType.equals("1")) {
            return "my_friend_reply";
        } else {
            return "user_profile_reply";
        }
    }

    @Override
    public void onGetReplyFailed(String errorMsg) {
        // Passing 1 instead of 0 closes both indicators in their failure state; threadPage is left
        // as it was.
        refresh_view.refreshFinish(1);
        refresh_view.loadmoreFinish(1);
        CustomToast.makeText(errorMsg);
    }

    @Subscribe
    public void onEventMainThread(UserReplyFragmentEvent event) {
        // Only event id 1026 triggers a refresh; events with any other id are ignored.
        if (event.getEventId() == 1026) {
            refresh_view.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only while no rows are loaded, so returning to a filled list keeps its rows
        // and page.
        if (getMyReplyAdapter().isEmpty()) {
            refresh_view.autoRefresh();
        }
        sendScreenViewOnResume(getScreenViewName());
    }

    @Override
    protected boolean shouldShowAdOnResume() {
        return false;
    }

    /**
     * 创建一个 ‘我的回复’ 的Fragment
     */
    public static UserReplyFragment getStartInstance(Bundle bundle) {
        // The bundle must carry "uid" and "userType", which initData reads; without them the reply
        // query and the userType checks have no value to work with.
        UserReplyFragment fragment = new UserReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
