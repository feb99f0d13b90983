/*
 * Loads one page of a thread view. Its View has start and end callbacks alongside success, failure
 * and password-required outcomes.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKViewThread;

public interface GetThreadViewPresenter {

    void getThreadView(int pageIndex, String id, String forumId, String dToken, String style, String word);

    interface View extends BaseView {

        void onGetThreadViewStart();

        void onGetThreadViewSucceed(BKViewThread.Data data);

        void onGetThreadViewFailed(String errorMessage);

        void onPasswordRequired(String message);

        void onGetThreadViewEnd();
    }
}
