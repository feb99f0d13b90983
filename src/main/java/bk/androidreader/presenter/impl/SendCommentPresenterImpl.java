/*
 * Posts a comment to a thread and reports the server response or an error message to a
 * SendCommentPresenter.View. The request combines the thread values, the stored password for the
 * forum, the user token and the app authorize code. It runs on an IO thread with callbacks on the
 * main thread, showing progress on subscribe and hiding it on complete or on error.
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
import bk.androidreader.presenter.interfaces.SendCommentPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: send comment impl
 */

public class SendCommentPresenterImpl extends LifecyclePresenter<SendCommentPresenter.View>
        implements SendCommentPresenter {

    public SendCommentPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void onSendComment(String fid, String tid, String hash, String content) {

        // fid is not sent itself; it only selects which stored forum password BKConfig returns.
        // tid, hash and content are passed straight through, and both stored values are read at
        // call time.
        NetworkingUtils.INSTANCE.getBApiService().commentThread(tid, hash, content,
                BKConfig.getForumPW(getContext(), fid), BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base presenter under the fixed tag "CommentThread".
                        registerDisposable(d, "CommentThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode result) {
                        // The response is handed to the view as received; progress stays shown
                        // until onComplete.
                        getBaseView().onSendCommentSucceed(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress must be hidden here because onComplete is not called after an
                        // error. API errors keep the server message, while other throwables get
                        // the default handling first.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onSendCommentFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onSendCommentFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
