/*
 * Downloads one WhatsApp sticker pack by id and reports it to an IWhatsappStickerPresenter.View in
 * stages. The pack's detail is shown first, then the pack file is downloaded and unzipped into the
 * app cache, and the packs are loaded and delivered on the main thread. Progress is shown on
 * subscribe and hidden on completion or error. Errors pass through ApiErrorHandler before any
 * download-failed message is shown.
 */
package bk.androidreader.presenter.impl.whatsapp;

import android.app.Activity;

import bk.androidreader.R;
import bk.androidreader.domain.utils.ListUtil;
import bk.androidreader.domain.utils.LogUtil;
import bk.androidreader.domain.utils.ZipUtil;
import bk.androidreader.domain.whatsapp.StickerPack;
import bk.androidreader.domain.whatsapp.StickerPackLoader;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.WhatsAppStickerRepo;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.whatsapp.IWhatsappStickerPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WhatsappStickerPresenterImpl extends LifecyclePresenter<IWhatsappStickerPresenter.View> implements IWhatsappStickerPresenter {
    private Activity activity;
    public WhatsappStickerPresenterImpl(Activity activity, IWhatsappStickerPresenter.View baseView) {
        super(activity, baseView);
        this.activity = activity;
    }

    @Override
    public void startDownloadSticker(final String downloadId) {
        // The detail reaches the view before the download starts, so it is shown even if the
        // download or unzip later fails. The first observeOn moves only doOnNext to the main
        // thread. The second moves flatMap and map back to io. subscribeOn puts the initial
        // subscription on io wherever it sits in the chain.
        WhatsAppStickerRepo.getInstance().getStickerDetail(downloadId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> getBaseView().onLoadStickerDetailsSucceed(data))
                .observeOn(Schedulers.io())
                .flatMap(data ->  WhatsAppStickerRepo.getInstance().downloadStickerPack(data))
                .map(file -> WhatsappStickerPresenterImpl.this.unZip(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<StickerPack>>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Errors the default handler takes are given no further message. An
                        // UnzipException's own message is shown, including the parse-error string
                        // unZip throws when no packs load. Any other failure, such as an
                        // IOException, is logged and shown as the generic server error string.
                        if (!ApiErrorHandler.handledByDefaultAction(e, getBaseView())) {
                            if(e instanceof ZipUtil.UnzipException){
                                getBaseView().onDownloadFailed(e.getMessage());
                            }else{
                                e.printStackTrace();
                                getBaseView().onDownloadFailed(getContext().getString(R.string.server_error));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getBaseView().showProgress();
                        // The key includes downloadId, so downloads of different ids are
                        // registered under different keys.
                        registerDisposable(d, "WhatsAppSticker_" + downloadId);
                    }

                    @Override
                    public void onNext(ArrayList<StickerPack> stickerPacks) {
                        getBaseView().onDownloadSucceed(stickerPacks);
                    }
                });
    }

    /**
     * Extracts zipFile into the whatsapp/sticker folder under the cache directory, then asks
     * StickerPackLoader for packs from the context. A list that ListUtil reports as empty becomes
     * an UnzipException, so the subscriber shows a parse-error message instead of an empty
     * success.
     */
    private ArrayList<StickerPack> unZip(File zipFile) throws ZipUtil.UnzipException, IOException {
        File file = new File(getContext().getCacheDir(), "/whatsapp/sticker/");
        ZipUtil.unZip(zipFile,file);
        LogUtil.e("解压完成//：" + file.getPath());
        ArrayList<StickerPack> stickers = StickerPackLoader.fetchStickerPacks(getContext());
        if(!ListUtil.isListEmpty(stickers)){
            return stickers;
        }
        throw new ZipUtil.UnzipException(getContext().getString(R.string.error_parse_data_error));
    }

}
