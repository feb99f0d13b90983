/*
 * Contract for cancelling the given actions on a thread id; the view gets the data-less response
 * model on success or a message on failure.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.presenter.BaseView;

public interface CancelThreadActsPresenter {
    void onCancelThreadActs(String actions, String threadId);

    interface View extends BaseView {
        void onCancelThreadActsSucceed(NoDataResponseMode data);

        void onCancelThreadActsFailed(String message);
    }
}
