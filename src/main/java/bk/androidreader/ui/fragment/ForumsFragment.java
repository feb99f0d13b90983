/*
 * Shows a two-pane forum index: a left list of top-level entries (oneItems) and a right
 * pinned-header list (twoItems) that flattens each entry into a section header followed by its
 * forums, nested sub-forums and ad rows. The presenter fetches the data, and onGetForumsSuccess
 * rebuilds both lists in place and refreshes both adapters. The two lists stay in step in both
 * directions: a left click scrolls the right list to that section, and scrolling the right list
 * records the current section in two_j, which the left list highlights once scrolling stops. A
 * right-hand click opens a thread list, possibly after a confirmation or password dialog, or opens
 * an ad target. initData must create the presenter before getData is called; event bus events
 * trigger reloads and text-size refreshes.
 */
package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKForums;
import bk.androidreader.domain.event.ForumsEvent;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.presenter.impl.GetAllForumPresenterImpl;
import bk.androidreader.presenter.interfaces.GetAllForumPresenter;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.userCenter.MyTopicActivity;
import bk.androidreader.ui.adapter.FirstForumAdapter;
import bk.androidreader.ui.adapter.SecondForumAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.utils.SystemUtils;
import com.bk.sdk.common.view.BaseActivity;
import com.bk.sdk.common.widget.PinnedHeaderListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class ForumsFragment extends AdBannerBaseFragment implements GetAllForumPresenter.View {

    /**
     * Message line shown in place of the lists when loading fails with nothing to show; clicking
     * it retries the load.
     */
    @BindView(R.id.text_msg)
    TextView text_msg;

    @Override
    @Nullable
    protected String getAdPageId() {
        // Page id handed to the ad banner base class for this screen.
        return "forum_index";
    }

    @Override
    public void onSplashAdClosed() {

    }

    @BindView(R.id.top_back_btn)
    Button top_back_btn;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.top_title_tv)
    TextView top_title_tv;

    @BindView(R.id.lv_first_forum)
    ListView lv_first_forum;

    @BindView(R.id.lv_second_forum)
    PinnedHeaderListView lv_second_forum;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;

    @BindView(R.id.img_span)
    ImageView img_span;

    /**
     * Created in initData; getData, checkData and the retry click all dereference it, so none of
     * them may run before initData.
     */
    private GetAllForumPresenter mGetAllForumPresenter;
    private FirstForumAdapter oneAdapter;
    private SecondForumAdapter twoAdapter;
    /**
     * Index into oneItems of the section currently at the top of the right list. onScroll writes
     * it on every scroll callback, but the left list only reads it when scrolling goes idle, and a
     * successful load resets it to 0.
     */
    private int two_j = 0;
    /**
     * Starts at 0 and is passed to SystemUtils.isFastDoubleClick on each right-hand click; it is
     * updated only when that check returns true.
     */
    private long lastClickTime = 0;

    /**
     * These two lists are never reassigned, only cleared and refilled. The adapters are given
     * these same references when they are first built.
     */
    private ArrayList<BKForums.Data.Lists> oneItems = new ArrayList();
    private ArrayList<BKForums.Data.Lists.Subforums> twoItems = new ArrayList();

    /**
     * Built lazily so that initWidget, the scroll and click listeners and the load callbacks all
     * share one adapter bound to oneItems.
     */
    private FirstForumAdapter getFirstForumAdapter() {
        if (oneAdapter == null) {
            oneAdapter = new FirstForumAdapter(activity, oneItems,
                    R.layout.inc_item_forum_one);
        }
        return oneAdapter;
    }

    /**
     * Inflated with no parent; it becomes the floating header that the pinned-header list draws
     * over its top rows.
     */
    private View getHeaderViewForRL() {
        return View.inflate(activity, R.layout.item_forums_header, null);
    }

    /**
     * Built lazily on twoItems. Its intList, getPinnedHeaderView and getSelectedHeader calls tie
     * positions in the right list to sections.
     */
    private SecondForumAdapter getSecondForumAdapter() {
        if (twoAdapter == null) {
            twoAdapter = new SecondForumAdapter(twoItems, activity);
        }
        return twoAdapter;
    }

    /**
     * registerPresenter hands the presenter to the base class, and mGetAllForumPresenter keeps it
     * for getData.
     */
    private void initPresenter() {
        GetAllForumPresenterImpl impl = new GetAllForumPresenterImpl(activity, this);
        mGetAllForumPresenter = impl;
        registerPresenter(impl);
    }

    /**
     * Only fid, favid and isFavorite are put into the intent as extras.
     */
    private void skipThreadsActivity(String fid, String favid, boolean anInt, String title) {
        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.putExtra("fid", fid);
        intent.putExtra("favid", favid);
        intent.putExtra("isFavorite", anInt);
        showActivity(activity, intent);
    }

    /**
     * Returns true only when both adapters have been created and each one reports at least one
     * row. It returns false before initWidget runs or before the first successful load.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        if (oneAdapter == null || twoAdapter == null || oneAdapter.getCount() <= 0
                || twoAdapter.getCount() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * A hidden container means a load is still running or has failed, because getData hides it and
     * only success or a failure with old data shows it again. In that case, or when there are no
     * top-level entries, the data is fetched again; otherwise the existing rows are just redrawn.
     */
    public void checkData() {
        if (View.GONE == ll_container.getVisibility() || ListUtil.isListEmpty(oneItems)) {
            getData(true);
            return;
        }
        getFirstForumAdapter().notifyDataSetChanged();
        getSecondForumAdapter().notifyDataSetChanged();
    }

    /**
     * The container is hidden before the request, so the lists stay out of view until
     * onGetForumsSuccess makes it visible again.
     */
    public void getData(boolean showLoading) {
        ll_container.setVisibility(View.GONE);
        mGetAllForumPresenter.getForums(showLoading);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle saveInstanceState) {
        return inflater.inflate(R.layout.home_forums, group, false);
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The back button is made invisible rather than gone, so it still holds its place in the
        // title bar layout.
        top_back_btn.setVisibility(View.INVISIBLE);

        tv_right.setText(R.string.forums_right_btn);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vi_icon_star, 0, 0, 0);
        tv_right.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.y6));
        top_title_tv.setText(R.string.forums_title1);

        lv_first_forum.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        lv_first_forum.setCacheColorHint(getResources().getColor(android.R.color.transparent));

        lv_second_forum.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        lv_second_forum.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        lv_second_forum.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        lv_second_forum.setDividerHeight(3);

        // Handles taps on the right list. The flattened row at position decides the action: a
        // confirmation dialog for fid "14" or "728", a password check when ispassword is 1, an ad
        // target for rows of type "ad", and otherwise a direct jump to the thread list. Any
        // exception is printed, so a tap on a stale position does nothing.
        lv_second_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                try {
                    // The tap goes ahead only when isFastDoubleClick returns true for the stored
                    // time; that time is refreshed first, then the row is handled.
                    if (SystemUtils.isFastDoubleClick(lastClickTime)) {
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    // For this fid the thread list opens only after the user confirms a dialog
                    // anchored to the title view. The dialog's callback reads twoItems at position
                    // again when it fires.
                    if ("14".equals(twoItems.get(position).getFid())) {
                        BKDialog dialog = new BKDialog(activity,
                                top_title_tv, getResources().getString(R.string.thread_14_tips),
                                false);
                        dialog.setBtnText(getResources().getString(R.string.thread_14_sure), getResources().getString(R.string.thread_14_cancel));
                        dialog.setOnSureClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                // Analytics label is "forum_" + section header + "_" + forum name;
                                // for example, header "Chat" and name "News" give
                                // "forum_Chat_News".
                                skipThreadsActivity(twoItems.get(position).getFid(), twoItems.get(position).getFavid(),
                                        twoItems.get(position).getIsfavorite() == 1,
                                        twoItems.get(position).getTitle());
                                // GA Report for Forum
                                FirebaseManager.getInstance().sendForumEntryPointEvent("forum_" + getSecondForumAdapter().getSelectedHeader(position) + "_" + twoItems.get(position).getName(), twoItems.get(position).getFid());
                            }
                        });
                        dialog.show();
                    } else if ("728".equals(twoItems.get(position).getFid())) {
                        BKDialog dialog = new BKDialog(activity,
                                top_title_tv, getResources().getString(R.string.thread_728_tips),
                                false);
                        dialog.setBtnText(getResources().getString(R.string.thread_728_sure), getResources().getString(R.string.thread_728_cancel));
                        dialog.setOnSureClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                skipThreadsActivity(twoItems.get(position).getFid(), twoItems.get(position).getFavid(),
                                        twoItems.get(position).getIsfavorite() == 1,
                                        twoItems.get(position).getTitle());
                                // GA Report for Forum
                                FirebaseManager.getInstance().sendForumEntryPointEvent("forum_" + getSecondForumAdapter().getSelectedHeader(position) + "_" + twoItems.get(position).getName(), twoItems.get(position).getFid());
                            }
                        });
                        dialog.show();
                    } else {
                        // The row's values are copied into final locals before any dialog opens,
                        // so the later callback uses what was tapped even if twoItems has been
                        // refilled in between.
                        if (1 == (twoItems.get(position).getIspassword())) {
                            final String fid = twoItems.get(position).getFid();
                            final boolean isFavorite = twoItems.get(position).getIsfavorite() == 1 ? true
                                    : false;
                            final String favid = twoItems.get(position).getFavid();
                            final String forumName = twoItems.get(position).getName();
                            final String category = getSecondForumAdapter().getSelectedHeader(position);

                            // When the stored password for this fid equals the empty string, a
                            // dialog with an input field asks for one. Confirming saves the
                            // entered text for the fid, then opens the forum. Otherwise the forum
                            // opens at once.
                            if ("".equals(BKConfig.getForumPW(getActivity(), fid))) {
                                BKDialog dialog = new BKDialog(activity,
                                        top_title_tv, getString(R.string.forum_pwd),
                                        true);
                                dialog.setBtnText(getResources().getString(R.string.inc_sure_text), getResources().getString(R.string.inc_cancel_text));
                                dialog.setOnClickListenerForEdit(new BKDialog.OnClickListenerForEdit() {

                                    @Override
                                    public void onClick(View v, String s) {
                                        BKConfig.setForumPW(getActivity(), s, fid);
                                        skipThreadsActivity(fid,
                                                favid,
                                                isFavorite, forumName);
                                        // GA Report for Forum
                                        FirebaseManager.getInstance().sendForumEntryPointEvent("forum_" + category + "_" + forumName, fid);
                                    }
                                });
                                dialog.show();
                            } else {
                                skipThreadsActivity(fid,
                                        favid,
                                        isFavorite, forumName);
                                // GA Report for Forum
                                FirebaseManager.getInstance().sendForumEntryPointEvent("forum_" + category + "_" + forumName, fid);
                            }

                        } else if ("ad".equals(twoItems.get(position).getType())) {
                            // 如果是内容广告
                            if (!"0".equals(twoItems.get(position).apptid)) {
                                // An apptid other than "0" opens that thread inside the app. For
                                // "0" the row's skipurl is opened through ACTION_VIEW, and the
                                // inner catch covers an unparsable or unhandled URL.
                                Intent intent = IntentFactory.startThreadShowActivity(activity, twoItems.get(position).apptid, "");
                                startActivity(intent);
                            } else  {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(twoItems.get(position).skipurl));
                                    startActivity(intent);
                                } catch ( Exception e ) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            skipThreadsActivity(twoItems.get(position).getFid(),
                                    twoItems.get(position).getFavid(),
                                    twoItems.get(position).getIsfavorite() == 1,
                                    twoItems.get(position).getTitle());
                            // GA Report for Forum
                            FirebaseManager.getInstance().sendForumEntryPointEvent("forum_" + getSecondForumAdapter().getSelectedHeader(position) + "_" + twoItems.get(position).getName(), twoItems.get(position).getFid());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Keeps the left highlight in step with the right list's scroll position.
        lv_second_forum.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The left list is only moved and redrawn when scrolling stops, using the last
                // two_j that onScroll computed. This avoids redrawing it on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    lv_first_forum.setSelection(two_j);
                    getFirstForumAdapter().setSelectPosition(two_j);
                    getFirstForumAdapter().notifyDataSetInvalidated();
                }

            }

            // Finds the section range in intList that contains firstVisibleItem and stores its
            // index in two_j. For example, with intList [0, 5, 12] and firstVisibleItem 7, the i=2
            // pass tests the range [5, 12) and sets two_j to 1. When firstVisibleItem is 0, every
            // pass takes the first branch, so i=0 matches [0, 5) and two_j becomes 0. If no range
            // matches, two_j keeps its previous value.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                try {
                    for (int i = 0; i < getSecondForumAdapter().intList.size(); i++) {
                        if (i == 0 || firstVisibleItem == 0) {

                            // This skips i + 1 past the end. As a result, the last section is
                            // matched only through the open-ended test of the final iteration.
                            if ((i + 1) > getSecondForumAdapter().intList.size() - 1) {
                                continue;
                            }

                            if (firstVisibleItem >= getSecondForumAdapter().intList.get(i)
                                    && firstVisibleItem < getSecondForumAdapter().intList.get(i + 1)) {
                                two_j = i;
                            }
                        } else {
                            // Each pass after the first checks the range that ends at intList[i]
                            // and, on the final pass, the open-ended range from the last start.
                            if (firstVisibleItem >= getSecondForumAdapter().intList.get(i - 1)
                                    && firstVisibleItem < getSecondForumAdapter().intList.get(i)) {
                                two_j = i - 1;
                            }
                            if (i == getSecondForumAdapter().intList.size() - 1
                                    && firstVisibleItem >= getSecondForumAdapter().intList.get(i)) {
                                two_j = i;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A tap on a "group" entry scrolls the right list so that the row returned by
        // getPinnedHeaderView is at the top, over 100 ms. A tap on an "ad" entry opens its target
        // the same way a right-hand ad row does.
        lv_first_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    if ("group".equals(oneItems.get(position).getType())) { //如果是分组
                        int selection = getSecondForumAdapter().getPinnedHeaderView(position);
                        lv_second_forum.smoothScrollToPositionFromTop(selection, 0, 100);
                    } else if ("ad".equals(oneItems.get(position).getType())) { // 如果是广告
                        if (!"0".equals(oneItems.get(position).getApptid())) {
                            Intent intent = IntentFactory.startThreadShowActivity(activity, oneItems.get(position).getApptid(), "");
                            startActivity(intent);
                        } else  {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(oneItems.get(position).getSkipurl()));
                                startActivity(intent);
                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The highlight and the category analytics event run for every tapped entry,
                    // whatever its type.
                    getFirstForumAdapter().setSelectPosition(position);
                    getFirstForumAdapter().notifyDataSetChanged();

                    // GA Report for Forum Category
                    FirebaseManager.getInstance().sendForumCategoryEvent(oneItems.get(position).getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The pinned header view is set before the adapter is attached.
        lv_second_forum.setPinnedHeaderView(getHeaderViewForRL());

        lv_first_forum.setAdapter(getFirstForumAdapter());

        lv_second_forum.setAdapter(getSecondForumAdapter());
    }


    /**
     * Only event id 1005 is handled. When the fragment is attached the data is reloaded at once;
     * otherwise oneItems is cleared so that the next onResume sees it empty and reloads through
     * checkData.
     */
    @Subscribe
    public void onEventMainThread(ForumsEvent event) {
        if (event.getEventId() == 1005) {
            if (isAdded()) {
                getData(true);
            } else {
                oneItems.clear();
            }
        }
    }

    /**
     * With no rows yet, the lists are hidden and the message is shown with msg, and clicking it
     * retries. If rows from an earlier load exist, the container is shown again so those rows
     * remain visible after getData hid them.
     */
    @Override
    public void onGetForumsFailed(String msg) {
        try {
            if (ListUtil.isListEmpty(twoItems)) {
                twoItems.clear();
                ll_container.setVisibility(View.GONE);
                text_msg.setVisibility(View.VISIBLE);
                text_msg.setText(msg);
            } else {
                ll_container.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds both lists from list. oneItems takes the entries as they are. twoItems gets one
     * flattened row per item, each tagged with its entry's name in sectionStr. For example, a
     * "group" entry "A" holding forum f1, which in turn holds sub-forum s1, and an ad a1 yields
     * twoItems [header A, f1, s1, a1] while oneItems has a single entry.
     */
    @Override
    public void onGetForumsSuccess(ArrayList<BKForums.Data.Lists> list) {
        try {
            // Both lists are cleared first, so repeated successes replace the rows rather than
            // appending to them.
            twoItems.clear();
            oneItems.clear();
            ll_container.setVisibility(View.VISIBLE);
            img_span.setVisibility(View.VISIBLE);
            // 获取所有展示的论坛界面数据
            oneItems.addAll(list);
            for (BKForums.Data.Lists lists : oneItems) {
                // A fresh row is created through the entry's inner-class constructor. It is added
                // only when it becomes a group or ad header; entries of any other type get no
                // header but their sub-forums are still walked below.
                BKForums.Data.Lists.Subforums subforums = lists.new Subforums();

                // 处理分组栏目
                if ("group".equals(lists.getType())) {
                    // Header rows are built only from the entry name, so they carry no fid.
                    subforums.isSection = true;
                    subforums.sectionStr = lists.getName();
                    twoItems.add(subforums);
                // 处理广告栏目
                } else if ("ad".equals(lists.getType())) {
                    subforums.isSection = true;
                    subforums.sectionStr = lists.getName();
                    subforums.isAD = true;
                    twoItems.add(subforums);
                    // 广告有标题时追加广告条目
                    if (!"".equals(lists.getTitle())) {
                        // This extra ad row is not a header; it carries the ad's apptid, skipurl
                        // and icon. Its title is shown as the name and its message as the last
                        // subject, so a tap on it in the right list follows the ad route.
                        BKForums.Data.Lists.Subforums subforums1 = lists.new Subforums();
                        subforums1.isSection = false;
                        subforums1.isAD = true;
                        subforums1.apptid = lists.getApptid();
                        subforums1.skipurl = lists.getSkipurl();
                        subforums1.sectionStr = lists.getName();
                        subforums1.setType(lists.getType());
                        subforums1.setName(lists.getTitle());
                        subforums1.setIcon(lists.getIcon());
                        subforums1.setLastsubject(lists.getMessage());
                        twoItems.add(subforums1);
                    }
                }

                // 具体栏目子选项枚举
                if (lists.getSubforums() == null) {
                    continue;
                }
                // 对于每一个子选项
                for (BKForums.Data.Lists.Subforums subforums1 : lists.getSubforums()) {
                    // 处理论坛栏目
                    if ("forum".equals(subforums1.getType())) {
                        // Rows of type "forum" from the server are reused as they are, with only
                        // their section name set; children of any type other than "forum" or "ad"
                        // are dropped.
                        subforums1.sectionStr = lists.getName();
                        twoItems.add(subforums1);
                        if (subforums1.getSubforum() == null) {
                            continue;
                        }
                        // 处理子栏目枚举
                        for (BKForums.Data.Lists.Subforums.Subforum subforum : subforums1
                                .getSubforum()) {
                            // Each nested sub-forum is copied field by field into a new row placed
                            // right after its parent. This flattens two levels into one list that
                            // the click handler can treat like any other forum row.
                            BKForums.Data.Lists.Subforums subforums2 = lists.new Subforums();
                            subforums2.setFid(subforum.getFid());
                            subforums2.setFup(subforum.getFup());
                            subforums2.setType(subforum.getType());
                            subforums2.setName(subforum.getName());
                            subforums2.setThreads(subforum.getThreads());
                            subforums2.setPosts(subforum.getPosts());
                            subforums2.setTodayposts(subforum.getTodayposts());
                            subforums2.setViewperm(subforum.getViewperm());
                            subforums2.setOrderid(subforum.getOrderid());
                            subforums2.setDescription(subforum.getDescription());
                            subforums2.setIsfavorite(subforum.getIsfavorite());
                            subforums2.setFavid(subforum.getFavid());
                            subforums2.setIcon(subforum.getIcon());
                            subforums2.setIspassword(subforum.getIspassword());
                            subforums2.setLastauthor(subforum.getLastauthor());
                            subforums2.setLastsubject(subforum.getLastsubject());
                            subforums2.sectionStr = lists.getName();
                            twoItems.add(subforums2);
                        }
                    } else if ( "ad".equals(subforums1.getType())) {
                        // A child ad row is flagged isAD and so follows the ad click route, which
                        // uses apptid and skipurl.
                        subforums1.sectionStr = lists.getName();
                        subforums1.isAD = true;
                        twoItems.add(subforums1);
                    }
                }
            }
            // After a reload the first section is selected again, because earlier positions may no
            // longer line up with the new data.
            two_j = 0;
            getFirstForumAdapter().setSelectPosition(two_j);
            getFirstForumAdapter().notifyDataSetChanged();
            getSecondForumAdapter().notifyDataSetChanged();

            // GA Report for Forum
            sendScreenView("forum");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds only the right-hand adapter's text size; a null event is ignored.
     */
    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        if (event != null) {
            try {
                getSecondForumAdapter().refreshTextSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // checkData runs only when there are no top-level entries, and in that case it always
        // reloads with the loading indicator shown. The screen-view event is sent on every resume.
        if (ListUtil.isListEmpty(oneItems)) {
            checkData();
        }
        // GA Report for Forum
        sendScreenViewOnResume("forum");
    }

    @OnClick({R.id.tv_right, R.id.text_msg})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The action that opens the bookmark screen (MyTopicActivity with type 3) is
                // registered first. addValidAction is then called with the host activity; when it
                // returns false, a login entry-point event is logged, using the button's current
                // text as the label.
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent = new Intent(activity, MyTopicActivity.class);
                        intent.putExtra("type", 3);
                        showActivity(activity, intent);

                        // GA Report for Forum
                        FirebaseManager.getInstance().sendBookmarkEntryPointEvent("forum");
                    }
                });
                if (!LoginActionManager.getInstance().addValidAction((BaseActivity) activity)) {
                    // GA Report
                    FirebaseManager.getInstance().sendLoginEntryPointEvent("forum_" + tv_right.getText().toString());
                }
                break;
            case R.id.text_msg:
                // Retries the load after a failure; the message is hidden until the next result
                // comes in.
                text_msg.setVisibility(View.GONE);
                getData(true);
                break;
        }
    }
}
