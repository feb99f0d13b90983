/*
 * Fetches the logged-in user's unread counts and passes either the data or an error message to the
 * view. The request is built from the stored user token and the authorize code. It runs on the
 * RxJava io scheduler, and its callbacks are delivered on the Android main thread, so the view may
 * update widgets directly.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUnreadNotificationCount;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetUnreadMessageCountPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that fetches the logged-in user's unread message and notice counts. It runs in the
 * background, so it shows no progress.
 */
public class GetUnreadMessageCountPresenterImpl extends LifecyclePresenter<GetUnreadMessageCountPresenter.View> implements GetUnreadMessageCountPresenter {

    public GetUnreadMessageCountPresenterImpl(Activity context, GetUnreadMessageCountPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void getUnReadMessageCount() {
        // The token is read when this method is called, so each call sends whatever token is
        // stored at that moment.
        NetworkingUtils.INSTANCE.getBApiService()
                .getUnReadMessageCount(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKUnreadNotificationCount.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable goes to registerDisposable with the tag
                        // "UnreadMessageCount" before any result can arrive.
                        registerDisposable(d, "UnreadMessageCount");
                    }

                    @Override
                    public void onNext(BKUnreadNotificationCount.Data data) {
                        // The Data part of the response is handed to the view as received, once
                        // for each emitted item.
                        getBaseView().onGetUnreadSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiErrorException's own message is passed on unchanged. Any other
                        // Throwable first gets the default handling with this view and is printed,
                        // and getErrorMessageFrom then turns it into text for onGetUnreadFailed.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetUnreadFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetUnreadFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
