/*
 * Contract for loading guide icons; the view receives a list of BKGuide.Data or a failure message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.BKGuide;
import bk.androidreader.presenter.BaseView;

import java.util.List;

public interface GetGuideIconPresenter {

    void getGuideIcon();

    interface View extends BaseView {
        void onGetGuideIconSuccess(List<BKGuide.Data> data);

        void onGetGuideIconFailed(String msg);
    }
}
