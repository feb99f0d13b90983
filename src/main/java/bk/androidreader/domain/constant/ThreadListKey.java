/*
 * Thread list keys; "isFavorite" differs in case from ThreadDetailKey's "isfavorite", so the two
 * are distinct keys.
 */
package bk.androidreader.domain.constant;

public interface ThreadListKey {
    String THREADLIST_FAVID = "favid";
    String THREADLIST_TYPEFAV = "typeFav";
    String THREADLIST_ISFAVORITE = "isFavorite";
    String THREADLIST_ISGROUP = "isGroup";

    String THREAD_DETAIL_ENTRY_POINT="ThreadDetailEntryPoint";

}
