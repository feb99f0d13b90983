/*
 * Declares a login contract taking a user name, password and zhPassCode. It reports user data or a
 * failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.presenter.BaseView;

public interface LoginPresenter {
    void login(String userName, String password, String zhPassCode);

    interface View extends BaseView {
        void onLoginSuccess(BKUser.Data data);
        void onLoginFailed(String msg);
    }
}
