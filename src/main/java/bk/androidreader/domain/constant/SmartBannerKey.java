/*
 * String keys and string values kept as constants. The SMARTBANNER_* entries name keys, and the
 * SMART_TYPE_* entries are type strings. Strings are matched exactly, so case matters:
 * "KingdomActivity", "KingdomGiveAway", "StickerList" and "StickerPack" start upper-case, while
 * the rest start lower-case.
 */
package bk.androidreader.domain.constant;

public interface SmartBannerKey {
    String SMARTBANNER_TYPE = "type";
    String SMART_TYPE_MY_THREAD = "myThread";
    String SMART_TYPE_MY_REPLY = "myReply";
    String SMART_TYPE_FAV_THREAD = "favoriteThread";
    String SMART_TYPE_FAV_FORUM = "favoriteForum";
    String SMART_TYPE_PM = "pm";
    String SMART_TYPE_NOTICE = "notice";

    /**
     * SMARTBANNER_FORUM_NAME is "fname", the same string as ThreadReplyKey's THREADREPLY_FNAME but
     * not ThreadDetailKey's "FNAME".
     */
    String SMARTBANNER_USER_NAME = "username";
    String SMARTBANNER_FORUM_NAME = "fname";
    String SMARTBANNER_FID = "fid";
    String SMARTBANNER_PID = "pid";
    /**
     * The same string as ThreadReplyKey's THREADREPLY_REPQUOTE.
     */
    String SMARTBANNER_REPQUOTE = "repquote";
    String SMARTBANNER_ID = "id";
    String SMART_TYPE_THREAD_LIST = "threadList";

    String SMART_TYPE_THREAD_VIEW = "threadView";

    String SMART_TYPE_SETTING = "setting";
    String SMART_TYPE_SETTING_NOTICE = "settingNotice";
    String SMART_TYPE_HOME = "home";
    String SMART_TYPE_PROFILE = "profile";

    String SMART_TYPE_REPLY = "reply";
    String SMART_TYPE_POST = "post";
    String SMART_TYPE_ARTICLE = "article";
    String SMART_TYPE_TEST_MODE = "ontesting";

    String SMART_TYPE_WEB = "web";

    String SMART_TYPE_KINGDOM = "KingdomActivity";

    String SMART_TYPE_KINGDOM_GIVEAWAY = "KingdomGiveAway";

    String SMART_TYPE_FRIENDS = "friends";

    String SMART_TYPE_HISTORY = "history";

    String SMART_TYPE_GROUP = "group";

    String SMART_TYPE_USER_CENTER = "userCenter";

    String SMART_TYPE_SHOPPING = "shopping";


    /**
     * The constant name and its string differ ("referReply"), so a search for the string will not
     * find this name.
     */
    String SMART_TYPE_THREAD_QUOTE = "referReply";

    String SMART_TYPE_STICKER_LIST = "StickerList";
    /**
     * Named DETAILS but holds "StickerPack"; keep the string as it is when renaming.
     */
    String SMART_TYPE_STICKER_DETAILS = "StickerPack";

}
