/*
 * Contract for deleting a group by id; the view gets success with no data, or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface DeleteGroupPresenter {
    void deleteGroup(String groupId);

    interface View extends BaseView{
        void onDeleteGroupFailed(String message);
        void onDeleteGroupSuccess();
    }
}
