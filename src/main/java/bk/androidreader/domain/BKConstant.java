/*
 * Holds shared constants as an interface, so each field is implicitly public static final and is
 * reached by qualified name or by implementing the interface. It groups server hosts and URLs
 * built from them, broadcast action names, request and result codes, list view type numbers, push
 * keys and analytics names. API_HOST and SERVER_HOST come from EnvConfig.host, and every URL
 * concatenated from them follows whatever host that returns.
 */
package bk.androidreader.domain;

public interface BKConstant {
    /**
     * Fixed counterparts of BKConfig.isFaceAnimEnable and isCheckUpdate, which can change at
     * runtime.
     */
    boolean FACE_ANIMATION_ENABLE = true; // 表情是否支持gif动画
    boolean FACE_CHECK_UPDATE = true;// 是否检查更新

    String ACTION_SHOPPING_ACCOUNT_CHANGE = "com.bk2015.shopping.change";
    String RECEIVER_NOTICE_DEAL = "com.android.bk.push.BOOT_NOTIFICATION";


    /**
     * Evaluated once when the interface is initialised; REGISTER_PICS_URL, REGISTER_TOF_URL,
     * SHARE_HOST and SHARE_DOWNLOAD are concatenated from these two values at that time.
     */
    String API_HOST = EnvConfig.host("https://android2.baby-kingdom.com/");
    String SERVER_HOST = EnvConfig.host("https://www.baby-kingdom.com/");

    // 商城地址
    String KMALL_SHOPPING_URL = "https://kmall.baby-kingdom.com/?utm_source=bkandroid&utm_medium=fpbottom&utm_campaign=eshop";


    /**
     * String forms of success and failure; the NET_RESULT_* group below holds int codes instead.
     */
    String API_RESULT_SUCCESS = "1";
    String API_RESULT_FAILED = "0";
    /**
     * Suffixes for thumbnail image names; a GIF thumbnail carries .gif before _thumb.jpg.
     */
    String IMG_URL_THUMB = "_thumb.jpg";
    String IMG_URL_GIF_THUMB = ".gif_thumb.jpg";
    String APP = "android";

    String FORUM = "forum";
    String FORUM_GROUP = "group";
    String FORUM_AD = "ad";
    String FORUM_FILTER_TYPE_DATELINE = "dateline";
    String FORUM_FILTER_TYPE_ALL = "";
    String FORUM_FILTER_TYPE_DIGEST = "digest";
    String FORUM_ABOUT_SEX = "14"; // 关于性爱的版块
    String FORUM_ABOUT_POLITICS = "728"; // 关于政治的版块
    String MOTHER_TYPE_COUNTRY = "country";
    String MOTHER_TYPE_DATE = "date";
    String MOTHER_TYPE_AREA = "area";
    String MOTHER_TYPE_OTHER = "other";
    String ACTIVITIES_TYPE_TITBITS = "titbits";
    String ACTIVITIES_TYPE_BRIEFING = "briefing";
    String ACTIVITIES_TYPE_CIRCULAR = "circular";
    String ACTIVITIES_TYPE_LATEST = "latest"; // 活动->最新

    /**
     * request code
     ***/
    int LOGIN_RESULT_CODE_SUCCESS = 260;
    int ACTIVITY_RESULT_CODE_SUCCESS = 259;
    int TAKE_PICTURE_SYSTEM = 121; // 拍照(系统拍照)
    int TAKE_PICTURE = 120; // 拍照
    int TAKE_PICTURE_ZOOM = 128; // 拍照缩放
    /**
     * 256 + 16 is 272, and MAIN_DEEPLINK_LOGIN_REQUEST is 4096 + 256 + 16 = 4368. Both stay
     * distinct from the other request and result codes here, including the permission codes 256
     * and 257.
     */
    int BROWSER_LOGIN_CODE_REQUEST = 256 + 16;
    int MAIN_DEEPLINK_LOGIN_REQUEST = 4096 + 256 + 16;
    String REPORT_TYPE_NEW = "newreport"; // 举报管理->举报帖子->新的
    String REPORT_TYPE_DEAL = "resolved"; // 举报管理->举报帖子->已处理

    // 权限请求
    int REQUEST_CODE_PERMISSION_STORAGE = 256;
    int REQUEST_CODE_PERMISSION_CAMERA = 257;

    String REGISTER_PICS_URL = SERVER_HOST + "privacy.php?reg=1&pageContentOnly=1";
    String REGISTER_TOF_URL = SERVER_HOST + "tof.php?reg=1&pageContentOnly=1";
    String REGISTER_SUCCESS_RECEIVER="bk.androidreader.normal.register.SUCCESS";

    /**
     * 文章页面
     */
    int LIST_TYPE_ARTICLE_CONTENT = 0; // 文章详情:描述
    /**
     * Article detail types use 0 to 5 and search list types use 0, 1, 4 and 5; numbers repeat
     * across the two groups, so each value needs to be unique only within its own group.
     */
    int LIST_TYPE_ARTICLE_IMAGE = 1; // 文章详情:图片
    int LIST_VIEW_TYPE_CONTENT = 0; // 发现->搜索->列表:内容
    int LIST_VIEW_TYPE_SELF_AD = 1; // 发现->搜索->列表:自定义广告
    int LIST_VIEW_TYPE_SELF_AD_FOUR = 4; // 发现->搜索->列表:自定义广告:四合一
    int LIST_VIEW_TYPE_SEARCH_SPONSOR_HEADER = 5; // 发现->搜索->列表:title
    int LIST_TYPE_ARTICLE_HEAD = 2; // 文章详情:头部
    int LIST_TYPE_ARTICLE_PUBLISHER = 3; // 文章详情:提供者(PUBLISHER)
    int LIST_TYPE_ARTICLE_LIST_TITLE = 4;//文章详情列表title
    int LIST_TYPE_ARTICLE_LIST = 5;//文章详情列表

