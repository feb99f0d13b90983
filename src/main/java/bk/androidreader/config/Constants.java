/*
 * Holds the app's fixed strings and numbers: server endpoint URLs, local cache file names, shared
 * parameter and key strings, activity jump types and WebView link prefixes. Most endpoints are
 * URL_BASIC plus a relative script path, so changing URL_BASIC moves them all together.
 * URL_UPDATE_CHECK, URL_USER_HEAD_UPDATE and URL_ERROR_REPORT are each passed through
 * EnvConfig.host on their own and do not follow URL_BASIC. Every field is final except
 * FILE_SMILELIST_ALL and mDisplay.
 */
package bk.androidreader.config;

import android.view.Display;

public class Constants {
	
	//CHECK UPDATE
	public static final String URL_UPDATE_CHECK = bk.androidreader.domain.EnvConfig.host("http://www.forum-host.example/plugin.php?id=api_update_manage");
	
	/** URL RELATED **/
	public static final String URL_BASIC = bk.androidreader.domain.EnvConfig.host("http://android.forum-host.example/v3_1_7/");
	/**
	 * URL_BASIC comes from a method call, so it is not a compile-time constant, and static fields
	 * are set up in text order. These lines must stay below it, or they would read null and begin
	 * with "null". URL_BASIC ends in "/", so the paths appended to it must not start with one.
	 */
	public static final String URL_ADMINCP_FORUMLIST = URL_BASIC + "admincp/admincp_forumlist.php";
	public static final String URL_FORUMLIST = URL_BASIC + "forumlist_json.php";
	public static final String URL_THREADLIST = URL_BASIC + "threadlist_json.php";
	public static final String URL_ADMINCP_THREAD = URL_BASIC + "admincp/admincp_delete.php";
	public static final String URL_SMILELIST = URL_BASIC + "smilelist.php";
	public static final String URL_MOTHERFLIST = URL_BASIC + "motherflist.php";
	public static final String URL_VIEWTHREAD = URL_BASIC + "view_thread.php";
	public static final String URL_PROFILE = URL_BASIC + "profile.php";
	public static final String URL_ABLUM_LIST = URL_BASIC + "album/albumList.php";
	public static final String URL_MESSAGE_BOARD_LIST = URL_BASIC + "comment/commentList.php";
	public static final String URL_MESSAGE_BOARD_WRITE_REPLY = URL_BASIC + "comment/commentPost.php";
	/**
	 * Not built from URL_BASIC, so it keeps its own host and path even when URL_BASIC changes.
	 */
	public static final String URL_USER_HEAD_UPDATE = bk.androidreader.domain.EnvConfig.host("http://android.forum-host.example/bk_photograph/avatar_upload.php");
	public static final String URL_GROUP_LIST = URL_BASIC  + "group/group_list.php";
	public static final String URL_GROUP_INDEX = URL_BASIC  + "group/group_index.php";
	public static final String URL_GROUP_MY_LIST = URL_BASIC  + "group/group_my_list.php";
	public static final String URL_GROUP_MANAGE = URL_BASIC  + "group/group_manage.php";
	public static final String URL_GROUP_JUDGE = URL_BASIC  + "group/group_judge.php";
	
	public static final String URL_SCHOOL = URL_BASIC  + "school/school.php";
	public static final String URL_KINDER = URL_BASIC  + "school/kinder.php";
	
