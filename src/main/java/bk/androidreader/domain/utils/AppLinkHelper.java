/*
 * Turns an incoming VIEW intent's query parameters into a pending in-app destination, then opens
 * that destination later. prepareAppLink reads the URI and stores the "type" plus whichever ids
 * that type needs in static fields. handleAppLink is called afterwards with a BaseActivity and
 * switches on the stored type. It either starts the matching screen at once or registers an
 * ISucceedAction with LoginActionManager, so the launch happens when that manager calls succeed().
 * Because the pending link lives in shared static state, prepareAppLink has to run before
 * handleAppLink, and clear() resets the type and ids so a link is not dispatched twice.
 */
package bk.androidreader.domain.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.event.MessageFragmentEvent;
import bk.androidreader.domain.login.ISucceedAction;
import bk.androidreader.domain.login.LoginActionManager;
import bk.androidreader.ui.activity.MainActivity;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.home.KingdomActivitiesActivity;
import bk.androidreader.ui.activity.home.MyGroupActivity;
import bk.androidreader.ui.activity.home.ShoppingActivity;
import bk.androidreader.ui.activity.other.MessageChatWebActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.ui.activity.thread.ThreadReplyActivity;
import bk.androidreader.ui.activity.userCenter.MyFriendActivity;
import bk.androidreader.ui.activity.userCenter.MyTopicActivity;
import bk.androidreader.ui.activity.userCenter.PushSettingActivity;
import bk.androidreader.ui.activity.userCenter.SettingActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterHistoryActivity;
import bk.androidreader.ui.activity.userCenter.UserCenterInfo;
import bk.androidreader.ui.activity.whatsapp.StickerDetailsActivity;
import bk.androidreader.ui.activity.whatsapp.StickerListActivity;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.common.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *  功能描述: 应用内路由管理
 */
public class AppLinkHelper {

    //@formatter:off
    private static final String TYPE_THREAD_VIEW = "threadView";
    private static final String TYPE_THREAD_LIST = "threadList";
    private static final String TYPE_REFER_REPLY = "referReply";
    private static final String TYPE_WEB = "web";
    private static final String TYPE_PM = "pm";
    private static final String TYPE_NOTICE = "notice";
    /**
     * From here through TYPE_SETTING_NOTICE the types carry no ids. prepareAppLink only records
     * the type, and handleAppLink acts on the type alone.
     */
    private static final String TYPE_USER_CENTER = "userCenter";
    private static final String TYPE_PROFILE = "profile";
    private static final String TYPE_MY_THREAD = "myThread";
    private static final String TYPE_MY_REPLY = "myReply";
    private static final String TYPE_FAVORITE_THREAD = "favoriteThread";
    private static final String TYPE_FAVORITE_FORUM = "favoriteForum";
    private static final String TYPE_FRIENDS = "friends";
    private static final String TYPE_HISTORY = "history";
    private static final String TYPE_SETTING = "setting";
    private static final String TYPE_SETTING_NOTICE = "settingNotice";
    private static final String TYPE_REPLY = "reply";
    private static final String TYPE_POST = "post";
    private static final String TYPE_ARTICLE = "article";
    //@formatter:on

    private static String appLink_type, appLink_tid, appLink_fid, appLink_fname,
            appLink_pid, appLink_webUrl, appLink_pm_touid, appLink_pm_name;

    /**
     * Article id for the "article" type. Like the fields declared above it, it holds a raw
     * query-parameter value or null and stays set until clear() runs.
     */
    private static String appLink_article_id;

    /**
     * Set to true by a "notice" link. Nothing in this class resets it, neither clear() nor
     * handleAppLink, so it outlives the pending link.
     */
    public static boolean shouldSwitchNotice;

