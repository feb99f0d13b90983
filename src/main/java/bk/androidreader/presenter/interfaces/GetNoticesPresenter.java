/*
 * Declares a contract for requesting one page of notices. Its View receives either the page data
 * or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKMessageRemind;
import bk.androidreader.presenter.BaseView;

public interface GetNoticesPresenter {

    void getNoticeList(int page);

    interface View extends BaseView {
        void onGetNoticeListSuccess(BKMessageRemind.Data data);

        void onGetNoticeListFailed(String failMessage);
    }
}
