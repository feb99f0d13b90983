/*
 * Loads a user's profile and reports success with the profile data or failure with a message. The
 * request sends the stored user token, the given uid and the authorize code. It runs on the io
 * scheduler and delivers its callbacks on the main thread. Progress is shown as soon as the
 * subscription starts and is hidden when the stream ends.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserInfo;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetUserInfoPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads a user's profile and reports it to its view.
 */
public class GetUserInfoPresenterImpl extends LifecyclePresenter<GetUserInfoPresenter.View> implements GetUserInfoPresenter {

    public GetUserInfoPresenterImpl(Activity context, GetUserInfoPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * An empty uid asks for the logged-in user's own profile.
     */
    @Override
    public void getUserInfo(String uid) {
        // The stored token is read at call time and is sent next to the uid.
        NetworkingUtils.INSTANCE.getBApiService()
                .getUserInfo(BKConfig.getUserToken(getContext()), uid, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKUserInfo.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the tag "UserInfo" before the
                        // progress indicator is shown.
                        registerDisposable(d, "UserInfo");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKUserInfo.Data info) {
                        // Success is reported while progress is still visible; hideProgress
                        // follows in onComplete.
                        getBaseView().onGetUserInfoSuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before either failure branch, so it is already gone
                        // when onUserInfoFailed runs.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onUserInfoFailed(e.getMessage());
                        } else {
                            // Errors that are not API errors get the default handling with this
                            // view and a printed stack trace, and getErrorMessageFrom then derives
                            // the message for the view.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onUserInfoFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // progress is hidden once per request.
                        getBaseView().hideProgress();
                    }
                });
    }
}
