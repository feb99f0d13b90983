/*
 * Declares a thread Modban contract. By extending GetReasonPresenter it also requires
 * getReportReason, and its View handles the reason callbacks alongside the Modban result.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface ModbanPresenter extends GetReasonPresenter {

    void onModbanThread(String fid, String tid, String reason, String duration, String threadSubject);

    interface View extends BaseView, GetReasonPresenter.View {
        void onModbanThreadSucceed(NoDataResponseMode noDataResponseMode);

        void onModbanThreadFailed(String msg);
    }
}
