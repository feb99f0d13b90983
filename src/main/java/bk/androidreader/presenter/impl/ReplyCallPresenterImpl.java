/*
 * Sends a reply to a poke with an optional banner and motion attached, running the request on an
 * IO thread and reporting to the view on the main thread. The subscription is registered under a
 * tag, and a progress indicator covers the request until it completes or fails.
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
import bk.androidreader.presenter.interfaces.ReplyCallPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReplyCallPresenterImpl extends LifecyclePresenter<ReplyCallPresenter.View> implements ReplyCallPresenter {

    public ReplyCallPresenterImpl(Activity context, ReplyCallPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void replyCall(String replyMessage, String pokeId, String bannerId, String motionId) {
        // TextUtils.isEmpty covers both null and the empty string, so either form of a missing
        // banner or motion id is sent as null rather than as an empty value.
        NetworkingUtils.INSTANCE.getBApiService().replyPoke(pokeId, replyMessage, TextUtils.isEmpty(bannerId) ? null : bannerId,
                TextUtils.isEmpty(motionId) ? null : motionId, BKConfig.getUserToken(getContext()),
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive terminal events, so
                        // progress is hidden once, whichever of them arrives.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onReplyFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            // Non-API failures run the default handler, then show a message built
                            // by ApiErrorHandler instead of the raw exception text.
                            getBaseView().onReplyFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "ReplyCall");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // On success only the server's message text reaches the view, not the
                        // response object.
                        getBaseView().onReplySuccess(noDataResponseMode.getMessage());
                    }
                });
    }
}
