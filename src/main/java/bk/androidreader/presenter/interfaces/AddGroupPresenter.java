/*
 * Contract for adding a group by id; the view learns of success or receives a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface AddGroupPresenter {
    void addGroup(String groupId);

    interface View extends BaseView{
        void onAddGroupFailed(String message);
        void onAddGroupSuccess();
    }
}
