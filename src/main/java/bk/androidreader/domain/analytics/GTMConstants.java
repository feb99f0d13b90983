/*
 * Holds the string keys and values that name screens and describe events for analytics, all as
 * constants on one interface with no methods. Code refers to them by name instead of retyping
 * literals. Several values are built from others by string concatenation, and a number of
 * different names share one value.
 */
package bk.androidreader.domain.analytics;

/**
 * Every field here is implicitly public, static and final, and each initializer is a constant
 * expression, so any of them can serve as a case label in a switch on a String.
 */
public interface GTMConstants {
    String SCREEN_INDEX = "index";
    String SCREEN_MY_INFO_HOME = "my_info_home";
    String SCREEN_MY_INFO_MY_FRIEND_LIST = "my_info_my_friend_list";
    String SCREEN_MY_INFO_MY_FRIEND_PROFILE = "my_info_my_friend_profile";
    String SCREEN_MY_INFO_PROFILE = "my_info_profile";
    String SCREEN_MY_INFO_MY_THREAD = "my_info_my_thread";
    String SCREEN_MY_INFO_MY_REPLY = "my_info_my_reply";
    String SCREEN_MY_INFO_BOOKMARK_FORUM = "my_info_bookmark_forum";
    String SCREEN_MY_INFO_BOOKMARK_THREAD = "my_info_bookmark_thread";
    String SCREEN_MY_INFO_HISTORY = "my_info_history";


    String LOAD_MORE = "load_more";

    String SCREEN_NAME = "screen_name";
    String SECTION_INSTANT_MESSAGE = "instant_message";
    String SECTION_DEEPLINK = "deeplink";
    String SECTION_DIRECT = "direct";
    String SECTION_APP_PUSH = "app_push";
    String SECTION_MYINFO = "myinfo";

    /**
     * These labels are written as Unicode escapes, which Java reads as the non-ASCII characters
     * they stand for, so the source stays ASCII while the runtime strings do not; compare them
     * with equals, not with their escaped spelling.
     */
    String BACK_TO_FORUM = "\u8fd4\u56de\u8ad6\u58c7";
    String FORUMDISPLAY_POST = "\u767c\u5e16";
    String VIEWTHREAD_ATTACHMENT = "\u9644\u4ef6";
    String MORE = "more";
    String PAGE_UP = "\u4e0a\u4e00\u9801";
    String PAGE_DOWN = "\u4e0b\u4e00\u9801";
    String BACK_TO_LIST = "\u8fd4\u56de\u5217\u8868";
    String HOME = "\u9996\u9801";
    String PAGINATION_CANCEL = "pagination_cancel";
    String PAGINATION_CONFIRM = "pagination_confirm";
    String FORUM_ADMIN = "\u7248\u4e3b";
    String AUTHOR_ONLY = "\u53ea\u770b\u6a13\u4e3b";
    String ALL_THREAD = "\u5168\u90e8\u5e16\u5b50";
    /**
     * FORUM and SCREEN_FORUM hold the same text, forum, so a value logged through either cannot be
     * told apart afterwards.
     */
    String FORUM = "forum";
    String SCREEN_FORUM = "forum";
    String FORUMDISPLAY = "forumdisplay";
    String VIEWTHREAD = "viewthread";
    /**
     * Built by concatenating FORUMDISPLAY with fixed parts: this line gives
     * forumdisplay_interaction and the next gives forumdisplay_, so changing FORUMDISPLAY changes
     * both.
     */
    String FORUMDISPLAY_INTERACTION = FORUMDISPLAY + "_" + "interaction";
    String FORUMDISPLAY_ = FORUMDISPLAY + "_";
    String FORUM_INTERACTION = "forum_interaction";
    String FORUM_ = "forum_";
    String PM = "pm";
    String MESSAGE = "message";
    /**
     * PM + "_" + "notification_" yields pm_notification_; its value ends in an underscore, so
     * appending 12 gives pm_notification_12.
     */
    String PM_NOTIFICATION_ = PM + "_" + "notification_";
    String NOTIFICATION = "notification";
    String NOTIFICATION_ = "notification_";
    String COMMENT_NOTIFICATION_ = "comment_notification_";
    String REPLY_NOTIFICATION_ = "reply_notification_";
    String ON = "on";
    String OFF = "off";
    /**
     * Despite the trailing underscore in its name, ACTION_PM_ holds pm with none, the same value
     * as PM.
     */
    String ACTION_PM_ = "pm";
    String ACTION_REPLY = "reply";
    String ACTION_SHARE = "share";
    String ACTION_FILTER_TYPEID = "filter_typeid";
    String BOOKMARK = "bookmark";
    String BOOKMARK_CANCEL = "bookmark_cancel";
    String ALBUM = "album";
    String USER_PROFILE_ = "user_profile_";
    String REDIRECT_WEB = "redirect_web";
    // GTM event
    String EVENT_SECTION = "section";
    /**
     * Event parameter keys, EVENT_SECTION through EVENT_PAGE_NUMBER, are lowercase snake_case
     * strings.
     */
    String EVENT_ACTION = "action";
    String EVENT_FORUM_NAME = "forum_name";
    String EVENT_TYPE_NAME = "type_name";
    String EVENT_THREAD_NAME = "thread_name";
    String EVENT_PAGE_NUMBER = "page_number";
    //Keyword
    String EVENT_KEYWORD = "keyword";
    //Thread info
    String EVENT_FID = "fid";
    /**
     * EVENT_TID and EVENT_TYPEID keep the short keys tid and typeid, and ACTION_FILTER_TYPEID and
     * FILTER_TYPEID embed the same typeid text.
     */
    String EVENT_TID = "tid";
    String EVENT_TYPEID = "typeid";
    String EVENT_EMOJI_ID = "emoji_id";
    String ENTRY_POINT = "entry_point";
    String PUSHCONTENT = "pushcontent";
    String CATEGORY = "category";
    String CONTENT = "content";
    String SEARCH_INTERACTION = "search_interaction";
    String INDEX_INTERACTION = "index_interaction";
    String LOGIN = "login";
    String LOGOUT = "logout";
    String REGISTRATION = "registration";
    String REGISTRATION_INTERACTION = "registration_interaction";
    String MYFRIEND_DETAILS = "myfriend_details";
    String FRIENDS_INTERACTION = "friends_interaction";
    String FRIENDS_ = "friends_";

