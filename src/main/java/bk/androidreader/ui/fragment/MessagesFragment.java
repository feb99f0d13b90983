package bk.androidreader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.analytics.GTMConstants;
import bk.androidreader.domain.bean.BKMessageInfo;
import bk.androidreader.domain.bean.BKMessageRemind;
import bk.androidreader.domain.bean.BKUnreadNotificationCount;
import bk.androidreader.domain.event.MainEvent;
import bk.androidreader.domain.event.MessageFragmentEvent;
import bk.androidreader.domain.event.TextSizeEvent;
import bk.androidreader.domain.utils.AppLinkHelper;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.ListViewHelper;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.domain.utils.PMUrlHelper;
import bk.androidreader.gad.GAdConstants;
import bk.androidreader.presenter.impl.DeleteMessagePresenterImpl;
import bk.androidreader.presenter.impl.GetMessagesPresenterImpl;
import bk.androidreader.presenter.impl.GetNoticesPresenterImpl;
import bk.androidreader.presenter.impl.GetUnreadMessageCountPresenterImpl;
import bk.androidreader.presenter.interfaces.DeleteMessagePresenter;
import bk.androidreader.presenter.interfaces.GetMessagesPresenter;
import bk.androidreader.presenter.interfaces.GetNoticesPresenter;
import bk.androidreader.presenter.interfaces.GetUnreadMessageCountPresenter;
import bk.androidreader.ui.activity.other.MessageChatWebActivity;
import bk.androidreader.ui.adapter.MessagesAdapter;
import bk.androidreader.ui.adapter.NoticesAdapter;
import bk.androidreader.ui.widget.BKDialog;
import bk.androidreader.ui.widget.CustomToast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bk.sdk.common.pull.PullToRefreshLayout;
import com.bk.sdk.common.pull.PullableListView;
import com.bk.sdk.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The messages tab: a pager that cannot be swiped, switched by two title tabs, with the private
 * messages on screen 0 and the notices on screen 1. Each list asks for page 1 on pull-to-refresh
 * and for the next page on load-more; a failed load shows the list's error text while the list is
 * empty, and tapping that text retries. A long press on a conversation deletes it after a
 * confirmation. The unread counts show beside the two titles.
 */
