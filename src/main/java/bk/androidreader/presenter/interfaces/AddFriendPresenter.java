/*
 * Contract for adding a friend by user id, group id, message and a generate flag; the view gets a
 * user id on success or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface AddFriendPresenter {
    void addFriend(String userId, String groupId, String message, boolean generate);

    interface View extends BaseView {
        void onAddFriendFailed(String message);

        void onAddFriendSuccess(String userId);
    }
}