	public static final String URL_PRODUCT_CATEGORY = URL_BASIC + "productreview/product_type.php"; 
	public static final String URL_PRODUCT_LIST = URL_BASIC + "productreview/product_list.php";
	public static final String URL_PRODUCT_QUOTA = URL_BASIC + "productreview/product_quota_list.php";
	public static final String URL_PRODUCT_COMMENT_T = URL_BASIC + "productreview/product_com_like.php";
	public static final String URL_PRODUCT_DETAILS = URL_BASIC + "productreview/product_show.php";
	public static final String URL_PRODUCT_SAVE = URL_BASIC + "productreview/product_save.php";
	public static final String URL_PRODUCT_QUOTA_DETAILS = URL_BASIC + "productreview/product_show_quota.php";
	public static final String URL_PRODUCT_EXPERIENCE = URL_BASIC + "productreview/product_show_experience.php";
	
	
	public static final String URL_FRIEND_LIST = URL_BASIC + "friendlist.php";
	public static final String URL_PMLIST = URL_BASIC + "pmlist.php";
	public static final String URL_PMVIEW = URL_BASIC + "pmview.php";
	public static final String URL_PMSEND = URL_BASIC + "pmsend.php";
	public static final String URL_POSTRECEIVER = URL_BASIC + "postreceiver.php";
	public static final String URL_SEARCH_RESULT = URL_BASIC + "search/resultofsearch.php";
	public static final String URL_CHECKUSER = URL_BASIC + "checkuser.php";
	
	public static final String URL_ADMINCP_BANNEW = URL_BASIC + "admincp/admincp_member.php";
	public static final String URL_ADMINCP_BANNED = URL_BASIC + "admincp/admincp_banpost.php";
	public static final String URL_ADMINCP_REASON = URL_BASIC + "admincp/admincp_modreasons.php";
	
	public static final String URL_REPORT = URL_BASIC  + "report/misc.php";
	public static final String URL_FAVORITE = URL_BASIC  + "favorite.php";
	public static final String URL_MY_REPLY = URL_BASIC  + "response/personal_response.php";
	/**
	 * URL_ADSOFSET and URL_ADS_SET point at different scripts despite their similar names, and
	 * FILE_ADSOFSET below is a separate local file name.
	 */
	public static final String URL_ADSOFSET = URL_BASIC  + "adsofset_json.php";
	public static final String URL_ADS_SET =   URL_BASIC  + "ads/ad_set_data.php";
	public static final String URL_NOTICE = URL_BASIC + "notice.php";
	public static final String URL_GET_FID_BY_TID = URL_BASIC + "forum/getfid.php";
	public static final String URL_UNREAD = URL_BASIC  + "get_upm_unot_num.php";
	/**	用户组相关  **/
	public static final String URL_FRIEND_IGNORE = URL_BASIC + "friend/fIgnore.php";
	public static final String URL_FRIEND_ADD = URL_BASIC + "friend/fAdd.php";
	
	/**论坛新闻**/
	public static final String URL_NEWSCUT = URL_BASIC + "bk_info/newscut.php"; //新闻个详
	public static final String URL_REVIEW = URL_BASIC + "bk_info/review.php"; //妈妈讨论
	public static final String URL_AWARD = URL_BASIC + "bk_info/award.php"; //获奖信息
	public static final String URL_BK_CIRCULAR = URL_BASIC + "bk_info/bk_circular.php"; //王国通报
	public static final String URL_BK_CIRCULAR_VIEW = URL_BASIC + "bk_info/bk_circular_view.php"; //王国通报view
	public static final String URL_WEATHER = URL_BASIC + "ads/weather_set_data.php"; //天气信息
	public static final String URL_USER_GROUPS = URL_BASIC + "friend/fGidlist.php";
	public static final String URL_MARKETING_LATEST_FUNCTION = URL_BASIC + "bk_info/marketing_latest_function.php";
	public static final String URL_MARKETING_REPORT = URL_BASIC + "bk_info/marketing_report.php";
	public static final String URL_COMMENT = URL_BASIC + "forum_postcomment/forum.php"; //回复帖的评论
	
	/**
	 * Built from its own full address rather than from URL_BASIC, so error reports go to this
	 * address whatever URL_BASIC holds.
	 */
	public static final String URL_ERROR_REPORT = bk.androidreader.domain.EnvConfig.host("http://forum-testing.school-host.example/android/error/index.php");
	
	public static final String URL_CATS = URL_BASIC + "threadclass/forum_threadclass_list.php"; //主题分类列表
	/** 搜索 **/
	public static final String URL_DOSEARCH = URL_BASIC + "search/dosearch.php"; 
	
