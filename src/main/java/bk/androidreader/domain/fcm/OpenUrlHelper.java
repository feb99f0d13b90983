package bk.androidreader.domain.fcm;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.AppLinkHelper;
import bk.androidreader.domain.utils.PMUrlHelper;
import bk.androidreader.ui.activity.StartLoadActivity;
import bk.androidreader.ui.activity.article.ArticleDetailActivity;
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.other.MessageChatWebActivity;
import bk.androidreader.ui.activity.whatsapp.StickerDetailsActivity;
import bk.androidreader.ui.activity.whatsapp.StickerListActivity;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.common.view.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送打开地址(openurl)的跳转.
 * <p>
 * The app's own schemes carry their values after "://", either bare ("article://123") or as
 * key=value pairs joined by '&' ("sendthread://id=123&pid=456"), with the key names of the app
 * links (see {@link AppLinkHelper}): "id" for the main id, a bare value standing for it, plus
 * "pid" for a thread and "username" for a private message.
 * <ul>
 * <li>article://id - the article screen</li>
 * <li>sendthread://id&pid - the thread, at the reply when pid is given</li>
 * <li>sendpm://id&username - the private-message chat with user id</li>
 * <li>StickerPack://id - the sticker pack; StickerList:// - the sticker list</li>
 * <li>bkhk://...?type=... - an app link, handled by {@link AppLinkHelper}</li>
 * <li>links with opento=out and other apps' schemes - the system, which picks the app</li>
 * <li>anything else - the in-app browser, which itself opens forum thread and forum links in
 * their screens</li>
 * </ul>
 * An empty openurl only brings the app to the front.
 */
public class OpenUrlHelper {

    private static final String TAG = "push";
    // 应用链接，与 BKAgentBrowserActivity 交给 AppLinkHelper 的相同
    private static final String LINK_APP = "bkhk://";
    private static final String KEY_ID = "id";

    /**
     * True when the app's main process is the foreground process.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the screen that openUrl names. context may be an Activity or, from a push receiver,
     * any other context, in which case the screen starts in a new task.
     */
    public static void parseUrl(Context context, String openUrl) {
        if (context == null) {
            return;
        }
        Log.d(TAG, "OpenUrlHelper.parseUrl: " + openUrl);
        try {
            if (TextUtils.isEmpty(openUrl) || TextUtils.isEmpty(openUrl.trim())) {
                openApp(context);
                return;
            }
            String url = openUrl.trim();
            if (url.startsWith(BKConfig.LINK_START_ARTICLE)) {
                // 文章
                Map<String, String> params = getParams(url, BKConfig.LINK_START_ARTICLE);
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", params.get(KEY_ID));
                start(context, intent);
            } else if (url.startsWith(BKConfig.LINK_SENDTHREAD)) {
                // 帖子回复
                Map<String, String> params = getParams(url, BKConfig.LINK_SENDTHREAD);
                start(context, IntentFactory.startThreadShowActivity(context, params.get(KEY_ID), params.get("pid")));
            } else if (url.startsWith(BKConfig.LINK_SENDPM)) {
                // 站内信
                Map<String, String> params = getParams(url, BKConfig.LINK_SENDPM);
                String touid = params.get(KEY_ID);
                Intent intent = new Intent(context, MessageChatWebActivity.class);
                intent.putExtra("pmuid", touid);
                intent.putExtra("pmname", params.get("username"));
                intent.putExtra("pmweburl", PMUrlHelper.appenPMUrl(touid, BKConfig.getUserToken(context)));
                start(context, intent);
            } else if (url.startsWith(BKConfig.LINK_STICKER_DETAILS)) {
                // 表情包详情
                Map<String, String> params = getParams(url, BKConfig.LINK_STICKER_DETAILS);
                Intent intent = new Intent(context, StickerDetailsActivity.class);
                intent.putExtra("ID", params.get(KEY_ID));
                start(context, intent);
            } else if (url.startsWith(BKConfig.LINK_STICKER_LIST)) {
                // 表情包列表
                start(context, new Intent(context, StickerListActivity.class));
            } else if (url.startsWith(LINK_APP)) {
                // 应用链接；不在 Activity 中时由网页页面转交 AppLinkHelper
                if (context instanceof BaseActivity) {
                    AppLinkHelper.prepareAppLink(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    AppLinkHelper.handleAppLink((BaseActivity) context);
                } else {
                    openBrowser(context, url);
                }
            } else if (url.contains(BKConfig.LINK_OPENTO) || (!url.startsWith(BKConfig.LINK_START_HTTP)
                    && !url.startsWith(BKConfig.LINK_START_HTTPS) && url.matches(BKConfig.LINK_SCHEMA))) {
                // 外部打开
                openOutside(context, url);
            } else {
                // 网页(论坛帖子、版块链接由网页页面转到对应页面)
                openBrowser(context, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands url to the system; when no app can open it, shows the error page in the in-app
     * browser.
     */
    private static void openOutside(Context context, String url) {
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openBrowser(context, BKConfig.LINK_ERROR_ADDRESS);
        }
    }

    private static void openBrowser(Context context, String url) {
        Intent intent = new Intent(context, BKAgentBrowserActivity.class);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /**
     * Brings the app to the front, the way the launcher does, unless it is already showing.
     */
    private static void openApp(Context context) {
        if (context instanceof Activity || isAppOnForeground(context)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = Intent.makeMainActivity(new ComponentName(context, StartLoadActivity.class));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reads the values after scheme: key=value pairs joined by '&' (a leading '?' and a trailing
     * '/' are ignored), values URL-decoded. A part without '=' is taken as the id.
     */
    private static Map<String, String> getParams(String url, String scheme) {
        Map<String, String> params = new HashMap<>();
        String rest = url.substring(scheme.length());
        if (rest.startsWith("?")) {
            rest = rest.substring(1);
        }
        if (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        for (String part : rest.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int index = part.indexOf('=');
            if (index < 0) {
                if (!params.containsKey(KEY_ID)) {
                    params.put(KEY_ID, Uri.decode(part));
                }
            } else {
                params.put(part.substring(0, index), Uri.decode(part.substring(index + 1)));
            }
        }
        return params;
    }
}
