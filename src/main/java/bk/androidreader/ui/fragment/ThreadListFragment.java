/*
 * Shows one forum's threads as a paged list, with a header for the forum's icon, counts,
 * moderators, favorite toggle and thread-type filter tabs, plus page buttons, moderator actions
 * and inline ads. Pull-to-refresh, load-more, the page buttons and the page chooser all end in
 * getThreadListsData, which asks the presenter for one page. onGetThreadListSucceed then stores
 * the page info and forum data, rebuilds the header, tabs and footer, inserts ad rows, and either
 * replaces or appends allLists before refreshing the adapter. The flags isPageRefresh, isRefresh,
 * isForBtnClick and isLoadMore decide which page is requested and whether results replace the
 * list. The selected thread type is stored on the host ThreadListActivity, and type and favorite
 * changes come back through EventBus to onEventLoginStatus.
 */
package bk.androidreader.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.bean.EventBusModel;
import bk.androidreader.domain.bean.EventThreadListFav;
import bk.androidreader.domain.bean.EventThreadListLogin;
import bk.androidreader.domain.bean.EventThreadListType;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.event.BaseEvent;
import bk.androidreader.domain.event.FavoriteForumFragmentEvent;
import bk.androidreader.domain.event.ForumsEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.MotherEvent;
import bk.androidreader.domain.event.ThreadListEvent;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.presenter.DeleteFavoritePresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.ThreadListPresenter;
import bk.androidreader.presenter.impl.AddFavoritePresenterImpl;
import bk.androidreader.presenter.impl.DeleteFavoritePresenterImpl;
import bk.androidreader.presenter.impl.ThreadListPresenterImpl;
import bk.androidreader.presenter.interfaces.AddFavoritePresenter;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.admin.ThreadMoveActivity;
import bk.androidreader.ui.activity.admin.ThreadOpenCloseActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.adapter.ThreadListAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.ChoosePageKeyboard;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCPopupWindows;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.view.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 版面帖子列表
 */

