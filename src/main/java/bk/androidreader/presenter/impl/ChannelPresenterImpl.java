/*
 * Loads the app's channel menu and passes it to its view. It uses the getRApiService client and
 * sends no user token or authorize code. The response arrives as a plain list of ChannelBean.Data
 * rather than a wrapped response mode. Work runs on the IO scheduler and callbacks run on the main
 * thread, with progress shown on subscribe and hidden on complete or error.
 */
package bk.androidreader.presenter.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import bk.androidreader.domain.bean.home.ChannelBean;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.ChannelPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ChannelPresenterImpl extends LifecyclePresenter<ChannelPresenter.View> implements ChannelPresenter {

    /**
     * Accepts any Context rather than an Activity; both arguments carry two non-null annotations.
     */
    public ChannelPresenterImpl(@NonNull @NotNull Context context, @NonNull @NotNull View baseView) {
        super(context, baseView);
    }

    @Override
    public void onGetChannel() {
        NetworkingUtils.INSTANCE
                .getRApiService()
                .getAppMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ChannelBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Fixed key channel, so repeated loads register under one name.
                        registerDisposable(d, "channel");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<ChannelBean.Data> data) {
                        // The list is handed over as received, so an empty list is also delivered
                        // as a success.
                        getBaseView().onGetChannelSucceed(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onGetChannelFailed(throwable.getMessage());
                        } else {
                            // Its result is ignored, and onGetChannelFailed still receives a
                            // message derived from the throwable.
                            ApiErrorHandler.handledByDefaultAction(throwable, getBaseView());
                            throwable.printStackTrace();
                            getBaseView().onGetChannelFailed(ApiErrorHandler.getErrorMessageFrom(throwable));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
