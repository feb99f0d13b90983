/*
 * Sends a friend request for a user id, with remarks and an optional group, and reports the result
 * to its view. The request runs on the IO scheduler and its callbacks run on the main thread.
 * Progress is shown on subscribe and hidden on complete or error. Every failure ends in
 * onAddFriendFailed, carrying either the ApiErrorException message or a message derived from the
 * throwable.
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
import bk.androidreader.presenter.interfaces.AddFriendPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

public class AddFriendPresenterImpl extends LifecyclePresenter<AddFriendPresenter.View> implements AddFriendPresenter {
    public AddFriendPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    /**
     * groupId may be null and is passed through as is. needVerify is inverted into the fourth
     * argument: true sends null and false sends "1".
     */
    @Override
    public void addFriend(String uid, String remarks, @Nullable String groupId, boolean needVerify) {
        NetworkingUtils.INSTANCE.getBApiService()
                .addFriend(BKConfig.getUserToken(getContext())
                        , uid
                        , remarks
                        , needVerify ? null : "1"
                        , groupId
                        , AuthorizeUtil.getAuthorizeCode())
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
                        // The exception's own message is passed to the view unchanged.
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onAddFriendFailed(throwable.getMessage());
                        } else {
                            // The boolean result is ignored here, so the view still gets
                            // onAddFriendFailed even when the default action has already handled
                            // the error.
                            ApiErrorHandler.handledByDefaultAction(throwable, getBaseView());
                            throwable.printStackTrace();
                            getBaseView().onAddFriendFailed(ApiErrorHandler.getErrorMessageFrom(throwable));
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // Fixed key AddFriend, so every call from this presenter registers under
                        // the same name.
                        registerDisposable(disposable, "AddFriend");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode responseMode) {
                        // Only the response message is passed on; the rest of the body is not
                        // used.
                        getBaseView().onAddFriendSuccess(responseMode.getMessage());
                    }
                });

    }
}
