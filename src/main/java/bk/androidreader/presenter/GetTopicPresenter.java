/*
 * Loads topic entries for a thread id and page, reporting the list or a failure message.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKTopicThread;

import java.util.List;

public interface GetTopicPresenter {

    void getTopic(String tid, int page);

    interface View extends BaseView {
        void onGetTopicSucceed(List<BKTopicThread.Data> topicThread);

        void onGetTopicViewFailed(String message);
    }
}
