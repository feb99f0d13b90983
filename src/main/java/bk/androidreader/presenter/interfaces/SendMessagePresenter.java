/*
 * Declares a contract that sends a message to a userId and reports a message string on success or
 * a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface SendMessagePresenter {

    void sendMessage(String userId, String message);

    interface View extends BaseView {
        void onSendMessageSuccess(String message);
        void onSendMessageFailed(String failMessage);
    }
}
