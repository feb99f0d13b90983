/*
 * Declares a thread report contract for a fid and tid. It also inherits getReportReason, with the
 * matching reason callbacks on the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface ThreadReportPresenter extends GetReasonPresenter {

    void onAddThreadReport(String fid, String tid);

    interface View extends BaseView, GetReasonPresenter.View {
        void onAddThreadReportSucceed(NoDataResponseMode noDataResponseMode);

        void onAddThreadReportFailed(String msg);
    }
}
