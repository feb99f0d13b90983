/*
 * Sends a thread-ban request for a forum and thread to the API on an IO thread, and reports the
 * outcome to the view on the main thread. The subscription is handed to the base class under a
 * tag. A progress indicator is shown on subscribe and hidden on either terminal event. A
 * server-side API error passes its message straight to the view, while any other failure first
 * goes through the shared default error handler.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetReasonPresenterImpl;
import bk.androidreader.presenter.interfaces.ModbanPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModbanPresenterImpl extends GetReasonPresenterImpl<ModbanPresenter.View> implements ModbanPresenter {

    public ModbanPresenterImpl(Activity context, ModbanPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void onModbanThread(final String fid, final String tid, final String stopTime, final String reason, final String message) {
        // The constant 1 and the user token are sent alongside the caller's values, and the
        // authorize code is fetched anew on every call.
        NetworkingUtils.INSTANCE.getBApiService().banThread(fid, tid, stopTime, reason, message, 1, BKConfig.getUserToken(getContext()),
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        // In RxJava, onComplete and onError are mutually exclusive terminal
                        // events, so progress is hidden exactly once per request, after onNext has
                        // already delivered the result.
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onModbanThreadFailed(e.getMessage());
                        } else {
                            // Non-API failures get the shared default handling first, then the
                            // view receives a message derived by ApiErrorHandler rather than the
                            // raw exception text.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onModbanThreadFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "BanThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        getBaseView().onModbanThreadSucceed(noDataResponseMode);
                    }
                });
    }
}
