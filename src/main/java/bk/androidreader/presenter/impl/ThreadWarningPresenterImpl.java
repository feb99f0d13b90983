/*
 * Sends a warning request for a thread with the chosen reason and reports the outcome to the view.
 * The presenter extends GetReasonPresenterImpl with the same view type. The call is subscribed on
 * the io scheduler and observed on the main thread, and progress stays shown from subscription
 * until completion or error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetReasonPresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadWarningPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThreadWarningPresenterImpl extends GetReasonPresenterImpl<ThreadWarningPresenter.View>
        implements ThreadWarningPresenter {
    public ThreadWarningPresenterImpl(Activity activity, ThreadWarningPresenter.View view) {
        super(activity, view);
    }

    @Override
    public void onThreadWarning(String fid, String tid, String reason, String reasonId,
                               String defaultReason) {
        // Token and authorize code are evaluated when the request is built, on the caller's
        // thread. Reason, defaultReason and reasonId are passed in that order, followed by a fixed
        // 1.
        NetworkingUtils.INSTANCE.getBApiService().warningThread(
                fid, tid, reason, defaultReason, reasonId, 1,
                BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "WarningThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // Unlike the other presenters, progress is not hidden here; it stays
                        // visible until onComplete or onError.
                        getBaseView().onThreadWarningSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onThreadWarningFailed(e.getMessage());
                        } else {
                            // Any error other than ApiErrorException is passed to the default
                            // handler. It is then also reported through onThreadWarningFailed,
                            // whatever the handler returned.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onThreadWarningFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
