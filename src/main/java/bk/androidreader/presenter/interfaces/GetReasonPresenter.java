/*
 * Declares a contract for fetching report reasons. Its View gets the reason list or a failure
 * message, and several moderation contracts here extend both.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKReportBean;
import bk.androidreader.presenter.BaseView;

import java.util.List;

public interface GetReasonPresenter {
    void getReportReason();

    interface View extends BaseView {
        void onGetReportReasonSucceed(List<BKReportBean.Data> data);

        void onGetReportReasonFailed(String msg);
    }
}
