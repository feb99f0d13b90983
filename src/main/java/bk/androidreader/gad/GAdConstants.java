/*
 * Page IDs passed to ad lookups such as getPageObject to choose which configured ads a screen
 * gets; startApp marks app launch and backToFore marks a return from the background.
 */
package bk.androidreader.gad;

public interface GAdConstants {

    /**
     * App 開啟 Page ID
     */
    String PAGE_ID_START_APP = "startApp";
    /**
     * App 背景轉前景 Page ID
     */
    String PAGE_ID_BACK_TO_FORE = "backToFore";

    // ----------

    String PAGE_ID_HOME_PAGE = "home_page";
    String PAGE_ID_MY_HOME = "my_home";
    String PAGE_ID_LOGIN = "login";
    String PAGE_ID_PRIVATE_MESSAGE = "private_messing";
    String PAGE_ID_CREATE_POST = "createPost";
    String PAGE_ID_VIEW_THREAD = "view_thread";
    String PAGE_ID_SEARCH_HOME = "search_home";

    String PAGE_ID_MOTHER_CLUB = "mother_club";
    String PAGE_ID_EVENT_HOME = "event_home";

    /**
     * These underscore-ending ids and the ids without an underscore below are different strings,
     * so a lookup matches only the exact key that was configured.
     */
    String PAGE_ID_THREAD_LIST = "threadList_";
    String PAGE_ID_THREAD_VIEW = "threadView_";

    String PAGE_ID_THREAD_LIST2 = "threadList";
    String PAGE_ID_THREAD_VIEW2 = "threadView";


    String PAGE_ID_SEARCH_RESULT = "search_result";   // 搜尋結果頁 PageId
    String PAGE_ID_FORUM_INDEX          = "forum_index";            // 論壇大全

    String PAGE_ID_FORUM_INDEX_DISPLAY  = "forum_display";          // 全部論壇首頁
    String PAGE_ID_FORUM_INDEX_BOOKMARK = "forum_bookmark";         // 我訂閱的論壇
}
