/*
 * Contract for loading an album's photos by page, with page and pageSize passed as strings; the
 * view gets the photo list or a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKPhotoNexts;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface GetAlbumDetailPresenter {
    void getAlbumDetail(String albumId, String page, String pageSize);

    interface View extends BaseView {
        void onGetAlbumSuccess(ArrayList<BKPhotoNexts.Data> data);

        void onGetAlbumFailed(String message);
    }
}
