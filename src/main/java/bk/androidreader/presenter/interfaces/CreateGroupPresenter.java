/*
 * Contract for creating a group from five string fields; the view is told of success, or of
 * failure with a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface CreateGroupPresenter {
    void createGroup(String name, String describe, String announce, String accept, String need_examine);

    interface View extends BaseView {
        void onCreateGroupSuccess();

        void onCreateGroupFailed(String message);
    }
}
