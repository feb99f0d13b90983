/*
 * Contract for loading one page of messages; the view receives a single BKMessageInfo.Data or a
 * failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKMessageInfo;
import bk.androidreader.presenter.BaseView;

public interface GetMessagesPresenter {

    void getMessageList(int page);

    interface View extends BaseView {

        void onGetMessageListSuccess(BKMessageInfo.Data data);

        void onGetMessageListFailed(String message);

    }
}
