/*
 * Declares a contract that sends a comment with an operation string for a tid and pid. It reports
 * a no-data response or a failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface SendCommentPresenter {
    void onSendComment(String tid, String pid, String operation, String comment);

    interface View extends BaseView {
        void onSendCommentSucceed(NoDataResponseMode noDataResponseMode);
        void onSendCommentFailed(String msg);
    }
}