    /**
     * Only ACTION_VIEW intents whose data URI has a non-empty "type" parameter are recorded;
     * anything else returns without touching the pending fields. Fields that this type does not
     * set keep their previous values until clear() runs.
     */
    public static void prepareAppLink(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            // "id" is overloaded. Depending on the type, the switch below stores it as an article
            // id, thread id, forum id, web URL, sticker pack id or private-message target.
            String id = uri.getQueryParameter("id");
            String type = uri.getQueryParameter("type");
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // The type is stored even when the switch below has no case for it, so id-less types
            // such as "profile" or "setting" still reach handleAppLink.
            appLink_type = type;
            String pid = uri.getQueryParameter("pid");
            String repquote = uri.getQueryParameter("repquote");
            String fid = uri.getQueryParameter("fid");
            // The local named touid actually holds the "username" parameter. It is stored as
            // appLink_pm_name, while the message target id comes from "id".
            String touid = uri.getQueryParameter("username");
            String fname = uri.getQueryParameter("fname");

            // Example: a link with type=threadView&id=123&pid=456 stores tid "123" and pid "456".
            // A link with type=referReply&id=123&repquote=9 stores the same tid but takes the pid
            // "9" from "repquote" instead.
            switch (type) {
                case TYPE_ARTICLE:
                    appLink_article_id = id;
                    break;
                case TYPE_REFER_REPLY:
                    appLink_tid = id;
                    appLink_pid = repquote;
                    break;
                case TYPE_THREAD_VIEW:
                    appLink_tid = id;
                    appLink_pid = pid;
                    break;
                case TYPE_THREAD_LIST:
                    appLink_fid = id;
                    break;
                case TYPE_WEB:
                    appLink_webUrl = id;
                    break;
                case TYPE_PM:
                    appLink_pm_touid = id;
                    appLink_pm_name = touid;
                    break;
                case TYPE_POST:
                    appLink_fid = id;
                    appLink_fname = fname;
                    break;
                // "notice" stores no id, only the flag; handleAppLink still dispatches on the
                // stored type.
                case TYPE_NOTICE:
                    shouldSwitchNotice = true;
                    break;
                // "reply" needs both the thread id from "id" and the forum id from the separate
                // "fid" parameter.
                case TYPE_REPLY:
                    appLink_tid = id;
                    appLink_fid = fid;
                    break;
                // A sticker pack id reuses appLink_tid; handleAppLink passes it on as the "ID"
                // extra.
                case "StickerPack":
                    appLink_tid = id;
                    break;
                default:
                    break;
            }

            // "ontesting" is also stored as the pending type, so besides turning on test mode it
            // later reaches handleAppLink's default branch.
            if ("ontesting".equals(type)) {
                BKApplication.isTestMode = true;
            }
        }
    }


    /**
     * Dispatches whatever prepareAppLink stored. Most login-gated branches call clear() right
     * after registering their ISucceedAction, so a callback that needs ids works from final copies
     * taken before registration.
     */
    public static void handleAppLink(BaseActivity activity) {
        // A null or empty type means nothing was prepared or the link was already consumed; the
        // clear() still resets any leftover ids.
        if (TextUtils.isEmpty(appLink_type)) {
            clear();
            return;
        }
        Intent intent;
        switch (appLink_type) {
            case TYPE_THREAD_VIEW:
                // Uses startActivity directly rather than showActivity. The pid is null when the
                // link had no "pid" parameter.
                activity.startActivity(IntentFactory.startThreadShowActivity(activity, appLink_tid, appLink_pid));
                clear();
                break;
            case TYPE_THREAD_LIST:
                intent = new Intent(activity, ThreadListActivity.class);
                intent.putExtra("fid", appLink_fid);
                activity.showActivity(activity, intent);
                clear();
                break;
            case TYPE_REFER_REPLY:
                // These are copied into finals because the clear() after addValidAction nulls the
                // static fields, and succeed() must still see the values.
                final String referTid = appLink_tid;
                final String referPid = appLink_pid;
                // doSucceedAction registers the callback, and addValidAction(activity, 4368) is
                // called on the object it returns. Every login-gated case here except "group"
                // passes this same 4368.
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = IntentFactory.startThreadShowActivity(activity, referTid, referPid);
                        // The quote is opened automatically only when the link carried a
                        // "repquote" value; without one the thread opens plainly.
                        if (!TextUtils.isEmpty(referPid)) {
                            intent1.putExtra("autoOpenQuote", true);
                        }
                        activity.startActivity(intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                // This clear() runs straight after registration, whether or not succeed() has run;
                // the clear() inside the callback is a second reset.
                clear();
                break;
            case TYPE_WEB:
                intent = new Intent(activity, BKAgentBrowserActivity.class);
                intent.putExtra("url", appLink_webUrl);
                activity.showActivity(activity, intent);
                clear();
                break;
            case TYPE_PM:
                // 没有touid 跳转到消息列表， 有 跳转到具体聊天
                if (TextUtils.isEmpty(appLink_pm_touid)) {
                    // With no target id, the callback acts only when the host is MainActivity: it
                    // switches to page 3 and posts MessageFragmentEvent 1016 on the default
                    // EventBus. Any other host gets no navigation.
                    LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                        @Override
                        public void succeed() {
                            if (activity instanceof MainActivity) {
                                ((MainActivity) activity).switchToPage(3);
                                EventBus.getDefault().post(MessageFragmentEvent.getInstance(1016));
                                clear();
                                return;
                            }
                        }
                    }).addValidAction(activity, 4368);
                    clear();
                    break;
                }
                // The same final-copy pattern as referReply, since the clear() below nulls the
                // fields right after registration.
                final String pmTouid = appLink_pm_touid;
                final String pmName = appLink_pm_name;
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MessageChatWebActivity.class);
                        intent1.putExtra("pmuid", pmTouid);
                        intent1.putExtra("pmname", pmName);
                        // The chat URL is built from the target id and the user token read when
                        // succeed() runs, not when the link arrived.
                        String strUrl = PMUrlHelper.appenPMUrl(pmTouid, BKConfig.getUserToken(activity));
                        intent1.putExtra("pmweburl", strUrl);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_NOTICE:
                // Like the message-list branch, this switches MainActivity to page 3 but posts no
                // event; for any other host, succeed() does nothing.
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).switchToPage(3);
                            clear();
                            return;
                        }
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_USER_CENTER:
                // Switches to page 4, again only when the host is MainActivity.
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).switchToPage(4);
                            clear();
                            return;
                        }
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_PROFILE:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        activity.showActivity(activity, UserCenterInfo.class);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_MY_THREAD:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MyTopicActivity.class);
                        // MyTopicActivity serves four link types, told apart by this "type" extra:
                        // 0 for myThread, 1 for myReply, 2 for favoriteThread and 3 for
                        // favoriteForum.
                        intent1.putExtra("type", 0);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_MY_REPLY:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MyTopicActivity.class);
                        intent1.putExtra("type", 1);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_FAVORITE_THREAD:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MyTopicActivity.class);
                        intent1.putExtra("type", 2);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_FAVORITE_FORUM:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MyTopicActivity.class);
                        intent1.putExtra("type", 3);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_FRIENDS:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, MyFriendActivity.class);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_HISTORY:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        activity.showActivity(activity, new Intent(activity, UserCenterHistoryActivity.class));
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_SETTING:
                // The plain settings screen opens with no login step, unlike settingNotice below.
                activity.showActivity(activity, SettingActivity.class);
                clear();
                break;
            case TYPE_SETTING_NOTICE:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        activity.showActivity(activity, PushSettingActivity.class);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            case TYPE_REPLY:
                // Copied into finals for the same reason as in referReply.
                final String replyTid = appLink_tid;
                final String replyFid = appLink_fid;
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, ThreadReplyActivity.class);
                        intent1.putExtra("TYPE", "reply");
                        intent1.putExtra("tid", replyTid);
                        intent1.putExtra("fid", replyFid);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                clear();
                break;
            // This branch reads appLink_fid and appLink_fname inside succeed() and has no clear()
            // after registration, so those fields stay set until the callback's own clear() runs.
            case TYPE_POST:
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        Intent intent1 = new Intent(activity, ThreadReplyActivity.class);
                        intent1.putExtra("TYPE", "new");
                        intent1.putExtra("fid", appLink_fid);
                        intent1.putExtra("fname", appLink_fname);
                        activity.showActivity(activity, intent1);
                        clear();
                    }
                }).addValidAction(activity, 4368);
                break;
                //kingdom活动
            case "KingdomActivity":
                activity.showActivity(activity, KingdomActivitiesActivity.class);
                clear();
                break;
            case "group":
                // Here doSucceedAction and the one-argument addValidAction are separate calls, and
                // the callback never clears. When addValidAction returns false, a "group" login
                // entry-point event is sent through FirebaseManager.
                LoginActionManager.getInstance().doSucceedAction(new ISucceedAction() {
                    @Override
                    public void succeed() {
                        activity.showActivity(activity, new Intent(activity, MyGroupActivity.class));
                    }
                });
                if (!LoginActionManager.getInstance().addValidAction(activity)) {
                    FirebaseManager.getInstance().sendLoginEntryPointEvent("group");
                }
                clear();
                break;
            case "KingdomGiveAway":
                intent = new Intent(activity, ThreadListActivity.class);
                // Uses a fixed forum id and entry-point tag; none of the link's parameters are
                // read.
                intent.putExtra("fid", "910");
                intent.putExtra("ThreadDetailEntryPoint", "kingdom_giveaway");
                activity.showActivity(activity, intent);
                clear();
                break;
            case "shopping":
                activity.showActivity(activity, new Intent(activity, ShoppingActivity.class));
                clear();
                break;
            case "StickerList": // 表情包列表
                activity.showActivity(activity, new Intent(activity, StickerListActivity.class));
                clear();
                break;
            case "StickerPack": // 表情包详情
                // Reads the id stored by prepareAppLink's "StickerPack" case.
                intent = new Intent(activity, StickerDetailsActivity.class);
                intent.putExtra("ID", appLink_tid);
                activity.showActivity(activity, intent);
                clear();
                break;
            case TYPE_ARTICLE:
                intent = new Intent(activity, ArticleDetailActivity.class);
                intent.putExtra("article_id", appLink_article_id);
                activity.showActivity(activity, intent);
                clear();
                break;
            // Any unmatched type, including "ontesting", starts an implicit ACTION_VIEW intent on
            // a fixed web page, which the system resolves.
            default:
                intent = new Intent();
                intent.setData(Uri.parse("https://www.baby-kingdom.com/custompage/app/index.html"));
                intent.setAction(Intent.ACTION_VIEW);
                activity.startActivity(intent);
                clear();
                break;
        }
    }

    /**
     * Resets the pending type and every id to null, but leaves shouldSwitchNotice and
     * BKApplication.isTestMode as they are.
     */
    public static void clear() {
        appLink_type = null;
        appLink_tid = null;
        appLink_pid = null;
        appLink_fid = null;
        appLink_webUrl = null;
        appLink_pm_touid = null;
        appLink_pm_name = null;
        appLink_fname = null;
        appLink_article_id = null;
    }

}
