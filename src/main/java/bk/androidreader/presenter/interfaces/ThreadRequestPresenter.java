/*
 * Combines the send, reply and edit contracts into one. Its View adds BaseView plus
 * onPasswordRequired, which takes an int type and a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface ThreadRequestPresenter extends ThreadSendPresenter,
        ThreadReplyPresenter, ThreadEditPresenter {
    interface View extends BaseView, ThreadSendPresenter.View,
            ThreadReplyPresenter.View, ThreadEditPresenter.View {
        void onPasswordRequired(int type, String msg);
    }
}