	/**
	 * Bare file names with no directory part, so a caller must join them to a folder path, such as
	 * the result of Config.getCachePath, which already ends in a separator.
	 */
	public static final String FILE_INDEXLIST = "index.xml";
	public static final String FILE_FORUM_LIST = "forumlist.xml";
	public static final String FILE_MOTHER_LIST = "motherflist.xml";
	public static final String FILE_SMILELIST = "smile.xml";
	/**
	 * Not final, so it can be reassigned at run time, and every reader sees the latest value.
	 */
	public static String FILE_SMILELIST_ALL = "smile-0.xml";
	public static final String FILE_SCHOOL = "school.xml";
	public static final String FILE_KINDER = "kinder.xml";
	public static final String FILE_FEE = "fee.xml";
	public static final String FILE_COURSE_DIST = "dist.xml";
	public static final String FILE_GROUP_LIST = "grouplist.xml";
	public static final String FILE_AREA = "area.xml";
	public static final String FILE_FRIEND = "friend.xml";
	
	public static final String FILE_CATAS = "catas.json";
	public static final String FILE_ADSOFSET = "adsofset.json";
	public static final String FILE_ADMINCP_REASONS = "admincp_reasons.json";
	public static final String FILE_PRODUCT_CATEGORY = "product_category.json";
	public static final String FILE_PRODUCT_QUOTA = "product_quota.json";
	
	//固定参数
	public static final int INT_DEFAULT_PAGESIZE = 10;
	/**
	 * 60 * 60 * 24 = 86400, which is one day only when the measure is seconds.
	 */
	public static final int INT_CHECK_EXPIRE_FOR_INDEX = 60 * 60 * 24;// ONE DAY
	public static final int INT_CHECK_EXPIRE_FOR_FRIEND = 60 * 60 * 24;// ONE DAY
	
	//经常用的字符串  -- 关键词
	public static final String STR_USERNAME = "username";
	public static final String STR_GROUPID = "groupid";
	public static final String STR_DEVICEID = "devicetoken";
	/**
	 * The password key is "upsw", not "password", so lookups must use this constant rather than a
	 * typed-out literal.
	 */
	public static final String STR_PASSWORD = "upsw";
	public static final String STR_AUTOLOGIN = "auto_login";
	public static final String STR_GETUID = "getuid";
	public static final String STR_URL = "url";
	public static final String STR_THREAD_ID = "tid";
	public static final String STR_FORUM_ID = "fid";
	public static final String STR_FORUM_NAME = "fname";
	public static final String STR_VIEW_COUNTS = "view_counts";
	public static final String STR_USER_ID = "uid";
	
	// TYPE FOR ACTIVITY JUMP
	public static final int TYPE_NEW = 0;
	public static final int TYPE_REPLY = 1;
	public static final int TYPE_PM = 2;
	public static final int TYPE_QUOTE = 3;
	public static final int TYPE_COMMENT = 4;
	public static final int TYPE_REPORT = 5;
	public static final int TYPE_REPLY_THIS = 11;
	
	/**
	 * Not final and null until assigned; it holds one Display reference shared by the whole
	 * process.
	 */
	public static Display mDisplay;
	
	/**
	 * P_REPLY_THIS and P_REPLY differ, yet "replythis" starts with "reply", so a prefix check for
	 * P_REPLY would also match P_REPLY_THIS.
	 */
	public static final String P_REPLY_THIS = "replythis";
	public static final String P_REPLY = "reply";
	public static final String P_PMTO = "pmto";
	public static final String P_COMMENT = "comment";
	public static final String P_COMMENTLIST = "commentlist";
	public static final String P_MANAGE = "bkmanage";
	public static final String P_QUOTE = "quote";
	public static final String P_REPORT = "report";
	public static final String P_UINFO = "uinfo";
	
	/** WEBVIEW ASSETS AND START SYMBLE **/
	public static final String WEBVIEW_START_BK = "bk://";
	public static final String WEBVIEW_AD_SCREEN = "openthread://"; //广告详情
	public static final String WEBVIEW_START_HTTP = "http://";
	public static final String WEBVIEW_START_HTTPS = "https://";
}
