/*
 * Constant keys for thread detail values, mixing upper-case strings such as "VIEW" and "REPLIES"
 * with camel-case ones.
 */
package bk.androidreader.domain.constant;

public interface ThreadDetailKey {
    String THREADDETAIL_VIEW="VIEW";
    String THREADDETAIL_REPLIES="REPLIES";

    String THREADDETAIL_TITLE="TTITLE";

    String THREADDETAIL_TYPEID="typeid";

    /**
     * "FNAME" differs in case from the "fname" in ThreadReplyKey and SmartBannerKey, so they are
     * separate keys.
     */
    String THREADDETAIL_FNAME="FNAME";
    String THREADDETAIL_OPEN_QUOTE="autoOpenQuote";

    String THREADDETAIL_FORUM_TYPE_NAME="threadDetailForumTypeName";

    String THREADDETAIL_ISFAVORITE="isfavorite";
    /**
     * Same string as ThreadListKey's THREADLIST_FAVID.
     */
    String THREADDETAIL_FAVID="favid";
}
