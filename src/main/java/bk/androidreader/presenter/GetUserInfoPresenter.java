/*
 * Fetches user info by id and returns the data or a failure message to the View.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKUserInfo;

public interface GetUserInfoPresenter {
    void getUserInfo(String id);

    interface View extends BaseView {
        void onGetUserInfoSuccess(BKUserInfo.Data info);
        void onUserInfoFailed(String message);
    }
}
