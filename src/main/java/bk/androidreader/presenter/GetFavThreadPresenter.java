/*
 * Pages through favourite threads by index, returning each page's list or an error message to the
 * View.
 */
package bk.androidreader.presenter;

import bk.androidreader.domain.bean.BKFavorite;

import java.util.List;

public interface GetFavThreadPresenter {

    void getFavoriteThread(int pageIndex);

    interface View extends BaseView {
        void onGetFavoriteThreadSuccess(List<BKFavorite.Data> data);

        void onGetFavoriteThreadFailed(String message);
    }

}
