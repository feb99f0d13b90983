/*
 * Contract for loading favorite forums; the view receives a list of BKFavorite.Data or a failure
 * message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.presenter.BaseView;

import java.util.List;

public interface GetFavForumPresenter {
    void getFavForum();

    interface View extends BaseView {
        void onGetForumSuccess(List<BKFavorite.Data> result);

        void onGetForumFailed(String msg);
    }
}
