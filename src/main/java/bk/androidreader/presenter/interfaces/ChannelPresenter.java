/*
 * Contract for fetching channels; on success the view gets a list of ChannelBean.Data, and on
 * failure a message.
 */
package bk.androidreader.presenter.interfaces;

import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface ChannelPresenter {
    void onGetChannel();

    interface View extends BaseView {
        void onGetChannelSucceed(ArrayList<ChannelBean.Data> data);
        void onGetChannelFailed(String message);
    }
}
