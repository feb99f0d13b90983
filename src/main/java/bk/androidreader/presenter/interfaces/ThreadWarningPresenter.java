/*
 * Declares a warning contract for a fid and pid with reason and value strings. It also inherits
 * the reason fetch and its View callbacks.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface ThreadWarningPresenter extends GetReasonPresenter {

    void onThreadWarning(String fid, String pid, String reason, String value, String threadSubject);

    interface View extends BaseView, GetReasonPresenter.View {
        void onThreadWarningSucceed(NoDataResponseMode noDataResponseMode);

        void onThreadWarningFailed(String msg);
    }
}
