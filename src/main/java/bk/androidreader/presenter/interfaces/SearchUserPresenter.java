/*
 * Declares a user search contract taking a keyword and a string page, with search data or a
 * failure message passed to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKSearchBean;
import bk.androidreader.presenter.BaseView;

public interface SearchUserPresenter {
    void searchUser(String keyword, String page);

    interface View extends BaseView {

        void onSearchUserSuccess(BKSearchBean.Data data);

        void onSearchUserFailed(String failMsg);
    }
}