    String VIEWTHREAD_INTERACTION = "viewthread_interaction";
    String VIEWTHREAD_ = "viewthread_";

    /**
     * ADD_FAVOURITE and CANCEL_FAVOURITE are escaped non-ASCII labels, while REPLY below is plain
     * reply, the same text as ACTION_REPLY and SCREEN_REPLY.
     */
    String ADD_FAVOURITE = "\u6536\u85cf";
    String CANCEL_FAVOURITE = "\u53d6\u6d88\u6536\u85cf";
    String REPLY = "reply";
    String QUOTE_REPLY = "quote_reply";
    String INSERT_STICKER = "insert_sticker";
    String INSERT_IMAGE_ALBUM = "insert_image_album";
    String INSERT_IMAGE_CAMERA = "insert_image_camera";
    String FILTER = "filter";
    String DESCENDING = "descending";
    String ASCENDING = "ascending";
    /**
     * OPEN_ ends in an underscore, so OPEN_ + SCREEN_SEARCH gives open_search.
     */
    String OPEN_ = "open_";
    String NAVIGATION_BOTTOM = "navigation_bottom";
    String KINGDOM_GIVEAWAY = "kingdom_giveaway";
    String SEARCH_ = "search_";
    String SEARCH_HOT_KEYWORDS = "search_hot_keywords";
    String SEARCH_RESULT = "search_result";

