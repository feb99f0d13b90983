/*
 * Declares a contract that loads reply actions without arguments. Its View receives them as an
 * ArrayList or gets a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.ReplyCallActionBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetReplyActionPresenter {

    void getReplyAction();

    interface View extends BaseView {
        void onGetActionSuccess(ArrayList<ReplyCallActionBean.Data> data);

        void onGetActionFailed(String msg);
    }
}
