/*
 * Declares a logout contract that takes a formhash string and reports a no-data response or a
 * failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface LogoutPresenter {

    void logout(String formhash);

    interface View extends BaseView {
        void onLogoutSuccess(NoDataResponseMode noDataResponseMode);
        void onLogoutFailed(String msg);
    }

}
