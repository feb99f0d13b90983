/*
 * Deletes one message for the current user and tells the attached view which object was removed.
 * deleteMessage makes the call on the io scheduler and observes it on the Android main thread, so
 * each view callback runs on the UI thread. The subscription is registered with the
 * LifecyclePresenter base class under a tag. Progress is shown on subscribe and hidden in either
 * onComplete or onError, whichever ends the stream.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKMessageDeleteBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.DeleteMessagePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteMessagePresenterImpl extends LifecyclePresenter<DeleteMessagePresenter.View>
        implements DeleteMessagePresenter {

    public DeleteMessagePresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void deleteMessage(String messageId) {
        // The argument order differs from the group call: user token first, then message id, then
        // a freshly generated authorize code.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .deleteMessage(BKConfig.getUserToken(getContext()), messageId, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMessageDeleteBean.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base class tracks this subscription under "DeleteMessage".
                        registerDisposable(d, "DeleteMessage");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMessageDeleteBean.Data value) {
                        // The id comes from the response's objectid, not from the messageId
                        // argument, so the view learns the id the server reports.
                        getBaseView().onDeleteMessageSuccess(value.getObjectid());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // API errors pass their message through unchanged. Other failures go
                        // through the default handler and a stack trace first, and then a message
                        // built by getErrorMessageFrom is shown.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onDeleteMessageFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onDeleteMessageFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
