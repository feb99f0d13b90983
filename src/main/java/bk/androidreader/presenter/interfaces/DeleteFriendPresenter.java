/*
 * Contract for deleting friends by a user_ids string; the view gets a string on success or a
 * failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface DeleteFriendPresenter {
    void deleteFriend(String user_ids);

    interface View extends BaseView{
        void onDeleteFriendSuccess(String temp);
        void onDeleteFriendFailed(String message);
    }
}
