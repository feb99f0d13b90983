/*
 * Contract for deleting messages by an id string; success hands an id string back to the view, and
 * failure gives a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface DeleteMessagePresenter {

    void deleteMessage(String messageIds);

    interface View extends BaseView {

        void onDeleteMessageSuccess(String messageIds);

        void onDeleteMessageFailed(String message);
    }
}
