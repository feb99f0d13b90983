/*
 * Logs the user in with a Facebook id, access token and FCM token, and lets the response status
 * choose what the view does next. login makes the call on the io scheduler and handles results on
 * the Android main thread. onNext separates a finished login, a login that still needs an account
 * bundled, and an unregistered Facebook user. It routes every other status into the same onError
 * path used for transport failures. Progress shows on subscribe and hides on error or completion.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.bean.BKUser;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.FBLoginPresenter;
import bk.androidreader.ui.widget.CustomToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FBLoginPresenterImpl extends LifecyclePresenter<FBLoginPresenter.View> implements FBLoginPresenter {

    public FBLoginPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void login(String facebookId, String accessToken, String fcmtoken) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .facebookLogin(facebookId, accessToken, fcmtoken, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseMode<BKUser.Data>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base class keeps this subscription under "FacebookLogin".
                        registerDisposable(d, "FacebookLogin");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseMode<BKUser.Data> value) {
                        // For example, status 1 with data completes the login, status 1 with null
                        // data asks the view to bundle an account, status 2 asks for Facebook
                        // registration, and status 0 or any other value is treated as an error.
                        if (value.getStatus() == 1) { // Success
                            if (value.getData() != null) {
                                // A toast appears only when the server sent a non-empty message,
                                // but the message is still passed to the view either way.
                                if (!TextUtils.isEmpty(value.getMessage())) {
                                    CustomToast.makeText(value.getMessage());
                                }
                                getBaseView().onFBLoginSuccess(value.getMessage(), value.getData());
                            } else {
                                getBaseView().onRequireBundleAccount();
                            }
                        } else if (value.getStatus() == 2) { // Unregistered
                            getBaseView().onRequireFacebookRegister();
                        } else {
                            // parseApiErrorResponse turns the response into a throwable. Calling
                            // onError directly reuses the failure handling below: progress is
                            // hidden and onFBLoginFailed fires.
                            onError(ApiErrorHandler.parseApiErrorResponse(value));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        getBaseView().hideProgress();
                        // An ApiErrorException, including one built from a bad status above,
                        // reports its own message. Other throwables go through the default handler
                        // and a stack trace before the derived message is shown.
                        if (t instanceof ApiErrorException) {
                            getBaseView().onFBLoginFailed(t.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(t, getBaseView());
                            t.printStackTrace();
                            getBaseView().onFBLoginFailed(ApiErrorHandler.getErrorMessageFrom(t));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
