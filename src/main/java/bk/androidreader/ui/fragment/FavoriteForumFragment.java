/*
 * Shows two lists: the user's favorite forums, and recommended forums that are not yet favorites.
 * Tapping a row in either list opens the thread list. initData creates the backing lists and the
 * three presenters, and initWidget then attaches adapters over those same lists and requests both
 * lists. The presenters answer through the View callbacks, which refill the lists in place and
 * notify the adapters. Adding a recommended forum as a favorite, or a FavoriteForumFragmentEvent
 * with id 1002, reloads both lists. Taps on favorites with fid 14 or 728, and on
 * password-protected forums, pass through a dialog before navigating.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BKForumRecommend;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.event.FavoriteForumFragmentEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.AddFavoritePresenterImpl;
import bk.androidreader.presenter.impl.GetAdviseForumPresenterImpl;
import bk.androidreader.presenter.impl.GetFavForumPresenterImpl;
import bk.androidreader.presenter.interfaces.AddFavoritePresenter;
import bk.androidreader.presenter.interfaces.GetAdviseForumPresenter;
import bk.androidreader.presenter.interfaces.GetFavForumPresenter;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.adapter.AdvertiseForumAdapter;
import bk.androidreader.ui.adapter.MyFavForumAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.util.FirebaseManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.SystemUtils;
import com.bk.sdk.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavoriteForumFragment extends AdBannerBaseFragment implements
        AddFavoritePresenter.View, GetFavForumPresenter.View, GetAdviseForumPresenter.View {

    /**
     * Time of the last accepted tap on a favorite row, handed to SystemUtils.isFastDoubleClick to
     * filter repeated taps.
     */
    public long lastClickTime;

    @BindView(R.id.all_tv_btn_2)
    TextView all_tv_btn_2;

    @BindView(R.id.home_forum_favorite)
    ListView home_forum_favorite;
    @BindView(R.id.home_forum_advise)
    ListView home_forum_advise;

    /**
     * 适配器
     */
    private MyFavForumAdapter mFavBaseAdapter;
    private AdvertiseForumAdapter mAdvBaseAdapter;

    /**
     * The callbacks clear and refill this same instance instead of replacing it, so the adapter
     * built over it sees the new rows after notifyDataSetChanged.
     */
    private ArrayList<BKFavorite.Data> favItems;
    /**
     * Holds only recommendations whose isfavorite is 0; the filtering happens in
     * onGetAdviseForumSuccess.
     */
    private ArrayList<BKForumRecommend.Data.List> advItems;

    private AddFavoritePresenter mAddFavPresenter;
    private GetFavForumPresenter mGetFavForumPresenter;
    private GetAdviseForumPresenter mGetAdviseForumPresenter;

    /**
     * Builds the adapter lazily over favItems, so the first call must come after initData has
     * created the list; otherwise the adapter would be built over null.
     */
    private MyFavForumAdapter getMyFavForumAdapter() {
        if (mFavBaseAdapter == null) {
            mFavBaseAdapter = new MyFavForumAdapter(activity, favItems, R.layout.inc_item_bkforum);
        }
        return mFavBaseAdapter;
    }

    /**
     * Follows the same lazy pattern for recommendations. The row's add-favorite action goes to
     * mAddFavPresenter, whose success callback reloads both lists.
     */
    private AdvertiseForumAdapter getAdvertiseForumAdapter() {
        if (mAdvBaseAdapter == null) {
            mAdvBaseAdapter = new AdvertiseForumAdapter(activity, advItems,
                    R.layout.inc_item_bkforum);
            mAdvBaseAdapter.setFavoriteListener(new AdvertiseForumAdapter.AddFavoriteListener() {
                @Override
                public void onAddFavorite(String fid) {
                    mAddFavPresenter.addFavorite(fid);
                }
            });
        }

        return mAdvBaseAdapter;
    }


    @Override
    public boolean additionalCheckingOnResume() {
        // Returns false until isFirst is cleared by a favorites load.
        return !isFirst;
    }

    /**
     * Cleared only when a favorites load completes while the fragment is at least RESUMED, which
     * is also when that load sends the screen view itself.
     */
    private boolean isFirst = true;

    public static FavoriteForumFragment getStartInstance() {
        FavoriteForumFragment fragment = new FavoriteForumFragment();
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        // The lists are created only when null, so a repeated initData on the same instance keeps
        // the rows already loaded.
        if (favItems == null) {
            favItems = new ArrayList<>();
        }
        if (advItems == null) {
            advItems = new ArrayList<>();
        }

        // Presenters are created here, before initWidget, because getAllForum and the adapter
        // listener call them.
        initPresenter();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        home_forum_favorite.setAdapter(getMyFavForumAdapter());
        home_forum_advise.setAdapter(getAdvertiseForumAdapter());
        // Requests both lists as soon as the adapters are attached; the results arrive through
        // onGetForumSuccess and onGetAdviseForumSuccess.
        getAllForum();
        // A transparent selector and cache colour hint on both lists give rows no coloured
        // highlight when pressed or scrolled.
        home_forum_favorite.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        home_forum_advise.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        home_forum_advise.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        home_forum_favorite.setCacheColorHint(getResources().getColor(android.R.color.transparent));


        home_forum_favorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when isFastDoubleClick returns true for the previous
                // accepted tap time. The time is then updated, so the next tap is measured from
                // this one.
                if (!SystemUtils.isFastDoubleClick(lastClickTime)) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                final BKFavorite.Data data = favItems.get(position);

                // Forums 14 and 728 each get a confirmation dialog with their own strings, and
                // only its sure button navigates. The password check below is not applied to them.
                if ("14".equals(data.getFid())) {
                    // fid=14版块，点击后先弹出对话框
                    BKDialog bkd = new BKDialog(activity, all_tv_btn_2, getString(R.string.thread_14_tips),
                            false);
                    bkd.setBtnText(getString(R.string.thread_14_sure), getString(R.string.thread_14_cancel));
                    bkd.setOnSureClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            skipThreadList(data.getFid(), data.getFavid(), true);
                        }
                    });
                    bkd.show();
                } else if ("728".equals(data.getFid())) {
                    //fid=728，版块和14版块一样对待
                    BKDialog bkd = new BKDialog(activity, all_tv_btn_2, getString(R.string.thread_728_tips),
                            false);
                    bkd.setBtnText(getString(R.string.thread_728_sure), getString(R.string.thread_728_cancel));
                    bkd.setOnSureClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            skipThreadList(data.getFid(), data.getFavid(), true);
                        }
                    });
                    bkd.show();
                } else {
                    // ispassword must be a numeric string, because Integer.parseInt throws on
                    // anything else; a value of 1 marks a forum that needs a password.
                    if (1 == Integer.parseInt(data.getIspassword())) {
                        //判断版块是否需要密码
                        final String favid = data.getFavid();
                        final String fid = data.getFid();
                        // The password is stored per fid. When the stored value is empty, the user
                        // is asked for one, which is saved under this fid before navigating, so
                        // later taps on the same forum skip the dialog.
                        String passwordStr = BKConfig.getForumPW(getActivity(), fid);
                        if ("".equals(passwordStr)) {
                            BKDialog bkd = new BKDialog(activity, all_tv_btn_2, getString(R.string.forum_pwd), true);
                            bkd.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
                            bkd.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {
                                @Override
                                public void onClick(View arg0, String str) {
                                    //将密码写入本地并跳转
                                    BKConfig.setForumPW(getActivity(), str, fid);
                                    skipThreadList(fid, favid, true);
                                }
                            });
                            bkd.setOnSureClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            });
                            bkd.show();
                        } else {
                            skipThreadList(fid, favid, true);
                        }
                    } else {
                        // Forums without a password open at once; every path from the favorites
                        // list passes isFavorite true.
                        skipThreadList(data.getFid(), data.getFavid(), true);
                    }
                }
            }
        });

        home_forum_advise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recommended forums open with isFavorite false; favid is turned into a String by
                // concatenation because skipThreadList takes Strings.
                skipThreadList(advItems.get(position).getFid(), "" + advItems.get(position).getFavid(), false);
            }
        });
    }


    private void initPresenter() {
        // Each presenter is handed to registerPresenter in the base class. The add presenter is
        // created with the type "forum".
        mAddFavPresenter = new AddFavoritePresenterImpl(activity, this, "forum");
        registerPresenter((LifecyclePresenter) mAddFavPresenter);

        mGetFavForumPresenter = new GetFavForumPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetFavForumPresenter);

        mGetAdviseForumPresenter = new GetAdviseForumPresenterImpl(activity, this);
        registerPresenter((LifecyclePresenter) mGetAdviseForumPresenter);
    }


    @OnClick({R.id.all_tv_btn_2, R.id.all_tv_btn_1})
    @Override
    public void widgetClick(View v) {
        // Both header buttons do the same thing: post MainEvent 1009, then finish the hosting
        // activity.
        switch (v.getId()) {

            case R.id.all_tv_btn_1:
            case R.id.all_tv_btn_2:
                EventBus.getDefault().post(MainEvent.getInstance(1009));
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    /**
     * Starts the two requests independently without waiting on either, so the two lists may
     * refresh in either order.
     */
    private void getAllForum() {
        mGetFavForumPresenter.getFavForum();
        mGetAdviseForumPresenter.getAdviseForum();
    }

    /**
     * Passes the forum id, favorite id and whether the tap came from the favorites list as the
     * extras "fid", "favid" and "isFavorite".
     */
    private void skipThreadList(String fid, String favid, boolean isFavorite) {
        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("favid", favid);
        intent.putExtra("isFavorite", isFavorite);
        showActivity(activity, intent);
    }

    @Subscribe
    public void onEventMainThread(FavoriteForumFragmentEvent event) {
        // Only event id 1002 is handled, by reloading both lists; other ids are ignored.
        switch (event.getEventId()) {
            case 1002:
                getAllForum();
                break;
        }
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forums_favorite, null);
    }

    @Override
    public void onAddFavoriteSuccess(BaseResponseMode<BKFavoriteAdd.Data> mFavoriteAdd) {
        try {
            CustomToast.makeText(mFavoriteAdd.getMessage());
            // Posts refresh events 1027 and 1025 for other screens, then reloads both lists here.
            // The added forum leaves the recommendations once its reloaded entry has isfavorite
            // other than 0.
            EventBus.getDefault().post(UserTopicEvent.getInstance(1027));
            EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));
            getAllForum();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAddFavoriteFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    public void onGetForumSuccess(List<BKFavorite.Data> mFavorite) {
        try {
            // Replaces the contents rather than the list object, keeping the adapter's reference
            // valid.
            favItems.clear();
            favItems.addAll(mFavorite);
            getMyFavForumAdapter().notifyDataSetChanged();
            // The height is recalculated only after the adapter is notified, so it works from the
            // new rows.
            ViewUtils.setListViewHeightBasedOnChildren(home_forum_favorite);
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                FirebaseManager.getInstance().sendScreenView("my_info_bookmark_forum");
                isFirst = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetForumFailed(String msg) {
        CustomToast.makeText(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the same screen name that a resumed favorites load sends.
        sendScreenViewOnResume("my_info_bookmark_forum");
    }

    @Override
    public void onGetAdviseForumSuccess(ArrayList<BKForumRecommend.Data.List> mForumRecommend) {
        try {
            // The list is cleared first, so a null response leaves the recommendations empty.
            // Example: three recommendations with isfavorite 0, 1 and 0 show two rows.
            advItems.clear();
            if (mForumRecommend != null) {
                for (int i = 0; i < mForumRecommend.size(); i++) {
                    if (mForumRecommend.get(i).getIsfavorite() == 0) {
                        advItems.add(mForumRecommend.get(i));
                    }
                }
            }
            getAdvertiseForumAdapter().notifyDataSetChanged();

            ViewUtils.setListViewHeightBasedOnChildren(home_forum_advise);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failed recommendation request shows nothing, and the list keeps its previous rows.
     */
    @Override
    public void onGetAdviseForumFailed(String msg) {

    }

    @Override
    @Nullable
    protected String getAdPageId() {
        // Ad page id handed to the banner base class for this screen.
        return "forum_bookmark";
    }
}
