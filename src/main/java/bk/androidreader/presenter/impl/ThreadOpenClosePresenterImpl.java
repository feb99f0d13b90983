/*
 * Opens or closes a thread with a reason, using the same manage-thread endpoint as the move
 * presenter. The request runs on io with callbacks on the main thread. Progress is shown on
 * subscribe and hidden on completion or error, and the subscription is registered under
 * "ManageThread". The response goes to the view on success; on failure the view gets either the
 * server's message or, after the default handler runs, a derived one.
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
import bk.androidreader.presenter.interfaces.ThreadOpenClosePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThreadOpenClosePresenterImpl extends GetReasonPresenterImpl<ThreadOpenClosePresenter.View>
        implements ThreadOpenClosePresenter {
    public ThreadOpenClosePresenterImpl(Activity context,
                                        ThreadOpenClosePresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void onThreadOpenClose(String tid,
                                  String fid,
                                  String closed,
                                  String reason) {
        // The closed value fills the slot that holds the target forum id in a move. The two notify
        // arguments are null because no success notification is sent for this action. The literal
        // 1 matches the value the move presenter sends.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .manageThread(tid,
                              fid,
                              reason,
                              closed,
                              1,
                              null,
                              null,
                              BKConfig.getUserToken(getContext()),
                              AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress display is paired with hideProgress in both onComplete and
                        // onError, so it is cleared whichever way the request ends.
                        getBaseView().showProgress();
                        registerDisposable(d, "ManageThread");
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        getBaseView().onThreadOpenCloseSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Server errors keep their own message. All other throwables are first
                        // passed to the default handler, which receives the view, and then a
                        // message is derived for the failure callback.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onThreadOpenCloseFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onThreadOpenCloseFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