public class ThreadListFragment extends AdBannerBaseFragment implements ThreadListPresenter.IView,
        AddFavoritePresenter.View,
        DeleteFavoritePresenter.View {


    /**
     * Pull container whose refresh and load-more callbacks, set in initWidget, start every page
     * request the list makes.
     */
    @BindView(R.id.all_refresh_view)
    PullToRefreshLayout all_refresh_view;
    /**
     * Has forumView as its first, non-selectable header, so adapter positions reported to the
     * click listeners are one higher than indexes into allLists.
     */
    @BindView(R.id.all_pull_list_view)
    PullableListView allPullListView;

    @BindView(R.id.text_msg_all)
    TextView text_msg_all;

    @BindView(R.id.all_thread_page)
    TextView all_thread_page;

    @BindView(R.id.all_thread_page_up)
    ImageButton all_thread_page_up;

    @BindView(R.id.all_thread_page_down)
    ImageButton all_thread_page_down;

    @BindView(R.id.all_thread_repeat)
    ImageButton all_thread_repeat;

    @BindView(R.id.all_home)
    ImageButton all_home;


    /**
     * Header inflated once and kept for the fragment's lifetime; initHeadView adds it to the list
     * and onDestroyView removes it again.
     */
    private View forumView;
    private ImageView threads_forum_icon;
    private TextView threads_forum_title;
    private TextView f_thread_count;
    private TextView f_post_count;
    private TextView f_menber_title;
    private TextView f_menber_count;
    private TextView f_admin_title;
    private TextView f_favorite;
    private LinearLayout threads_type;
    /**
     * Empty means the default listing: isStick becomes true and specialLogicForRequestAd only
     * allows the ad in that case.
     */
    private String order_type = "";

    /**
     * Created empty so fid, favid and favorite from the arguments have somewhere to live before
     * any response; setForumData later overwrites its fields in place instead of replacing the
     * object.
     */
    private BKThreads.Data.Forum forum = new BKThreads().new Data().new Forum();

    private String typeid = "";

    // threads_type
    private String allTx = "全部";
    /**
     * Thread-type index from the last EventThreadListType, with -1 for "all"; sendSV reads this
     * copy, while the tabs read the host activity's copy.
     */
    private int type_cur = -1;
    /**
     * Set by a tab click or a type event and consumed once by btn_Enable_Style, which then resets
     * to page 0 and refreshes; restyling after a load leaves it false and so does not refresh
     * again.
     */
    private boolean isType = false;
    /**
     * Tab views in display order: the "all" tab first, then one per thread type, so the view at
     * index k stands for type index k-1.
     */
    private ArrayList<TextView> typesTV = new ArrayList<TextView>();


    /**
     * Forwarded to the adapter's setItems and constructor; true only when order_type is empty.
     */
    private boolean isStick = false;

    /**
     * In group view the header shows the member count and hides the favorite button.
     */
    private boolean isGroup = false; //是否群视图
    /**
     * When non-empty, favorite changes post one MotherEvent carrying this value; when empty, they
     * post to the favorite, topic, user-center and forums screens.
     */
    private String typeFav = ""; //收藏栏目


    /**
     * Moderator menu keyed by action name ("moveThread", "opencloseThread"); the keys are what the
     * popup callback compares, and insertion order gives the menu order.
     */
    private LinkedHashMap<String, String> popupMenu = new LinkedHashMap<String, String>();
    private HCPopupWindows popupWindows;
    /**
     * The subject, fid and tid of the long-pressed thread are kept here for the moderation
     * activity extras and for matching the result in onActivityResult.
     */
    private String threadSubject = "";
    private String threadNowFid = "";
    private String threadId = "";
    /**
     * Last chosen moderation action; onActivityResult uses it to decide how to patch the list.
     */
    private Operation operation;

    /**
     * Request code for both moderation activities; onActivityResult only acts on results carrying
     * it.
     */
    private final int REQUEST_THREAD_MODERATE = 30017;

    private HCPopupWindows adminPopupWindows;
    /**
     * Moderator uid to username, filled by showAdmin; putting an existing uid only overwrites its
     * name, so repeated opens do not duplicate entries.
     */
    private LinkedHashMap<String, String> adminPopupMenu = new LinkedHashMap<String, String>();


    /**
     * Whether the long-pressed thread was closed, so the menu action becomes open rather than
     * close.
     */
    private boolean isClosed;
    @Nullable
    private ThreadListPresenter threadListPresenter;
    @Nullable
    private ThreadListAdapter threadListAdapter;
    @Nullable
    private AddFavoritePresenter mAddFavoritePresenter;
    @Nullable
    private DeleteFavoritePresenter mDeleteFavoritePresenter;
    /**
     * Set in onRefresh when a pull-down moves back one page without the page-up button.
     */
    private boolean isListBottom = false; // 是否向上滚动到底
    /**
     * Set by allPageUp so the next onRefresh treats the move back a page as a button press;
     * onRefresh clears it.
     */
    private boolean isForBtnClick = false; // 是否向上按钮点击
    /**
     * Set by the reload button; onRefresh then always asks for page 1, and a successful load
     * clears it.
     */
    private boolean isRefresh = false; // 是否刷新
    /**
     * Marks that the next response should replace the list and set curAllPage to the returned
     * page; the success handler clears it.
     */
    private boolean isPageRefresh = false; // 是否选页刷新
    /**
     * Page info from the last successful response; null until then, which several methods check
     * for.
     */
    private BKThreads.Data.Page allPage;  //page

    /**
     * Page chooser, rebuilt by setFooterData after every successful load with that load's current
     * and max page.
     */
    private ChoosePageKeyboard cwAllPage;

    /**
     * Page in view; 0 means nothing has been chosen yet, which makes onRefresh request page 1.
     */
    private int curAllPage = 0;

    /**
     * Page of the latest request, kept so the password dialog can retry the same page.
     */
    private int dialog_page;

    /**
     * Rows shown, thread items mixed with ad items; the same instance is given to the adapter
     * constructor and to setItems.
     */
    private ArrayList<BKThreads.Data.Lists> allLists = new ArrayList<>();

    /**
     * Set before deleting a favorite; the next onGetThreadListFailed consumes it and starts one
     * more refresh.
     */
    private boolean isNeedRefresh;  //是否需要进行刷新列表

    /**
     * Set by the page-down button so onLoadMore skips its load-more analytics event; onLoadMore
     * resets it every time.
     */
    private boolean isPageDownClicked = false;

    /**
     * Tells refreshAdapter to scroll to the top once after a load-more result, since that result
     * replaces the list.
     */
    private boolean isLoadMore = false;

    /**
     * Page id from the arguments, passed only to the adapter.
     */
    private String mAdPageId;

    /**
     * Page of the previous successful load, starting at 1, compared in checkAdStatus.
     */
    private int previousPage = 1;

    /**
     * Entry point from the arguments; item clicks send an extra analytics event for two known
     * values.
     */
    private String entryPoint;

    /**
     * Creates the fragment with the given bundle as its arguments; initData reads the keys listed
     * there.
     */
    public static ThreadListFragment getStartInstance(Bundle bundle) {
        ThreadListFragment instance = new ThreadListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_threadlist, container, false);
    }

    /**
     * Reads the launch arguments into fields and into forum; on any exception it logs it and the
     * remaining fields keep their defaults.
     */
    @Override
    public void initData() {
        super.initData();
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                order_type = bundle.getString("order_type", "");
                forum.setFavid(bundle.getString("favid", ""));
                forum.setFid(bundle.getString("fid", ""));
                forum.setFavorite(bundle.getBoolean("isFavorite", false));

                typeFav = bundle.getString("typeFav", "");
                isGroup = bundle.getBoolean("isGroup", false);
                mAdPageId = bundle.getString("pageId", "");

                entryPoint = bundle.getString("entryPoint", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseManager.getInstance().logException(e);
        }
    }


    /**
     * Sets up the list, header, adapter, refresh callbacks, popups and click listeners; the header
     * is added before setAdapter, which ListView has long required for headers.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initWidget() {
        super.initWidget();

        ListViewHelper.setBaseValue(activity, allPullListView, 0);
        initHeadView();
        allPullListView.setAdapter(getThreadListAdapter());

        getThreadListAdapter().notifyDataSetChanged();

        if (TextUtils.isEmpty(order_type))
            isStick = true;

        // Each refresh asks for one page. A page chosen from the chooser is requested as is.
        // Otherwise, when not reloading and a page is shown, it goes back one page: with
        // curAllPage 3 it asks for page 2, and with curAllPage 1 the computed 0 is raised to 1.
        // Reloading, or no page yet, asks for page 1.
        all_refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isListBottom = false;
                if (isPageRefresh) { //选页请求
                    getThreadListsData(curAllPage);
                } else {
                    //非刷新，非常规
                    if (!isRefresh && curAllPage != 0) {
                        int cur_page = curAllPage - 1;
                        if (isForBtnClick || 0 == cur_page) {
                            isForBtnClick = false;
                        } else {
                            isListBottom = true;
                        }
                        if (cur_page < 1)
                            cur_page = 1;
                        isPageRefresh = true;
                        getThreadListsData(cur_page);
                    } else {
                        curAllPage = 1;
                        getThreadListsData(curAllPage);
                    }
                }
                // The spinner is shown only when there is nothing on screen yet; otherwise the
                // pull indicator alone shows progress.
                if (getThreadListAdapter().isEmpty()) {
                    showProgress();
                }
            }


            // Loads the next page, e.g. page 2 of 5 asks for page 3, and sets isPageRefresh so the
            // result replaces the list rather than being appended. At the last page it finishes
            // with a "no more data" failure state.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                if (allPage != null && allPage.getPage() < allPage.getMax_page()) {
                    isLoadMore = true;
                    isPageRefresh = true;
                    int nextPage = allPage.getPage() + 1;
                    getThreadListsData(nextPage);

                    if (!isPageDownClicked) {
                        FirebaseManager.getInstance().sendForumDisplayLoadMoreEvent(allPage.getPage() + 1, forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                    }
                } else {
                    pullToRefreshLayout.setTextForLoadFail(getString(R.string.no_more_data));
                    pullToRefreshLayout.loadmoreFinish(1);
                }
                isPageDownClicked = false;
            }
        });
        initThreadOperation();
        initAdmin();

        // Opens the tapped thread, passing its favorite flag along; position is shifted by one for
        // the header.
        allPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;
                String fid = allLists.get(position).getFid();
                String tid = allLists.get(position).getTid();

                Intent intent = IntentFactory.startThreadShowActivity(activity, tid, "");
                intent.putExtra("isfavorite", allLists.get(position).getIsfavorite());
                startActivity(intent);

                // Two entry points get an extra level-3 analytics event; any other value sends
                // nothing more.
                if(entryPoint.equals("kingdom_giveaway")){
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("kingdom_giveaway", forum.getName(), getFourmTypeName(), allLists.get(position).getSubject(), fid, getTypeId(), tid);
                }else if(entryPoint.equals("mother_forum")){
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("mother_forum", forum.getName(), getFourmTypeName(), allLists.get(position).getSubject(), fid, getTypeId(), tid);
                }
            }
        });

        // Only for moderators and only on thread rows (item type 0; ad rows built in addAd use
        // type 1). The menu entry is labelled open or close from the row's closed value, and the
        // thread is remembered for the chosen action. Returns true to consume the press.
        allPullListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - 1;
                if ("1".equals(forum.getIsmoderator()) && allLists != null && allLists.size() > 0) {
                    if (allLists.get(position).getItemType() != 0) {
                        return false;
                    }
                    if ("1".equals(allLists.get(position).getClosed())) {
                        isClosed = true;
                        popupMenu.put("opencloseThread", getString(R.string.admin_thread_open));
                    } else if ("0".equals(allLists.get(position).getClosed())) {
                        isClosed = false;
                        popupMenu.put("opencloseThread", getString(R.string.admin_thread_close));
                    }
                    threadSubject = allLists.get(position).getSubject();
                    threadNowFid = allLists.get(position).getFid();
                    threadId = allLists.get(position).getTid();
                    popupWindows.setItemName(popupMenu);
                    popupWindows.showViewUI();
                    return true;
                }
                return false;
            }
        });

        // Toggles the forum favorite through LoginActionManager, which runs succeed as it decides:
        // delete by favid when already a favorite, otherwise add by fid. The header is updated
        // later by the EventThreadListFav that the presenter callbacks post.
        f_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginActionManager.getInstance().
                        doSucceedAction(new ISucceedAction() {
                            @Override
                            public void succeed() {
                                if (forum.isFavorite()) {
                                    isNeedRefresh = true;
                                    getDeleteFavoritePresenter().
                                            deleteFavorite(forum.getFavid());
                                    FirebaseManager.getInstance().sendForumDisplayEvent("navigation_top", "取消收藏", forum.getName(
                                    ), getFourmTypeName(), forum.getFid(), getTypeId());
                                } else {
                                    getAddFavoritePresenter().
                                            addFavorite(forum.getFid());
                                    FirebaseManager.getInstance().sendForumDisplayEvent("navigation_top", "收藏", forum.getName(
                                    ), getFourmTypeName(), forum.getFid(), getTypeId());
                                }
                            }
                        }).
                        addValidAction((BaseActivity) activity);

            }
        });


    }


    /**
     * Needs allPage to be set, which holds because it is only called from the success handler
     * after allPage is assigned.
     */
    private void refreshAdapter(ArrayList<BKThreads.Data.Lists> lists) {
        int page = allPage.getPage();
        getThreadListAdapter().setItems(lists, isStick, page);
        if (isLoadMore) {
            allPullListView.setSelection(0);
            isLoadMore = false;
        }
    }


    /**
     * Looks up the header's child views only when the header is first inflated, but adds it to the
     * list on every call. The admin title uses this fragment as its click listener, and
     * widgetClick has a case for it.
     */
    @SuppressLint("InflateParams")
    private void initHeadView() {
        if (forumView == null) {
            forumView = LayoutInflater.from(activity).inflate(R.layout.home_thread_forum, null);
            threads_forum_icon = forumView.findViewById(R.id.threads_forum_icon);
            threads_forum_title = forumView.findViewById(R.id.threads_forum_title);
            f_thread_count = forumView.findViewById(R.id.f_thread_count);
            f_post_count = forumView.findViewById(R.id.f_post_count);
            f_menber_title = forumView.findViewById(R.id.f_menber_title);
            f_menber_count = forumView.findViewById(R.id.f_menber_count);
            f_admin_title = forumView.findViewById(R.id.f_admin_title);
            f_admin_title.setOnClickListener(this);
            f_favorite = forumView.findViewById(R.id.f_favorite);
            threads_type = forumView.findViewById(R.id.threads_type);
        }
        allPullListView.addHeaderView(forumView, null, false);
    }

    /**
     * The chooser's callback stores the picked page and sets isPageRefresh, so the automatic
     * refresh it starts asks for exactly that page.
     */
    private void initAllCw() {
        // 选择框
        cwAllPage = new ChoosePageKeyboard(getActivity(), all_thread_page, allPage.getPage(),
                allPage.getMax_page(), new ChoosePageKeyboard.WheelCallBack() {
            @Override
            public void choose(int wvPage) {
                // 选择页数
                isPageRefresh = true;
                curAllPage = wvPage;
                all_refresh_view.autoRefresh();
            }
        }, "entry_point_thread_list");
    }

    /**
     * Builds the moderator action popup. Either action launches its activity with the remembered
     * thread and the chosen Operation, and both report back under REQUEST_THREAD_MODERATE.
     */
    private void initThreadOperation() {
        popupWindows = new HCPopupWindows(activity, all_home);
        popupWindows.setOnClickListenerCallBack(new HCPopupWindows.
                OnClickListenerCallBack() {
            @Override
            public void setOnClickListener(View v, String
                    characters) {
                if ("moveThread".equals(characters)) {
                    // 移动退至
                    operation = Operation.MOVE;
                    Intent intent = new Intent(activity, ThreadMoveActivity.class);
                    intent.putExtra("operation", operation);
                    intent.putExtra("subject", threadSubject);
                    intent.putExtra("fid", threadNowFid);
                    intent.putExtra("tid", threadId);
                    startActivityForResult(intent, REQUEST_THREAD_MODERATE);
                } else if ("opencloseThread".equals(characters)) {
                    // 开帖,关帖
                    if (isClosed) {
                        operation = Operation.OPEN;
                    } else {
                        operation = Operation.CLOSE;
                    }
                    Intent intent = new Intent(activity, ThreadOpenCloseActivity.class);
                    intent.putExtra("operation", operation);
                    intent.putExtra("subject", threadSubject);
                    intent.putExtra("fid", threadNowFid);
                    intent.putExtra("tid", threadId);
                    startActivityForResult(intent, REQUEST_THREAD_MODERATE);
                }
            }
        });
    }

    /**
     * Builds the moderator list popup, whose item keys are uids; the callback finds the matching
     * moderator and opens their user page, stopping at the first match.
     */
    private void initAdmin() {
        adminPopupWindows = new HCPopupWindows(activity, all_home);
        adminPopupWindows.setOnClickListenerCallBack(new HCPopupWindows.
                OnClickListenerCallBack() {
            @Override
            public void setOnClickListener(View v, @Nullable String
                    uid) {
                for (final BKThreads.Data.Forum.Modlist modlist : forum.getModlist()) {
                    if (TextUtils.equals(uid, modlist.getUid())) {
                        Intent intent = new Intent(activity, UserCenterActivity.class);
                        intent.putExtra("uid", modlist.getUid());
                        intent.putExtra("username", modlist.getUsername());
                        intent.putExtra("userhead", modlist.getAvatar());
                        showActivity(activity, intent);
                        FirebaseManager.getInstance().sendForumDisplayEvent("navigation_top", "版主", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                        break;
                    }
                }
            }
        });
    }

    /**
     * 分页按钮样式设置
     */
    private void setAllPageBtnEnable() {
        if (allPage != null) {
            ListViewHelper.setRefreshPageInfo(activity, all_refresh_view,
                    allPage.getPage(), allPage.getMax_page());

            if (1 == allPage.getPage()) {
                all_thread_page_up.setEnabled(false);
            } else {
                all_thread_page_up.setEnabled(true);
            }

            if (allPage.getPage() < allPage.getMax_page()) {
                all_thread_page_down.setEnabled(true);
            } else {
                all_thread_page_down.setEnabled(false);
            }
        }
    }

    /**
     * Opens MainActivity and finishes the host activity.
     */
    private void goBackHome() {
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    private void hideLoadGif() {
        hideProgress();
    }


    /**
     * Shows "1/1頁" until page info exists, then rebuilds the chooser and shows e.g. "2/7頁".
     */
    @SuppressLint("SetTextI18n")
    private void setFooterData() {
        all_thread_page.setText("1/1頁");
        if (allPage != null) {
            initAllCw();
            all_thread_page.setText(allPage.getPage() + "/" + allPage.getMax_page() + "頁");
        }
    }

    /**
     * The favorite icon is filled only when the flag is set and favid is neither empty nor "0".
     * For moderators, the thread menu gets move when that permission is "1", and open/close only
     * when move is not granted.
     */
    private void setHeadData() {
        if (forum.isFavorite() && !TextUtils.isEmpty(forum.getFavid()) && !"0".equals(forum.getFavid())) {
            f_favorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forums_favorite_focused, 0, 0, 0);
        } else {
            f_favorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forums_favorite_unfocused, 0, 0, 0);
        }
        threads_forum_title.setText(forum.getName());
        if (forum.getModlist() != null && forum.getModlist().size() > 0) {
            f_admin_title.setVisibility(View.VISIBLE);
        } else {
            f_admin_title.setVisibility(View.GONE);
        }
        f_thread_count.setText(forum.getThreads());
        f_post_count.setText(forum.getTodayposts());
        if (isGroup) {
            f_menber_count.setText(forum.getMembernum());
            f_menber_title.setVisibility(View.VISIBLE);
            f_favorite.setVisibility(View.GONE);
        } else {
            f_favorite.setVisibility(View.VISIBLE);
            f_menber_count.setText("");
            f_menber_title.setVisibility(View.GONE);
        }
        Glide.with(activity).load(forum.getIcon()).into(threads_forum_icon);

        if ("1".equals(forum.getIsmoderator())) {
            if ("1".equals(BKConfig.getUserManagerMovethread(BKApplication.getInstance()))) {
                popupMenu.put("moveThread", getString(R.string.admin_thread_move));
            } else if ("1".equals(BKConfig.getUserManagerOpenClosethread(BKApplication.getInstance()))) {
                popupMenu.put("opencloseThread", getString(R.string.admin_thread_open));
            }
        }

    }

    /**
     * Rebuilds the type tabs from the latest forum data, then restyles them with the index stored
     * on the host activity, so the selection survives each reload.
     */
    private void initThreadsType() {

        // threads_type
        typesTV.clear();
        TextView btn_all = new TextView(activity);
        btn_all.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSizeHelper.getSize(R.dimen.x30));
        btn_all.setText(allTx);
        typesTV.add(btn_all);
        if (forum.getThreadtypes().size() > 0) {
            for (BKThreads.Data.Forum.Threadtypes threadtypes : forum
                    .getThreadtypes()) {
                TextView btn_subject = new TextView(activity);
                btn_subject.setText(threadtypes.getName());
                typesTV.add(btn_subject);
            }
        }

        threads_type.removeAllViews();

        for (TextView temp : typesTV) {
            temp.setOnClickListener(tvOnCK);
            threads_type.addView(temp);
        }
        btn_Enable_Style(getGlobalTypeCur());
    }

    /**
     * Walks the tabs with temp_cur starting at -1 for the "all" tab, removing and re-adding each
     * one to keep order. With types [A, B] and index 1, the third tab (B) is highlighted and B's
     * id becomes the activity's type id; -1 highlights "all" and clears the id. A pending isType
     * resets the page to 0 and refreshes, so onRefresh asks for page 1 of the new type.
     */
    private void btn_Enable_Style(int type_cur_btn) {
        int temp_cur = -1;
        for (TextView btn : typesTV) {
            threads_type.removeView(btn);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.y30),
                    getResources().getDimensionPixelSize(R.dimen.y30),
                    getResources().getDimensionPixelSize(R.dimen.y30),
                    getResources().getDimensionPixelSize(R.dimen.y30));
            btn.setTextColor(getResources().getColor(R.color.color_848484));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.x30));
            btn.setLayoutParams(lp);
            Log.e("", type_cur_btn + "");
            if (type_cur_btn == temp_cur) {
                // 点击后
                btn.setTextColor(getResources().getColor(R.color.color_ff5e57));
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.x30));
                if (type_cur_btn == -1) {
                    setGlobalTypeId("");
                } else {
                    setGlobalTypeId(forum.getThreadtypes().get(temp_cur).getId());
                }
                if (isType) {
                    isType = false;
                    curAllPage = 0;
                    all_refresh_view.autoRefresh();
                }
            } else {
                // 默认
                if (temp_cur == -1) {
                    btn.setText(allTx);
                } else {
                    btn.setText(forum.getThreadtypes().get(temp_cur).getName());
                }
                btn.setTextColor(getResources().getColor(R.color.inc_gray_color_4));
            }
            temp_cur++;
            threads_type.addView(btn);
            getThreadListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Finds the clicked tab's type index by matching its text: "all" gives -1, otherwise the
     * position of the first type with that name. It posts the index as an event instead of
     * restyling here; the subscriber does the work. It does nothing when the forum has no types.
     */
    private View.OnClickListener tvOnCK = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isType = true;
            if (forum.getThreadtypes().size() > 0) {
                int temp_cur = -1;
                TextView textView = (TextView) v;
                String name = textView.getText().toString();
                if (name.equals(allTx)) {
                    temp_cur = -1;
                } else {
                    for (BKThreads.Data.Forum.Threadtypes threadtypes : forum
                            .getThreadtypes()) {
                        temp_cur++;
                        if (name.equals(threadtypes.getName())) {
                            break;
                        }
                    }
                }

                EventThreadListType eventThreadListType = new EventThreadListType();
                eventThreadListType.setIndex(temp_cur);
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setEventMessage(eventThreadListType);
                EventBus.getDefault().post(eventBusModel);

                FirebaseManager.getInstance().sendForumDisplayEvent("filter_typeid", "filter_typeid", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
            }
        }
    };


    /**
     * Patches the list locally after a successful moderation instead of reloading: open and close
     * set the closed flag on the matching thread. A move removes it and breaks out at once,
     * because continuing the for-each after removing would throw ConcurrentModificationException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_THREAD_MODERATE == requestCode && Activity.RESULT_OK == resultCode) {
            for (BKThreads.Data.Lists lists : allLists) {
                if (threadId.equals(lists.getTid())) {
                    if (operation == Operation.OPEN) {
                        lists.setClosed("0");
                    } else if (operation == Operation.CLOSE) {
                        lists.setClosed("1");
                    } else if (operation == Operation.MOVE) {
                        allLists.remove(lists);
                        break;
                    }
                }
            }

            allPullListView.invalidateViews();
            getThreadListAdapter().refresh();
        }
    }

    /**
     * Sets the flags so the next onRefresh treats this as a button step back one page, then starts
     * the refresh.
     */
    private void allPageUp() {
        if (isEnable()) {
            showProgress();
        }
        isRefresh = false;
        isForBtnClick = true;
        all_refresh_view.autoRefresh(false);

    }

    /**
     * Starts a load-more, which asks for the next page; the flag keeps onLoadMore from also
     * sending its own analytics event.
     */
    private void allPageDown() {
        if (isEnable()) {
            showProgress();
        }
        isPageDownClicked = true;
        all_refresh_view.autoLoad(false);
    }

    /**
     * Copies the response's forum fields into the existing forum object. The favorite flag comes
     * from favid: "0" means not a favorite and any other value, e.g. "123", means a favorite.
     */
    private void setForumData(BKThreads.Data.Forum f) {
        forum.setName(f.getName());
        forum.setPosts(f.getPosts());
        forum.setThreads(f.getThreads());
        forum.setTodayposts(f.getTodayposts());
        forum.setIcon(f.getIcon());
        forum.setMembernum(f.getMembernum());
        forum.setThreadtypes(f.getThreadtypes());
        forum.setRequiredtype(f.getRequiredtype());
        forum.setFavid(f.getFavid());
        if (!"0".equals(f.getFavid()))
            forum.setFavorite(true);
        else
            forum.setFavorite(false);
        forum.setIsmoderator(f.getIsmoderator());
        forum.setModlist(f.getModlist());
    }


    /**
     * An empty list triggers the first load through the refresh callback; otherwise it only
     * redraws.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getThreadListAdapter().isEmpty()) {
            all_refresh_view.autoRefresh();
        } else {
            getThreadListAdapter().notifyDataSetChanged();
        }


        sendScreenViewOnResume(getScreenViewName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * forumView outlives this view hierarchy and initHeadView adds it again to the next list, so
     * it is taken off the old list first.
     */
    @Override
    public void onDestroyView() {
        if (allPullListView != null) {
            allPullListView.removeHeaderView(forumView);
        }
        super.onDestroyView();

    }

    /**
     * Reports whether the adapter holds any rows.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        return getThreadListAdapter().getCount() > 0;
    }

    /**
     * Gives the shared forum object itself, not a copy, so callers see later updates.
     */
    public BKThreads.Data.Forum getForumData() {
        return this.forum;
    }

    public int getCurrentPagination() {
        return this.curAllPage;
    }

    /**
     * Bottom bar and header clicks. The page chooser opens only after a load has built it and the
     * max page is positive.
     */
    @OnClick({R.id.all_home, R.id.all_thread_page_up,
            R.id.all_thread_page_down, R.id.all_thread_repeat, R.id.all_thread_page})
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.all_home:
                EventBus.getDefault().post(MainEvent.getInstance(1011));
                goBackHome();
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom", "首頁", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                break;
            case R.id.f_admin_title:
                showAdmin();
                break;
            case R.id.all_thread_page_up:
                allPageUp();
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom", "上一頁", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                break;
            case R.id.all_thread_page_down:
                allPageDown();
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom", "下一頁", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                break;
            // A reload hides the error text, scrolls to the top and refreshes; isRefresh makes
            // onRefresh ask for page 1.
            case R.id.all_thread_repeat:
                isRefresh = true;
                text_msg_all.setVisibility(View.GONE);
                allPullListView.setSelection(0);
                all_refresh_view.autoRefresh();
                FirebaseManager.getInstance().sendForumDisplayEvent("navigation_bottom", "刷新", forum.getName(), getFourmTypeName(), forum.getFid(), getTypeId());
                break;
            case R.id.all_thread_page:
                if (cwAllPage != null && allPage.getMax_page() > 0) {
                    cwAllPage.setCurrentFid(forum.getFid());
                    cwAllPage.setCurrentTypeId(getTypeId());
                    cwAllPage.show();
                }
                break;
        }

    }

    /**
     * Fills the moderator popup from modlist in its order, keyed by uid so the callback can find
     * the moderator again.
     */
    private void showAdmin() {
        for (BKThreads.Data.Forum.Modlist temp : forum.getModlist()) {
            adminPopupMenu.put(temp.getUid(), temp.getUsername());
        }
        adminPopupWindows.setItemName(adminPopupMenu);
        adminPopupWindows.showViewUI();
    }

    /**
     * Handles three messages. A favorite change updates forum and redraws the header. A type
     * change stores the index locally and on the host activity, then restyles the tabs, which
     * refreshes because isType is set. A login change reloads the current page and replaces the
     * list. Exceptions are logged.
     */
    @Subscribe
    public void onEventLoginStatus(EventBusModel eventBusModel) {
        if (eventBusModel != null) {
            try {
                if (eventBusModel.getEventMessage() instanceof EventThreadListFav) {
                    EventThreadListFav eventThreadListFav = (EventThreadListFav) eventBusModel.getEventMessage();
                    forum.setFavorite(eventThreadListFav.isFavorite());
                    forum.setFavid(eventThreadListFav.getFavid());
                    setHeadData();
                } else if (eventBusModel.getEventMessage() instanceof EventThreadListType) {
                    EventThreadListType eventThreadListType = (EventThreadListType) eventBusModel.getEventMessage();
                    int i = eventThreadListType.getIndex();
                    isType = true;
                    type_cur = i;
                    setGlobalTypeCur();
                    btn_Enable_Style(i);
                } else if (eventBusModel.getEventMessage() instanceof EventThreadListLogin) {
                    if (allPage == null) {
                        return;
                    }
                    isPageRefresh = true;
                    getThreadListsData(allPage.getPage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseManager.getInstance().logException(e);
            }
        }
    }

    /**
     * e.g. forum "X" with stored type index 0 named "Y" gives "forum_display_X_Y"; without a type
     * id, an index, or any types it gives "forum_display_X".
     */
    private String getScreenViewName() {
        return TextUtils.isEmpty(getTypeId()) || getGlobalTypeCur() == -1 || forum.getThreadtypes().size() <= 0 ?
                "forum_display" + "_" + forum.getName() :
                "forum_display" + "_" + forum.getName() + "_" + forum.getThreadtypes().get(getGlobalTypeCur()).getName();
    }


    /**
     * The type index and type id live on the host activity so they stay shared across its
     * fragments. The getActivity result is cast to ThreadListActivity, so the fragment must be
     * hosted there.
     */
    private void setGlobalTypeCur() {
        if (getActivity() != null) {
            ((ThreadListActivity) getActivity()).setTypeCur(type_cur);
        }
    }


    /**
     * Returns -1, the "all" tab, when detached.
     */
    private int getGlobalTypeCur() {
        if (getActivity() != null) {
            return ((ThreadListActivity) getActivity()).getTypeCur();
        }
        return -1;
    }


    private void setGlobalTypeId(String typeId) {
        if (getActivity() != null) {
            ((ThreadListActivity) getActivity()).setTypeId(typeId);
        }
    }


    public String getTypeId() {
        return getGlobalTypeId();
    }


    /**
     * Returns "" when detached, which requests threads of every type.
     */
    private String getGlobalTypeId() {
        if (getActivity() != null) {
            return ((ThreadListActivity) getActivity()).getTypeId();
        }
        return "";
    }


    /**
     * Created on first use with allLists, and usually before any load, so its starting page is
     * then 1.
     */
    private ThreadListAdapter getThreadListAdapter() {
        if (threadListAdapter == null) {
            int currentPage = 1;
            if (allPage != null) {
                currentPage = allPage.getPage();
            }
            threadListAdapter = new ThreadListAdapter(this, allLists, isStick, mAdPageId, currentPage);
        }
        return threadListAdapter;
    }

    /**
     * Created once but passed to registerPresenter on every call.
     */
    @NonNull
    private ThreadListPresenter getThreadListPresenter() {
        if (threadListPresenter == null) {
            threadListPresenter = new ThreadListPresenterImpl(activity, this);
        }

        registerPresenter((LifecyclePresenter) threadListPresenter);
        return threadListPresenter;
    }

    /**
     * Remembers the page and requests it with the forum password stored for this fid and the
     * current type id.
     */
    private void getThreadListsData(int pageNo) {
        dialog_page = pageNo;
        getThreadListPresenter().
                getThreadLists(order_type, BKConfig.
                                getForumPW(BKApplication.getInstance(), forum.getFid()),
                        forum.getFid(), pageNo, getTypeId());
    }


    @NonNull
    private AddFavoritePresenter getAddFavoritePresenter() {
        if (mAddFavoritePresenter == null) {
            mAddFavoritePresenter = new AddFavoritePresenterImpl(activity, this, "forum");
        }
        registerPresenter((LifecyclePresenter) mAddFavoritePresenter);
        return mAddFavoritePresenter;
    }

    @NonNull
    private DeleteFavoritePresenter getDeleteFavoritePresenter() {
        if (mDeleteFavoritePresenter == null) {
            mDeleteFavoritePresenter = new
                    DeleteFavoritePresenterImpl(activity, this, "forum");
        }
        registerPresenter((LifecyclePresenter) mDeleteFavoritePresenter);
        return mDeleteFavoritePresenter;
    }


    /**
     * Asks for the forum password. Confirming saves the text as this forum's password and retries
     * the last page; cancelling or any other dismissal leaves the screen. The dismiss listener is
     * cleared before each deliberate dismiss so confirming does not also go back.
     */
    @Override
    public void onPasswordRequired(String passwordHint) {

        final BKDialog dialogEdit = new BKDialog(getContext(), all_home, passwordHint, true).autoDismiss(false);
        dialogEdit.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
        dialogEdit.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {
            @Override
            public void onClick(View view, String text) {
                dialogEdit.setOnDismissListener(null);
                dialogEdit.dismiss();
                BKConfig.setForumPW(BKApplication.getInstance(), text, forum.getFid());
                getThreadListsData(dialog_page);
            }
        });
        dialogEdit.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialogEdit.setOnCancelClickListener(view -> {
            dialogEdit.setOnDismissListener(null);
            dialogEdit.dismiss();
            activity.onBackPressed();
        });
        dialogEdit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.onBackPressed();
            }
        });
        dialogEdit.show();
    }


    /**
     * Blocks the paging and reload controls while a request is running; onGetThreadListEnd
     * unblocks them.
     */
    @Override
    public void onGetThreadListStart() {
        if (all_thread_page_up != null)
            all_thread_page_up.setClickable(false);
        if (all_thread_page_down != null)
            all_thread_page_down.setClickable(false);
        if (all_thread_repeat != null)
            all_thread_repeat.setClickable(false);
        if (all_thread_page != null)
            all_thread_page.setClickable(false);
    }

    /**
     * Order matters here: allPage and forum are set before the header, tabs, buttons and footer
     * read them. Stripes are marked before addAd, so only thread rows are striped. The list is
     * replaced for a page-refresh response (curAllPage then takes the returned page) or for page
     * 1, and appended otherwise.
     */
    @Override
    public void onGetThreadListSucceed(BKThreads.Data data) {

        try {

            text_msg_all.setVisibility(View.GONE);
            all_refresh_view.refreshFinish(0);
            all_refresh_view.loadmoreFinish(0);
            hideLoadGif();

            ArrayList<BKThreads.Data.Lists> lists = data.getLists();

            // An empty page shows the server-error text in the load-more footer, but the rest of
            // the response is still applied.
            if (lists.size() <= 0) {
                all_refresh_view.setTextForLoadFail(getString(R.string.server_error));
                all_refresh_view.loadmoreFinish(1);
            }


            allPage = data.getPage();
            setForumData(data.getForum());

            setHeadData();
            initThreadsType();
            setAllPageBtnEnable();
            isRefresh = false;

            setFooterData();
            setItemBackground(lists);

            // Inserts ad rows into lists in place; the first-page flag uses curAllPage as it
            // stands before the update below.
            addAd(lists);


            checkAdStatus(allPage);

            if (isPageRefresh) {
                curAllPage = allPage.getPage();
                isPageRefresh = false;
                allLists.clear();
                allLists.addAll(lists);
                refreshAdapter(allLists);
            } else if (1 == allPage.getPage()) { // 首页
                allLists.clear();
                allLists.addAll(lists);
                refreshAdapter(allLists);
            } else {
                allLists.addAll(lists);
                refreshAdapter(allLists);
            }

            sendScreenView(getScreenViewName());
            specialLogicForRequestAd();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseManager.getInstance().logException(e);
        }
    }


    /**
     * Ends both pull states; the message is shown only when nothing is on screen, so a failed page
     * change keeps the old rows.
     */
    @Override
    public void onGetThreadListFailed(String message) {
        all_refresh_view.refreshFinish(1);
        all_refresh_view.loadmoreFinish(1);

        if (getThreadListAdapter().isEmpty()) {
            text_msg_all.setVisibility(View.VISIBLE);
            text_msg_all.setText(message);
        }
        hideLoadGif();
        if (isNeedRefresh) {
            isNeedRefresh = false;
            all_refresh_view.autoRefresh();
        }
    }

    @Override
    public void onGetThreadListEnd() {
        if (all_thread_page_up != null)
            all_thread_page_up.setClickable(true);
        if (all_thread_page_down != null)
            all_thread_page_down.setClickable(true);
        if (all_thread_repeat != null)
            all_thread_repeat.setClickable(true);
        if (all_thread_page != null)
            all_thread_page.setClickable(true);
    }

    /**
     * Posts the new favid as an EventThreadListFav, which this fragment's own subscriber uses to
     * fill the header icon. It then tells the parent screen when typeFav is set, or the other
     * favorite-related screens when it is not.
     */
    @Override
    public void onAddFavoriteSuccess(BaseResponseMode<BKFavoriteAdd.Data> responseMode) {
        CustomToast.makeText(responseMode.getMessage());
        EventThreadListFav eventThreadListFav = new
                EventThreadListFav();
        eventThreadListFav.setFavid("" + responseMode.
                getData().getFavid());
        eventThreadListFav.setFavorite(true);
        EventBusModel eventBusModel = new EventBusModel();
        eventBusModel.setEventMessage(eventThreadListFav);
        EventBus.getDefault().post(eventBusModel);

        if (!"".equals(typeFav)) {
            BaseEvent favFragmentEvent = MotherEvent.getInstance(1021);
            favFragmentEvent.setData(typeFav);
            EventBus.getDefault().post(favFragmentEvent);
        } else {
            EventBus.getDefault().post(FavoriteForumFragmentEvent.
                    getInstance(1002));

            EventBus.getDefault().post(UserTopicEvent.getInstance(1027));

            EventBus.getDefault().post(UserCenterFragmentEvent.
                    getInstance(1025));
            EventBus.getDefault().post(ForumsEvent.getInstance(1005));

        }

    }

    @Override
    public void onAddFavoriteFailed(String message) {
        CustomToast.makeText(message);
    }

    /**
     * Same broadcast as a successful add, with the deleted id and the flag off.
     */
    @Override
    public void onDeleteFavoriteSuccess(String id, String message) {
        CustomToast.makeText(message);

        EventThreadListFav eventThreadListFav = new EventThreadListFav();
        eventThreadListFav.setFavid(id);
        eventThreadListFav.setFavorite(false);
        EventBusModel eventBusModel = new EventBusModel();
        eventBusModel.setEventMessage(eventThreadListFav);
        EventBus.getDefault().post(eventBusModel);

        if (!"".equals(typeFav)) {
            BaseEvent favFragmentEvent = MotherEvent.getInstance(1021);
            favFragmentEvent.setData(typeFav);
            EventBus.getDefault().post(favFragmentEvent);
        } else {
            EventBus.getDefault().post(FavoriteForumFragmentEvent.
                    getInstance(1002));
            EventBus.getDefault().post(UserTopicEvent.getInstance(1027));
            EventBus.getDefault().post(UserCenterFragmentEvent.
                    getInstance(1025));
            EventBus.getDefault().post(ForumsEvent.getInstance(1005));
        }

    }

    @Override
    public void onDeleteFavoriteFailed(String message) {
        CustomToast.makeText(message);
    }

    /**
     * Marks the odd indexes for the alternate background, e.g. 5 rows mark indexes 1 and 3.
     */
    private void setItemBackground(List<BKThreads.Data.Lists> lists) {
        for (int i = 0; i < lists.size(); i++) {
            if (i % 2 == 1) {
                lists.get(i).setBackground_type(1);
            }
        }
    }

    ////////////////////// Ad Logic Start //////////////////////

    private void addAd(ArrayList<BKThreads.Data.Lists> lists) {

        // The manager builds a new list with banners inserted, using the converter to wrap each ad
        // tag as a row of item type 1. The caller's list is then emptied and refilled so the
        // caller's own reference holds the result.
        ArrayList<BKThreads.Data.Lists> resultListDataList = InlineBannerManager.getInstance().addBannerIntoList("forum_display", lists,
                curAllPage <= 1, new InlineBannerManager.OnConvertListener<BKThreads.Data.Lists>() {
                    @Override
                    public BKThreads.Data.Lists onConvertBannerItem(GAdConfigBean.Data.Pages.AdTags tag) {
                        BKThreads.Data.Lists resultListData = new BKThreads().new Data().new Lists();
                        resultListData.setAdTag(tag);
                        resultListData.setItemType(1);
                        return resultListData;
                    }
                });
        lists.clear();
        lists.addAll(resultListDataList);

    }

    @Override
    public void onSplashAdClosed() {
        // ignore
    }


    @Override
    @Nullable
    protected String getAdPageId() {
        return "forum_display";
    }

    /**
     * Routes every ad request through the first-page filter.
     */
    @Override
    public void showAd() {
        specialLogicForRequestAd();
    }

    private void specialLogicForRequestAd() {
        // 特殊处理: 过滤以下情况:
        // 如果没有分页控件, 不做
        // 如果order type != "", 不做
        // 如果当前页数不为第一页, 不做
        if (order_type == null || !TextUtils.equals(order_type, "") || all_thread_page == null || allPage == null || allPage.getPage() != 1) {
            // Any case the filter rejects removes the current ad, so leaving page 1 also clears
            // it.
            destroyAd();
            return;
        }

        super.showAd();
    }

    /**
     * Compares the new page with the previous one. Returning to page 1 from a higher page, e.g. 3
     * to 1, posts 1024. Any page above 1 posts ThreadListEvent 1023. Staying on page 1 posts
     * nothing. The page is then remembered.
     */
    public void checkAdStatus(BKThreads.Data.Page allPage) {
        if (allPage == null) {
            return;
        }

        int currentPage = allPage.getPage();

        if (previousPage > currentPage && currentPage == 1) {// 列表刷新后回到第一页
            EventBus.getDefault().post(1024);
        } else if (currentPage > 1) {// 列表脱离第一页
            EventBus.getDefault().post(ThreadListEvent.getInstance(1023));
        }

        //  缓存当前page
        previousPage = currentPage;

    }

    /**
     * True when the last loaded page was page 1.
     */
    public boolean isPreviousPage() {
        return previousPage == 1;
    }
    ////////////////////// Ad Logic End //////////////////////

    @Override
    protected void sendSV(String SVName) {
        // Takes the type name from the local type_cur, not the activity's index; -1 gives an empty
        // name.
        String typeName = "";
        if (type_cur != -1) {
            typeName = forum.getThreadtypes().get(type_cur).getName();
        }
        FirebaseManager.getInstance().sendScreenView(SVName, forum.getName(), typeName, forum.getFid(), getTypeId());
    }

    @NonNull
    public String getFourmTypeName() {
        // Finds the name of the type whose id equals the current type id, or "" when there is
        // none.
        if (getForumData() == null || getForumData().getThreadtypes() == null) return "";
        Iterator<BKThreads.Data.Forum.Threadtypes> iterator = getForumData().getThreadtypes().iterator();
        while (iterator.hasNext()) {
            BKThreads.Data.Forum.Threadtypes temp = iterator.next();
            if (TextUtils.equals(temp.getId(), getTypeId())) {
                return temp.getName();
            }
        }
        return "";
    }

    public void refreshData() {//用于内容刷新
        // Only runs while the view is bound; the refresh goes through onRefresh like a pull, then
        // the list jumps to the top.
        if (all_refresh_view != null) {
            all_refresh_view.autoRefresh();
            allPullListView.setSelection(0);
        }
    }
}
