/*
 * Builds one thread-detail request from the screen's arguments, the stored user token and an
 * authorize code, runs it on the io scheduler and delivers its callbacks on the main thread. The
 * view gets onGetThreadViewStart on subscribe and onGetThreadViewSucceed for each emitted page. It
 * then follows either the completion path or the error path, and both hide progress and end
 * loading. The subscription is registered under the key "ThreadView" with the lifecycle presenter.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKViewThread;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.api.PasswordInvalidException;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetThreadViewPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads one page of a thread's posts, optionally only one author's, and reports
 * start, data, failure, password request and end to its view.
 */
public class GetThreadViewPresenterImpl extends LifecyclePresenter<GetThreadViewPresenter.View> implements GetThreadViewPresenter {

    public GetThreadViewPresenterImpl(Activity context, GetThreadViewPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * The arguments come in the screen's order: page, forum password, forum id, thread id, order
     * type and author id. The forum id is not part of the request; empty password and author id
     * are sent as absent.
     */
    @Override
    public void getThreadView(int page, String password, String fid, String tid, String orderType, String authorId) {
        // Arguments go by position: thread id, page, order type, password, author id, a sixth
        // argument that is always null here, the user token, then the authorize code; fid is not
        // passed.
        NetworkingUtils.INSTANCE.getBApiService()
                .getThreadDetail(tid, page, orderType,
                        TextUtils.isEmpty(password) ? null : password,
                        TextUtils.isEmpty(authorId) ? null : authorId,
                        null,
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKViewThread.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before the view hears that loading started, so the request is
                        // tracked from its first callback.
                        registerDisposable(d, "ThreadView");
                        getBaseView().onGetThreadViewStart();
                    }

                    @Override
                    public void onNext(BKViewThread.Data data) {
                        getBaseView().onGetThreadViewSucceed(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error branch first returns the view to idle, as onComplete does,
                        // and only then reports the error.
                        getBaseView().hideProgress();
                        getBaseView().onGetThreadViewEnd();
                        // Both of these exceptions carry a message meant for the view. A password
                        // problem goes to onPasswordRequired instead of the failure callback.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetThreadViewFailed(e.getMessage());
                        } else if (e instanceof PasswordInvalidException) {
                            getBaseView().onPasswordRequired(e.getMessage());
                        } else {
                            // Any other error gets the shared default handling first, then a
                            // message that ApiErrorHandler derives from it.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetThreadViewFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                        getBaseView().onGetThreadViewEnd();
                    }
                });
    }
}
