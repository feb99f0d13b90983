/*
 * Contract for loading one page of history; the view receives one BKThreads.Data or a failure
 * message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.presenter.BaseView;

public interface GetMyHistoryPresenter {

    void onGetMyHistory(int page);

    interface View extends BaseView {
        void onGetMyHistoryFailed(String message);
        void onGetMyHistorySucceed(BKThreads.Data data);
    }
}
