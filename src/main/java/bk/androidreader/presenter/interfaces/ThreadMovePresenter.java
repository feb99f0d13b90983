/*
 * Declares a thread move contract that also inherits getReportReason and adds onGetSimpleForums.
 * The forum data or failure message from onGetSimpleForums arrives through its own callback pair
 * on the View, separate from the move result.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKSimpleForumsBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface ThreadMovePresenter extends GetReasonPresenter {

    void onThreadMove(String fid, String tid, String toFid, String reasonId, String duration, String threadSubject);

    void onGetSimpleForums();

    interface View extends BaseView, GetReasonPresenter.View {
        void onThreadMoveSucceed(NoDataResponseMode noDataResponseMode);

        void onThreadMoveFailed(String msg);

        void onGetSimpleForumsSucceed(BKSimpleForumsBean.Data data);

        void onGetSimpleForumsFailed(String msg);
    }
}
