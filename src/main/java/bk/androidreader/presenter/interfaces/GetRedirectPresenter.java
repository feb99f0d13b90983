/*
 * Declares a contract that resolves a redirect from fid, tid and pid strings. It passes the result
 * data or a failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.presenter.BaseView;

public interface GetRedirectPresenter {
    void getRedirect(String fid, String tid, String pid);

    interface View extends BaseView {
        void onGetRedirectSuccess(BKRedirect.Data data);

        void onGetRedirectFailed(String failMessage);
    }
}
