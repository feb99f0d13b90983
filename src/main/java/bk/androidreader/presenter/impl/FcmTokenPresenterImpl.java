/*
 * Sends the device's FCM push token to the server for the current user, with no visible progress
 * or result. updateToken makes the call on the io scheduler and observes it on the Android main
 * thread. Success is only logged. Failure is logged and passed to the default error handler, and
 * the view gets no callback of its own.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.util.Log;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.FcmTokenPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FcmTokenPresenterImpl extends LifecyclePresenter<FcmTokenPresenter.View>
        implements FcmTokenPresenter {

    public FcmTokenPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void updateToken(String token) {
        // The user token is read through the application instance rather than getContext().
        String userToken = BKConfig.getUserToken(BKApplication.getInstance());
        NetworkingUtils.INSTANCE.getBApiService()
                .pushFcmToken(userToken, token, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the other presenters, this does not call showProgress, so the
                        // update runs silently.
                        registerDisposable(d, "PushFcmToken");
                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.d(FcmTokenPresenterImpl.class.getName(),
                                "FCM push token has been updated");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged at debug level with the throwable's message, then
                        // given to the default handler.
                        Log.d(FcmTokenPresenterImpl.class.getName(),
                                "Cannot update FCM push token: " + e.getMessage());
                        ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                    }

                    // Left empty, because no progress indicator was shown that would need hiding.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
