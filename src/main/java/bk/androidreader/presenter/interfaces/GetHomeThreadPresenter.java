/*
 * Contract for loading home threads, given an is_recommend string; the view receives BKHomeHot
 * list entries or a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKHomeHot;
import bk.androidreader.presenter.BaseView;

import java.util.List;

public interface GetHomeThreadPresenter {

    void getHomeThread(String is_recommend);

    interface View extends BaseView {
        void onGetHomeThreadSuccess(List<BKHomeHot.Data.Lists> data);

        void onGetHomeThreadFailed(String msg);
    }
}