    int IS_FAVORITE = 1; // 收藏
    int NOT_FAVORITE = 0; // 未收藏

    int TYPE_MY_TOPIC = 0; // 我的主题
    int TYPE_MY_REPLY = 1; // 我的回复
    int TYPE_FAVORITE_TOPIC = 2; // 主题收藏
    int TYPE_FAVORITE_FORUM = 3; // 版块收藏

    // 第三方登录及分享地址
    String WEB_FACEBOOK_OAUTH = "https://graph.facebook.com/oauth";
    String WEB_FACEBOOK_APPLOGIN = "https://m.facebook.com/login.php";
    String WEB_FACEBOOK_PLUGIN_CLOSE = "https://m.facebook.com/plugins/close_popup";
    String WEB_FACEBOOK_M = "https://m.facebook.com";
    String WEB_FACEBOOK_DIALOG = "https://m.facebook.com/dialog/oauth";
    String WEB_FACEBOOK_PLUGIN = "dialog/plugin.optin";
    String WEB_FACEBOOK_WINDOW_CLOSE = "https://m.facebook.com/dialog/close_window";
    String WEB_FACEBOOK_DIALOG_CLOSE = "https://www.facebook.com/dialog/return/close";
    String WEB_FACEBOOK_SOCIAL = "https://kmall.baby-kingdom.com/le_sociallogin/facebook";
    String WEB_FACEBOOK_SOCIAL_CLOSE = "https://kmall.baby-kingdom.com/le_sociallogin/facebook/connect";
    String WEB_FACEBOOK_SHARER2 = "https://m.facebook.com/sharer";
    String WEB_FACEBOOK_SHARER = "https://www.facebook.com/sharer";

    String WEB_GOOGLE_APPLOGIN = "https://accounts.google.com";
    String WEB_GOOGLE_SOCIAL = "https://kmall.baby-kingdom.com/le_sociallogin/google";
    String WEB_GOOGLE_SOCIAL_CLOSE = "https://kmall.baby-kingdom.com/le_sociallogin/google/connect";

    /**
     * %s takes the thread id, e.g. String.format(SHARE_HOST, "123") ends in tid=123.
     */
    String SHARE_HOST = SERVER_HOST + "forum.php?mod=viewthread&tid=%s";
    String SHARE_DOWNLOAD = API_HOST + "download_app.php";

    String IS_FROM_ONE_SIGNAL = "oneSignal";  //类别
    String TAG_PUSH = "push";  //类别
    String PUSH_TYPE = "type";  //类别
    String PUSH_TYPE_PM = "pm";  //消息类型为私信
    String PUSH_TYPE_JX = "JX";
    String PUSH_OPEN_URL = "openurl";  //打开地址

    //直开图片链接
    String SELECTED_IMG = "selectedImg";


    String LOGOUT_ACTION = "MainActivity.out";

    String SEARCH_TYPE_USER = "user";
    String SEARCH_TYPE_THREAD = "forum";

    /**
     * 接口返回值
     */
    int NET_RESULT_PWD_INVALID=-1;
    /**
     * Int result codes: 1 is success and 0 failure, -1 and -2 are the two named error results, and
     * 200 is kept separately.
     */
    int NET_RESULT_FAILED=0;
    int NET_RESULT_SUCCESS=1;
    int NET_RESULT_LOSE_FORBIDDEN=-2;
    int NET_RESULT_200=200;

    // 缓存使用的空间大小
    long MAX_CACHE_SIZE = 200 * 1024 * 1024;
    String ORDER_ASC = "1";//升序
    String ORDER_DESC = "2";//降序

    int FULL_PERCENT = 100;//百分比

    // 首页图标排序
    String HOME_ICON_SHOPPING_ORDER = "1";//购物
    /**
     * Order values are the strings 1 to 6, one per home icon.
     */
    String HOME_ICON_GROUPS_ORDER = "2";//组队
    String HOME_ICON_GIFT_ORDER = "3";//礼物
    String HOME_ICON_ACTIVATE_ORDER = "4";//活动
    String HOME_ICON_QUALIFICATION_ORDER = "5";//资质
    String HOME_ICON_BRAND_ORDER = "6";//品牌

    // 二级目录跳转标记
    int RESULT_DATA_ONE = 33;
    /**
     * Sub-level markers run from 33 to 36, and RESULT_DATA_ALL is 17, outside that run.
     */
    int RESULT_DATA_TWO = 34;
    int RESULT_DATA_THREE = 35;
    int RESULT_DATA_FOUR = 36;
    int RESULT_DATA_ALL = 17;

    // Analytics参数名称
    String ANALYTICS_ARTICLE = "Article";
    String ANALYTICS_VIEW_THREAD_IMAGE = "ViewThreadImage";
    String ANALYTICS_VIEW_MY_IMAGE = "ViewMyImage";

}
