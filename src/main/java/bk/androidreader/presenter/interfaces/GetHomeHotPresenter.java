/*
 * Contract for loading home hot data; the view receives a single BKHotAds.Data result or a failure
 * message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKHotAds;
import bk.androidreader.presenter.BaseView;

public interface GetHomeHotPresenter {
    void getHomeHot();

    interface View extends BaseView {
        void onGetHomeHotSuccess(BKHotAds.Data result);

        void onGetHomeHotFailed(String msg);
    }
}
