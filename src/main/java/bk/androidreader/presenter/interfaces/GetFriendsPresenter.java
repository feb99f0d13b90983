/*
 * Contract for loading the friend list with no arguments; the view receives BKFriendBean.Data
 * items or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKFriendBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetFriendsPresenter {
    void getFriendList();

    interface View extends BaseView {
        void onGetFriendsSuccess(ArrayList<BKFriendBean.Data> data);

        void onGetFriendsFailed(String message);
    }
}
