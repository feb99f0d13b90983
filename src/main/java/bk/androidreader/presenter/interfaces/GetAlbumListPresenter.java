/*
 * Contract for loading the albums of a user id; the view receives the BKPhotosBean.Data list or an
 * error message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKPhotosBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetAlbumListPresenter {

    void getAlbumList(String userId);

    interface View extends BaseView {
        void onGetAlbumSuccess(ArrayList<BKPhotosBean.Data> data);

        void onGetAlbumFailed(String errorMessage);
    }
}
