/*
 * Declares a contract that submits a poll choice for a tid. The View gets a no-data response on
 * success or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface GetVotePollPresenter {
    void onGetVotePoll(String tid, String choice);

    interface View extends BaseView {
        void onGetVotePollSucceed(NoDataResponseMode noDataResponseMode);
        void onGetVotePollFailed(String msg);
    }
}
