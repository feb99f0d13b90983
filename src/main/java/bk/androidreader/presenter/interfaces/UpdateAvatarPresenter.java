/*
 * Declares a contract that updates the avatar from a File, sending a message string on success or
 * a failure message to the View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

import java.io.File;

public interface UpdateAvatarPresenter {
    void updateAvatar(File file);

    interface View extends BaseView {
        void onUpdateAvatarSuccess(String message);
        void onUpdateAvatarFailed(String failMessage);
    }
}
