/*
 * Loads replies for a thread id and page, delivering the list or a failure message.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKTopicThread;

import java.util.List;

public interface GetReplyPresenter {

    void getReply(String tid, int page);

    interface View extends BaseView {
        void onGetReplySucceed(List<BKTopicThread.Data> topicThread);

        void onGetReplyFailed(String message);
    }
}
