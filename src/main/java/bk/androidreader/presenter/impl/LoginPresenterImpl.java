/*
 * Sends a user name, password and device id to the login endpoint and hands the resulting user
 * data, or an error message, to the view. Unlike the requests that need a signed-in user, it sends
 * no stored user token, only these values and the authorize code. The work runs on the io
 * scheduler, and the callbacks run on the main thread, with progress shown from subscription until
 * the stream ends.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.LoginPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for logging in with user name and password; success hands the user data to the view.
 */
public class LoginPresenterImpl extends LifecyclePresenter<LoginPresenter.View> implements LoginPresenter {

    public LoginPresenterImpl(Activity context, LoginPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * The third argument is the device's push token, sent as the device id.
     */
    @Override
    public void login(String userName, String password, String deviceId) {
        // The credentials are passed as given, with no check for empty values before the request.
        NetworkingUtils.INSTANCE.getBApiService()
                .login(userName, password, deviceId, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKUser.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered under "Login", and progress appears right
                        // after.
                        registerDisposable(d, "Login");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKUser.Data data) {
                        // onLoginSuccess runs while progress still shows; onComplete hides it
                        // next.
                        getBaseView().onLoginSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is cleared before either failure branch reports to the view.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            // An API error's message is shown as it is.
                            getBaseView().onLoginFailed(e.getMessage());
                        } else {
                            // Other failures get the default handling with this view, then a
                            // printed trace, then a message from getErrorMessageFrom.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onLoginFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Either onComplete or onError ends the stream, so progress is hidden
                        // exactly once.
                        getBaseView().hideProgress();
                    }
                });
    }
}
