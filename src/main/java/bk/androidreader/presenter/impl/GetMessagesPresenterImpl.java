/*
 * Fetches one page of the user's message list and passes the response object to the view.
 * getMessageList sends the user token, the page number and an authorize code to getMessageList,
 * subscribing on the IO scheduler and observing on the main thread. showProgress runs at
 * subscription and hideProgress at whichever terminal event comes. Failures split into API errors
 * with their own message and other errors that run ApiErrorHandler's default action first.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKMessageInfo;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetMessagesPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetMessagesPresenterImpl extends LifecyclePresenter<GetMessagesPresenter.View> implements GetMessagesPresenter {
    public GetMessagesPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    /**
     * The page number is forwarded without validation, and every call subscribes a fresh request.
     */
    @Override
    public void getMessageList(int currentPage) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getMessageList(
                        BKConfig.getUserToken(getContext()),
                        currentPage,
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMessageInfo.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every page registers under the single key "MessageList".
                        registerDisposable(d, "MessageList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMessageInfo.Data data) {
                        // The whole BKMessageInfo.Data is forwarded, not unwrapped into a list.
                        getBaseView().onGetMessageListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // hideProgress has already run above, so both branches report the failure
                        // with progress hidden.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetMessageListFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetMessageListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Ends the progress bracket that onSubscribe opened when the stream
                        // completes normally.
                        getBaseView().hideProgress();
                    }
                });
    }
}
