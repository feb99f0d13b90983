/*
 * getStickerList starts the fetch; the nested View then receives either the list of sticker
 * entries or an error message.
 */
package bk.androidreader.presenter.interfaces.whatsapp;

import bk.androidreader.domain.whatsapp.StickerListBean;
import bk.androidreader.presenter.BaseView;

import java.util.ArrayList;

public interface IStickerListPresenter {
    void getStickerList();

    interface  View extends BaseView{
        void getStickerListSucceed(ArrayList<StickerListBean.Data> datas);
        void getStickerListFailed(String msg);
    }
}
