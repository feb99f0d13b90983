/*
 * Fetches the WhatsApp sticker list from the shared WhatsAppStickerRepo instance and hands the
 * result to an IStickerListPresenter.View. The request subscribes on the io scheduler and observes
 * on the Android main thread, so the list and any error reach the view on the UI thread. A
 * constructor flag decides whether the view's progress indicator is shown on subscribe and hidden
 * on completion or error. The subscription is registered with the base class under a fixed key.
 */
package bk.androidreader.presenter.impl.whatsapp;

import android.app.Activity;

import bk.androidreader.domain.whatsapp.StickerListBean;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.WhatsAppStickerRepo;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.whatsapp.IStickerListPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StickerListPresenterImpl extends LifecyclePresenter<IStickerListPresenter.View> implements IStickerListPresenter {

    /**
     * Always overwritten by the constructor. When false, this presenter calls neither showProgress
     * nor hideProgress on the view.
     */
    private boolean isNeedShowLoading = true;

    public StickerListPresenterImpl(Activity activity, View baseView, boolean isNeedShowLoading) {
        super(activity, baseView);
        this.isNeedShowLoading = isNeedShowLoading;
    }

    @Override
    public void getStickerList() {
        WhatsAppStickerRepo.getInstance().getStickerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<StickerListBean.Data>>() {
                    @Override
                    public void onComplete() {
                        if(isNeedShowLoading){
                            getBaseView().hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isNeedShowLoading){
                            getBaseView().hideProgress();
                        }
                        if(e instanceof ApiErrorException){
                            getBaseView().getStickerListFailed(e.getMessage());
                        } else{
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().getStickerListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key is a constant, so every call registers its subscription under
                        // the same key.
                        registerDisposable(d, "WhatsAppStickerList");
                        if(isNeedShowLoading){
                            getBaseView().showProgress();
                        }
                    }

                    @Override
                    public void onNext(ArrayList<StickerListBean.Data> data) {
                        getBaseView().getStickerListSucceed(data);
                    }
                });
    }
}
