/*
 * Keeps the app's settings and small offline state in Android SharedPreferences, split across
 * named files: BKUser for the account, BKThread and isSavaThread for thread drafts, BKForum and
 * BKPhotos for access passwords, and BKThreadShow for reading preferences. Every accessor goes
 * through getPreferences in private mode and writes with apply(). That call updates the in-memory
 * copy at once and saves to disk in the background, so later reads in the same process see the new
 * value. Getters return a fixed default when a key was never written, mostly an empty string.
 * Overloads without a Context use BKApplication.getInstance(), and two methods replace WebView
 * cookies through CookieManager.
 */
package bk.androidreader.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import bk.androidreader.BKApplication;
import bk.androidreader.R;
import bk.androidreader.domain.utils.BKFileUtils;
import bk.androidreader.domain.utils.TextSizeHelper;

import com.bk.sdk.common.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BKConfig {
    /**
     * Not final, unlike the other hosts here, so it can be reassigned at runtime; its starting
     * value is whatever EnvConfig.host returns for the given address.
     */
    public static String RAPI_HOST = EnvConfig.host("https://rapi.pd2c1.baby-kingdom.com/");
    public static final int NUMBER_ZERO = 0;
    public static final int NUMBER_ONE = 1;
    public static final int NUMBER_TWO = 2;
    public static final int NUMBER_THREE = 3;
    public static final int NUMBER_FOUR = 4;
    public static final String FID_KINGDOM_GIVE_AWAY = "910";   // 王国赠送版块id
    public static final String FROM_SOURCE_KEY = "formSource";
    public static final String SIGN = "_sign";
    public static final String LINK_START_HTTP = "http://";
    public static final String LINK_START_HTTPS = "https://";

    // 针对urlLink类型参数使用
    public static final String LINK_STICKER_DETAILS = "StickerPack://";
    public static final String LINK_STICKER_LIST = "StickerList://";
    public static final String LINK_START_ARTICLE = "article://";
    public static final String LINK_SENDPM = "sendpm://";
    public static final String LINK_SENDTHREAD = "sendthread://";
    public static final String LINK_ERROR_ADDRESS = EnvConfig.host("https://www.baby-kingdom.com/custompage/app/index.html");
    /**
     * As a regular expression this needs at least one character, then one or more "://", then
     * anything; under a full match the lazy tail still has to consume the rest of the string.
     */
    public static final String LINK_SCHEMA = "^.+(://)+(.*?)";
    public static final String LINK_OPENTO = "opento=out";

    /**
     * Mutable counterparts of BKConstant.FACE_ANIMATION_ENABLE and FACE_CHECK_UPDATE, starting
     * from the same true values.
     */
    public static boolean isFaceAnimEnable = true;// 表情动画是否可用
    public static boolean isCheckUpdate = true;// 是否检查更新
    public static boolean isCopy = false;
    /**
     * Relative path made of the SDK app name, its tag and a bkcache folder, joined with the
     * platform separator; AppWebPath differs only in ending with webcache.
     */
    public static String AppPath = Constants.AppName + File.separator
            + Constants.appTag + File.separator + "bkcache";
    public static String AppWebPath = Constants.AppName + File.separator
            + Constants.appTag + File.separator + "webcache";

    // 清理用户的版块访问密码
    public static void cleanForumPW(Context context) {
        // Clears every key in the BKForum file, so all forum passwords saved under pw_fid_ keys
        // are dropped together.
        getPreferences(context, "BKForum").edit().clear().apply();
    }

    // 保存版块访问密码
    public static void setForumPW(Context context, String password, String fid) {
        // One key per forum id, e.g. fid 123 is stored as pw_fid_123; saving again for the same id
        // overwrites the earlier password.
        getPreferences(context, "BKForum").edit().putString("pw_fid_" + fid, password).apply();
    }

    // 读取版块访问密码
    public static String getForumPW(Context context, String fid) {
        // A forum with no saved password reads as an empty string.
        return getPreferences(context, "BKForum").getString("pw_fid_" + fid,
                "");
    }

    // 清理用户的相册访问密码
    public static void cleanPhotosPW(Context context) {
        // Clears the whole BKPhotos file, dropping every album password stored under pw_photos_
        // keys at once.
        getPreferences(context, "BKPhotos").edit().clear().apply();
    }

    // 保存相册访问密码
    public static void setPhotosPW(Context context, String password, String id) {
        // Keyed per album id, e.g. id 55 becomes pw_photos_55.
        getPreferences(context, "BKPhotos").edit().putString("pw_photos_" + id, password).apply();
    }

    // 读取相册访问密码
    public static String getPhotosPW(Context context, String id) {
        return getPreferences(context, "BKPhotos").getString("pw_photos_" + id,
                "");
    }

    /**
     * Every file in this class is reached through here. Private mode keeps the file to this app,
     * and the platform caches one instance per name, so fetching it on each read or write is
     * cheap.
     */
    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // 设置动画表情zip解压记录
    public static void setInitFaceUnZip(Context context, boolean isUnZip) {
        // Stored in the BKUser file alongside the account fields.
        getPreferences(context, "BKUser").edit().putBoolean("initfaceunzip", isUnZip).apply();
    }

    // 读取动画表情zip解压记录
    public static boolean getInitFaceUnZip(Context context) {
        // Reads true until setInitFaceUnZip has written a value.
        return getPreferences(context, "BKUser").getBoolean("initfaceunzip",
                true);
    }

    // 用户帐号
    public static void setUserUsername(Context context, String userName) {
        // Each BKUser setter replaces a single key, and the matching getter returns an empty
        // string when that key is absent.
        getPreferences(context, "BKUser").edit().putString("username", userName).apply();
    }

    // 读取用户帐号
    public static String getUserUsername(Context context) {
        return getPreferences(context, "BKUser").getString("username", "");
    }

    // 用户EMAIL
    public static void setUserEmail(Context context, String email) {
        getPreferences(context, "BKUser").edit().putString("email", email).apply();
    }

    // 读取用户EMAIL
    public static String getUserEmail(Context context) {
        return getPreferences(context, "BKUser").getString("email", "");
    }


    // 用户密码
    public static void setUserPWD(Context context, String password) {
        getPreferences(context, "BKUser").edit().putString("user_password", password).apply();
    }

    // get读取用户密码
    public static String getUserPWD(Context context) {
        return getPreferences(context, "BKUser").getString("user_password", "");
    }

    // 图片缓存
    public static void saveThreadImagePath(Context context, List<Uri> imgList, String id) {
        // The count is written first under size_<id>; getThreadImagePath and cleanBKThreadSave use
        // it as the upper bound for the list_<id>_<index> keys. imgList must not be null, since
        // size() is called on it.
        getPreferences(context, "BKThread").edit().putInt("size_" + id, imgList.size()).apply();
        // With an empty list only the count 0 is stored. Entries left from an earlier, longer list
        // stay in the file but fall outside the new count, so they are never read back.
        if (imgList.size() > 0) {
            for (int index = 0; index < imgList.size(); index++) {
                // Each Uri is stored in string form, e.g. index 2 of thread 7 goes to list_7_2,
                // and is parsed back with Uri.parse on read.
                String img = imgList.get(index).toString();
                getPreferences(context, "BKThread").edit().putString("list_" + id + "_"
                        + index, img).apply();
            }
        }
    }

    /**
     * Rebuilds the list in saved order using the stored size_<id>; a missing count gives an empty
     * list.
     */
    public static ArrayList<Uri> getThreadImagePath(Context context, String id) {
        ArrayList<Uri> list = new ArrayList<>();
        int size = getPreferences(context, "BKThread").getInt("size_" + id, 0);
        for (int index = 0; index < size; index++) {
            // Entries that are missing, or whose image BKFileUtils.isImageUriExist rejects, are
            // skipped without leaving a gap. With size 3 and index 1 rejected, the result holds
            // the former indices 0 and 2.
            String value = getPreferences(context, "BKThread").getString("list_" + id + "_"
                    + index, null);
            if (value != null) {
                Uri uri = Uri.parse(value);
                if (BKFileUtils.isImageUriExist(context, uri))
                    list.add(uri);
            }
        }
        return list;
    }

    // 文章内容保存
    public static void saveThreadContent(Context context, String contents,
                                         String id) {
        // Draft body under t_content_<id>; reads back as an empty string when nothing was saved.
        getPreferences(context, "BKThread").edit().putString("t_content_" + id, contents).apply();
    }

    // 读取文章内容
    public static String getThreadContent(Context context, String id) {
        return getPreferences(context, "BKThread").getString("t_content_" + id,
                "");
    }

    // 文章标题保存
    public static void saveThreadTitle(Context context, String title,
                                       String id) {
        // Draft title under t_title_<id>; reads back as empty when absent.
        getPreferences(context, "BKThread").edit().putString("t_title_" + id, title).apply();
    }

    // 读取文章标题
    public static String getThreadTitle(Context context, String id) {
        return getPreferences(context, "BKThread").getString("t_title_" + id, "");
    }

    // 文章是否在保存
    public static boolean isSavaThread(Context context, String id) {
        // The flag lives in its own isSavaThread file, apart from the draft data in BKThread, and
        // reads false until set.
        return getPreferences(context, "isSavaThread").getBoolean(
                "issavethread_" + id, false);
    }

    // 文章保存状态覆写
    public static void setSavaThread(Context context, boolean isSave, String id) {
        getPreferences(context, "isSavaThread").edit().putBoolean("issavethread_" + id,
                isSave).apply();
    }

    // 删除离线帖子缓存，包括帖子的内容，图片，标题的保存，以及在保存的标志位置
    public static void cleanBKThreadSave(Context context, String id) {
        // Keys are removed one per apply(): the flag from isSavaThread, the rest from BKThread.
        getPreferences(context, "isSavaThread").edit().remove("issavethread_" + id).apply();
        getPreferences(context, "BKThread").edit().remove("t_title_" + id).apply();
        getPreferences(context, "BKThread").edit().remove("t_content_" + id).apply();
        // The image count is read before its key is removed because it bounds the loop over
        // list_<id>_<index>; removing size_<id> first would leave the image entries behind.
        int cc = getPreferences(context, "BKThread").getInt("size_" + id, 0);
        for (int index = 0; index < cc; index++) {
            getPreferences(context, "BKThread").edit().remove(
                    "list_" + id + "_" + index).apply();
        }
        // Removed only after the loop has used it.
        getPreferences(context, "BKThread").edit().remove("size_" + id).apply();
    }

    // 删除全部离线帖子缓存
    public static void cleanBKThreadSave(Context context) {
        // Clears every draft in BKThread (titles, contents, image lists) and its flag in isSavaThread.
        getPreferences(context, "BKThread").edit().clear().apply();
        getPreferences(context, "isSavaThread").edit().clear().apply();
    }

    // 自动登录的用户token
    public static void setUserToken(Context context, String token) {
        // Token, login time and timeout are three separate BKUser keys; the login time reads 0
        // when unset and the timeout is kept as a string.
        getPreferences(context, "BKUser").edit().putString("token", token).apply();
    }

    // 读取自动登录的用户token
    public static String getUserToken(Context context) {
        return getPreferences(context, "BKUser").getString("token", "");
    }

    // 自动登录成功的登录时间
    public static void setUserLoginTime(Context context, long time) {
        getPreferences(context, "BKUser").edit().putLong("logintime", time).apply();
    }

    // 读取自动登录的用户成功的登录时间
    public static long getUserLoginTime(Context context) {
        return getPreferences(context, "BKUser").getLong("logintime", 0);
    }

    // 自动登录超时时间
    public static void setUserLoginoverTime(Context context, String overTime) {
        getPreferences(context, "BKUser").edit().putString("loginovertime", overTime).apply();
    }

    // 读取自动登录的用户成功的登录超时时间时间
    public static String getUserLoginoverTime(Context context) {
        return getPreferences(context, "BKUser").getString("loginovertime", "");
    }

    // 用户uid
    public static void setUserUid(Context context, String uid) {
        getPreferences(context, "BKUser").edit().putString("uid", uid).apply();
    }

    // 读取用户uid
    public static String getUserUid(Context context) {
        return getPreferences(context, "BKUser").getString("uid", "");
    }

    // 用户头像地址
    public static void setUserAvatar(Context context, String avatar) {
        getPreferences(context, "BKUser").edit().putString("avatar", avatar).apply();
    }

    // 读取用户头像地址
    public static String getUserAvatar(Context context) {
        return getPreferences(context, "BKUser").getString("avatar", "");
    }

    // 用户adminid
    public static void setUserAdminid(Context context, String adminid) {
        getPreferences(context, "BKUser").edit().putString("adminid", adminid).apply();
    }

    // 读取用户adminid
    public static String getUserAdminid(Context context) {
        return getPreferences(context, "BKUser").getString("adminid", "");
    }

    // 用户GROUPID
    public static void setUserGroupid(Context context, String groupid) {
        getPreferences(context, "BKUser").edit().putString("groupid", groupid).apply();
    }

    // 读取用户GROUPID
    public static String getUserGroupid(Context context) {
        return getPreferences(context, "BKUser").getString("groupid", "");
    }

    // 用户GROUPTITLE
    public static void setUserGrouptitle(Context context, String grouptitle) {
        getPreferences(context, "BKUser").edit().putString("grouptitle", grouptitle).apply();
    }

    // 读取用户GROUPTITLE
    public static String getUserGrouptitle(Context context) {
        return getPreferences(context, "BKUser").getString("grouptitle", "");
    }

    // 用户isManagerBanpost
    public static void setUserManagerBanpost(Context context, String grouptitle) {
        getPreferences(context, "BKUser").edit().putString("isManagerBanpost", grouptitle).apply();
    }

    // 读取用户isManagerBanpost
    public static String getUserManagerBanpost(Context context) {
        // The isManager* getters default to the string "0" rather than empty, unlike the other
        // BKUser fields.
        return getPreferences(context, "BKUser").getString("isManagerBanpost",
                "0");
    }

    // 用户isManagerBanuser
    public static void setUserManagerBanuser(Context context, String grouptitle) {
        getPreferences(context, "BKUser").edit().putString("isManagerBanuser", grouptitle).apply();
    }

    public static String getUserManagerBanuser(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerBanuser",
                "0");
    }

    // 用户isManagerEditpost
    public static void setUserManagerEditpost(Context context, String grouptitle) {
        getPreferences(context, "BKUser").edit().putString("isManagerEditpost", grouptitle).apply();
    }

    public static String getUserManagerEditpost(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerEditpost",
                "0");
    }

    // 用户isManagerMovethread
    public static void setUserManagerMovethread(Context context, String grouptitle) {
        getPreferences(context, "BKUser").edit().putString("isManagerMovethread", grouptitle).apply();
    }

    public static String getUserManagerMovethread(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerMovethread",
                "0");
    }

    // 用户isManagerOpenClosethread
    public static void setUserManagerOpenClosethread(Context context, String isManagerOpenClosethread) {
        getPreferences(context, "BKUser").edit().putString("isManagerOpenClosethread", isManagerOpenClosethread).apply();
    }

    public static String getUserManagerOpenClosethread(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerOpenClosethread",
                "0");
    }

    // 用户isManagerReport
    public static void setUserManagerReport(Context context, String ismanagerreport) {
        // Stored under isManagerreport with a lowercase r, and getUserManagerReport reads that
        // same key, so the two must change together.
        getPreferences(context, "BKUser").edit().putString("isManagerreport", ismanagerreport).apply();
    }

    public static String getUserManagerReport(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerreport",
                "0");
    }

    // 用户isManagerViewip
    public static void setUserManagerViewip(Context context, String isManagerEditpost) {
        getPreferences(context, "BKUser").edit().putString("isManagerViewip", isManagerEditpost).apply();
    }

    public static String getUserManagerViewip(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerViewip",
                "0");
    }

    // 用户isManagerWarnpost
    public static void setUserManagerWarnpost(Context context, String isManagerEditpost) {
        getPreferences(context, "BKUser").edit().putString("isManagerWarnpost", isManagerEditpost).apply();
    }

    public static String getUserManagerWarnpost(Context context) {
        return getPreferences(context, "BKUser").getString("isManagerWarnpost",
                "0");
    }

    // 清除webview的cookies
    public static void clearWebViewCache(Context context) {
        // createInstance runs before CookieManager is used, as in synCookies; removeAllCookie then
        // drops every cookie in the WebView store.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    // 标记程序已不是首次打开
    public static void setIsFirstOpen(Context context) {
        // Writes false only; getIsFirstOpen returns true until this has run once.
        getPreferences(context, "StartLoadSetting").edit().putBoolean("isFirstOpen", false).apply();
    }

    // 获取是否首次打开程序
    public static boolean getIsFirstOpen(Context context) {
        return getPreferences(context, "StartLoadSetting").getBoolean("isFirstOpen", true);
    }

    // 保存whatsappSticker数据
    public static void putWhatsAppItems(Set<String> set) {
        // Uses the application instance rather than a caller context; the whole set goes under one
        // key and replaces any earlier set.
        getPreferences(BKApplication.getInstance(), "WhatsApp").edit().putStringSet("WhatsApp", set).apply();
    }

    // 读取保存的whatsappSticker数据
    public static Set<String> getWhatsAppItems() {
        Set<String> set = new HashSet<>();
        // The new empty HashSet is only the default for a missing key; when a set was saved, the
        // stored one is returned instead.
        return getPreferences(BKApplication.getInstance(), "WhatsApp").getStringSet("WhatsApp", set);
    }

    // 保存登录标记
    public static void setIsLogin(Context context, boolean isLogin) {
        // Shares the StartLoadSetting file with the first-open flag; reads false until set.
        getPreferences(context, "StartLoadSetting").edit().putBoolean("isLogin", isLogin).apply();
    }

    // 获取是否之前已经登陆过了
    public static boolean getIsLogin(Context context) {
        return getPreferences(context, "StartLoadSetting").getBoolean("isLogin", false);
    }

    // 修改cookies
    public static void synCookies(Context context, String url, String saltkey) {
        // 给saltkey做一个base64+随机4位数的处理
        String secure = String.valueOf((int) (Math.random() * 9000.0 + 1000.0));//返回4位数
        // The digits are prefixed to the salt key before encoding, e.g. 5500 and abc give 5500abc;
        // with a null key, string concatenation gives 5500null.
        String logoutSaltkey = secure + saltkey;
        String cookieString;
        // An empty or null salt key selects the logout cookie name, whose value then encodes only
        // the digits, or the digits plus null. Any other key puts the encoded value in
        // ilink_stamp_value.
        if (TextUtils.isEmpty(saltkey)) {
            cookieString = "ilink_stamp_logout_value=" + Base64.encodeToString(logoutSaltkey.getBytes(), Base64.DEFAULT);
        } else {
            cookieString = "ilink_stamp_value=" + Base64.encodeToString(logoutSaltkey.getBytes(), Base64.DEFAULT);
        }

        if (!TextUtils.isEmpty(cookieString)) {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            // All cookies are removed before the single new one is set for url, so earlier session
            // cookies do not survive; sync() then flushes the store.
            cookieManager.removeAllCookie();
            cookieManager.setCookie(url, cookieString);
            CookieSyncManager.getInstance().sync();
        }
    }

    // 首页帖子列表排序方式方式
    public static void setOrdertype(Context context, String type) {
        getPreferences(context, "BKThreadShow").edit().putString("ordertype", type).apply();
    }

    // 首页帖子列表排序方式方式
    public static String getOrdertype(Context context) {
        // Defaults to "2", the same value as BKConstant.ORDER_DESC.
        return getPreferences(context, "BKThreadShow").getString("ordertype", "2");
    }

    // 首次看帖的记录
    public static boolean getThreadShowByFirst() {
        // True until setThreadShowNoFirst runs; it is kept in BKThreadShow with the sort order and
        // text sizes.
        return getPreferences(BKApplication.getInstance(), "BKThreadShow").getBoolean("threadshow_frist", true);
    }

    public static void setThreadShowNoFirst() {
        getPreferences(BKApplication.getInstance(), "BKThreadShow").edit().putBoolean("threadshow_frist", false).apply();
    }

    // 推送开关
    public static void setSwitchPush(Context context, boolean isSwitch) {
        // Stored under the key pushOff; getSwitchPush returns true when it was never set.
        getPreferences(context, "pushSetting").edit().putBoolean("pushOff", isSwitch).apply();
    }

    public static boolean getSwitchPush(Context context) {
        return getPreferences(context, "pushSetting").getBoolean("pushOff", true);
    }

    public static String getThreadShowHistoryRecord(String key) {
        // Caller-chosen keys in their own ThreadShowHistory file, so clearThreadShowHistoryRecord
        // can wipe them all at once; a missing key reads as empty.
        return getPreferences(BKApplication.getInstance(), "ThreadShowHistory").getString(key, "");
    }

    public static void setThreadShowHistoryRecord(String key, String value) {
        getPreferences(BKApplication.getInstance(), "ThreadShowHistory").edit().putString(key, value).apply();
    }

    public static void clearThreadShowHistoryRecord() {
        getPreferences(BKApplication.getInstance(), "ThreadShowHistory").edit().clear().apply();
    }

    // 内容浏览的文字大小
    public static void setThreadViewSizeByTxt(Context context, float size) {
        getPreferences(context, "BKThreadShow").edit().putFloat("textSize_view", size).apply();
    }

    // 内容浏览的文字大小
    public static void setThreadViewSizeByTxt(float size) {
        // Delegates to the Context overload with the application instance, so both overloads write
        // the same textSize_view key.
        setThreadViewSizeByTxt(BKApplication.getInstance(), size);
    }

    // 读取内容浏览的文字大小，旧的像素值换算为当前档位
    public static float getThreadViewSizeByTxt(Context context) {
        // With no saved value, the helper's standard size is used. A stored value exactly equal to
        // the x30, x38 or x48 pixel size becomes the little, big or max level; e.g. if x38 is 38
        // px on this device and 38.0 was saved, getBig() is returned. Any other value is returned
        // unchanged.
        float textSize = getPreferences(context, "BKThreadShow").getFloat("textSize_view", TextSizeHelper.getStandard());
        // The int pixel size is widened to float and compared exactly, so only values equal to
        // these dimensions on the current device are converted.
        if (textSize == context.getResources().getDimensionPixelSize(R.dimen.x30)) {
            textSize = TextSizeHelper.getLittle();
        } else if (textSize == context.getResources().getDimensionPixelSize(R.dimen.x38)) {
            textSize = TextSizeHelper.getBig();
        } else if (textSize == context.getResources().getDimensionPixelSize(R.dimen.x48)) {
            textSize = TextSizeHelper.getMax();
        }
        return textSize;
    }

    // 读取内容浏览的文字大小
    public static float getThreadViewSizeByTxt() {
        return getThreadViewSizeByTxt(BKApplication.getInstance());
    }

    // 内容回复的文字大小
    public static void setThreadViewSizeByReply(Context context, float size) {
        getPreferences(context, "BKThreadShow").edit().putFloat("textSize_reply", size).apply();
    }

    // 内容回复的文字大小
    public static void setThreadViewSizeByReply(float size) {
        setThreadViewSizeByReply(BKApplication.getInstance(), size);
    }

    // 读取内容回复的文字大小
    public static float getThreadViewSizeByReply(Context context) {
        // The reply size has no conversion step; its default is the helper's size for the x30
        // dimension.
        return getPreferences(context, "BKThreadShow").getFloat("textSize_reply",
                TextSizeHelper.getSize(R.dimen.x30));
    }

    public static int getAgreementVersion() {
        // Reads 0 when no agreement version has been recorded.
        return getPreferences(BKApplication.getInstance(), "agreement").getInt("agreement", 0);
    }

    public static void setAgreementVersion(int version) {
        getPreferences(BKApplication.getInstance(), "agreement").edit().putInt("agreement", version).apply();
    }


    /**
     * 保存频道JSON
     *
     * @param channelJson 相应的内容
     */
    public static void setChannelJson(String channelJson) {
        // The whole channel JSON is kept as one string; when nothing is stored getChannelJson
        // returns an empty string, which must be checked before parsing.
        getPreferences(BKApplication.getInstance(), "ChannelJson").edit().putString("Channel", channelJson).apply();
    }

    public static String getChannelJson() {
        return getPreferences(BKApplication.getInstance(), "ChannelJson").getString("Channel", "");
    }

    public static void setRegisterToken(Context context, String token) {
        // Kept in BKUser under register_token, separate from the login token.
        getPreferences(context, "BKUser").edit().putString("register_token", token).apply();
    }

    public static String getRegisterToken(Context context) {
        return getPreferences(context, "BKUser").getString("register_token", "");
    }
}
