/*
 * Declares a Memban moderation contract that also inherits getReportReason. An implementation must
 * therefore fetch reasons as well, and its View must handle both the reason and the Memban
 * callbacks.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface MembanPresenter extends GetReasonPresenter {

    void onMembanModerate(String uid, String forumId, String reason, String duration,
                          String forumName);

    interface View extends BaseView, GetReasonPresenter.View {
        void onMembanModerateSucceed(NoDataResponseMode noDataResponseMode);

        void onMembanModerateFailed(String msg);
    }
}