    /**
     * Screen names from here on; SCREEN_SUB_INDEX (index_), SCREEN_FORUM_DISPLAY (forum_display_)
     * and SCREEN_GROUP (group_) have values ending in an underscore, so text appended to them
     * follows it directly.
     */
    String SCREEN_SETTING = "setting";
    String SCREEN_SUB_INDEX = "index_";
    String SCREEN_KINGDOM_NEWS_LISTING = "kingdom_news_listing";
    String SCREEN_MOTHER_FORUM = "mother_forum";
    String SCREEN_FORUM_DISPLAY = "forum_display_";
    String SCREEN_GROUP_LIST = "group_list";
    String SCREEN_GROUP = "group_";
    String SCREEN_GROUP_SUBGROUP_LIST = "group_subgroup_list";
    String SCREEN_SEARCH = "search";
    /**
     * SCREEN_SEARCH_RESULT and SEARCH_RESULT are both search_result, so the screen value and the
     * event value share one string.
     */
    String SCREEN_SEARCH_RESULT = "search_result";
    String SCREEN_WHATSAPP_STICKER = "whatsapp_sticker";
    String SCREEN_WHATSAPP_STICKER_DETAIL = "whatsapp_sticker_detail";
    String SCREEN_FRIEND_REQUEST = "friend_request";
    String SCREEN_FRIEND_PM = "friend_pm";
    String SCREEN_MESSAGE_PM = "message_pm";
    String SCREEN_MESSAGE_PM_DETAIL = "message_pm_detail";
    String SCREEN_MESSAGE_NOTICE = "message_notice";
    String SCREEN_MY_FRIEND_THREAD = "my_friend_thread";
    String SCREEN_MY_FRIEND_REPLY = "my_friend_reply";
    String SCREEN_MY_FRIEND_ALBUM = "my_friend_album";
    String SCREEN_MY_FRIEND_ALBUM_VIEWIMAGE = "my_friend_album_viewimage";
    String SCREEN_MY_FRIEND_ALBUM_VIEWALBUM = "my_friend_album_viewalbum";
    String SCREEN_MY_ALBUM = "my_album";
    String SCREEN_MY_ALBUM_VIEWIMAGE = "my_album_viewimage";
    String SCREEN_MY_ALBUM_VIEWALBUM = "my_album_viewalbum";

    String SETTING_INTERACTION = "setting_interaction";
    String SETTING_ = "setting_";
    String LOGIN_FORGET_PASSWORD = "login_forget_password";
    String ABOUT_US = "about_us";
    String RATE_US = "rate_us";
    String LINK_COPY = "link_copy";
    String CUSTOM_KEYWORDS = "custom_keywords";
    String HOT_KEYWORDS = "hot_keywords";
    /**
     * EDITORIAL_PICK and, below, BKMALL keep capital letters in their values (Editorial_Pick,
     * BKmall); string comparison is case-sensitive, so a lowercased value would not match.
     */
    String EDITORIAL_PICK = "Editorial_Pick";
    String CLEAR_CACHE = "clear_cache";
    String PUBLISH = "publish";

    String BKMALL = "BKmall";
    String SCREEN_USER_PROFILE = "user_profile";
    String SCREEN_USER_PROFILE_THREAD = "user_profile_thread";
    String SCREEN_USER_PROFILE_REPLY = "user_profile_reply";
    String SCREEN_USER_PROFILE_ALBUM = "user_profile_album";
    String SCREEN_USER_PROFILE_ALBUM_VIEWIMAGE = "user_profile_album_viewimage";
    String SCREEN_USER_PROFILE_ALBUM_VIEWALBUM = "user_profile_album_viewalbum";
    String MOTHER_FORUM = "mother_forum";
    /**
     * BK_SCREEN_NAME holds bk_screen_view, not the screen_name text of SCREEN_NAME; the two are
     * separate strings.
     */
    String BK_SCREEN_NAME = "bk_screen_view";
    String SCREEN_USER_PROFILE_ADD_FRIEND_REQUEST = "user_profile_add_friend_request";
    String LINE = "line";
    String WECHAT = "wechat";
    String WHATSAPP = "whatsapp";
    String FACEBOOK = "facebook";
    String ADD_FRIEND = "add_friend";
    String ADD_FRIEND_MEDIUM = "add_friend_medium";
    String ADD_FRIEND_SUBMIT_REQUEST = "add_friend_submit_request";
    /**
     * SHARE equals ACTION_SHARE (share), one more pair of names for one value.
     */
    String SHARE = "share";
    String SEND_PM = "send_pm";
    /**
     * The two user-property keys use camelCase names but lowercase values, user_group and
     * group_id.
     */
    String UserPropertiesUserGroup = "user_group";
    String UserPropertiesGroupID = "group_id";
    String UNFRIEND = "unfriend";

