/*
 * Removes a friend by user id and reports the server's message or an error to its view. The call
 * sends the stored token, the uid and an authorize code, in that order. It runs on the IO
 * scheduler with callbacks on the main thread. Progress is shown when the subscription starts and
 * hidden by onComplete or onError.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.DeleteFriendPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteFriendPresenterImpl extends LifecyclePresenter<DeleteFriendPresenter.View> implements DeleteFriendPresenter {
    public DeleteFriendPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    /**
     * uid is passed as the second argument, after the token, which is a different order from the
     * favorite calls.
     */
    @Override
    public void deleteFriend(String uid) {
        NetworkingUtils.INSTANCE.getBApiService()
                .deleteFriend(BKConfig.getUserToken(getContext()), uid, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onDeleteFriendFailed(throwable.getMessage());
                        } else {
                            // The return value is ignored, so onDeleteFriendFailed runs for every
                            // non-API error, even after the default action has handled it.
                            ApiErrorHandler.handledByDefaultAction(throwable, getBaseView());
                            throwable.printStackTrace();
                            getBaseView().onDeleteFriendFailed(ApiErrorHandler.getErrorMessageFrom(throwable));
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // Fixed key DeleteFriend, shared by every deletion made through this
                        // presenter.
                        registerDisposable(disposable, "DeleteFriend");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // Only the message text from the response reaches the view.
                        getBaseView().onDeleteFriendSuccess(noDataResponseMode.getMessage());
                    }
                });
    }
}
