/*
 * Declares a thread search contract taking a keyword and a page passed as a string. It returns
 * thread data or a failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.presenter.BaseView;

public interface SearchThreadPresenter {
    void searchThread(String keyword, String page);

    interface View extends BaseView {
        void onSearchThreadSuccess(BKThreads.Data data);

        void onSearchThreadFailed(String errorMsg);
    }
}
