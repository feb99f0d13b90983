/*
 * Constant keys for thread reply values. Several strings are shared with other interfaces under
 * different names.
 */
package bk.androidreader.domain.constant;

public interface ThreadReplyKey {
    String THREADREPLY_EDITPID="editpid";
    String THREADREPLY_TITLEEDIT="titleEdit";
    String THREADREPLY_CONTENTEDIT="contentEdit";
    String THREADREPLY_REQUIREDTYPE="requiredtype";
    String THREADREPLY_QUOTE_TITLE="quote_title";
    String THREADREPLY_FORUM_NAME_WITHOUT_TYPE="threadReplyForumNameWithoutType";
    String THREADREPLY_FORUM_TYPE_NAME="threadReplyForumTypeName";

    /**
     * Same string "typeid" as ThreadDetailKey's THREADDETAIL_TYPEID.
     */
    String THREADREPLY_TYPEID="typeid";
    String THREADREPLY_THREADTYPES="threadtypes";
    String THREADREPLY_FNAME="fname";
    String THREADREPLY_FIRST="first";
    String THREADREPLY_THREAD_NAME="threadReplyThreadName";
    /**
     * The upper-case "TYPE" is a different key from SmartBannerKey's lower-case "type".
     */
    String THREADREPLY_TYPE="TYPE";
    String THREADREPLY_CONTENT="content";
    String THREADREPLY_REPQUOTE="repquote";
}
