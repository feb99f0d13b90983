/*
 * Declares a contract that fetches one recommended search keyword and hands it, or a failure
 * message, to its View.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.presenter.BaseView;

public interface GetRecommendSearchKeywordPresenter {
    void getRecommendSearchKeyword();

    interface View extends BaseView {
        void onGetRecommendSearchKeywordSuccess(String searchKeyword);

        void onGetRecommendSearchKeywordFailed(String failMessage);
    }
}
