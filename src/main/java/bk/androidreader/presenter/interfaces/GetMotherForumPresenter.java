/*
 * Contract for loading forum data by thread theme id; the view receives one BKMother.Data or a
 * failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKMother;
import bk.androidreader.presenter.BaseView;

public interface GetMotherForumPresenter {
    void getMotherForum(String threadThemeId);

    interface View extends BaseView {
        void onGetForumSuccess(BKMother.Data result);

        void onGetForumFailed(String msg);
    }
}
