/*
 * Declares a contract that sends a reply action for fid, tid and pid. The View gets a message
 * string on success or on failure.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface ReplyCallPresenter {
    void replyCall(String fid, String tid, String pid, String action);

    interface View extends BaseView {
        void onReplySuccess(String msg);

        void onReplyFailed(String msg);
    }
}
