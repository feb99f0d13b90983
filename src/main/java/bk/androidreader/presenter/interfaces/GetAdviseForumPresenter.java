/*
 * Contract for fetching the advise-forum list; the view receives BKForumRecommend.Data.List items
 * on success, or an error message on failure.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKForumRecommend;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetAdviseForumPresenter {

    void getAdviseForum();

    interface View extends BaseView {
        void onGetAdviseForumSuccess(ArrayList<BKForumRecommend.Data.List> data);

        void onGetAdviseForumFailed(String errorMessage);
    }
}
