/*
 * Declares a contract that asks for the unread message count and returns the count data or a
 * failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKUnreadNotificationCount;
import bk.androidreader.presenter.BaseView;

public interface GetUnreadMessageCountPresenter {
    void getUnReadMessageCount();
    interface View extends BaseView {
        void onGetUnreadSuccess(BKUnreadNotificationCount.Data data);
        void onGetUnreadFailed(String msg);
    }
}
