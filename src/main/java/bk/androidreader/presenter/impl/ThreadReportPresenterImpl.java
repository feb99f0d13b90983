/*
 * Reports a thread with a reason and passes the result to the view. The request runs on io with
 * callbacks on the main thread, and it is registered under "ReportThread". showProgress is not
 * called here, but hideProgress runs on completion or error. On failure the view gets the server's
 * message for an ApiErrorException; for anything else, the default handler runs first and a
 * derived message follows.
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
import bk.androidreader.presenter.interfaces.ThreadReportPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThreadReportPresenterImpl extends GetReasonPresenterImpl<ThreadReportPresenter.View> implements ThreadReportPresenter {
    public ThreadReportPresenterImpl(Activity context, ThreadReportPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void onAddThreadReport(String threadId, String reason) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .reportThread(threadId,"post",reason,BKConfig.getUserToken(getContext()),AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe only registers the request under its key and makes no view
                        // call.
                        registerDisposable(d,"ReportThread");
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        getBaseView().onAddThreadReportSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Server errors pass their own message. Other errors get the default
                        // handling and a message derived from the throwable.
                        if (e instanceof ApiErrorException){
                            getBaseView().onAddThreadReportFailed(e.getMessage());
                        }else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onAddThreadReportFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
