/*
 * Ends the current user's session on the server and reports the reply or an error message to the
 * view. The request carries the stored user token, the device id and the authorize code. It runs
 * on the io scheduler, and its results are observed on the main thread. Progress appears at
 * subscription and is cleared by whichever terminal event arrives. On success the view gets
 * onLogoutSuccess and then hideProgress; on error it gets hideProgress and then onLogoutFailed.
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
import bk.androidreader.presenter.interfaces.LogoutPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that logs the current user out on the server and reports the outcome to its view.
 */
public class LogoutPresenterImpl extends LifecyclePresenter<LogoutPresenter.View> implements LogoutPresenter {

    public LogoutPresenterImpl(Activity context, LogoutPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * The argument is the device's push token, sent as the device id so the server stops pushing
     * to this device.
     */
    @Override
    public void logout(String deviceId) {
        // The token is read when logout is called, so it must still be stored at this point for
        // the server to know which session to end.
        NetworkingUtils.INSTANCE.getBApiService()
                .logout(BKConfig.getUserToken(getContext()), deviceId, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered with the tag "Logout" before the progress
                        // indicator is shown.
                        registerDisposable(d, "Logout");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The body-less reply is passed to the view, which decides what to clear
                        // locally.
                        getBaseView().onLogoutSuccess(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before the failure is reported, on both branches.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onLogoutFailed(e.getMessage());
                        } else {
                            // A non-API Throwable gets the default handling with the view, a
                            // printed stack trace, and a message from getErrorMessageFrom for
                            // onLogoutFailed.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onLogoutFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success reaches this point after onNext, and only then is the indicator
                        // removed.
                        getBaseView().hideProgress();
                    }
                });
    }
}
