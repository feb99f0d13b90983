/*
 * Validates registration form input, warns about mandatory agreements the user has not accepted,
 * and submits the registration request. checkInput and the agreement check run locally and show
 * toasts or a dialog. register runs the network call on an IO thread, posts results to the main
 * thread and keeps a progress indicator up while the call is pending. A response can still fail
 * after a successful exchange when its status is not 1, so success is decided in onNext.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKRegisterBean;
import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.RegisterPresenter;
import bk.androidreader.ui.widget.CustomToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterImpl extends LifecyclePresenter<RegisterPresenter.View> implements RegisterPresenter {

    public RegisterPresenterImpl(Activity context, RegisterPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing exactly one
     * toast. For example, an empty nickname together with an empty email reports only the nickname
     * warning. TextUtils.isEmpty treats null the same as an empty string.
     */
    @Override
    public boolean checkInput(final String username, final String nickname, final String email,
                              final String password, final String passwordConfirm) {
        if (TextUtils.isEmpty(username)) {
            CustomToast.makeText(R.string.register_warn_0);
            return false;
        } else if (TextUtils.isEmpty(nickname)) {
            CustomToast.makeText(R.string.register_warn_2);
            return false;
        } else if (TextUtils.isEmpty(email)) {
            CustomToast.makeText(R.string.register_warn_4);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            CustomToast.makeText(R.string.register_warn_8);
            return false;
        } else if (!password.equals(passwordConfirm)) {
            CustomToast.makeText(R.string.register_warn_12);
            return false;
        }
        return true;
    }

    @Override
    public void notifyMandatoryAgreementIfNotAgreed(HashMap<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> agreements) {
        for (Map.Entry<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> entry : agreements.entrySet()) {
            // parseBoolean yields true only for the text "true", ignoring case, so a null or any
            // other mandatory flag counts as optional.
            if (Boolean.parseBoolean(entry.getKey().getMandatory()) && !entry.getValue()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(entry.getKey().getMandatory_message())
                        .setPositiveButton(getContext().getString(android.R.string.ok), null)
                        .show();
                // At most one dialog is shown. Because HashMap order is unspecified, which
                // unaccepted mandatory agreement is reported is not fixed when there are several.
                break;
            }
        }
    }

    @Override
    public void register(String username, String nickname, String email, String password, String passwordConfirm, HashMap<String, String> agreements) {
        // passwordConfirm is not sent; this class compares it only in checkInput. The agreements
        // map and the constant "1" travel with the form fields.
        NetworkingUtils.INSTANCE.getBApiService().register(username, nickname, email, password, "1", agreements,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKRegisterBean>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onRegisterFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onRegisterFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "Register");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKRegisterBean mode) {
                        // Status 1 hands the payload to the success callback; any other status
                        // reports the server's message as a failure, even though the request
                        // itself succeeded.
                        if (mode.getStatus() == 1) {
                            getBaseView().onRegisterSuccess(mode.getData());
                        } else {
                            getBaseView().onRegisterFailed(mode.getMessage());
                        }
                    }
                });
    }
}
