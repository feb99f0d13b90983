/*
 * Declares a contract to open or close a thread with a reason id. Through GetReasonPresenter it
 * also requires the reason list fetch and its callbacks.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface ThreadOpenClosePresenter extends GetReasonPresenter {

    void onThreadOpenClose(String fid, String tid, String reasonId, String threadSubject);

    interface View extends BaseView, GetReasonPresenter.View {
        void onThreadOpenCloseSucceed(NoDataResponseMode noDataResponseMode);

        void onThreadOpenCloseFailed(String msg);
    }
}
