/*
 * Loads a page of a forum's thread list. The View gets start and end callbacks plus success,
 * failure and password-required outcomes.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKThreads;

public interface ThreadListPresenter {

    void getThreadLists(String forumId, String page, String dToken, int subForumInfoId, String style);

    interface IView extends BaseView {

        void onGetThreadListStart();

        void onGetThreadListSucceed(BKThreads.Data data);

        void onGetThreadListFailed(String message);

        void onPasswordRequired(String errorMessage);

        void onGetThreadListEnd();
    }
}