    String REFRESH = "refresh";
    /**
     * MYINFO is myinfo, equal to SECTION_MYINFO; MYINFO_ below is the same text with a trailing
     * underscore.
     */
    String MYINFO = "myinfo";
    String ORDERING_ASCENDING = "ordering_ascending";
    String ORDERING_DESCENDING = "ordering_descending";
    String ORDERING_CANCEL = "ordering_cancel";
    String CREATE_THREAD = "create_thread";
    String FILTER_TYPEID = "filter_typeid";
    String CANCEL = "cancel";
    String CONFIRM = "confirm";



    String MYINFO_ = "myinfo_";
    /**
     * MYINFO_LOGIN is an escaped non-ASCII label, not the ASCII login held by LOGIN.
     */
    String MYINFO_LOGIN = "\u767b\u5165";
    String NOTICE = "notice";
    String NAVIGATION_TOP = "navigation_top";
    String SCREEN_PASSWORD_RETREIVE = "password_retreive";
    String SCREEN_REGISTRATION_STEP_1 = "registration_step1";
    String SCREEN_REGISTRATION_STEP_2 = "registration_step2";
    String SCREEN_REGISTRATION_STEP_3 = "registration_step3";
    String SCREEN_REGISTRATION_STEP_4 = "registration_step4";
    String SCREEN_REGISTRATION_TERMS = "registration_terms";
    String SUBMIT = "submit";
    /**
     * EVENT_FONT_SIZE and FONT_SIZE are both font_size, so either name yields the same key.
     */
    String EVENT_FONT_SIZE = "font_size";
    String FONT_SIZE = "font_size";
    String START_APP = "start_app";
    /**
     * Admin screen names pair an action with a _cancel form, e.g. admin_manage_banpost and
     * admin_manage_banpost_cancel; closethread has reopenthread beside it instead, and movethread
     * and reportuser have no counterpart.
     */
    String SCREEN_ADMIN_MANAGE_BANPOST = "admin_manage_banpost";
    String SCREEN_ADMIN_MANAGE_BANPOST_CANCEL = "admin_manage_banpost_cancel";
    String SCREEN_ADMIN_MANAGE_HIDEPOST = "admin_manage_hidepost";
    String SCREEN_ADMIN_MANAGE_HIDEPOST_CANCEL = "admin_manage_hidepost_cancel";
    String SCREEN_ADMIN_MANAGE_BANVISIT = "admin_manage_banvisit";
    String SCREEN_ADMIN_MANAGE_BANVISIT_CANCEL = "admin_manage_banvisit_cancel";
    String SCREEN_ADMIN_MANAGE_CLOSETHREAD = "admin_manage_closethread";
    String SCREEN_ADMIN_MANAGE_REOPENTHREAD = "admin_manage_reopenthread";
    String SCREEN_ADMIN_MANAGE_WARNING = "admin_manage_warning";
    String SCREEN_ADMIN_MANAGE_WARNING_CANCEL = "admin_manage_warning_cancel";
    String SCREEN_ADMIN_MANAGE_MOVETHREAD = "admin_manage_movethread";
    String SCREEN_ADMIN_MANAGE_REPORTUSER = "admin_manage_reportuser";
    String SCREEN_THREAD_CREATE = "thread_create";
    String VIEW_HISTORY = "view_history";
    String GROUP = "group";
    /**
     * REFRESH_C is an escaped non-ASCII label, distinct from the ASCII refresh in REFRESH.
     */
    String REFRESH_C = "\u5237\u65b0";
    String SCREEN_ACTIVITY_ENROLL = "activity_enroll";
    String SCREEN_ACTIVITY_WITHDRAW = "activity_withdraw";
    String SCREEN_VIEW_THREAD = "view_thread";
    String SCREEN_REPORT_THREAD = "report_thread";
    String SCREEN_REPLY_QUOTE = "reply_quote";
    /**
     * SCREEN_REPLY is reply, the same string as REPLY and ACTION_REPLY, so the screen value and
     * those action values cannot be told apart by text.
     */
    String SCREEN_REPLY = "reply";
}
