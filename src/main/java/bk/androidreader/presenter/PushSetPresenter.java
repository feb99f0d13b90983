/*
 * Loads and updates push settings, with one success and one failure callback in the View.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKPushSet;

public interface PushSetPresenter {
    void loadPushSet();
    void updatePushSet(String id, String email, String mobile);

    interface View extends BaseView {
        void onPushSetSuccess(BKPushSet.Data data);
        void onPushSetFailed(String message);
    }
}
