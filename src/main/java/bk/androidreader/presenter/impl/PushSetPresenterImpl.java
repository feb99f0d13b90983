/*
 * Reads and updates the user's push-notification settings through one API endpoint, choosing
 * between the two with a mode string. Both calls run the request on an IO thread, deliver on the
 * main thread, register their subscription under a distinct tag and show progress until a terminal
 * event. Both report to the same pair of view callbacks, so the callback alone does not tell the
 * view whether the data came from a read or an update.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPushSet;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.PushSetPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PushSetPresenterImpl extends LifecyclePresenter<PushSetPresenter.View> implements PushSetPresenter {

    public PushSetPresenterImpl(Activity context, PushSetPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void loadPushSet() {
        // Read mode sends null for the operation key and both values, which update mode fills from
        // its arguments.
        NetworkingUtils.INSTANCE.getBApiService().doPushSetting(BKConfig.getUserToken(getContext()), "read",
                null, null, null, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKPushSet.Data>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive terminal events in RxJava,
                        // so hiding progress in both ends the indicator exactly once per request.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onPushSetFailed(e.getMessage());
                        } else {
                            // For non-API errors the view gets the raw exception message after the
                            // default handler has run, and Throwable.getMessage may return null.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onPushSetFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "LoadPushSet");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKPushSet.Data data) {
                        getBaseView().onPushSetSuccess(data);
                    }
                });
    }

    @Override
    public void updatePushSet(String operationKey, String operationValue, String subOperationValue) {
        // Sends the chosen setting key with its value and sub-value in update mode, and whatever
        // settings data the server returns goes to onPushSetSuccess, just as after a read.
        NetworkingUtils.INSTANCE.getBApiService().doPushSetting(BKConfig.getUserToken(getContext()),
                "update", operationKey, operationValue, subOperationValue,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKPushSet.Data>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onPushSetFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onPushSetFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered under a tag distinct from the one loadPushSet uses.
                        registerDisposable(d, "UpdatePushSet");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKPushSet.Data data) {
                        getBaseView().onPushSetSuccess(data);
                    }
                });
    }
}
