/*
 * Shows one forum thread as a paged, pull-to-refresh list of posts, with moderator tools,
 * favourites, reply, quote and edit entry points, and inline ad banners. Every load goes through
 * content_refresh_view. Its refresh and load-more callbacks pick a page from the flags isRedirect,
 * isPageRefresh, isRefresh and curPage, then call getThreadData. The presenter answers through
 * onGetThreadViewSucceed or onGetThreadViewFailed. A successful answer replaces the shared fields
 * page, threads, threadacts, threadpolls and commontcfg, redraws header and footer, inserts ad
 * rows, and then either replaces or extends threadLists behind ThreadShowAdapter. Opening at a
 * given post first asks the redirect presenter, whose answer sets isRedirect so that the next
 * refresh loads that post's page and scrolls to it. The adapter splits each post's tagged message
 * into text, image and quote pieces through parseData, buildData and parseHttpImg, which all
 * append to the shared postsItems list.
 */
package bk.androidreader.ui.activity.thread;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BKPostsDetail;
import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.bean.BKViewThread;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.bean.Operation;
import bk.androidreader.domain.event.BaseEvent;
import bk.androidreader.domain.event.FavoriteThreadFragmentEvent;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.ShareEvent;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.event.UserCenterFragmentEvent;
import bk.androidreader.domain.event.UserTopicEvent;
import bk.androidreader.domain.face.BKFaceUtils;
import bk.androidreader.domain.face.gif.AnimatedImageSpan;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.AddViewHelper;
import bk.androidreader.domain.utils.BKFileUtils;
import bk.androidreader.domain.utils.EKLinkMovementMethod;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.utils.ShareUtil;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.domain.utils.ThreadLink;
import bk.androidreader.domain.utils.TouchableSpan;
import bk.androidreader.gad.GAdConfigBean;
import bk.androidreader.gad.InlineBannerManager;
import bk.androidreader.gad.InlineBannerViewHolder;
import bk.androidreader.presenter.DeleteFavoritePresenter;
import bk.androidreader.presenter.GetThreadViewPresenter;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.impl.AddFavoritePresenterImpl;
import bk.androidreader.presenter.impl.DeleteFavoritePresenterImpl;
import bk.androidreader.presenter.impl.GetRedirectPresenterImpl;
import bk.androidreader.presenter.impl.GetThreadViewPresenterImpl;
import bk.androidreader.presenter.interfaces.AddFavoritePresenter;
import bk.androidreader.presenter.interfaces.GetRedirectPresenter;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.admin.AdminMembanActivity;
import bk.androidreader.ui.activity.admin.ThreadModbanActivity;
import bk.androidreader.ui.activity.admin.ThreadMoveActivity;
import bk.androidreader.ui.activity.admin.ThreadOpenCloseActivity;
import bk.androidreader.ui.activity.admin.ThreadWarningActivity;
import bk.androidreader.ui.activity.album.PhotosGalleryActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterActivity;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.BkLoadingProgress;
import bk.androidreader.ui.widget.ChoosePageKeyboard;
import bk.androidreader.ui.widget.CustomToast;
import bk.androidreader.ui.widget.HCPopupWindows;
import bk.androidreader.ui.widget.MorePopup;
import bk.androidreader.ui.widget.NestedScrollingListView;
import bk.androidreader.ui.widget.PopupGuideThreadShow;
import bk.androidreader.util.FacebookLoggingManager;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.NielsenManager;
import bk.androidreader.util.OkHttpGlideModule;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.utils.StringUtils;
import com.bk.sdk.common.utils.SystemUtils;
import com.bk.sdk.common.view.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThreadShowActivity extends BKBaseActivity implements AbsListView.OnScrollListener, GetThreadViewPresenter.View, GetRedirectPresenter.View, DeleteFavoritePresenter.View, AddFavoritePresenter.View {

    private final String TAG = "ThreadShowActivity";

    /**
     * Non-greedy pattern handed to ThreadLink.parse for both quote and text pieces. It runs from a
     * "[link" opening (with an optional '=' and attributes) to the nearest "[/link". Because it is
     * lazy, several links in one post match one by one instead of as a single span from the first
     * opening to the last closing.
     */
    private final String linkPatternString = "\\[link={0,1}.*?( /){0,1}]{0,1}.*?( /){0,1}\\[/link]{0,1}";	//解析帖子內容字串

    /**
     * Request codes given to showActivityForResult. onActivityResult switches on them, so each
     * must stay distinct from the others and from REQUSET_THREADSHOW_MODERATE, or one child
     * screen's result would run another's handling.
     */
    private final int REQUEST_CODE_REPLY_THREAD = 0x61;
    private final int REQUEST_CODE_CANCEL_ACT = 0x69;
    private final int REQUEST_CODE_LOGIN = 0x543;
    private final int REQUEST_CODE_JOIN = 0x544;
    private final int REQUEST_CODE_VOTE = 0x555;

    /**
     * Each presenter field stays null until its getter near the end of the class creates it and
     * registers it for lifecycle handling. Callers therefore use getThreadViewPresenter() and the
     * other getters, never the fields directly.
     */
    @Nullable
    private GetThreadViewPresenter mGetThreadViewPresenter;
    @Nullable
    private GetRedirectPresenter mGetRedirectPresenter;
    @Nullable
    private AddFavoritePresenter mAddFavThreadPresenter;
    @Nullable
    private DeleteFavoritePresenter mDeleteFavoritePresenter;

    /**
     * 顯示主題列表的adapter
     */
    @Nullable
    private ThreadShowAdapter mThreadShowAdapter;

    /**
     * tid comes from the intent extras and stays fixed. fid, forumName, threadTitle, replyCount
     * and readCount are overwritten from each successful response. dialog_pw holds the text typed
     * into the password dialog. orderType is toggled between "1" and "2" by onClickSequence and is
     * sent with every load and redirect request.
     */
    private String tid, pid, fid, forumNameWithType, forumName, forumTypeName, threadTitle, replyCount, readCount,
            dialog_pw, orderType;//帖吧名字, 帖子名字, 回帖數, 瀏覽數

    /**
     * Read from threads on each successful load. When it is not "0", forumTypeName is split out of
     * forumName. It is also attached to analytics events and to the reply and edit screens.
     */
    private String typeId;    // 板塊所帶類型的id

    /**
     * Answer of the redirect lookup. When its page is non-null, onRefresh loads that page instead
     * of any other choice. onGetThreadViewSucceed then scrolls to redirect's pid and sets this
     * field back to null, so the jump happens once.
     */
    private BKRedirect.Data redirect;//鏈接跳轉
    /**
     * The moderation action last launched from the power popup. Every launching branch sets it
     * before starting the child screen, because onActivityResult reads it to decide how to update
     * the list once REQUSET_THREADSHOW_MODERATE returns.
     */
    private Operation operation;
    /**
     * Empty string loads every post. The only-author tab sets it to the thread author's id. It
     * goes out with each request in getThreadData, and a redirect clears it so the target post
     * cannot be filtered out.
     */
    private String authorid = "";//主題帖作者
    /**
     * Server id of the favourite, passed as text to deleteFavorite. After each load it is parsed
     * from threads, with empty counting as 0, and isfavorite becomes 1 when it is above 0.
     */
    private int favid = 0;//主題帖收藏id
    /**
     * 0 or 1. It picks add or delete when a favourite button is tapped, and picks the star icon in
     * initFootPage.
     */
    private int isfavorite = 0;//主題帖收藏狀態

    /**
     * The same list instance is handed to every ThreadShowAdapter. Loads clear and refill it, or
     * append to it, so a notifyDataSetChanged on the adapter is enough to show appended rows.
     */
    @Nonnull
    private ArrayList<BKViewThread.Data.Lists> threadLists = new ArrayList<>();

    /**
     * Empty placeholders built through the inner-class chain, so that page.getPage() and threads
     * reads have an object to call before the first response. Each successful load replaces them
     * with whatever the response holds, which may be null.
     */
    private BKViewThread.Data.Page page = new BKViewThread().new Data().new Page();
    private BKViewThread.Data.Threads threads = new BKViewThread().new Data().new Threads();

    /**
     * Activity, poll and comment-config data of the first post. getView reads these when the first
     * row of an activity or poll thread is drawn, so they must belong to the same response as
     * threads.
     */
    private BKViewThread.Data.Threadacts threadacts = new BKViewThread().new Data().new Threadacts();
    private BKViewThread.Data.Threadpolls threadpolls = new BKViewThread().new Data().new Threadpolls();
    private BKViewThread.Data.Commontcfg commontcfg = new BKViewThread().new Data().new Commontcfg();

    /**
     * isRefresh forces page 1 on the next onRefresh and is cleared after every successful load.
     * isForBtnClick marks a step back that came from the previous-page button, so the list is not
     * scrolled to its end. curPage is the page last shown, and is 0 before any load.
     */
    private boolean isRefresh;//判斷是否是第一次加載數據或者跳轉頁面
    private boolean isForBtnClick;//判斷是上一面還是下一頁
    private int curPage = 0;//當前頁
    /**
     * Handed to BKFaceUtils whenever smiley spans are parsed or resumed in getView.
     */
    private Lock lock = new ReentrantLock();

    /**
     * postsItems gathers the pieces of the message currently being parsed, and every parser
     * appends to it. postsCacheItems points at the pieces to draw for the row being bound: either
     * a cached list from msgBuildStr, or postsItems itself right after a fresh parse.
     */
    private ArrayList<BKPostsDetail> postsItems = new ArrayList<>();
    private ArrayList<BKPostsDetail> postsCacheItems = new ArrayList<>();

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.relative_main)
    RelativeLayout relative_main;

    @BindView(R.id.top_back_btn)
    TextView top_back_btn;
    @BindView(R.id.top_right_more)
    TextView top_right_more;

    /**
     * Filter tabs for all posts and author-only posts. btn_enable disables and tints the selected
     * tab and re-enables the other, so the active filter cannot be tapped again.
     */
    @BindView(R.id.tv_show_thread_all)
    TextView tv_show_thread_all;
    @BindView(R.id.tv_show_thread_author)
    TextView tv_show_thread_author;

    @BindView(R.id.content_pull_list_view)
    NestedScrollingListView threadPullListView;
    @BindView(R.id.content_refresh_view)
    PullToRefreshLayout content_refresh_view;

    /**
     * Separate header that is shown, then animated away and back while scrolling, only below SDK
     * 21. From SDK 21 on, collapsing the AppBarLayout does the same job.
     */
    @BindView(R.id.thread_header)
    FrameLayout thread_header;
    @BindView(R.id.thread_footer)
    FrameLayout thread_footer;

    /**
     * 头部 子论坛名称
     */
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    /**
     * 头部 发帖数
     */
    @BindView(R.id.tv_post_count)
    TextView tv_post_count;
    /**
     * 头部 阅读数
     */
    @BindView(R.id.tv_browse_count)
    TextView tv_browse_count;
    /**
     * 头部 添加收藏
     */
    @BindView(R.id.tv_add_favorite)
    TextView tv_add_favorite;

    /**
     * 头部 标题
     */
    @BindView(R.id.tv_threads_title)
    TextView tv_threads_title;

    /**
     * Views from the footer layout. They are assigned in setFooterView, called from initWidget,
     * and stay null until then. initFootPage, initRefreshViewInfo and enablePageBtn all
     * dereference them.
     */
    private TextView tv_thread_page;
    private ImageButton thread_page_up, thread_page_down;

    /**
     * Thread types and the required-type flag of the thread's forum, copied from threads on each
     * load and passed unchanged to the edit screen.
     */
    private ArrayList<BKViewThread.Data.Threads.Threadtypes> threadTypes = new ArrayList<>();
    private String requiredtype = "0";
    /**
     * Page picker. initFootPage rebuilds it after every load so it starts at the current page and
     * knows the last page. The page label opens it only once it exists and max page is above 0.
     */
    private ChoosePageKeyboard pageKeyboard;//跳轉到指定頁面
    /**
     * Taken from the intent. After a redirect scrolls to a post, this opens the quote-reply screen
     * for that post, asking for login first if needed.
     */
    private boolean autoOpenQuote;//判斷是否需要自動打開引用
    /**
     * Pixel size for post text and activity titles, computed by initTextSize from the chosen size
     * step and applied in getView with COMPLEX_UNIT_PX.
     */
    private float threadTextSize = 0f;

    private boolean isFirstRefresh = true;
    /**
     * Set when a pull at the top steps back one page. The following response then selects past the
     * last row, so the reader lands at the end of the earlier page, and the flag is cleared there.
     */
    private boolean isListBottom;//是否需要跳到底部
    private boolean isVoteRefresh;
    private boolean isActsRefresh;

    /**
     * True when the next response should replace the list instead of appending to it. Page jumps,
     * sequence toggles, redirects, pull-back steps and also load-more set it, so loading more
     * swaps in the next page instead of growing the list. It is cleared once that response is
     * shown.
     */
    private boolean isPageRefresh;//翻页刷新
    /**
     * Set by the next-page button just before it triggers load-more, so onLoadMore skips its own
     * analytics event. onLoadMore resets it on every call.
     */
    private boolean isPageDownClicked = false;

    /**
     * Keys of the moderation entries, used by index 0 to 7. initPopupWidowsData, the avatar
     * long-press and the popup click callback all address entries through these indexes, so
     * reordering this array changes which action each entry runs.
     */
    private String[] popupKeys = {"moveThread","opencloseThread", "shieldThread",
            "warnThread","banpostThread","banvisitThread","IPThread","commentThread"};
    /**
     * The post whose avatar was long-pressed. It is set just before the popup is shown, and the
     * per-post actions and the warning result handling act on it.
     */
    private BKViewThread.Data.Lists popupItems;
    private HCPopupWindows powerPopupWindows;
    private final int REQUSET_THREADSHOW_MODERATE = 30037;

    /**
     * Entries for the moderation popup, key to label. Insertion order fixes the display order, and
     * later put calls on an existing key only change its label. Because initPopupWidowsData runs
     * on each load with the same keys, the map never holds duplicates.
     */
    private LinkedHashMap<String,String> popupMenu = new LinkedHashMap<>();

    private PopupMenu shareOptionMenu;

    /**
     * Last non-zero height of the app bar. It is used as the list's bottom margin below SDK 21 and
     * as bottom padding on 21 and above when the list fits on screen.
     */
    private int appBarLayoutHeight;
    /**
     * Records whether the list padding has been set for the current header state. initHeader
     * clears it on each load so Scrolling_view_behavior sets the padding again once.
     */
    private boolean setScrollHeight;
    private MorePopup mMorePopup;
    /**
     * Set only by the header favourite button. Once it is true, a failed add makes
     * onAddFavoriteFailed reload the thread.
     */
    private boolean isNeedRefresh;//是否需要刷新頁面

    /**
     * Set by a successful redirect that carries a page. It makes onRefresh load redirect's page,
     * and the next successful response clears it after scrolling.
     */
    private boolean isRedirect;

    /**
     * Maps a piece type to its opening and closing tag strings, filled by initThreadParseMap.
     */
    private HashMap<Integer, String[]> map;
    /**
     * Piece types. They equal the BKPostsDetail types that getView and the edit handler switch on:
     * 0 text, 1 image, 2 quote. The image and quote values are also the keys of map.
     */
    private final int textKey = 0;
    private final int imgKey = 1;
    private final int quoteKey = 2;

    /**
     * Reads text size and sort order from settings, takes tid, pid, isfavorite and autoOpenQuote
     * from the intent, and prepares the parse map and the popups. Without extras, tid and pid stay
     * null. TextUtils.isEmpty treats null as empty, so initWidget then just starts a plain
     * refresh.
     */
    @Override
    public void initData() {
        super.initData();
        initTextSize(BKConfig.getThreadViewSizeByTxt());
        // Kept hidden until a thread load or a redirect lookup answers. Every success and failure
        // callback of both makes it visible again.
        relative_main.setVisibility(View.INVISIBLE);
        orderType = BKConfig.getOrdertype(this);
        if (getIntent().getExtras() != null) {
            tid = getIntent().getExtras().getString("tid", "");
            pid = getIntent().getExtras().getString("pid", "");
            isfavorite = getIntent().getExtras().getInt("isfavorite");
            autoOpenQuote = getIntent().getExtras().getBoolean("autoOpenQuote");
        }
        initThreadParseMap();
        initPowerPopupWidows();
        initShareOptionMenu();
    }

    /**
     * Only image and quote tags are registered. Text has no tag of its own and is whatever lies
     * outside them. parseData looks these pairs up by key, so a new tag kind needs an entry here
     * and its own branch there.
     */
    private void initThreadParseMap() {
        map = new HashMap<Integer, String[]>();

        String[] imgLable = new String[]{"[img]","[/img]"};
        String[] quoteLable = new String[]{"[quote]","[/quote]"};

        map.put(imgKey, imgLable);
        map.put(quoteKey, quoteLable);
    }

    /**
     * 初始化pw
     */
    private void initPowerPopupWidows() {
        powerPopupWindows = new HCPopupWindows(activity, top_back_btn);
        // Matches the chosen key against popupKeys in order. Thread-wide actions (move,
        // open/close) read threads. Per-post actions read popupItems and return early when no post
        // was long-pressed. Each branch that launches a screen sets operation first, because
        // onActivityResult reads it when the screen returns.
        powerPopupWindows.setOnClickListenerCallBack(new HCPopupWindows.OnClickListenerCallBack() {
            @Override
            public void setOnClickListener(View view, String key) {
                try {
                    if (popupKeys[0].equals(key)) {
                        // 移動主題
                        operation = Operation.MOVE;
                        Intent intent = new Intent(activity, ThreadMoveActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("subject", threads.getSubject());
                        intent.putExtra("fid", threads.getFid());
                        intent.putExtra("tid", threads.getTid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[1].equals(key)) {
                        // 關閉主題
                        // 開啓主題
                        if ("1".equals(threads.getClosed())) {
                            operation = Operation.OPEN;
                        } else {
                            operation = Operation.CLOSE;
                        }
                        Intent intent = new Intent(activity, ThreadOpenCloseActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("subject", threads.getSubject());
                        intent.putExtra("fid", threads.getFid());
                        intent.putExtra("tid", threads.getTid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[2].equals(key)) {
                        // 屏蔽主題
                        if (popupItems == null) {
                            return;
                        }
                        // 解除
                        if ("1".equals(popupItems.getStatus()) || "3".equals(popupItems.getStatus())) {
                            operation = Operation.NOMODBAN;
                        } else {
                            operation = Operation.MODBAN;
                        }
                        Intent intent = new Intent(activity, ThreadModbanActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("subject", threads.getSubject());
                        intent.putExtra("fid", threads.getFid());
                        intent.putExtra("tid", threads.getTid());
                        intent.putExtra("pid", popupItems.getPid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[3].equals(key)) {
                        // 警告主題
                        if (popupItems == null) {
                            return;
                        }
                        // 撤回
                        if ("2".equals(popupItems.getStatus()) || "3".equals(popupItems.getStatus())) {
                            operation = Operation.NOWARNING;
                        } else {
                            operation = Operation.WARNING;
                        }
                        Intent intent = new Intent(activity, ThreadWarningActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("subject", threads.getSubject());
                        intent.putExtra("fid", threads.getFid());
                        intent.putExtra("tid", threads.getTid());
                        intent.putExtra("pid", popupItems.getPid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[4].equals(key)) {
                        // 禁言
                        if (popupItems == null) {
                            return;
                        }
                        // 解除
                        if ("4".equals(popupItems.getGroupid())) {
                            operation = Operation.NOMEMBANSPEAK;
                        } else {
                            operation = Operation.MEMBANSPEAK;
                        }
                        Intent intent = new Intent(activity, AdminMembanActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("thread_author", popupItems.getAuthor());
                        intent.putExtra("pid", popupItems.getPid());
                        intent.putExtra("thread_author_id", popupItems.getAuthorid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[5].equals(key)) {
                        // 禁访问
                        if (popupItems == null) {
                            return;
                        }
                        // 解除
                        if ("5".equals(popupItems.getGroupid())) {
                            operation = Operation.NOMEMBANVISIT;
                        } else {
                            operation = Operation.MEMBANVISIT;
                        }
                        Intent intent = new Intent(activity, AdminMembanActivity.class);
                        intent.putExtra("operation", operation);
                        intent.putExtra("thread_author", popupItems.getAuthor());
                        intent.putExtra("pid", popupItems.getPid());
                        intent.putExtra("thread_author_id", popupItems.getAuthorid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    } else if (popupKeys[6].equals(key)) {
                        // 查看IP
                        if (popupItems == null) {
                            return;
                        }
                        // Shows the post's IP in a dialog with only a close button. No screen is
                        // launched and operation is left as it was.
                        BKDialog dialog = new BKDialog(activity, top_back_btn, "ip:" + popupItems.getUseip(), false);
                        dialog.setBtnText("", getString(R.string.admin_inc_close));
                        dialog.setOnlyShowCancelBtn();
                        dialog.show();
                    } else if (popupKeys[7].equals(key)) {
                        // Uses the activity's own fid and tid together with the long-pressed
                        // post's pid. The returned pid leads to a redirect to that post in
                        // onActivityResult.
                        operation = Operation.COMMENT;
                        Intent intent = new Intent(activity, ThreadCommentSendActivity.class);
                        intent.putExtra("fid", fid);
                        intent.putExtra("tid", tid);
                        intent.putExtra("pid", popupItems.getPid());
                        showActivityForResult(activity, intent, REQUSET_THREADSHOW_MODERATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseManager.getInstance().logException(e);
                }
            }
        });
    }

    /**
     * 初始化popupMenu
     */
    private void initPopupWidowsData() {
        // Moderators get one entry per permission that BKConfig stores as "1". The speaking and
        // visit bans share one permission and are added together. The IP and comment entries are
        // also open to users whose group id is "3", and the comment entry needs no extra
        // permission. This method only adds entries.
        if (threads != null && "1".equals(threads.getIsmoderator())) {
            if ("1".equals(BKConfig.getUserManagerMovethread(this))) {
                popupMenu.put(popupKeys[0], getString(R.string.admin_threadshow_move));
            }
            if ("1".equals(BKConfig.getUserManagerOpenClosethread(this))) {
                popupMenu.put(popupKeys[1], getString(R.string.admin_threadshow_close));
            }
            if ("1".equals(BKConfig.getUserManagerBanpost(this))) {
                popupMenu.put(popupKeys[2], getString(R.string.admin_thread_modban));
            }
            if ("1".equals(BKConfig.getUserManagerWarnpost(this))) {
                popupMenu.put(popupKeys[3], getString(R.string.admin_thread_warning));
            }
            if ("1".equals(BKConfig.getUserManagerBanuser(this))) {
                // "4".equals(groupid)	禁言
                // "5".equals(groupid)	禁訪問
                popupMenu.put(popupKeys[4], getString(R.string.admin_memban_speak));
                popupMenu.put(popupKeys[5], getString(R.string.admin_memban_visit));
            }
        }
        if ((threads != null && "1".equals(threads.getIsmoderator())) || "3".equals(BKConfig.getUserGroupid(this))) {
            if ("1".equals(BKConfig.getUserManagerViewip(this))) {
                popupMenu.put(popupKeys[6], getString(R.string.admin_threadshow_ip));
            }
            popupMenu.put(popupKeys[7], getString(R.string.thread_comment));
        }
    }

    private void initShareOptionMenu() {
        // The menu is anchored to the top-right more button and shown from widgetClick. Both items
        // build the same thread link from tid.
        shareOptionMenu = new PopupMenu(this, top_right_more);
        shareOptionMenu.getMenuInflater().inflate(R.menu.share_option_menu, shareOptionMenu.getMenu());
        shareOptionMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.copy_to_clipboard:
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("shareThread", String.format("https://www.forum.example/forum.php?mod=viewthread&tid=%s", tid));
                        // getSystemService may return null. The copy is then skipped, but the
                        // success toast and the share event below still run.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        Toast.makeText(getApplicationContext(), R.string.thread_copy_success, Toast.LENGTH_SHORT).show();
                        sendShareEvent("link_copy");
                        return true;
                    case R.id.share_via:
                        // The share-sheet path sends no share event here. onEventMainThread sends
                        // one when a ShareEvent with id 1028 arrives on the bus.
                        ShareUtil.getInstance().openShareSheet(activity, String.format("https://www.forum.example/forum.php?mod=viewthread&tid=%s", tid), threadTitle);
                        return true;
                }
                // Any other item is reported as handled without doing anything.
                return true;
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Posted to the decor view so the guide popup is shown later on the main thread, once the
        // window's views are attached. The setting is cleared right after, so the guide appears
        // only on the first visit.
        if (BKConfig.getThreadShowByFirst()) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    PopupGuideThreadShow guideThreadShow = new PopupGuideThreadShow(activity);
                    guideThreadShow.init().show(top_back_btn);
                    BKConfig.setThreadShowNoFirst();
                }
            });
        }
        // With no pid, a saved pid for this tid (written by onDestroy) is sent to the redirect
        // presenter, which reopens the page holding that post. With no saved pid, a plain refresh
        // starts at page 1. With a pid and a tid, the redirect goes straight to that post. With a
        // pid but no tid, nothing is requested here.
        if (TextUtils.isEmpty(pid)) {
            String threadShowHistoryRecord = BKConfig.getThreadShowHistoryRecord(tid);
            if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(threadShowHistoryRecord)) {
                content_refresh_view.autoRefresh();
            } else {
                getRedirectPresenter().getRedirect(tid, threadShowHistoryRecord, orderType);
            }
        } else {
            if (!TextUtils.isEmpty(tid)) {
                getRedirectPresenter().getRedirect(tid, pid, orderType);
            }
        }
        initMorePopup();
        // Starts on the all-posts filter with the all tab selected, matching the authorid that
        // getThreadData will send.
        authorid = "";
        btn_enable(tv_show_thread_all);
        // The header fields are still null at this point, so this shows blanks. initHeader fills
        // in the real values after the first response.
        setHeaderData();
        setFooterView();//上一頁、頁碼、下一頁，
        // The popup label follows the stored order: "2" shows the reverse label and icon, and
        // every other value shows the normal one.
        if ("2".equals(orderType)) {
            if (mMorePopup != null) {
                mMorePopup.setSequence(getString(R.string.thread_view_popup_reverse), R.drawable.home_threads_view_more_order2);
            }
        } else {
            if (mMorePopup != null) {
                mMorePopup.setSequence(getString(R.string.thread_view_popup_sequence), R.drawable.home_threads_view_more_order1);
            }
        }

        // LoginActionManager runs the action once the user is logged in. isfavorite picks add or
        // delete, and the favourite id is sent as text. Only this path sets isNeedRefresh, which
        // makes a failed add reload the thread.
        tv_add_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        if (isfavorite == 0) {
                            isNeedRefresh = true;
                            getAddFavThreadPresenter().addFavorite(tid);//收藏主題
                            FirebaseManager.getInstance().sendViewThreadEvent("content", "收藏", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                        } else {
                            getDeleteFavoritePresenter().deleteFavorite(favid + "");
                            FirebaseManager.getInstance().sendViewThreadEvent("content", "取消收藏", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                        }
                    }
                }).addValidAction((BaseActivity) activity);
            }
        });

        // The divider drawable is set, but its height is 0, so no gap is drawn between posts. The
        // transparent selector and cache hint keep rows from flashing on touch or during
        // scrolling.
        threadPullListView.setDivider(new ColorDrawable(getResources().getColor(R.color.color_929292)));
        threadPullListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        threadPullListView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        threadPullListView.setDividerHeight(0);
        threadPullListView.setVerticalScrollBarEnabled(true);
        // Scroll events drive Scrolling_view_behavior, which collapses or restores the header as
        // the reader scrolls.
        threadPullListView.setOnScrollListener(this);
        // Consumes long clicks on the list itself. Per-row long presses are set on the avatar and
        // the text views in getView.
        threadPullListView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        content_refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // At or past the last page, the footer shows the no-more-data text and finishes with
            // code 1. Otherwise it requests page plus one with the password saved for fid.
            // isPageRefresh is set so the response replaces the list. Example: on page 3 of 5 it
            // loads page 4; on page 5 of 5 it stops.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (page.getPage() >= page.getMax_page()) {
                    pullToRefreshLayout.setTextForLoadFail(getString(R.string.no_more_data));
                    pullToRefreshLayout.loadmoreFinish(1);
                } else {
                    // Analytics for load-more are sent only when the user pulled up. A tap on the
                    // next-page button has already sent its own event.
                    if(!isPageDownClicked) {
                        FirebaseManager.getInstance().sendViewThreadLoadMoreEvent(forumName, forumTypeName, threadTitle, page.getPage() + 1, fid, typeId, tid);
                    }
                    isPageRefresh = true;
                    getThreadData(page.getPage() + 1, BKConfig.getForumPW(activity, fid));
                }
                isPageDownClicked = false;
            }

            // Picks the page in priority order. A pending redirect loads redirect's page. A
            // pending page jump reloads curPage as set by the page picker or the sequence toggle.
            // An explicit refresh, or the first load, goes to page 1. Anything else is a pull at
            // the top, which steps back one page.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A null activity has nothing to load into, so the refresh is finished with code 1
                // and no request is sent.
                if (activity == null) {
                    pullToRefreshLayout.refreshFinish(1);
                    return;
                }
                if (isFirstRefresh) {
                    isFirstRefresh = false;
                }
                isListBottom = false;
                if (redirect != null && isRedirect) {
                    isPageRefresh = true;
                    // isRedirect is only set when redirect's page is non-null, so the parse always
                    // gets a value. A page that is not a number would throw NumberFormatException
                    // here.
                    getThreadData(Integer.parseInt(redirect.getPage()), BKConfig.getForumPW(activity, fid));
                } else if (isPageRefresh) {
                    getThreadData(curPage, BKConfig.getForumPW(activity, fid));
                } else if (isRefresh || curPage == 0) {
                    curPage = 1;
                    getThreadData(curPage, BKConfig.getForumPW(activity, fid));
                } else {
                    // Example: curPage 3 pulled down loads page 2 with isListBottom set, so the
                    // earlier page opens at its end. From the previous-page button, isForBtnClick
                    // skips the jump to the end. From page 1, page 0 is requested and isListBottom
                    // stays false.
                    int targetPage = curPage - 1;
                    isPageRefresh = true;
                    if (isForBtnClick || targetPage == 0) {
                        isForBtnClick = false;
                    } else {
                        isListBottom = true;
                    }
                    getThreadData(targetPage, BKConfig.getForumPW(activity, fid));
                }
            }
        });
    }

    private void setFooterView() {
        // Inflates the footer with the page label and arrows and adds it to thread_footer. The
        // label and arrows are kept in fields for later page updates.
        final View viewFoot = View.inflate(activity, R.layout.thread_footer_info, null);
        tv_thread_page = viewFoot.findViewById(R.id.thread_page);
        thread_page_up = viewFoot.findViewById(R.id.thread_page_up);
        thread_page_down = viewFoot.findViewById(R.id.thread_page_down);

        viewFoot.findViewById(R.id.thread_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_bottom",
                        "首頁", forumName, forumTypeName, threadTitle, fid, typeId, tid);
            }
        });
        thread_page_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPageUp();
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_bottom",
                        "上一頁", forumName, forumTypeName, threadTitle, fid, typeId, tid);
            }
        });
        // Sets isPageDownClicked before toPageDown triggers load-more, so onLoadMore sees it and
        // skips its duplicate analytics event.
        thread_page_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPageDownClicked = true;
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_bottom",
                        "下一頁", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                toPageDown();
            }
        });
        tv_thread_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker only exists after the first successful load has built it in
                // initFootPage. A max page of 0 means there is nothing to choose from.
                if (pageKeyboard != null && page.getMax_page() > 0) {
                    pageKeyboard.setCurrentForumName(forumName);
                    pageKeyboard.setCurrentForumTypeName(forumTypeName);
                    pageKeyboard.setCurrentThreadName(threadTitle);
                    pageKeyboard.setCurrentFid(fid);
                    pageKeyboard.setCurrentTypeId(typeId);
                    pageKeyboard.setCurrentTid(tid);

                    pageKeyboard.show();
                }
            }
        });

        /*获取更多信息*/
        setClickMoreListener(viewFoot.findViewById(R.id.ll_foot_more));
        // The footer row and its button open the same more popup.
        setClickMoreListener(viewFoot.findViewById(R.id.btn_foot_more));

        thread_footer.addView(viewFoot);
    }

    /**
     * Toggles the more popup. Before showing it at the bottom of thread_footer, the window is
     * dimmed to half alpha. The popup is rebuilt if none exists yet.
     */
    private void setClickMoreListener(View viewClick) {
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMorePopup == null) {
                    initMorePopup();
                }
                if (mMorePopup.isShowing()) {
                    mMorePopup.dismiss();
                } else {
                    SystemUtils.setWindomBgAlpha(activity, 0.5f);
                    mMorePopup.showAtLocation(thread_footer, Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /**
     * 初始化more popup
     */
    private void initMorePopup() {
        // Building a new popup replaces the old one, so its sequence label and favourite icon must
        // be set again. initWidget sets the label right after calling this, and initFootPage sets
        // the icon.
        mMorePopup = new MorePopup(ThreadShowActivity.this, thread_footer, new MorePopup.MoreListener() {
            @Override
            public void onClickFavorite() {
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        if (isfavorite == 0) {
                            getAddFavThreadPresenter().addFavorite(tid);//收藏主題
                            FirebaseManager.getInstance().sendViewThreadMoreEvent("bookmark", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                        } else {
                            getDeleteFavoritePresenter().deleteFavorite(favid + "");
                            FirebaseManager.getInstance().sendViewThreadMoreEvent("bookmark_cancel", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                        }
                    }
                }).addValidAction((BaseActivity) activity, REQUEST_CODE_LOGIN);
            }

            @Override
            public void onClickRefresh() {
                // isRefresh makes onRefresh load page 1 whatever page is showing.
                isRefresh = true;
                content_refresh_view.autoRefresh();
                FirebaseManager.getInstance().sendViewThreadMoreEvent("refresh", forumName, forumTypeName, threadTitle, fid, typeId, tid);
            }

            @Override
            public void onClickSequence() {
                // Flips orderType: "1" becomes "2", and any other value, null included, becomes
                // "1". It then reloads the current page in the new order by setting isPageRefresh
                // with curPage taken from page, which routes onRefresh to its second branch.
                if ("1".equals(orderType)) {
                    orderType = "2";
                    mMorePopup.setSequence(getString(R.string.thread_view_popup_reverse), R.drawable.home_threads_view_more_order2);
                    FirebaseManager.getInstance().sendViewThreadMoreEvent("ascending", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                } else {
                    orderType = "1";
                    mMorePopup.setSequence(getString(R.string.thread_view_popup_sequence), R.drawable.home_threads_view_more_order1);
                    FirebaseManager.getInstance().sendViewThreadMoreEvent("descending", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                }
                isPageRefresh = true;
                curPage = page.getPage();
                content_refresh_view.autoRefresh();
                if (mMorePopup != null) {
                    mMorePopup.dismiss();
                }
            }

            @Override
            public void onClickTxtSize() {
                TextSizeHelper.TextSizePopupHelper.getInstance().show(activity, top_right_more, "forumdisplay_interaction", forumName, forumTypeName, threadTitle, fid, typeId, tid);
            }
        });
    }

    private void setHeaderData() {
        // Also called after a text-size change. It shows whatever forumName and the counts
        // currently hold.
        tv_forum_name.setText(forumName);
        tv_post_count.setText(replyCount);
        tv_browse_count.setText(readCount);
    }

    private void initHeader() {
        // Copies title, counts and forum name from threads, wires the forum link, adds moderator
        // entries and expands the app bar. The height is cached only when non-zero, since
        // getHeight returns 0 before layout and would wipe a value already measured.
        try {
            if (threads != null) {
                threadTitle = threads.getSubject();
                forumNameWithType = threads.getFname();
                replyCount = threads.getReplies();
                readCount = threads.getViews();
            }
            tv_threads_title.setText(threadTitle);
            tv_post_count.setText(replyCount);
            tv_browse_count.setText(readCount);

            tv_forum_name.setText(forumNameWithType + " >");
            // The listener reads threads when clicked, so it always uses the latest response. It
            // opens the thread list for that forum with its favourite state.
            tv_forum_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (threads != null) {
                        Intent intent = new Intent(activity, ThreadListActivity.class);
                        intent.putExtra("fid", threads.getFid());
                        intent.putExtra("favid", threads.getFavid());
                        intent.putExtra("isFavorite", isfavorite == 1);
                        showActivity(activity, intent);
                    }
                }
            });
            initPopupWidowsData();

            if (appBarLayout.getHeight() > 0) {
                appBarLayoutHeight = appBarLayout.getHeight();
            }
            setScrollHeight = false;
            appBarLayout.setExpanded(true);
            // Below SDK 21 there is no collapsing app bar behaviour, so the list gets a bottom
            // margin equal to the app bar height and the separate header is shown instead.
            if (SystemUtils.getSDKVersion() < 21) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content_refresh_view.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, appBarLayoutHeight);
                content_refresh_view.setLayoutParams(layoutParams);
                thread_header.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseManager.getInstance().logException(e);
        }
    }

    /**
     * 更新頁碼、收藏狀態和選頁鍵盤
     */
    private void initFootPage() {
        // Example: page 2 of 7 shows "2/7" followed by the page suffix. The favourite state is set
        // only when favid is non-empty and not "0"; otherwise isfavorite keeps its value, so a
        // favourite added just now stays shown. A favid that is not a number makes parseInt throw.
        if (page != null) {
            tv_thread_page.setText(page.getPage() + "/" + page.getMax_page() + "頁");
        }
        if (threads != null) {
            if (!"0".equals(threads.getFavid()) && !TextUtils.isEmpty(threads.getFavid())) {
                isfavorite = 1;
                favid = Integer.parseInt(threads.getFavid());
            }
        }
        // Both the header star and the more popup icon follow isfavorite, so they always agree
        // after this call.
        if (isfavorite == 0) {
            tv_add_favorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forums_favorite_unfocused, 0, 0, 0);
            if (mMorePopup != null) {
                mMorePopup.setFavorite(R.drawable.home_threads_view_more_favorite);
            }
        } else {
            tv_add_favorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.forums_favorite_focused, 0, 0, 0);
            if (mMorePopup != null) {
                mMorePopup.setFavorite(R.drawable.home_threads_view_more_favorited);
            }
        }
        // Rebuilt after each load with the current page and max page. Choosing a page sets curPage
        // and isPageRefresh and refreshes, and onRefresh then loads exactly that page.
        pageKeyboard = new ChoosePageKeyboard(activity, tv_thread_page, page.getPage(), page.getMax_page(), new ChoosePageKeyboard.WheelCallBack() {
            @Override
            public void choose(int page) {
                isPageRefresh = true;
                curPage = page;
                content_refresh_view.autoRefresh();
            }
        }, "entry_point_thread_show");
    }

    /**
     * 初始化scrollview的布局信息
     */
    private void initRefreshViewInfo() {
        if (page != null) {
            // Example: page 1 of 1 disables both arrows, page 2 of 3 enables both, and page 3 of 3
            // enables only the up arrow. enablePageBtn changes clickability, not enabled state, so
            // these choices survive a load.
            ListViewHelper.setRefreshPageInfo(activity, content_refresh_view, page.getPage(), page.getMax_page());
            if (1 == page.getPage()) {
                // 第一頁
                thread_page_up.setEnabled(false);
            } else {
                thread_page_up.setEnabled(true);
            }
            if (page.getPage() < page.getMax_page()) {
                thread_page_down.setEnabled(true);
            } else {
                thread_page_down.setEnabled(false);
            }
        }
    }

    // 將標籤內外的片段再交給parseData遞歸解析
    private void buildData(String buildStr, int key, String keyStr, String keyEndStr) {
        int indexPre = 0;
        int indexEndPre = 0;
        for (int i = 0; buildStr.indexOf(keyStr, indexPre) >= 0; i++) {//首尾圖
            int indexStart = buildStr.indexOf(keyStr, indexPre);
            // 取出keyStr第1次出現前的元素
            if (i == 0) {
                // Example with quote tags on "a[quote]b[/quote]c": "a" is parsed as text here, "b"
                // as a quote below, and "c" as trailing text. The loop then stops because no
                // further opening tag follows.
                parseData(buildStr.substring(0, indexStart), map, -1);
            }
            indexPre = indexStart + keyStr.length();//改為此次查找的起始位置

            int indexCur = buildStr.indexOf(keyEndStr, indexEndPre);
            if (indexCur < 0) {//沒有結束標籤則停止
                break;
            }
            // 取出此次查找的keyStr到keyEndStr之間的元素
            parseData(buildStr.substring(indexPre, indexCur), map, key);

            indexEndPre = indexCur + keyEndStr.length();//改為此次查找的结束位置

            // When another opening tag comes after this closing tag, only the gap between them is
            // parsed as text. Otherwise everything after the closing tag is, unless it is blank.
            if (buildStr.indexOf(keyStr, indexPre) >= indexEndPre) {
                // 取出下次keyStr前到keyEndStr之間剩餘的元素
                parseData(buildStr.substring(indexEndPre, buildStr.indexOf(keyStr, indexPre)), map, -1);
            } else {//取出keyStr結束前到main結束間剩餘的元素
                String resStrPost = buildStr.substring(indexEndPre, buildStr.length());
                if (!"".equals(resStrPost.trim())) {
                    parseData(resStrPost, map, -1);
                }
            }
        }
    }

    /**
     * Appends the pieces for one tag kind straight to postsItems. Text before the first tag is
     * added only when idx starts at 0 and the tag is not at index 0. The inside of each pair
     * becomes an image (through parseHttpImg) or a piece of type key. Non-blank text between or
     * after pairs becomes type 0. Blank text is always skipped.
     */
    public void buildData(String buildStr, int key, String keyStr, String keyEndStr, int idx) {
        int indexPre = 0;
        int indexEndPre = 0;
        for (; buildStr.indexOf(keyStr, indexPre) >= 0; idx++) {//首尾圖
            // 取出keyStr第1次出現的位置
            if (idx == 0 && buildStr.indexOf(keyStr, indexPre) > 0) {
                String No1Str = buildStr.substring(0, buildStr.indexOf(keyStr, indexPre));//取出第1個的元素
                if (!"".equals(No1Str.trim())) {
                    postsItems.add(new BKPostsDetail(0, No1Str));
                }
            }
            indexPre = buildStr.indexOf(keyStr, indexPre) + keyStr.length();//改為此次查找的起始位置

            int indexCur = buildStr.indexOf(keyEndStr, indexEndPre);
            Log.e(keyStr + " == " + keyEndStr, indexPre + " --- " + indexCur);
            // 取出此次查找的keyStr到keyEndStr之間的元素
            if (indexCur > indexPre) {
                String CurStr = buildStr.substring(indexPre, indexCur);
                if (imgKey == key) {
                    parseHttpImg(CurStr);
                } else {
                    postsItems.add(new BKPostsDetail(key, CurStr));
                }
            }

            indexEndPre = indexCur + keyEndStr.length();//改為此次查找的结束位置

            // Gap text is taken only when the next opening tag starts after this closing tag.
            // Otherwise the rest of the string is used, so text after the last pair appears once.
            if (buildStr.indexOf(keyStr, indexPre) >= 0 && buildStr.indexOf(keyStr, indexPre) >= indexEndPre) {
                // 取出下次keyStr前到keyEndStr之間剩餘的元素
                String resStrPre = buildStr.substring(indexEndPre, buildStr.indexOf(keyStr, indexPre));
                if (!"".equals(resStrPre.trim())) {
                    postsItems.add(new BKPostsDetail(0, resStrPre));
                }
            } else {//取出keyStr結束前到main結束間剩餘的元素
                String resStrPost = buildStr.substring(indexEndPre, buildStr.length());
                if (!"".equals(resStrPost.trim())) {
                    postsItems.add(new BKPostsDetail(0, resStrPost));
                }
            }
        }
    }

    /**
     * 解析字串
     * @param buildStr
     * @param map
     * @param key
     */
    private void parseData(String buildStr, HashMap<Integer, String[]> map, int key) {
        String imgKeyStr = null;
        String imgKeyEndStr = null;
        String quoteKeyStr = null;
        String quoteKeyEndStr = null;
        Iterator<Map.Entry<Integer, String[]>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Integer mapKey = (Integer) entry.getKey();
            if (imgKey == mapKey) {
                String[] val = (String[]) entry.getValue();
                imgKeyStr = val[0];
                imgKeyEndStr = val[1];
                buildData(buildStr, imgKey, imgKeyStr, imgKeyEndStr, 0);
            }
            if (quoteKey == mapKey) {
                String[] val = (String[]) entry.getValue();
                quoteKeyStr = val[0];
                quoteKeyEndStr = val[1];
                buildData(buildStr, quoteKey, quoteKeyStr, quoteKeyEndStr, 0);
            }
        }

        // Both tag strings are set whenever map holds the two entries that initThreadParseMap puts
        // in.
        if (imgKeyStr != null && quoteKeyStr != null) {
            // 既不存在圖片也不存在引用
            if (buildStr.indexOf(imgKeyStr) == -1 && buildStr.indexOf(quoteKeyStr) == -1) {
                if (imgKey == key) {
                    parseHttpImg(buildStr);
                } else if (quoteKey == key) {
                    postsItems.add(new BKPostsDetail(quoteKey, buildStr));
                } else {
                    postsItems.add(new BKPostsDetail(0, buildStr));
                }
            }

            // 核心代碼
            //圖片和引用同時存在
            if (buildStr.indexOf(imgKeyStr) != -1 && buildStr.indexOf(quoteKeyStr) != -1) {
                // When both kinds are present, the pieces just added by the two passes are
                // dropped. The string is then split on whichever tag appears first, and each slice
                // is parsed again, so tags inside the other kind's body are handled too.
                postsItems.clear();
                if (buildStr.indexOf(imgKeyStr) > buildStr.indexOf(quoteKeyStr)) {
                    buildData(buildStr, quoteKey, quoteKeyStr, quoteKeyEndStr);
                } else {
                    buildData(buildStr, imgKey, imgKeyStr, imgKeyEndStr);
                }
            }
        }
    }

    /**
     * Splits an image body that may carry "[imglink]target[/imglink]". link takes the part inside
     * the markers. msg takes the image text before them, or the text after them, which overwrites.
     * Example: "a[imglink]b[/imglink]" gives msg "a" and link "b". Without the marker, the whole
     * body becomes the image piece. Clicking an image that has a link opens the browser instead of
     * the gallery.
     */
    private void parseHttpImg(String buildStr) {
        int search_index = buildStr.indexOf("[imglink]", 0);
        if (search_index >= 0) {
            BKPostsDetail httpContentDetail = new BKPostsDetail(imgKey);
            String No1Str = buildStr.substring(0, search_index);
            if (!"".equals(No1Str.trim())) {
                httpContentDetail.setMsg(No1Str.trim());
            }
            search_index += "[imglink]".length();
            int res_index_key_end = buildStr.indexOf("[/imglink]", 0);
            if (res_index_key_end > search_index) {
                httpContentDetail.setLink(buildStr.substring(search_index, res_index_key_end));
            }
            res_index_key_end += "[/imglink]".length();
            // When a second "[imglink]" follows, only the text up to it is used, and that later
            // marker is not parsed.
            if (buildStr.indexOf("[imglink]", search_index) >= 0 && buildStr.indexOf("[imglink]", search_index) >= res_index_key_end) {

                String resStrPre = buildStr.substring(res_index_key_end, buildStr.indexOf("[imglink]", search_index));

                if (!"".equals(resStrPre.trim())) {
                    httpContentDetail.setMsg(resStrPre.trim());
                }
            } else {
                String resStrPost = buildStr.substring(res_index_key_end, buildStr.length());
                if (!"".equals(resStrPost.trim())) {
                    httpContentDetail.setMsg(resStrPost.trim());
                }
            }

            postsItems.add(httpContentDetail);
        } else {
            postsItems.add(new BKPostsDetail(imgKey, buildStr));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results do anything. For moderation screens, the action recorded in
        // operation decides whether to reload, patch the post in place, or redirect to a returned
        // pid.
        switch (requestCode) {
            case REQUSET_THREADSHOW_MODERATE:
                if (resultCode == Activity.RESULT_OK) {
                    // 處理版主或者主管的操作返回
                    if (operation == Operation.MOVE) {
                        content_refresh_view.autoRefresh();//可以直接刷新
                    } else if (operation == Operation.CLOSE) {
                        if (threads != null) {
                            threads.setClosed("1");//關閉（設置狀態）
                        }
                        content_refresh_view.autoRefresh();//可以直接刷新
                    } else if (operation == Operation.OPEN) {
                        if (threads != null) {
                            threads.setClosed("0");//開解（設置狀態）
                        }
                        content_refresh_view.autoRefresh();//可以直接刷新
                    } else if (operation == Operation.MODBAN || operation == Operation.NOMODBAN) {
                        // Per-post results redirect to the returned pid, which reloads the page
                        // holding that post. Without a pid nothing reloads. data is read without a
                        // null check, so these screens must return an Intent along with RESULT_OK.
                        if (data.getExtras() != null) {
                            if (!"".equals(data.getExtras().getString("pid", ""))) {
                                getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                            }
                        }
                    } else if (operation == Operation.WARNING) {
                        // 可以不用刷新的部分（修改map的值從而刷新界面）
                        if ("1".equals(popupItems.getStatus()) || "3".equals(popupItems.getStatus())) {
                            popupItems.setStatus("3");
                        } else {
                            popupItems.setStatus("2");
                        }

                        threadPullListView.invalidateViews();
                        if (mThreadShowAdapter != null) {
                            mThreadShowAdapter.refresh();
                        }
                        if (data.getExtras() != null) {
                            if (!"".equals(data.getExtras().getString("pid", ""))) {
                                getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                            }
                        }
                    } else if (operation == Operation.NOWARNING) {
                        // 可以不用刷新的部分（修改map的值從而刷新界面）
                        if ("3".equals(popupItems.getStatus()) || "1".equals(popupItems.getStatus())) {
                            popupItems.setStatus("1");
                        } else {
                            popupItems.setStatus("0");
                        }

                        threadPullListView.invalidateViews();
                        if (mThreadShowAdapter != null) {
                            mThreadShowAdapter.refresh();
                        }
                        if (data.getExtras() != null) {
                            if (!"".equals(data.getExtras().getString("pid", ""))) {
                                getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                            }
                        }
                    } else if (operation == Operation.MEMBANSPEAK || operation == Operation.NOMEMBANSPEAK || operation == Operation.MEMBANVISIT || operation == Operation.NOMEMBANVISIT) {
                        if (data.getExtras() != null) {
                            if (!"".equals(data.getExtras().getString("pid", ""))) {
                                getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                            }
                        }
                    } else if (operation == Operation.COMMENT) {
                        if (data.getExtras() != null) {
                            if (!"".equals(data.getExtras().getString("pid", ""))) {
                                getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_LOGIN:
                // A completed login reloads the thread so that content hidden from guests, such as
                // attachment images, shows up.
                if (resultCode == Activity.RESULT_OK) {
                    content_refresh_view.autoRefresh();
                }
                break;
            case REQUEST_CODE_JOIN:
                // Joining or cancelling an activity sets isActsRefresh before the reload. Joining
                // also shows a toast.
                if (resultCode == Activity.RESULT_OK) {
                    isActsRefresh = true;
                    CustomToast.makeText(getString(R.string.activity_join_1));
                    content_refresh_view.autoRefresh();
                }
                break;
            case REQUEST_CODE_VOTE:
                if (resultCode == Activity.RESULT_OK) {
                    isVoteRefresh = true;
                    content_refresh_view.autoRefresh();
                }
                break;
            case REQUEST_CODE_CANCEL_ACT:
                if (resultCode == Activity.RESULT_OK) {
                    isActsRefresh = true;
                    content_refresh_view.autoRefresh();
                }
                break;
            case REQUEST_CODE_REPLY_THREAD:
                // A returned pid jumps to the new or edited post through a redirect. Without one,
                // the current view is just reloaded.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getExtras() != null && !"".equals(data.getExtras().getString("pid", ""))) {
                        getRedirectPresenter().getRedirect(tid, data.getExtras().getString("pid", ""), orderType);
                    } else {
                        content_refresh_view.autoRefresh();
                    }
                }
                break;
        }
    }

    /**
     * 获取主题内容
     */
    private void getThreadData(int page, String password) {
        getThreadViewPresenter().getThreadView(page, password, fid, tid, orderType, authorid);
    }

    private void goHome() {
        // Posts a MainEvent with id 1011 before leaving, so MainActivity can react when it comes
        // to the front.
        EventBus.getDefault().post(MainEvent.getInstance(1011));
        skipActivity(activity, MainActivity.class);
    }

    @Override
    protected void onDestroy() {
        try {
            // 记录主题帖当前页面的最初Pid值
            if (mThreadShowAdapter != null) {
                String pid = mThreadShowAdapter.getFirstItemPid();
                LogUtil.d("记录的tid = " + tid + "记录的pid = " + pid);
                BKConfig.setThreadShowHistoryRecord(tid, pid);
                mThreadShowAdapter.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lock != null) {
            lock = null;
        }
        super.onDestroy();
    }

    //翻頁 上一頁
    private void toPageUp() {
        // Clears isRefresh and sets isForBtnClick, so onRefresh's last branch loads curPage minus
        // one without jumping to the end. That branch is only reached while isPageRefresh is
        // false, as it is after any successful response.
        showProgress();
        isRefresh = false;
        isForBtnClick = true;
        content_refresh_view.autoRefresh(false);
    }

    //翻頁 下一頁
    private void toPageDown() {
        // Triggers the refresh layout's load-more, which runs onLoadMore and requests the next
        // page.
        showProgress();
        content_refresh_view.autoLoad(false);
    }

    @Override
    public boolean isAbleToSendScreenViewOnResume() {
        // Screen views are sent on resume only once the list holds rows, so an empty,
        // still-loading screen is not counted.
        return mThreadShowAdapter != null && mThreadShowAdapter.getCount() > 0;
    }

    @Override
    protected void sendSV(String screenName) {
        FirebaseManager.getInstance().sendScreenView(screenName, forumName, forumTypeName, threadTitle, fid, typeId, tid);
        FacebookLoggingManager.INSTANCE.fireForumLv3PageView(fid, tid);
        NielsenManager.INSTANCE.sendForumLv3PageView(threadTitle, fid, tid);
    }

    public void sendShareEvent(String subject) {
        if (!TextUtils.isEmpty(subject)) {
            FirebaseManager.getInstance().sendViewThreadShareEvent(subject, forumName, forumTypeName, threadTitle, fid, typeId, tid);
        }
    }

    @Subscribe
    public void onEventMainThread(ShareEvent event) {
        // Only share events with id 1028 are counted here. Their data is the share target's name,
        // and an empty name is ignored by sendShareEvent.
        if (event.getEventId() == 1028) {
            sendShareEvent((String) event.getData());
        }
    }

    @Override
    public void onGetThreadViewStart() {
        // Paging controls stop responding while a load runs. onGetThreadViewEnd turns them back
        // on.
        enablePageBtn(false);
    }

    @Override
    public void onGetThreadViewFailed(String failMessage) {
        // Both the refresh and load-more indicators are finished with failure code 1, and the
        // content is made visible even though nothing new was loaded.
        content_refresh_view.refreshFinish(1);
        content_refresh_view.loadmoreFinish(1);
        CustomToast.makeText(failMessage);
        relative_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetThreadViewSucceed(BKViewThread.Data data) {
        relative_main.setVisibility(View.VISIBLE);
        content_refresh_view.refreshFinish(0);
        content_refresh_view.loadmoreFinish(0);
        ArrayList<BKViewThread.Data.Lists> lists = data.getLists();
        // The typed password is stored for fid only once a load has succeeded with it, so a
        // rejected password is never saved.
        if (!TextUtils.isEmpty(dialog_pw)) {
            BKConfig.setForumPW(getApplicationContext(), dialog_pw, fid);//设置密码的SharedPreferences值
        }
        // These response parts replace the fields used by the header, footer and getView, and they
        // may be null. page is dereferenced below without a check.
        page = data.getPage();
        threadacts = data.getThreadacts();
        threadpolls = data.getThreadpolls();
        commontcfg = data.getCommontcfg();
        threads = data.getThreads();

        if (threads != null) {
            threadTypes = threads.getThreadtypes();
            requiredtype = threads.getRequiredtype();
            threadTitle = threads.getSubject();
            forumName = threads.getFname();
            fid = threads.getFid();
            replyCount = threads.getReplies();
            readCount = threads.getViews();

            // An empty getFavid counts as 0, and any other value must parse as an integer. Any value
            // above 0 marks the thread as favourited. favid is not reset when threads is null, so
            // the previous value decides.
            favid = TextUtils.isEmpty(threads.getFavid()) ? 0 : Integer.parseInt(threads.getFavid());
            typeId = threads.getTypeid();
        }
        if (favid > 0) {
            isfavorite = 1;
        } else {
            isfavorite = 0;
        }

        // When typeId is not "0", the type name is the part after the first "-" in forumName.
        // Example: "Forum-Type" gives "Type". A name without "-" leaves the previous
        // forumTypeName.
        if (!TextUtils.equals(typeId, "0")) {
            String[] strings = forumName.split("-");
            if (strings.length > 1) {
                forumTypeName = strings[1];
            }
        }

        initFootPage();
        initHeader();
        // addAd rewrites lists in place to include banner rows, before those rows are copied into
        // threadLists.
        addAd(lists);
        initRefreshViewInfo();
        /*处理盖楼方式下刷新*/
        isRefresh = false;
        // A page-mode response replaces the whole list. The old adapter's smiley spans are
        // released and threadLists is refilled. A new adapter is set because its caches are keyed
        // by position and would otherwise show the previous page's posts.
        if (isPageRefresh) {
            isPageRefresh = false;
            curPage = page.getPage();
            threadPullListView.setSelection(0);
            if (mThreadShowAdapter != null) {
                mThreadShowAdapter.onDestroy();
            }
            threadLists.clear();
            threadLists.addAll(lists);
            mThreadShowAdapter = new ThreadShowAdapter(threadLists);
            threadPullListView.setAdapter(mThreadShowAdapter);
            // Selecting past the last row opens the earlier page at its end after a pull back, and
            // collapses the app bar so more of the list shows.
            if (isListBottom) {
                setScrollBarStatic();
                isListBottom = false;
                threadPullListView.setSelection(mThreadShowAdapter.getCount());
            }
        } else if (page.getPage() == 1) {
            threadPullListView.setSelection(0);
            if (mThreadShowAdapter != null) {
                mThreadShowAdapter.onDestroy();
            }
            threadLists.clear();
            threadLists.addAll(lists);
            mThreadShowAdapter = new ThreadShowAdapter(threadLists);
            threadPullListView.setAdapter(mThreadShowAdapter);
            if (isListBottom) {
                setScrollBarStatic();
                isListBottom = false;
                threadPullListView.setSelection(mThreadShowAdapter.getCount());
            }
        } else if (page.getPage() == 1) {
            // 上传活动、投票后刷新
            if (isActsRefresh) {
                isActsRefresh = false;
                if (mThreadShowAdapter != null) {
                    mThreadShowAdapter.onDestroy();
                }
                threadLists.clear();
                threadLists.addAll(lists);
                if (mThreadShowAdapter == null) {
                    mThreadShowAdapter = new ThreadShowAdapter(threadLists);
                    threadPullListView.setAdapter(mThreadShowAdapter);
                } else {
                    mThreadShowAdapter.refresh();
                }
            } else if (isVoteRefresh) {
                isVoteRefresh = false;
                isActsRefresh = false;
                if (mThreadShowAdapter != null) {
                    mThreadShowAdapter.onDestroy();
                }
                threadLists.clear();
                threadLists.addAll(lists);
                if (mThreadShowAdapter == null) {
                    mThreadShowAdapter = new ThreadShowAdapter(threadLists);
                    threadPullListView.setAdapter(mThreadShowAdapter);
                } else {
                    mThreadShowAdapter.refresh();
                }
            } else {
                threadPullListView.setSelection(0);
                if (mThreadShowAdapter != null) {
                    mThreadShowAdapter.onDestroy();
                }
                threadLists.clear();
                threadLists.addAll(lists);
                mThreadShowAdapter = new ThreadShowAdapter(threadLists);
                threadPullListView.setAdapter(mThreadShowAdapter);
                if (isListBottom) {
                    setScrollBarStatic();
                    isListBottom = false;
                    threadPullListView.setSelection(mThreadShowAdapter.getCount());
                }
            }
        } else {
            // Any other page is appended. The existing adapter keeps its position-keyed caches,
            // because earlier positions still hold the same rows.
            threadLists.addAll(lists);
            if (mThreadShowAdapter == null) {
                mThreadShowAdapter = new ThreadShowAdapter(threadLists);
                threadPullListView.setAdapter(mThreadShowAdapter);
            } else {
                mThreadShowAdapter.refresh();
            }
        }

        if (isRedirect && redirect != null) {
            isRedirect = false;
            // getItemPosition returns 0 when the pid is not on this page, so the list then starts
            // at the top. The app bar collapses only when count - 2 > 3. Example: 6 rows collapse
            // it, 5 rows do not.
            int pos = mThreadShowAdapter.getItemPosition(redirect.getPid());
            if (mThreadShowAdapter.getCount() - 2 > 3) {
                setScrollBarStatic();
            }
            threadPullListView.setSelection(pos);
            redirect = null;

            if (autoOpenQuote) {
                if (ListUtil.isListEmpty(this.threadLists)) {
                    return;
                }
                // pos comes from the adapter over the same threadLists, so the post quoted is the
                // one just scrolled to.
                final BKViewThread.Data.Lists lists1 = this.threadLists.get(pos);
                if (lists1 == null) {
                    return;
                }
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent = new Intent(activity, ThreadReplyActivity.class);
                        intent.putExtra("TYPE", "quote");
                        intent.putExtra("content", lists1.getMessage_tag());
                        intent.putExtra("fid", lists1.getFid());
                        intent.putExtra("fname", forumNameWithType);
                        intent.putExtra("threadReplyForumNameWithoutType", forumName);
                        intent.putExtra("threadReplyForumTypeName", forumTypeName);
                        intent.putExtra("threadReplyThreadName", threadTitle);
                        intent.putExtra("tid", lists1.getTid());
                        intent.putExtra("repquote", lists1.getPid());
                        intent.putExtra("quote_title", lists1.getAuthor());
                        showActivityForResult(activity, intent, REQUEST_CODE_REPLY_THREAD);
                    }
                }).addValidAction((BaseActivity) activity, REQUEST_CODE_LOGIN);
            }
        }
        // A screen view is sent after every successful load, including page changes and refreshes.
        sendScreenView("view_thread");
    }

    @Override
    public void onPasswordRequired(String title) {
        // autoDismiss(false) keeps the dialog open until code here closes it. Any dismissal that
        // still has the listener set runs onBackPressed and leaves the thread.
        BKDialog dialog = new BKDialog(this, top_back_btn, title, true).autoDismiss(false);
        dialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
        dialog.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {
            @Override
            public void onClick(View view, String value) {
                // The dismiss listener is removed before dismissing, otherwise closing the dialog
                // would leave the screen. The typed value is then kept in dialog_pw and a load of
                // page 0 is requested with it.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                dialog_pw = value;
                getThreadData(0, value);
            }
        });

        // Left empty. Confirmation goes through the edit-box listener above, which receives the
        // typed value.
        dialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Cancel removes the dismiss listener first, so onBackPressed runs only once.
        dialog.setOnCancelClickListener(v -> {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            activity.onBackPressed();
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * The chosen tab is disabled and tinted, and both others are re-enabled in white. view must be
     * a TextView because of the cast.
     */
    private void btn_enable(View view) {
        tv_show_thread_all.setEnabled(true);
        tv_show_thread_author.setEnabled(true);
        tv_show_thread_all.setTextColor(Color.WHITE);
        tv_show_thread_author.setTextColor(Color.WHITE);
        view.setEnabled(false);
        ((TextView) view).setTextColor(getResources().getColor(R.color.inc_style));
    }

    @Override
    protected void onPause() {
        // Animated smiley spans check this shared status. It is set to stop here, and onResume
        // sets it back to run.
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.DESTROY;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendScreenViewOnResume("view_thread");
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
        // Redrawing the rows after resume restarts smiley animations that were stopped in onPause.
        if (mThreadShowAdapter != null) {
            mThreadShowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRootView() {
        // requestWindowFeature has to run before setContentView, or the window rejects the
        // feature.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        setContentView(R.layout.thread_show_new);
        AnimatedImageSpan.animStatus = AnimatedImageSpan.AnimStatus.RUN;
    }

    @Override
    @OnClick({R.id.top_back_btn, R.id.tv_show_thread_all, R.id.tv_show_thread_author, R.id.top_right_btn2, R.id.top_right_more})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.top_loading_back:
            case R.id.top_back_btn:
                onBackPressed();
                FirebaseManager.getInstance().sendViewThreadEvent("navigation_top",
                        "返回列表", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                break;
            // Switching filters resets paging: isRefresh true and isPageRefresh false make
            // onRefresh load page 1 with the new authorid.
            case R.id.tv_show_thread_all:
                authorid = "";
                isRefresh = true;
                isPageRefresh = false;
                btn_enable(tv_show_thread_all);
                content_refresh_view.autoRefresh();

                FirebaseManager.getInstance().sendViewThreadEvent("filter", "全部帖子", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                break;
            case R.id.top_right_btn2:
                toReply();
                break;
            case R.id.top_right_more:
                shareOptionMenu.show();
                break;
            case R.id.tv_show_thread_author:
                // The author's id is only known after a load, so the only-author tab does nothing
                // before threads has arrived.
                if (threads != null) {
                    authorid = threads.getAuthorid();
                    isRefresh = true;
                    isPageRefresh = false;
                    btn_enable(tv_show_thread_author);
                    content_refresh_view.autoRefresh();
                    FirebaseManager.getInstance().sendViewThreadEvent("filter", "只看樓主", forumName, forumTypeName, threadTitle, fid, typeId, tid);
                }
                break;
        }
    }

    private void toReply() {
        // A closed thread ("1") refuses replies with a toast. Otherwise the reply action is
        // registered first, and addValidAction then either runs it or asks for login. When
        // addValidAction returns false, a login entry point event is sent.
        if (threads != null && "1".equals(threads.getClosed())) {
            CustomToast.makeText(getString(R.string.thread_admin_close_reply));
            return;
        }
        LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
            @Override
            public void succeed() {
                Intent intent = new Intent(activity, ThreadReplyActivity.class);
                intent.putExtra("TYPE", "reply");
                intent.putExtra("tid", tid);
                intent.putExtra("fid", fid);
                intent.putExtra("typeid", typeId);
                intent.putExtra("fname", forumNameWithType);
                intent.putExtra("threadReplyForumNameWithoutType", forumName);
                intent.putExtra("threadReplyForumTypeName", forumTypeName);
                intent.putExtra("threadReplyThreadName", threadTitle);
                showActivityForResult(activity, intent, REQUEST_CODE_REPLY_THREAD);
            }
        });
        if (!LoginActionManager.getInstance().addValidAction((BaseActivity) activity)) {
            FirebaseManager.getInstance().sendLoginEntryPointEvent("viewthread_" + getString(R.string.thread_reply_title), fid, typeId, tid);
        }
    }

    private void setScrollBarStatic() {
        // From SDK 21, collapsing the app bar gives the list more room. Older versions use the
        // separate header instead.
        if (SystemUtils.getSDKVersion() >= 21) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 下滑
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {
            View curFocusView = getCurrentFocus();
            if (curFocusView != null) {
                curFocusView.clearFocus();
            }
        }
    }

    /**
     * listVisibleItem holds the previous first visible row; comparing it with the new one gives
     * the scroll direction below SDK 21. isAnimate blocks starting a header animation while one is
     * running.
     */
    private int listVisibleItem = 0;
    private boolean isAnimate;//判断是否正处于动画的过程中

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Scrolling_view_behavior(firstVisibleItem, visibleItemCount, totalItemCount);
    }

    //滚动屏幕，实时影藏标题栏头部
    private void Scrolling_view_behavior(final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount != 0 && totalItemCount != 0) {
            int list_size = totalItemCount;
            // Lists of five rows or fewer count two rows fewer. Example: total 5 and visible 2
            // give size 3, one row more than fits. At first visible row 1 this returns early,
            // because size is at most 3 and the overflow is at most 1.
            if (totalItemCount - 2 <= 3) {
                list_size = totalItemCount - 2;
            }
            if ((list_size - visibleItemCount) > 0) {
                if (SystemUtils.getSDKVersion() >= 21) {
                    if (firstVisibleItem == 1) {
                        if ((list_size <= 3) && (list_size - visibleItemCount <= 1)) {
                            return;
                        }
                    }
                    setScrollHeight = true;
                    content_refresh_view.setPadding(0, 0, 0, 0);
                }
                if (!threadPullListView.isNestedScrollingEnabled()) {
                    threadPullListView.setNestedScrollingEnabled(true);
                }
                if (SystemUtils.getSDKVersion() < 21 && !isAnimate) {
                    // Scrolling down past the previous first row hides the header, and scrolling
                    // back up shows it again. The listener toggles visibility only when the
                    // animation ends.
                    if (listVisibleItem < firstVisibleItem && thread_header.getVisibility() == View.VISIBLE) {//执行影藏动画
                        Animation topOut = AnimationUtils.loadAnimation(activity, R.anim.top_out);
                        topOut.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                isAnimate = true;
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                thread_header.setVisibility(View.GONE);
                                isAnimate = false;
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        thread_header.startAnimation(topOut);
                    } else if (listVisibleItem > firstVisibleItem && View.GONE == thread_header.getVisibility()) {//上滑
                        Animation topIn = AnimationUtils.loadAnimation(activity, R.anim.top_in);
                        topIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                isAnimate = true;
                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                thread_header.setVisibility(View.VISIBLE);
                                isAnimate = false;
                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        thread_header.startAnimation(topIn);
                    }
                    listVisibleItem = firstVisibleItem;
                }
            } else {
                // setScrollHeight makes the padding apply only once per header reset. initHeader
                // clears the flag on each load.
                if (!setScrollHeight && SystemUtils.getSDKVersion() >= 21) {
                    setScrollHeight = true;
                    content_refresh_view.setPadding(0, 0, 0, appBarLayoutHeight);
                }
                if (threadPullListView.isNestedScrollingEnabled()) {
                    threadPullListView.setNestedScrollingEnabled(false);
                }
            }
        }
    }

    /**
     * 设置翻页按钮是否可点击
     */
    private void enablePageBtn(boolean enable) {
        // Changes clickability only, so the enabled states that initRefreshViewInfo set for the
        // first and last page remain.
        thread_page_up.setClickable(enable);
        thread_page_down.setClickable(enable);
        tv_thread_page.setClickable(enable);
        if (mMorePopup != null) {
            mMorePopup.setEnableRefresh(enable);
        }
    }

    @Nonnull
    private GetThreadViewPresenter getThreadViewPresenter() {
        if (mGetThreadViewPresenter == null) {
            mGetThreadViewPresenter = new GetThreadViewPresenterImpl(this, this);
        }
        registerPresenter((LifecyclePresenter) mGetThreadViewPresenter);
        return mGetThreadViewPresenter;
    }

    @Nonnull
    private GetRedirectPresenter getRedirectPresenter() {
        if (mGetRedirectPresenter == null) {
            mGetRedirectPresenter = new GetRedirectPresenterImpl(this, this);
        }
        registerPresenter((LifecyclePresenter) mGetRedirectPresenter);
        return mGetRedirectPresenter;
    }

    @Nonnull
    private AddFavoritePresenter getAddFavThreadPresenter() {
        if (mAddFavThreadPresenter == null) {
            mAddFavThreadPresenter = new AddFavoritePresenterImpl(this, this, "thread");
        }
        registerPresenter((LifecyclePresenter) mAddFavThreadPresenter);
        return mAddFavThreadPresenter;
    }

    @Nonnull
    private DeleteFavoritePresenter getDeleteFavoritePresenter() {
        if (mDeleteFavoritePresenter == null) {
            mDeleteFavoritePresenter = new DeleteFavoritePresenterImpl(this, this, "thread");
        }
        registerPresenter((LifecyclePresenter) mDeleteFavoritePresenter);
        return mDeleteFavoritePresenter;
    }

    @Override
    public void onGetThreadViewEnd() {
        enablePageBtn(true);
    }

    @Override
    public void onGetRedirectSuccess(BKRedirect.Data data) {
        // With a null page, isRedirect stays false and nothing reloads, though the content is
        // shown. Otherwise the all-posts filter is restored, so the target post is not filtered
        // out, and a refresh loads redirect's page.
        redirect = data;
        relative_main.setVisibility(View.VISIBLE);
        if (redirect.getPage() != null) {
            isRedirect = true;
            btn_enable(tv_show_thread_all);
            authorid = "";
            content_refresh_view.autoRefresh();
        }
    }

    @Override
    public void onGetRedirectFailed(String failMessage) {
        CustomToast.makeText(failMessage);
        relative_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddFavoriteSuccess(BaseResponseMode<BKFavoriteAdd.Data> response) {
        // Posts bus events so the screens that list favourites reload them. The returned favid is
        // stored for a later delete.
        CustomToast.makeText(response.getMessage());
        EventBus.getDefault().post(FavoriteThreadFragmentEvent.getInstance(1003));
        EventBus.getDefault().post(UserTopicEvent.getInstance(1027));
        EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));
        isfavorite = 1;
        favid = response.getData().getFavid();
        initFootPage();
    }

    @Override
    public void onAddFavoriteFailed(String failMessage) {
        CustomToast.makeText(failMessage);
        // The reload on failure happens only once the header favourite button has set
        // isNeedRefresh.
        if (isNeedRefresh && content_refresh_view != null) {
            content_refresh_view.autoRefresh();
        }
    }

    @Override
    public void onDeleteFavoriteSuccess(String favId, String message) {
        // The current favid is sent as the event data before being cleared. threads' favid is set
        // to "0" because initFootPage would otherwise read the old value and mark the thread as
        // favourite again.
        CustomToast.makeText(message);
        BaseEvent event = FavoriteThreadFragmentEvent.getInstance(1004);
        event.setData(favid + "");
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(UserCenterFragmentEvent.getInstance(1025));
        EventBus.getDefault().post(UserTopicEvent.getInstance(1027));
        favid = 0;
        isfavorite = 0;
        threads.setFavid("0");
        initFootPage();
    }

    @Override
    public void onDeleteFavoriteFailed(String failMessage) {
        CustomToast.makeText(failMessage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        if (event != null) {
            try {
                initTextSize(event.getSize());
                setHeaderData();

                for (BKViewThread.Data.Lists item : threadLists) {
                    item.setChangeSize(!item.isChangeSize());
                }
                threadPullListView.invalidateViews();
                if (mThreadShowAdapter != null) {
                    mThreadShowAdapter.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseManager.getInstance().logException(e);
            }
        }
    }

    /**
     * 字体大小由EventBus发送
     */
    private void initTextSize(float size) {
        // Maps each size step to its dimension resource, compared with exact float equality. Any
        // size that matches no step falls back to the standard x40 dimension.
        if (size == TextSizeHelper.getLast()) {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x36);
        } else if (size == TextSizeHelper.getLittle()) {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x38);
        } else if (size == TextSizeHelper.getStandard()) {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x40);
        } else if (size == TextSizeHelper.getBig()) {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x46);
        } else if (size == TextSizeHelper.getMax()) {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x50);
        } else {
            threadTextSize = TextSizeHelper.getSize(R.dimen.x40);
        }
    }

    /**
     * Draws ad rows (type 1) and post rows (type 0) from the shared threadLists. A post body is
     * parsed once per position and kept in msgBuildStr. Text spans with smileys are kept in
     * textBuildStr, with weak references to their animated spans in faceBuildStr, which onDestroy
     * clears. All caches are keyed by position.
     */
    class ThreadShowAdapter extends BaseAdapter {
        /**
         * Index counter for finding the tapped image in the gallery list. It is reset on each
         * image click.
         */
        private int imagePosition;
        private LayoutInflater inflater;
        private ArrayList<BKViewThread.Data.Lists> items;
        /**
         * Image URLs of the row most recently bound, or of the post whose image was tapped.
         * getView and the image click both clear and refill it.
         */
        private ArrayList<String> imgUrl = new ArrayList<>();
        private String currentPid = "";
        private long random = System.currentTimeMillis();

        /**
         * 表情动画以弱引用记录，在页面销毁时回收
         */
        private Map<Integer, SpannableString> textBuildStr = new HashMap<>();
        private Map<Integer, List<WeakReference<AnimatedImageSpan>>> faceBuildStr = new HashMap<Integer, List<WeakReference<AnimatedImageSpan>>>();
        private Map<Integer, ArrayList<BKPostsDetail>> msgBuildStr = new HashMap<>();

        public ThreadShowAdapter(ArrayList<BKViewThread.Data.Lists> items) {
            this.items = items;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Linear search for the row whose pid equals the given one. It returns 0 when no row
         * matches, and pid must not be null.
         */
        public int getItemPosition(String pid) {
            int position = 0;
            for (BKViewThread.Data.Lists list : items) {
                if (pid.equals(list.getPid())) {
                    return position;
                }
                position++;
            }
            return 0;
        }

        // 获取图片的网络路径
        public String getThreadsShowImg() {
            return imgUrl.size() > 0 ? imgUrl.get(0) : null;
        }

        /**
         * Returns the first non-empty pid on the page. When no row has one, it returns the
         * previously found value, which starts as an empty string.
         */
        public String getFirstItemPid() {
            if (items == null) {
                return null;
            }

            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getPid())) {
                    currentPid = items.get(i).getPid();
                    break;
                }
            }

            return currentPid;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            // Item types must be 0 or 1, within the two view types declared below. addAd sets 1 on
            // banner rows.
            return items.get(position).getItemType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }


        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 1:
                    // A recycled banner is detached before it is bound again, so its previous ad
                    // stops first. The custom params carry tid, fid and curPage.
                    InlineBannerViewHolder bannerViewHolder = null;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.item_ad, null);
                        bannerViewHolder = new InlineBannerViewHolder(convertView);
                        convertView.setTag(bannerViewHolder);
                    } else {
                        bannerViewHolder = (InlineBannerViewHolder) convertView.getTag();
                    }

                    if (bannerViewHolder != null) {
                        bannerViewHolder.onViewDetachedFromWindow();
                        BKViewThread.Data.Lists lists = items.get(position);
                        if (lists.getAdTag() != null) {
                            bannerViewHolder.setCustomParams(
                                    InlineBannerManager.getInstance().generateCustomParamsForForumDetailBanner(tid, fid, curPage));
                            bannerViewHolder.setAdTag(lists.getAdTag());

                            bannerViewHolder.onViewAttachedToWindow();
                        }
                    }
                    return convertView;
                case 0:
                    final ViewHolder holder;
                    // A recycled view from a banner row carries a different tag, so a fresh post
                    // layout is inflated whenever the tag is not a ViewHolder.
                    if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
                        convertView = View.inflate(activity, R.layout.item_showthread_new, null);
                        holder = new ViewHolder();
                        holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                        holder.author = (TextView) convertView.findViewById(R.id.author);
                        holder.author_icon = convertView.findViewById(R.id.author_icon);
                        holder.number = (TextView) convertView.findViewById(R.id.number);
                        holder.authortitle = (TextView) convertView.findViewById(R.id.authortitle);
                        holder.txt_devices = convertView.findViewById(R.id.txt_devices);
                        holder.dateline = (TextView) convertView.findViewById(R.id.dateline);
                        holder.content_linear = (LinearLayout) convertView.findViewById(R.id.content_linear);
                        holder.report = (TextView) convertView.findViewById(R.id.report);
                        holder.reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
                        holder.edit = (TextView) convertView.findViewById(R.id.edit);
                        holder.comment = (TextView) convertView.findViewById(R.id.thread_comment);
                        holder.thread_view_bg = (LinearLayout) convertView.findViewById(R.id.thread_view_bg);
                        // 添加活動
                        holder.activity_status_btn = convertView.findViewById(R.id.activity_status_btn);
                        holder.content_activitys = convertView.findViewById(R.id.content_activitys);
                        holder.acts_thumb = convertView.findViewById(R.id.acts_thumb);
                        holder.acts_title = convertView.findViewById(R.id.acts_title);
                        holder.acts_starttime = convertView.findViewById(R.id.acts_starttime);
                        holder.acts_place = convertView.findViewById(R.id.acts_place);
                        holder.acts_gender = convertView.findViewById(R.id.acts_gender);
                        holder.acts_cost = convertView.findViewById(R.id.acts_cost);
                        holder.acts_applynumber = convertView.findViewById(R.id.acts_applynumber);
                        holder.acts_number = convertView.findViewById(R.id.acts_number);
                        holder.acts_expiration = convertView.findViewById(R.id.acts_expiration);
                        holder.acts_cost_title = convertView.findViewById(R.id.acts_cost_title);
                        holder.acts_over = convertView.findViewById(R.id.acts_over);
                        holder.over_time = convertView.findViewById(R.id.over_time);
                        // 添加投票
                        holder.content_vote = convertView.findViewById(R.id.content_vote);
                        holder.vote_tv = convertView.findViewById(R.id.vote_tv);

                        holder.footer_span = convertView.findViewById(R.id.footer_span);

                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }

                    // Logged-out users do not see the report button.
                    if (!BKConfig.getIsLogin(activity)) {
                        holder.report.setVisibility(View.GONE);
                    }
                    RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(items.get(position).getAvatar()).signature(OkHttpGlideModule.getAvatarSignature());
                    requestBuilder.into(holder.avatar);
                    holder.author.setText(items.get(position).getAuthor());
                    try {
                        // The first post, or any post by the thread's author, gets the author
                        // icon. For those rows commontcfg decides whether the comment link shows;
                        // an exception falls back to the plain style.
                        if ("1".equals(items.get(position).getFirst()) || (threads != null && !TextUtils.isEmpty(threads.getAuthorid()) && threads.getAuthorid().equals(items.get(position).getAuthorid()))) {
                            holder.author_icon.setVisibility(View.VISIBLE);
                            holder.author.setTextColor(getResources().getColor(R.color.inc_style_deep));
                            // 楼主显示评论是否可见数据,判断第一排回复模式
                            if (commontcfg != null) {
                                if ("1".equals(commontcfg.getFirstpost())) {
                                    holder.comment.setVisibility(View.VISIBLE);
                                } else {
                                    holder.comment.setVisibility(View.GONE);
                                }
                            } else {
                                holder.comment.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.author_icon.setVisibility(View.GONE);
                            holder.author.setTextColor(getResources().getColor(R.color.inc_style_deep));
                            holder.comment.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseManager.getInstance().logException(e);
                        holder.author.setTextColor(getResources().getColor(R.color.inc_style_deep));
                        holder.author_icon.setVisibility(View.GONE);
                        holder.comment.setVisibility(View.VISIBLE);
                    }
                    // This overrides the visibility chosen above: the comment link shows only when
                    // the post has comments.
                    if (items.get(position).getComments() != null && items.get(position).getComments().size() > 0) {
                        holder.comment.setVisibility(View.VISIBLE);
                    } else {
                        holder.comment.setVisibility(View.GONE);
                    }
                    // 评论样式
                    String content = String.format(getString(R.string.thread_comment_count), items.get(position).getCommentcount());
                    // Colours and underlines only the "show" word inside the formatted comment
                    // count, so only that word looks like a link.
                    int start = content.indexOf(getString(R.string.thread_comment_show));
                    int end = start + getString(R.string.thread_comment_show).length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    //设置不同的样式
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.inc_style_deep)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.comment.setText(builder);
                    //跳转评论界面
                    holder.comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, ThreadCommentActivity.class);
                            intent.putParcelableArrayListExtra("comments", items.get(position).getComments());
                            showActivity(activity, intent);
                        }
                    });

                    holder.author.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Tapping your own name or avatar does nothing. Other users open their
                            // profile with name and avatar.
                            if (!items.get(position).getAuthorid().equals(BKConfig.getUserUid(getApplicationContext()))) {
                                Intent intent = new Intent(activity, UserCenterActivity.class);
                                intent.putExtra("uid", items.get(position).getAuthorid());
                                intent.putExtra("username", items.get(position).getAuthor());
                                intent.putExtra("userhead", items.get(position).getAvatar());
                                showActivity(activity, intent);
                            }
                        }
                    });
                    holder.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if (!items.get(position).getAuthorid().equals(BKConfig.getUserUid(getApplicationContext()))) {
                                Intent intent = new Intent(activity, UserCenterActivity.class);
                                intent.putExtra("uid", items.get(position).getAuthorid());
                                intent.putExtra("username", items.get(position).getAuthor());
                                intent.putExtra("userhead", items.get(position).getAvatar());
                                showActivity(activity, intent);
                            }
                        }
                    });
                    holder.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View arg0) {
                            // 解析主题管理
                            try {
                                // Only moderators or users in group "3" get the popup. Labels for
                                // entries already in popupMenu are rewritten to match this post's
                                // state, and popupItems is set so the click callback knows which
                                // post to act on.
                                if ("1".equals(threads.getIsmoderator()) || "3".equals(BKConfig.getUserGroupid(getApplicationContext()))) {
                                    //判断锁定状态
                                    if (popupMenu.containsKey(popupKeys[1])) {
                                        if ("1".equals(threads.getClosed())) {
                                            popupMenu.put(popupKeys[1], getString(R.string.admin_threadshow_open));
                                        } else {
                                            popupMenu.put(popupKeys[1], getString(R.string.admin_threadshow_close));
                                        }
                                    }
                                    String status = items.get(position).getStatus();
                                    //判断禁言解禁
                                    if (popupMenu.containsKey(popupKeys[2])) {
                                        if ("1".equals(status) || "3".equals(status)) {
                                            popupMenu.put(popupKeys[2], getString(R.string.admin_thread_unmodban));
                                        } else {
                                            popupMenu.put(popupKeys[2], getString(R.string.admin_thread_modban));
                                        }
                                    }
                                    //判断警告撤回
                                    if (popupMenu.containsKey(popupKeys[3])) {
                                        if ("2".equals(status) || "3".equals(status)) {
                                            popupMenu.put(popupKeys[3], getString(R.string.admin_thread_unwarning));
                                        } else {
                                            popupMenu.put(popupKeys[3], getString(R.string.admin_thread_warning));
                                        }
                                    }
                                    //判断会员禁言禁访问解除
                                    if (popupMenu.containsKey(popupKeys[4])) {
                                        String groupid = items.get(position).getGroupid();
                                        if ("4".equals(groupid)) {
                                            popupMenu.put(popupKeys[4], getString(R.string.admin_unmemban_speak) + ":" + items.get(position).getAuthor());
                                        } else {
                                            popupMenu.put(popupKeys[4], getString(R.string.admin_memban_speak) + ":" + items.get(position).getAuthor());

                                        }
                                        if ("5".equals(groupid)) {
                                            popupMenu.put(popupKeys[5], getString(R.string.admin_unmemban_visit) + ":" + items.get(position).getAuthor());
                                        } else {
                                            popupMenu.put(popupKeys[5], getString(R.string.admin_memban_visit) + ":" + items.get(position).getAuthor());
                                        }
                                    }

                                    powerPopupWindows.setItemName(popupMenu);
                                    // 添加长按后item数据
                                    popupItems = items.get(position);
                                    powerPopupWindows.showViewUI();
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                FirebaseManager.getInstance().logException(e1);
                            }
                            return true;
                        }
                    });

                    // threadtype：1为投票，4为活动
                    if (threads != null && "1".equals(items.get(position).getFirst()) && "4".equals(threads.getThreadtype())) {
                        // Only the first post of an activity thread ("4") shows the activity card.
                        // Polls ("1") get the vote link in the next branch, and every other row
                        // hides both.
                        holder.activity_status_btn.setVisibility(View.VISIBLE);
                        holder.content_activitys.setVisibility(View.VISIBLE);
                        holder.content_vote.setVisibility(View.GONE);

                        // While the activity is open, button text and enabled state follow
                        // activitystatus. Once it is over, the button is always disabled with the
                        // ended text.
                        if ("0".equals(threads.getActivityisover())) {
                            //活动没结束
                            holder.acts_over.setVisibility(View.GONE);
                            holder.acts_over.setText("");
                            if ("0".equals(threads.getActivitystatus())) {
                                holder.activity_status_btn.setText(getString(R.string.activity_status_1));
                                holder.activity_status_btn.setEnabled(true);
                            } else if ("1".equals(threads.getActivitystatus())) {
                                holder.activity_status_btn.setText(getString(R.string.activity_status_3));
                                holder.activity_status_btn.setEnabled(false);
                            } else if ("2".equals(threads.getActivitystatus())) {
                                holder.acts_over.setVisibility(View.VISIBLE);
                                holder.acts_over.setText(getString(R.string.activity_over_1));
                                holder.activity_status_btn.setText(getString(R.string.activity_status_5));
                                holder.activity_status_btn.setEnabled(true);
                            } else if ("3".equals(threads.getActivitystatus())) {
                                holder.activity_status_btn.setText(getString(R.string.activity_status_4));
                                holder.activity_status_btn.setEnabled(true);
                            } else if ("4".equals(threads.getActivitystatus())) {
                                holder.acts_over.setVisibility(View.VISIBLE);
                                holder.acts_over.setText(getString(R.string.activity_over_2));
                                holder.activity_status_btn.setText(getString(R.string.activity_status_5));
                                holder.activity_status_btn.setEnabled(true);

                                // For the thread's author, the closing note under status "4"
                                // switches to the first text.
                                if (BKConfig.getUserUid(getApplicationContext()).equals(threads.getAuthorid())) {
                                    holder.acts_over.setText(getString(R.string.activity_over_1));
                                }
                            }
                        } else if ("1".equals(threads.getActivityisover())) {
                            //活动结束
                            if ("2".equals(threads.getActivitystatus())) {
                                holder.acts_over.setVisibility(View.VISIBLE);
                                holder.acts_over.setText(getString(R.string.activity_over_1));
                            } else if ("4".equals(threads.getActivitystatus())) {
                                holder.acts_over.setVisibility(View.VISIBLE);
                                holder.acts_over.setText(getString(R.string.activity_over_3));
                            } else {
                                holder.acts_over.setVisibility(View.GONE);
                            }
                            holder.activity_status_btn.setText(getString(R.string.activity_status_2));
                            holder.activity_status_btn.setEnabled(false);
                        }

                        // Statuses "0" and "3" open the join form at the join URL with the user
                        // token appended, after login. Statuses "2" and "4" open cancellation. Any
                        // other status does nothing.
                        holder.activity_status_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ("0".equals(threads.getActivitystatus()) || "3".equals(threads.getActivitystatus())) {
                                    if (threadacts.getJoinurl() != null && !"".equals(threadacts.getJoinurl())) {
                                        LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                                            @Override
                                            public void succeed() {
                                                Intent intent = new Intent(activity, ThreadActsJoinActivity.class);
                                                intent.putExtra("url", threadacts.getJoinurl() + "&token=" + BKConfig.getUserToken(activity));
                                                intent.putExtra("title", "活動資料完善");
                                                intent.putExtra("FNAME", forumName);
                                                intent.putExtra("threadDetailForumTypeName", forumTypeName);
                                                intent.putExtra("TTITLE", threadTitle);
                                                intent.putExtra("fid", fid);
                                                intent.putExtra("typeid", typeId);
                                                intent.putExtra("tid", tid);
                                                showActivityForResult(activity, intent, REQUEST_CODE_JOIN);
                                            }
                                        }).addValidAction((BaseActivity) ThreadShowActivity.this.activity, REQUEST_CODE_LOGIN);
                                    }
                                } else if ("2".equals(threads.getActivitystatus()) || "4".equals(threads.getActivitystatus())) {
                                    Intent intent = new Intent(activity, ThreadActsCancelActivity.class);
                                    intent.putExtra("FNAME", forumName);
                                    intent.putExtra("threadDetailForumTypeName", forumTypeName);
                                    intent.putExtra("TTITLE", threadTitle);
                                    intent.putExtra("fid", fid);
                                    intent.putExtra("typeid", typeId);
                                    intent.putExtra("tid", tid);
                                    intent.putExtra("title", threadacts.getClassname());
                                    showActivityForResult(activity, intent, REQUEST_CODE_CANCEL_ACT);
                                }
                            }
                        });
                        //图片
                        int spanHalf = getResources().getDimensionPixelSize(R.dimen.inc_span_half);
                        holder.acts_thumb.setPadding(spanHalf,0,spanHalf,spanHalf);
                        RequestBuilder<Drawable> requestBuilder1 = Glide.with(activity).load(threadacts.getThumb()).placeholder(R.drawable.iv_preview);
                        RequestOptions options = RequestOptions.downsampleOf(DownsampleStrategy.CENTER_INSIDE);
                        requestBuilder1.apply(options).into(holder.acts_thumb);

                        holder.acts_title.setText(threadacts.getClassname());
                        holder.acts_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, threadTextSize);
                        // An end time of "0" shows only the start time. Otherwise start and end
                        // are joined.
                        if ("0".equals(threadacts.getStarttimeto())) {
                            holder.acts_starttime.setText(threadacts.getStarttimefrom());
                        } else {
                            holder.acts_starttime.setText(threadacts.getStarttimefrom() + "至" + threadacts.getStarttimeto());
                        }
                        if ("0".equals(threadacts.getGender())) {
                            holder.acts_gender.setText("不限");
                        } else if ("1".equals(threadacts.getGender())) {
                            holder.acts_gender.setText("男");
                        } else if ("2".equals(threadacts.getGender())) {
                            holder.acts_gender.setText("女");
                        }

                        // A cost of "0" hides both the cost and its title.
                        if ("0".equals(threadacts.getCost())) {
                            holder.acts_cost_title.setVisibility(View.GONE);
                            holder.acts_cost.setVisibility(View.GONE);
                        } else {
                            holder.acts_cost.setVisibility(View.VISIBLE);
                            holder.acts_cost_title.setVisibility(View.VISIBLE);
                            holder.acts_cost.setText(threadacts.getCost() + "元");
                        }
                        holder.acts_place.setText(threadacts.getPlace());
                        holder.acts_applynumber.setText(threadacts.getJoinnumber() + "人");

                        // A number of "0" shows the unlimited text. Otherwise the overnumber field
                        // is shown with the person suffix.
                        if ("0".equals(threadacts.getNumber())) {
                            holder.acts_number.setText("不限");
                        } else {
                            holder.acts_number.setText(threadacts.getOvernumber() + "人");
                        }

                        // Only an exactly empty expiration hides the deadline row.
                        if ("".equals(threadacts.getExpiration())) {
                            holder.over_time.setVisibility(View.GONE);
                            holder.acts_expiration.setVisibility(View.GONE);
                        } else {
                            holder.acts_expiration.setVisibility(View.VISIBLE);
                            holder.over_time.setVisibility(View.VISIBLE);
                            holder.acts_expiration.setText(threadacts.getExpiration());
                        }
                    } else if (threads != null && "1".equals(items.get(position).getFirst()) && "1".equals(threads.getThreadtype())) {
                        holder.activity_status_btn.setVisibility(View.GONE);
                        holder.content_activitys.setVisibility(View.GONE);
                        holder.content_vote.setVisibility(View.VISIBLE);

                        // Logged-in users whose mystatus is "0" see the second vote label.
                        // Everyone else sees the first.
                        if ("0".equals(threadpolls.getMystatus()) && BKConfig.getIsLogin(activity)) {
                            holder.vote_tv.setText(Html.fromHtml("<u>" + getString(R.string.vote_tv_2) + "</u>"));
                        } else {
                            holder.vote_tv.setText(Html.fromHtml("<u>" + getString(R.string.vote_tv_1) + "</u>"));
                        }
                        holder.vote_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                                    @Override
                                    public void succeed() {
                                        Intent intent = new Intent(activity, ThreadPollsActivity.class);
                                        intent.putExtra("threadpolls", threadpolls);
                                        intent.putExtra("title", threads.getSubject());
                                        intent.putExtra("tid", threads.getTid());
                                        showActivityForResult(activity, intent, REQUEST_CODE_VOTE);
                                    }
                                }).addValidAction((BaseActivity) ThreadShowActivity.this.activity, REQUEST_CODE_LOGIN);
                            }
                        });
                    } else {
                        holder.content_vote.setVisibility(View.GONE);
                        holder.activity_status_btn.setVisibility(View.GONE);
                        holder.content_activitys.setVisibility(View.GONE);
                    }

                    holder.number.setText(items.get(position).getNumber());
                    holder.authortitle.setText(items.get(position).getAuthortitle());

                    String appinfo = items.get(position).getAppinfo();
                    if (TextUtils.isEmpty(appinfo)) {
                        appinfo = "";
                    }
                    holder.txt_devices.setText(appinfo);
                    holder.dateline.setText(items.get(position).getDateline());

                    final String message_tag = items.get(position).getMessage_tag();
                    final String status = items.get(position).getStatus();

                    // Both piece lists are emptied before this row is parsed. A msgBuildStr entry
                    // counts as cached only while it is non-empty; otherwise the message is parsed
                    // again.
                    int willDeleteSize = postsItems.size();
                    for (int i = 0; i < willDeleteSize; i++) {
                        postsItems.remove(0);
                    }

                    int onlyCopyRefSize = postsCacheItems.size();
                    for (int i = 0; i < onlyCopyRefSize; i++) {
                        postsCacheItems.remove(0);
                    }

                    // A cached piece list is reused. Otherwise the message is parsed into
                    // postsItems and a copy is stored under this position, because postsItems is
                    // emptied again for the next row.
                    if (msgBuildStr.containsKey(position) && msgBuildStr.get(position).size() > 0) {
                        postsCacheItems = msgBuildStr.get(position);
                    } else {
                        ArrayList<BKPostsDetail> onlyCopyMsg = new ArrayList<>();
                        parseData(message_tag, map, -1);

                        postsCacheItems = postsItems;
                        onlyCopyMsg.addAll(postsItems);
                        msgBuildStr.put(position, onlyCopyMsg);
                    }

                    holder.content_linear.removeAllViews();

                    // 增加编辑备注的内容显示
                    String editNoteInNormalThread = items.get(position).getEditnote();
                    // The edit note, if any, is added first, so it sits above the post's pieces.
                    AddViewHelper.addEditText(activity, holder.content_linear, editNoteInNormalThread);

                    imgUrl.clear();
                    // The warning icon shows only on the first non-blank text piece of a post
                    // whose status is "2" or "3".
                    boolean hasSetWarning = false;
                    for (BKPostsDetail postsDetail : postsCacheItems) {
                        switch (postsDetail.getType()) {
                            case 2:
                                // Quotes keep their link spans but get no movement method, so taps
                                // inside a quote do nothing. A bad quote colour is logged and the
                                // default background stays.
                                View view_quote = View.inflate(activity, R.layout.item_thread_content_quote, null);
                                final TextView content_quote = (TextView) view_quote.findViewById(R.id.content_quote_text);
                                SpannableString spanableInfo = ThreadLink.parse(activity, postsDetail.getMsg(), linkPatternString, 0);

                                try {
                                    content_quote.setBackgroundColor(Color.parseColor(items.get(position).getStyle().getQuoteColor()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    FirebaseManager.getInstance().logException(e);
                                }

                                content_quote.setText(spanableInfo);
                                content_quote.setMovementMethod(null);
                                holder.content_linear.addView(view_quote);
                                break;
                            case 1:
                                // The view tag keeps the URL so a later click can find this
                                // image's index. override(800) with FIT_CENTER downsampling limits
                                // decoded size, and the view keeps the image's aspect ratio.
                                View view_image = View.inflate(activity, R.layout.item_thread_content_image, null);
                                final ImageView content_image = (ImageView) view_image.findViewById(R.id.content_image);
                                int spanHalfStart = getResources().getDimensionPixelSize(R.dimen.inc_span_half);
                                view_image.setPadding(spanHalfStart, 0, spanHalfStart, spanHalfStart);
                                imgUrl.add(postsDetail.getMsg());

                                content_image.setTag(R.id.glide_tag_id, postsDetail.getMsg());

                                ViewGroup.LayoutParams layoutParams = content_image.getLayoutParams();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                content_image.setLayoutParams(layoutParams);
                                content_image.setAdjustViewBounds(true);
                                content_image.setBackgroundResource(R.drawable.vi_loadmap);
                                final RequestBuilder<Drawable> requestBuilder2 = Glide.with(activity).load(postsDetail.getMsg()).placeholder(R.drawable.vi_loadmap);
                                RequestOptions requestOptions = RequestOptions.downsampleOf(DownsampleStrategy.FIT_CENTER).override(800);
                                requestBuilder2.apply(requestOptions).into(content_image);

                                content_image.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The whole message is parsed again to list every image
                                        // URL in this post. The tapped one is found by comparing
                                        // with the view tag; if the same URL appears more than
                                        // once, the last match sets the gallery start.
                                        if (TextUtils.isEmpty(postsDetail.getLink())) {
                                            String str = items.get(position).getMessage_tag();
                                            postsItems.clear();
                                            imgUrl.clear();
                                            parseData(str, map, -1);
                                            for (BKPostsDetail postsDetail : postsItems) {
                                                switch (postsDetail.getType()) {
                                                    case 1:
                                                        imgUrl.add(postsDetail.getMsg());
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                            Intent intent = new Intent(activity, PhotosGalleryActivity.class);
                                            intent.putExtra("formSource", "ViewThreadImage");
                                            imagePosition = 0;
                                            for (String imgUrlString : imgUrl) {
                                                if (imgUrlString.equals(content_image.getTag(R.id.glide_tag_id))) {
                                                    intent.putExtra("position", imagePosition);
                                                }
                                                imagePosition++;
                                            }
                                            intent.putExtra("imgUrl", imgUrl);
                                            // Logged-in users, and guests tapping a real image,
                                            // open the gallery. A guest tapping the placeholder
                                            // image is asked to log in instead, and the thread is
                                            // reloaded after login.
                                            if (BKConfig.getIsLogin(activity)) {
                                                showActivity(activity, intent);
                                            } else if (!"http://cdn.forum.example/template/default/static/images/noview.png".equals(content_image.getTag(R.id.glide_tag_id))
                                                    && !"https://cdn.forum.example/template/default/static/images/noview.png".equals(content_image.getTag(R.id.glide_tag_id))) {
                                                showActivity(activity, intent);
                                            } else {
                                                // 未登入時看到的是佔位圖，登入後刷新
                                                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                                                    @Override
                                                    public void succeed() {
                                                        content_refresh_view.autoRefresh();
                                                    }
                                                });
                                                if (!LoginActionManager.getInstance().addValidAction((BaseActivity) activity, REQUEST_CODE_LOGIN)) {
                                                    FirebaseManager.getInstance().sendLoginEntryPointEvent("viewthread_附件");
                                                }
                                            }

                                        } else {
                                            Intent intent = new Intent(activity, BKAgentBrowserActivity.class);
                                            intent.putExtra("url", postsDetail.getLink());
                                            showActivity(activity, intent);
                                        }
                                    }
                                });
                                holder.content_linear.addView(view_image);
                                break;
                            case 0:
                                // Text pieces that are blank after trimming add no view.
                                String trim = postsDetail.getMsg().trim();
                                if ("".equals(trim)) {
                                    break;
                                }
                                View view_text = View.inflate(activity, R.layout.item_thread_content_text, null);
                                ImageView iv_warning = (ImageView) view_text.findViewById(R.id.iv_warning);
                                if (("2".equals(status) || "3".equals(status)) && !hasSetWarning) {
                                    iv_warning.setVisibility(View.VISIBLE);
                                    hasSetWarning = true;
                                } else {
                                    iv_warning.setVisibility(View.GONE);
                                }
                                iv_warning.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        if (threads != null && "1".equals(threads.getIsmoderator())) {
                                            String msg = items.get(position).getAuthor() + "已被累計警告 " + items.get(position).getWarningnumber() + "次，如再次違規，將有可能被禁止訪問。";
                                            BKDialog dialog = new BKDialog(arg0.getContext(), top_back_btn, msg, false);
                                            dialog.setBtnText("", getString(R.string.inc_sure_text));
                                            dialog.setOnlyShowCancelBtn();
                                            dialog.show();
                                        }
                                    }
                                });
                                final TextView content_text = (TextView) view_text.findViewById(R.id.content_text);
                                content_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, threadTextSize);
                                content_text.setHighlightColor(getResources().getColor(R.color.inc_gray_color_3));
                                // Keeps one space after each closing smiley tag: a single space
                                // after it is first dropped, then one is added after every tag.
                                // Example: "[/smiley] x" and "[/smiley]x" both become "[/smiley]
                                // x".
                                final String copyMsg = trim.replaceAll("\\[/smiley] ", "[/smiley]").replaceAll("\\[/smiley]", "[/smiley] ");
                                // A long press opens the menu screen with the normalised text,
                                // from which it can be copied.
                                content_text.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View arg0) {
                                        Intent intent = new Intent(activity, MenuActivity.class);
                                        intent.putExtra("message", copyMsg);
                                        intent.putExtra("pmid", "sss");
                                        intent.putExtra("from", "ThreadShow");
                                        activity.startActivity(intent);
                                        return true;
                                    }
                                });
                                SpannableString textCache = ThreadLink.parse(activity, copyMsg, linkPatternString, 0);
                                // The cache holds one span per position while a post can have
                                // several text pieces, so the cached span is reused only when its
                                // text equals copyMsg. On reuse, its smiley animations are
                                // resumed. Otherwise the smileys are parsed into animated spans,
                                // which are stored.
                                if (textBuildStr.containsKey(position) && copyMsg.equals(textBuildStr.get(position).toString())) {
                                    textCache = textBuildStr.get(position);
                                    BKFaceUtils.ResumeGif(activity, textCache, content_text,faceBuildStr.get(position) , lock);
                                } else {
                                    ArrayList<WeakReference<AnimatedImageSpan>> list = new ArrayList<WeakReference<AnimatedImageSpan>>();
                                    textCache = BKFaceUtils.parseGif(activity, textCache, Pattern.compile("\\[smiley]{0,1}.*?( /){0,1}\\[/smiley]", Pattern.CASE_INSENSITIVE),  content_text, list, lock, -1);
                                    textBuildStr.put(position, textCache);
                                    faceBuildStr.put(position, list);
                                }
                                if (textCache != null) {
                                    // Plain web URLs are linkified. Each resulting URLSpan that
                                    // StringUtils.isUrl accepts is replaced by a coloured
                                    // TouchableSpan. Every URLSpan is removed, so rejected ones
                                    // become plain text.
                                    Linkify.addLinks(textCache, Linkify.WEB_URLS);
                                    URLSpan[] urlSpan = textCache.getSpans(0, textCache.length(), URLSpan.class);
                                    for (URLSpan span : urlSpan) {
                                        if (StringUtils.isUrl(span.getURL())) {
                                            TouchableSpan pp = new TouchableSpan(activity, getResources().getColor(R.color.link_color), getResources().getColor(R.color.link_color),
                                                    getResources().getColor(R.color.inc_style), span.getURL());
                                            textCache.setSpan(pp, textCache.getSpanStart(span), textCache.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                        textCache.removeSpan(span);
                                    }
                                    content_text.setMovementMethod(new EKLinkMovementMethod());
                                    content_text.setText(textCache);
                                }
                                holder.content_linear.addView(view_text);
                                break;
                        }
                    }

                    holder.report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            showActivity(activity, ThreadReportActivity.getStartInstance(activity, items.get(position).getPid(), forumName, forumTypeName, threadTitle, fid, typeId, tid));
                        }
                    });

                    // 檢測當前主題有無編輯權限
                    if ("1".equals(items.get(position).getIseditenable()) && threads != null && "0".equals(threads.getClosed())) {
                        holder.edit.setVisibility(View.VISIBLE);
                    } else {
                        holder.edit.setVisibility(View.GONE);
                    }
                    holder.edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View arg0) {
                            // Parses and copies the post's pieces on the main thread, then builds
                            // the edit content on a background thread. Text pieces are joined, and
                            // each image is downloaded at original size with a five-second
                            // timeout. FutureTarget.get blocks, so this work stays off the main
                            // thread, and a failed image is skipped.
                            final BkLoadingProgress dialog = new BkLoadingProgress(arg0.getContext());
                            dialog.show();
                            int willDeleteSize = postsItems.size();
                            for (int i = 0; i < willDeleteSize; i++) {
                                postsItems.remove(0);
                            }
                            int onlyCopyRefSize = postsCacheItems.size();
                            for (int i = 0; i < onlyCopyRefSize; i++) {
                                postsCacheItems.remove(0);
                            }
                            if (msgBuildStr.containsKey(position) && msgBuildStr.get(position).size() > 0) {
                                postsCacheItems = msgBuildStr.get(position);
                            } else {
                                ArrayList<BKPostsDetail> onlyCopyMsg = new ArrayList<>();
                                parseData(message_tag, map, -1);

                                postsCacheItems = postsItems;
                                onlyCopyMsg.addAll(postsItems);
                                msgBuildStr.put(position, onlyCopyMsg);
                            }
                            final ArrayList<BKPostsDetail> editItems = new ArrayList<>(postsCacheItems);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The edit screen opens only when
                                        // SystemUtils.isFastDoubleClick(lastClickTime) returns
                                        // true, and lastClickTime is then updated. Otherwise the
                                        // progress dialog just closes.
                                        if (SystemUtils.isFastDoubleClick(lastClickTime)) {
                                            lastClickTime = System.currentTimeMillis();

                                            String imgurl = "";
                                            ArrayList<Uri> imgUrl = new ArrayList();
                                            for (BKPostsDetail postsDetail : editItems) {
                                                switch (postsDetail.getType()) {
                                                    case 0:
                                                        imgurl = imgurl + postsDetail.getMsg();//文本
                                                        break;
                                                    case 1:
                                                        String msg = postsDetail.getMsg();
                                                        if (!TextUtils.isEmpty(msg)) {
                                                            msg = BKFileUtils.getOriginalImage(msg);
                                                            try {
                                                                FutureTarget<File> futureLoader = Glide.with(activity)
                                                                        .download(msg)
                                                                        .priority(Priority.IMMEDIATE)
                                                                        //超时时间设置
                                                                        .timeout((int) TimeUnit.SECONDS.toMillis(5))
                                                                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                                                imgUrl.add(Uri.fromFile(futureLoader.get()));
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                            imgurl = ThreadLink.removeTagURL(activity, imgurl);
                                            Intent intent = new Intent(activity, ThreadReplyActivity.class);
                                            intent.putExtra("TYPE", "edit");
                                            intent.putExtra("fid", items.get(position).getFid());
                                            intent.putExtra("fname", forumNameWithType);
                                            intent.putExtra("threadReplyForumNameWithoutType", forumName);
                                            intent.putExtra("threadReplyForumTypeName", forumTypeName);
                                            intent.putExtra("threadReplyThreadName", threadTitle);
                                            intent.putExtra("first", items.get(position).getFirst());
                                            intent.putExtra("tid", items.get(position).getTid());
                                            intent.putExtra("editpid", items.get(position).getPid());
                                            intent.putExtra("threadtypes", threadTypes);

                                            if (threads != null) {
                                                intent.putExtra("typeid", threads.getTypeid());
                                            }
                                            intent.putExtra("requiredtype", requiredtype);
                                            intent.putExtra("titleEdit", items.get(position).getSubject());
                                            intent.putExtra("contentEdit", imgurl);
                                            intent.putExtra("imageURL", imgUrl);

                                            showActivityForResult(activity, intent, REQUEST_CODE_REPLY_THREAD);
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseManager.getInstance().logException(e);
                                        dialog.dismiss();

                                        CustomToast.makeText(getString(R.string.error_unknow));
                                    }
                                }
                            }).start();
                        }
                    });
                    holder.reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Replying is refused when the post's status is "1" or "3", when its
                            // author's group is "4" or "5", or when the thread is closed.
                            if ("1".equals(items.get(position).getStatus()) || "3".equals(items.get(position).getStatus()) || "4".equals(items.get(position).getGroupid())
                                    || "5".equals(items.get(position).getGroupid())) {
                                CustomToast.makeText(getString(R.string.thread_admin_ban_reply));
                                return;
                            }
                            if (threads != null && "1".equals(threads.getClosed())) {
                                CustomToast.makeText(getString(R.string.thread_admin_close_reply));
                                return;
                            }
                            LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                                @Override
                                public void succeed() {
                                    String message_login = items.get(position).getMessage_login();

                                    Intent intent = new Intent(activity, ThreadReplyActivity.class);
                                    intent.putExtra("TYPE", "quote");
                                    // message_login is preferred as the quoted content when
                                    // present, otherwise the plain message is used.
                                    intent.putExtra("content", TextUtils.isEmpty(message_login) ? message_tag : message_login);
                                    intent.putExtra("fid", items.get(position).getFid());
                                    intent.putExtra("fname", forumNameWithType);
                                    intent.putExtra("threadReplyForumNameWithoutType", forumName);
                                    intent.putExtra("threadReplyForumTypeName", forumTypeName);
                                    intent.putExtra("threadReplyThreadName", threadTitle);
                                    intent.putExtra("tid", items.get(position).getTid());
                                    intent.putExtra("repquote", items.get(position).getPid());
                                    intent.putExtra("quote_title",items.get(position).getAuthor());
                                    showActivityForResult(activity, intent, REQUEST_CODE_REPLY_THREAD);
                                }
                            });
                            if (!LoginActionManager.getInstance().addValidAction((BaseActivity) activity, REQUEST_CODE_LOGIN)) {
                                FirebaseManager.getInstance().sendLoginEntryPointEvent("viewthread_" + getString(R.string.thread_quote_title), fid, typeId, tid);
                            }
                        }
                    });

                    try {
                        // The post and name colours come from the row's style. A bad colour string
                        // is logged and skips the rest of this block, including the footer spacer
                        // toggle.
                        holder.thread_view_bg.setBackgroundColor(Color.parseColor(items.get(position).getStyle().getPostColor()));
                        holder.author.setTextColor(Color.parseColor(items.get(position).getStyle().getNameColor()));
                        holder.footer_span.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseManager.getInstance().logException(e);
                    }
                    break;
                default:
                    break;
            }
            return convertView;
        }

        /**
         * Clears the weak references to animated spans and drops the span caches. After this,
         * textBuildStr and faceBuildStr are null, so this adapter must not bind text rows again;
         * onGetThreadViewSucceed installs a new adapter right after calling it.
         */
        public void onDestroy() {
            for (Map.Entry<Integer, List<WeakReference<AnimatedImageSpan>>> entry : faceBuildStr.entrySet()) {
                for (WeakReference<AnimatedImageSpan> span : entry.getValue()) {
                    span.clear();
                }
            }
            textBuildStr = null;
            faceBuildStr = null;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        class ViewHolder {
            ImageView avatar;
            TextView author, number, authortitle, dateline, report, edit, txt_devices;
            TextView author_icon;
            LinearLayout content_linear, reply;
            LinearLayout thread_view_bg;

            // 添加活動
            ImageView acts_thumb;
            TextView acts_title, acts_starttime, acts_gender, acts_cost_title, acts_cost;
            TextView acts_place, acts_applynumber, acts_number, acts_expiration;

            Button activity_status_btn;
            LinearLayout content_activitys;
            TextView acts_over;
            TextView over_time;
            // 添加投票
            LinearLayout content_vote;
            Button vote_tv;

            TextView comment;

            View footer_span;
        }
    }

    private void addAd(List<BKViewThread.Data.Lists> lists) {
        // The banner manager merges ad rows into the posts for the "view_thread" slot. Each ad
        // becomes a Lists item with item type 1 and its adTag set. The caller's list is then
        // cleared and refilled with the merged result, so it gains the ad rows in place.
        ArrayList<BKViewThread.Data.Lists> newLists = InlineBannerManager.getInstance().addBannerIntoList("view_thread", lists, true, new InlineBannerManager.OnConvertListener<BKViewThread.Data.Lists>() {
            @Override
            public BKViewThread.Data.Lists onConvertBannerItem(GAdConfigBean.Data.Pages.AdTags adTag) {
                BKViewThread.Data.Lists lists = new BKViewThread().new Data().new Lists();
                lists.setAdTag(adTag);
                lists.setItemType(1);
                return lists;
            }
        });
        lists.clear();
        lists.addAll(newLists);
    }
}
