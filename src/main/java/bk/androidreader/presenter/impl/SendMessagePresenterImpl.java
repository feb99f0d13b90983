/*
 * Sends a private chat message and reports its progress and outcome to the attached view.
 * sendMessage strips smiley tags from the text, then calls the API with the user token and an
 * authorize code. The request runs on the io scheduler and its callbacks arrive on the Android
 * main thread. The subscription is registered with the lifecycle base under "PMChatSend"; progress
 * is shown on subscribe and hidden on completion or error.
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
import bk.androidreader.presenter.interfaces.SendMessagePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SendMessagePresenterImpl extends LifecyclePresenter<SendMessagePresenter.View> implements SendMessagePresenter {

    public SendMessagePresenterImpl(Activity context, SendMessagePresenter.View baseView) {
        super(context, baseView);
    }


    @Override
    public void sendMessage(String pmid, String message) {
        // Only the tags are removed and the text between them is kept, so "[smiley]abc[/smiley]"
        // becomes "abc". The "[" is escaped to match a literal bracket. A lone "]" outside a
        // character class is already literal. A null message throws NullPointerException here,
        // before any request is made.
        message = message.replaceAll("\\[smiley]", "").replaceAll("\\[/smiley]", "");
        NetworkingUtils.INSTANCE.getBApiService().getPMChatSend(BKConfig.getUserToken(getContext()), pmid, message
                , AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // An ApiErrorException already carries a message meant for the user, so it
                        // goes straight to the view. Any other error first goes through the
                        // default handler, and then a message derived from the throwable is shown.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onSendMessageFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onSendMessageFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "PMChatSend");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode bkChatBean) {
                        // The server's message from the response is shown on success. hideProgress
                        // comes afterwards from onComplete, not from here.
                        getBaseView().onSendMessageSuccess(bkChatBean.getMessage());
                    }
                });
    }
}
