/*
 * Submits the profile form of a Facebook-based registration and reports success or failure to a
 * SaveFBRegisterProfilePresenter.View. Each call authenticates with a token chosen by getToken,
 * forwards every form field unchanged plus the app authorize code, and runs the request on an IO
 * thread with results observed on the main thread. Progress is shown when the subscription starts
 * and hidden on complete or on error. The subscription is registered with the base presenter under
 * a tag.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.SaveFBRegisterProfilePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SaveFBRegisterProfilePresenterImpl extends LifecyclePresenter<SaveFBRegisterProfilePresenter.View> implements SaveFBRegisterProfilePresenter {

    /**
     * Kept so getToken can read the stored tokens from BKConfig at request time rather than at
     * construction.
     */
    private Activity activity;
    private View view;

    public SaveFBRegisterProfilePresenterImpl(Activity activity, SaveFBRegisterProfilePresenter.View baseView) {
        super(activity, baseView);

        this.view = baseView;
        this.activity = activity;
    }

    /**
     * Prefers the logged-in user token and falls back to the registration token when the user
     * token is null or empty. For example, when no user token has been saved yet, the registration
     * token is sent instead.
     */
    private String getToken() {
        String token = BKConfig.getUserToken(activity);
        if(TextUtils.isEmpty(token))
            token = BKConfig.getRegisterToken(activity);
        return token;
    }

    @Override
    public void saveFBRegisterProfile(String userName, String password, String birthday, String birthDay, String birthMonth, String birthYear, String email, String securityQuestion, String securityAnswer, String sex, String country, String lang, String g_recaptcha_response) {

        // birthday and the separate birthDay, birthMonth and birthYear values are all forwarded as
        // given. No parsing, consistency check or null check happens here, so the server receives
        // exactly what the form supplied.
        NetworkingUtils.INSTANCE.getBApiService().updateFacebookRegisterProfile(
                    getToken(),
                    userName,
                    password,
                    birthday,
                    birthDay,
                    birthMonth,
                    birthYear,
                    email,
                    securityQuestion,
                    securityAnswer,
                    sex,
                    country,
                    lang,
                    g_recaptcha_response,
                    AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered under the fixed tag "FacebookRegister", so every call of this
                        // method uses the same key with the base presenter.
                        registerDisposable(d, "FacebookRegister");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // Success is signalled by the arrival of a response alone; its body is not
                        // passed to the view. The progress indicator stays visible until
                        // onComplete.
                        getBaseView().onSaveFBRegisterProfileSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here as well because onComplete is not called after an error. API
                        // errors keep the server message; other failures go through the default
                        // handler first.
                        getBaseView().hideProgress();

                        if (e instanceof ApiErrorException) {
                            getBaseView().onSaveFBRegisterProfileFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onSaveFBRegisterProfileFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
