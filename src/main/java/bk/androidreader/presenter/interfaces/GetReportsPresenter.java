/*
 * Declares four report operations: listing latest reports by page, listing resolved reports by
 * page, dealing with one report, and deleting one report. Each is paired with a success and a
 * failure callback on the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKUserReport;
import bk.androidreader.presenter.BaseView;

public interface GetReportsPresenter {
    void getLatestReports(String fid, String tid, int page);

    void getResolvedReports(String fid, String tid, int page);

    void dealUserReport(String fid, String tid, String pid, String action, BKUserReport.Data.List report);

    void deleteUserReport(String fid, String tid, BKUserReport.Data.List report, boolean isNew);

    interface View extends BaseView {
        void onGetNewReportSuccess(BKUserReport.Data data);
        void onGetNewReportFailed(String msg);

        void onGetDealReportSuccess(BKUserReport.Data data);
        void onGetDealReportFailed(String msg);

        void onDealUserReportSuccess(String action, BKUserReport.Data.List report);
        void onDealUserReportFailed(String msg);

        /**
         * Besides the report and the isNew flag, the delete success callback takes an rid string,
         * which deleteUserReport itself does not take as a parameter.
         */
        void onDeleteUserReportSuccess(String rid, BKUserReport.Data.List report, boolean isNew);
        void onDeleteUserReportFailed(String msg);
    }
}
