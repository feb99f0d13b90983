/*
 * Withdraws the user from a thread activity and reports the result to its view. It reuses the
 * applyThreadActivity endpoint with the literal "cancel" as the second argument, together with the
 * activity id, the apply id, the stored token and an authorize code. The request runs on the IO
 * scheduler with callbacks on the main thread. Progress is shown on subscribe and hidden on
 * complete or error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.CancelThreadActsPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancelThreadActsPresenterImpl extends LifecyclePresenter<CancelThreadActsPresenter.View> implements CancelThreadActsPresenter {
    public CancelThreadActsPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    /**
     * Both ids go to the server unchanged, with the fixed "cancel" string placed between them in
     * the argument order.
     */
    @Override
    public void onCancelThreadActs(String actId, String applyId) {
        NetworkingUtils.INSTANCE.getBApiService()
                .applyThreadActivity(actId,
                        "cancel",
                        applyId,
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key is ApplyThreadActivity, named after the endpoint rather than the
                        // cancel action, so it is shared by every call from this presenter.
                        registerDisposable(d, "ApplyThreadActivity");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode responseMode) {
                        // The whole response object reaches the view, unlike the presenters in
                        // this package that pass on only its message.
                        getBaseView().onCancelThreadActsSucceed(responseMode);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onCancelThreadActsFailed(throwable.getMessage());
                        } else {
                            // The return value is ignored, so onCancelThreadActsFailed is called
                            // for every non-API error, including ones the default action has
                            // already handled.
                            ApiErrorHandler.handledByDefaultAction(throwable, getBaseView());
                            throwable.printStackTrace();
                            getBaseView().onCancelThreadActsFailed(ApiErrorHandler.getErrorMessageFrom(throwable));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
