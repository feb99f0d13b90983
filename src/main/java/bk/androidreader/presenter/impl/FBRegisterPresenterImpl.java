/*
 * Registers a new account from Facebook credentials and checks that required agreements were
 * accepted before that. notifyMandatoryAgreementIfNotAgreed scans a map from agreement options to
 * their checked state and shows a dialog for the first mandatory option left unchecked. register
 * sends the Facebook ids, FCM token, gender, birthday and extra fields on the io scheduler and
 * reports the result on the Android main thread. Its progress indicator follows the same
 * show-on-subscribe, hide-on-end pattern as the other presenters.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import bk.androidreader.domain.bean.StartAppBean;
import bk.androidreader.domain.bean.UserRegisterProfileBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.FBRegisterPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FBRegisterPresenterImpl extends LifecyclePresenter<FBRegisterPresenter.View>
        implements FBRegisterPresenter {

    public FBRegisterPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void notifyMandatoryAgreementIfNotAgreed(
            HashMap<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> isAgreementsChecked) {
        Iterator<Map.Entry<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean>> itr
                = isAgreementsChecked.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<StartAppBean.Data.AgreementModel.AgreementOptionModel, Boolean> entry = itr.next();
            // Boolean.parseBoolean is true only for "true" in any case, so "TRUE" marks an option
            // mandatory while "1", "yes" or null do not.
            if (Boolean.parseBoolean(entry.getKey().getMandatory()) && !entry.getValue()) {
                // The dialog uses the presenter's Activity context. OK has a null listener, so it
                // only dismisses the dialog.
                new AlertDialog.Builder(getContext())
                        .setMessage(entry.getKey().getMandatory_message())
                        .setPositiveButton(getContext().getString(android.R.string.ok), null)
                        .show();
                // Only one dialog is shown. HashMap iteration order is unspecified, so when
                // several mandatory options are unchecked, which message appears first is not
                // fixed.
                break;
            }
        }
    }

    @Override
    public void register(String facebookId, String accessToken, String fcmtoken,
                         String gender, String birthday, HashMap<String, String> additionalFields) {
        // additionalFields goes to the service as given, next to the fixed profile values and a
        // fresh authorize code.
        NetworkingUtils.INSTANCE.getBApiService()
                .facebookRegister(facebookId, accessToken, fcmtoken, gender, birthday, additionalFields,
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegisterProfileBean.Data>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "FacebookRegister");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(UserRegisterProfileBean.Data value) {
                        // The returned profile data is not read; the view only learns that
                        // registration succeeded.
                        getBaseView().onRegisterSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getBaseView().hideProgress();
                        // API errors report their own message. Anything else runs the default
                        // handler and prints a stack trace before getErrorMessageFrom supplies the
                        // text.
                        if (t instanceof ApiErrorException) {
                            getBaseView().onRegisterFailed(t.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(t, getBaseView());
                            t.printStackTrace();
                            getBaseView().onRegisterFailed(ApiErrorHandler.getErrorMessageFrom(t));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
