/*
 * Declares a password retrieval contract taking an email and a password, with a no-data response
 * or a failure message sent to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface RetrievePwdPresenter {
    void retrievePwd(String email, String password);

    interface View extends BaseView {
        void onRetrieveSuccess(NoDataResponseMode noDataResponseMode);
        void onRetrieveFailed(String msg);
    }
}
