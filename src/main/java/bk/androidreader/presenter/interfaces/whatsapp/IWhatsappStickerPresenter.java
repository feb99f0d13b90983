/*
 * startDownloadSticker downloads stickers from a URL to local storage; the nested View gets the
 * resulting sticker packs or an error message, plus loaded sticker details.
 */
package bk.androidreader.presenter.interfaces.whatsapp;

import bk.androidreader.domain.whatsapp.StickerDetailsBean;
import bk.androidreader.domain.whatsapp.StickerPack;
import bk.androidreader.presenter.BaseView;

import java.util.List;

public interface IWhatsappStickerPresenter {

    //下载贴图到本地
    void startDownloadSticker(String url);

    interface View extends BaseView {

        void onDownloadSucceed(List<StickerPack> stickerPackList);

        void onDownloadFailed(String msg);

        void onLoadStickerDetailsSucceed(StickerDetailsBean.Data data);

    }
}