public class MessagesFragment extends AdBannerBaseFragment implements GetMessagesPresenter.View,
        GetNoticesPresenter.View, DeleteMessagePresenter.View, GetUnreadMessageCountPresenter.View {

    /**
     * Pager screens, in the order of the two pages in the layout.
     */
    private static final int SCREEN_MESSAGE = 0;
    private static final int SCREEN_NOTICE = 1;

    @BindView(R.id.top_back_btn)
    Button top_back_btn;
    @BindView(R.id.top_messages_list)
    TextView top_messages_list;
    @BindView(R.id.top_messages_list_number)
    TextView top_messages_list_number;
    @BindView(R.id.top_messages_new)
    TextView top_messages_new;
    @BindView(R.id.top_messages_new_number)
    TextView top_messages_new_number;
    @BindView(R.id.messages_viewpager)
    CustomViewPager messages_viewpager;
    @BindView(R.id.lv_message)
    PullableListView lv_message;
    /**
     * The rv_ fields hold the pull-to-refresh containers of the two lists.
     */
    @BindView(R.id.rv_message)
    PullToRefreshLayout rv_message;
    @BindView(R.id.lv_notice)
    PullableListView lv_notice;
    @BindView(R.id.rv_notice)
    PullToRefreshLayout rv_notice;
    @BindView(R.id.tv_error_message)
    TextView tv_error_message;
    @BindView(R.id.tv_error_notice)
    TextView tv_error_notice;

    private GetMessagesPresenter mGetMessagesPresenter;
    private GetNoticesPresenter mGetNoticesPresenter;
    private DeleteMessagePresenter mDeleteMessagePresenter;
    private GetUnreadMessageCountPresenter mGetUnreadMessageCountPresenter;

    /**
     * Shared by reference with the adapters: page 1 refills them, later pages append.
     */
    private ArrayList<BKMessageInfo.Data.Lists> messages = new ArrayList<>();
    private ArrayList<BKMessageRemind.Data.Lists> notices = new ArrayList<>();
    private MessagesAdapter mMessagesAdapter;
    private NoticesAdapter mNoticesAdapter;

    /**
     * The page last asked for; the replies carry no page number, so a success is read against it.
     */
    private int messagePage = 1;
    private int noticePage = 1;

    /**
     * Unread conversations (the message list's newcount) and all unread items (messages and
     * notices, from the unread count request); the notices title shows the difference.
     */
    private int unreadMessages;
    private int unreadTotal;

    private MessagesAdapter getMessagesAdapter() {
        if (mMessagesAdapter == null) {
            mMessagesAdapter = new MessagesAdapter(activity, messages, R.layout.item_messages);
        }
        return mMessagesAdapter;
    }

    private NoticesAdapter getNoticesAdapter() {
        if (mNoticesAdapter == null) {
            mNoticesAdapter = new NoticesAdapter(activity, notices, R.layout.item_notices);
        }
        return mNoticesAdapter;
    }

    @Nullable
    @Override
    protected String getAdPageId() {
        return GAdConstants.PAGE_ID_PRIVATE_MESSAGE;
    }

    @Override
    public void onSplashAdClosed() {

    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void initData() {
        super.initData();
        initPresenter();
    }

    private void initPresenter() {
        GetMessagesPresenterImpl messagesPresenter = new GetMessagesPresenterImpl(activity, this);
        mGetMessagesPresenter = messagesPresenter;
        registerPresenter(messagesPresenter);

        GetNoticesPresenterImpl noticesPresenter = new GetNoticesPresenterImpl(activity, this);
        mGetNoticesPresenter = noticesPresenter;
        registerPresenter(noticesPresenter);

        DeleteMessagePresenterImpl deletePresenter = new DeleteMessagePresenterImpl(activity, this);
        mDeleteMessagePresenter = deletePresenter;
        registerPresenter(deletePresenter);

        GetUnreadMessageCountPresenterImpl unreadPresenter = new GetUnreadMessageCountPresenterImpl(activity, this);
        mGetUnreadMessageCountPresenter = unreadPresenter;
        registerPresenter(unreadPresenter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        top_back_btn.setVisibility(View.INVISIBLE);
        top_messages_list.setText(getString(R.string.messages_title_pm));
        top_messages_new.setText(getString(R.string.messages_title_notice));
        showUnreadNumbers();

        // Starts on the messages tab, to match pager screen 0.
        btn_Enable_Style(top_messages_list);
        // Swiping is off, so the page changes only through the tabs.
        messages_viewpager.setCanScroll(false);
        messages_viewpager.setOnViewChangeListener(new CustomViewPager.OnViewChangeListener() {
            @Override
            public void OnViewChange(int view) {
                switch (view) {
                    case SCREEN_MESSAGE:
                        btn_Enable_Style(top_messages_list);
                        sendScreenView(getScreenViewName());
                        break;
                    case SCREEN_NOTICE:
                        btn_Enable_Style(top_messages_new);
                        sendScreenView(getScreenViewName());
                        break;
                }
            }
        });

        initMessageList();
        initNoticeList();
    }

    private void initMessageList() {
        rv_message.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getMessages(messagePage + 1);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getMessages(1);
            }
        });
        ListViewHelper.setBaseValue(activity, lv_message);
        lv_message.setAdapter(getMessagesAdapter());

        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < messages.size()) {
                    openConversation(messages.get(position));
                }
            }
        });

        lv_message.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < messages.size()) {
                    deleteConversation(messages.get(position));
                }
                return true;
            }
        });
    }

    private void initNoticeList() {
        rv_notice.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getNotices(noticePage + 1);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getNotices(1);
            }
        });
        ListViewHelper.setBaseValue(activity, lv_notice);
        lv_notice.setAdapter(getNoticesAdapter());
    }

    /**
     * Re-enables both tabs, then disables the chosen one, so the disabled tab marks the page shown.
     */
    private void btn_Enable_Style(View view) {
        top_messages_list.setEnabled(true);
        top_messages_new.setEnabled(true);
        view.setEnabled(false);
    }

    private void switchToScreen(int screen) {
        btn_Enable_Style(screen == SCREEN_NOTICE ? top_messages_new : top_messages_list);
        messages_viewpager.scrollToScreen(screen);
    }

    private String getScreenViewName() {
        if (messages_viewpager != null && messages_viewpager.getCurScreen() == SCREEN_NOTICE) {
            return GTMConstants.SCREEN_MESSAGE_NOTICE;
        }
        return GTMConstants.SCREEN_MESSAGE_PM;
    }

    private void getMessages(int page) {
        // The error text is hidden while loading; the failure callback shows it again only if the
        // list is still empty.
        tv_error_message.setVisibility(View.GONE);
        messagePage = page;
        mGetMessagesPresenter.getMessageList(page);
    }

    private void getNotices(int page) {
        tv_error_notice.setVisibility(View.GONE);
        noticePage = page;
        mGetNoticesPresenter.getNoticeList(page);
    }

    private void getUnreadCount() {
        mGetUnreadMessageCountPresenter.getUnReadMessageCount();
    }

    /**
     * Opens the chat page of a conversation; a web address that ends in "token=" gets the user's
     * token, and a conversation without one gets the standard chat address.
     */
    private void openConversation(BKMessageInfo.Data.Lists item) {
        String token = BKConfig.getUserToken(activity);
        String webUrl = item.getWeburl();
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = PMUrlHelper.appenPMUrl(item.getPmuid(), token);
        } else if (webUrl.endsWith("token=")) {
            webUrl = webUrl + token;
        }
        Intent intent = new Intent(activity, MessageChatWebActivity.class);
        intent.putExtra("pmuid", item.getPmuid());
        intent.putExtra("pmname", item.getPmname());
        intent.putExtra("pmweburl", webUrl);
        showActivity(activity, intent);

        // The conversation is read once opened, so its badge and the title count drop at once.
        int newCount = parseCount(item.getNewcount());
        if (newCount > 0) {
            item.setNewcount("0");
            item.setIsnew("0");
            unreadMessages = Math.max(0, unreadMessages - newCount);
            unreadTotal = Math.max(0, unreadTotal - newCount);
            getMessagesAdapter().notifyDataSetChanged();
            showUnreadNumbers();
        }
    }

    /**
     * The delete request is sent only once the user confirms.
     */
    private void deleteConversation(final BKMessageInfo.Data.Lists item) {
        BKDialog bkDialog = new BKDialog(activity, lv_message, getString(R.string.messages_delete_sure), false);
        bkDialog.setBtnText(getString(R.string.inc_sure_text), getString(R.string.inc_cancel_text));
        bkDialog.setOnSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteMessagePresenter.deleteMessage(item.getPmuid());
            }
        });
        bkDialog.show();
    }

    /**
     * Unread conversations show beside the messages title and the rest of the unread items beside
     * the notices title; a count of 0 hides its number.
     */
    private void showUnreadNumbers() {
        if (top_messages_list_number == null || top_messages_new_number == null) {
            return;
        }
        setNumber(top_messages_list_number, unreadMessages);
        setNumber(top_messages_new_number, Math.max(0, unreadTotal - unreadMessages));
    }

    private void setNumber(TextView numberView, int count) {
        if (count <= 0) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setText(count > 99 ? "99+" : String.valueOf(count));
            numberView.setVisibility(View.VISIBLE);
        }
    }

    private int parseCount(String count) {
        try {
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BKConfig.getIsLogin(activity)) {
            // A notice app link asks for the notices page once.
            if (AppLinkHelper.shouldSwitchNotice) {
                AppLinkHelper.shouldSwitchNotice = false;
                switchToScreen(SCREEN_NOTICE);
            }
            // Each list loads only while it is empty, so coming back keeps what is shown.
            if (ListUtil.isListEmpty(messages)) {
                rv_message.autoRefresh();
            }
            if (ListUtil.isListEmpty(notices)) {
                rv_notice.autoRefresh();
            }
            getUnreadCount();
        }
        sendScreenViewOnResume(getScreenViewName());
    }

    /**
     * The screen view may go out on resume only when the page shown already has rows; otherwise
     * its success callback sends it.
     */
    @Override
    public boolean additionalCheckingOnResume() {
        if (messages_viewpager == null) {
            return false;
        }
        if (messages_viewpager.getCurScreen() == SCREEN_NOTICE) {
            return !ListUtil.isListEmpty(notices);
        }
        return !ListUtil.isListEmpty(messages);
    }

    @Override
    @OnClick({R.id.top_messages_list, R.id.top_messages_new, R.id.tv_error_message, R.id.tv_error_notice})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.top_messages_list:
                switchToScreen(SCREEN_MESSAGE);
                break;
            case R.id.top_messages_new:
                switchToScreen(SCREEN_NOTICE);
                break;
            // The error text works as a retry button: it hides itself and starts a refresh, the
            // same as a pull.
            case R.id.tv_error_message:
                tv_error_message.setVisibility(View.GONE);
                lv_message.setSelection(0);
                rv_message.autoRefresh();
                break;
            case R.id.tv_error_notice:
                tv_error_notice.setVisibility(View.GONE);
                lv_notice.setSelection(0);
                rv_notice.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(MessageFragmentEvent event) {
        // Events may come while the user is logged out or before the view exists; then the lists
        // load on the next resume instead.
        if (!isAdded() || rv_message == null || !BKConfig.getIsLogin(activity)) {
            return;
        }
        switch (event.getEventId()) {
            case MessageFragmentEvent.SWITCH_TO_PM:
                switchToScreen(SCREEN_MESSAGE);
                rv_message.autoRefresh();
                break;
            case MessageFragmentEvent.GET_UNREAD:
                getUnreadCount();
                getMessages(1);
                break;
            case MessageFragmentEvent.GET_NOTICE:
                getUnreadCount();
                getNotices(1);
                break;
            case MessageFragmentEvent.REFRESH:
                getUnreadCount();
                rv_message.autoRefresh();
                rv_notice.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(TextSizeEvent event) {
        try {
            if (event != null && mMessagesAdapter != null) {
                mMessagesAdapter.refreshTextSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMessageListSuccess(BKMessageInfo.Data data) {
        try {
            rv_message.refreshFinish(0);
            ArrayList<BKMessageInfo.Data.Lists> list = data.getLists();
            if (messagePage == 1) {
                messages.clear();
                if (list != null) {
                    messages.addAll(list);
                }
                unreadMessages = parseCount(data.getNewcount());
                showUnreadNumbers();
                lv_message.setSelection(0);
                rv_message.loadmoreFinish(0);
            } else if (ListUtil.isListEmpty(list)) {
                // An empty later page means the end: the page number goes back to the last one
                // that had rows.
                messagePage--;
                rv_message.setTextForLoadFail(getString(R.string.no_more_data));
                rv_message.loadmoreFinish(1);
            } else {
                messages.addAll(list);
                rv_message.loadmoreFinish(0);
            }
            getMessagesAdapter().notifyDataSetChanged();

            if (messages_viewpager.getCurScreen() == SCREEN_MESSAGE) {
                sendScreenView(getScreenViewName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMessageListFailed(String message) {
        try {
            // The failed page is not kept, so the next load-more asks for it again.
            if (messagePage > 1) {
                messagePage--;
            }
            rv_message.refreshFinish(1);
            rv_message.loadmoreFinish(1);
            // Rows already shown stay; the error text covers only an empty list.
            if (ListUtil.isListEmpty(messages)) {
                tv_error_message.setVisibility(View.VISIBLE);
                tv_error_message.bringToFront();
                tv_error_message.setText(NullUtil.getString(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNoticeListSuccess(BKMessageRemind.Data data) {
        try {
            rv_notice.refreshFinish(0);
            ArrayList<BKMessageRemind.Data.Lists> list = data.getLists();
            if (noticePage == 1) {
                notices.clear();
                if (list != null) {
                    notices.addAll(list);
                }
                lv_notice.setSelection(0);
                rv_notice.loadmoreFinish(0);
            } else if (ListUtil.isListEmpty(list)) {
                noticePage--;
                rv_notice.setTextForLoadFail(getString(R.string.no_more_data));
                rv_notice.loadmoreFinish(1);
            } else {
                notices.addAll(list);
                rv_notice.loadmoreFinish(0);
            }
            getNoticesAdapter().notifyDataSetChanged();

            if (messages_viewpager.getCurScreen() == SCREEN_NOTICE) {
                sendScreenView(getScreenViewName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNoticeListFailed(String failMessage) {
        try {
            if (noticePage > 1) {
                noticePage--;
            }
            rv_notice.refreshFinish(1);
            rv_notice.loadmoreFinish(1);
            if (ListUtil.isListEmpty(notices)) {
                tv_error_notice.setVisibility(View.VISIBLE);
                tv_error_notice.bringToFront();
                tv_error_notice.setText(NullUtil.getString(failMessage));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every conversation with the returned id, then asks again for the unread count, which
     * the deleted conversation may have been part of.
     */
    @Override
    public void onDeleteMessageSuccess(String messageIds) {
        try {
            Iterator<BKMessageInfo.Data.Lists> iterator = messages.iterator();
            while (iterator.hasNext()) {
                BKMessageInfo.Data.Lists item = iterator.next();
                if (item.getPmuid().equals(messageIds)) {
                    unreadMessages = Math.max(0, unreadMessages - parseCount(item.getNewcount()));
                    iterator.remove();
                }
            }
            getMessagesAdapter().notifyDataSetChanged();
            showUnreadNumbers();
            getUnreadCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteMessageFailed(String message) {
        CustomToast.makeText(message);
    }

    /**
     * Also keeps the new-message dot on the bottom menu in step while this tab is shown, since the
     * main screen asks for the count only on the other tabs.
     */
    @Override
    public void onGetUnreadSuccess(BKUnreadNotificationCount.Data data) {
        unreadTotal = data == null ? 0 : parseCount(data.getCount());
        showUnreadNumbers();
        EventBus.getDefault().post(MainEvent.getInstance(unreadTotal > 0
                ? MainEvent.SHOW_NEW_MSG_DOT : MainEvent.DISMISS_NEW_MSG_DOT));
    }

    /**
     * A failed count keeps the numbers shown.
     */
    @Override
    public void onGetUnreadFailed(String msg) {

    }
}
