/*
 * Supports moving a thread: it fetches a simple forum list for choosing the target, and it sends
 * the move request. Both requests run on io and deliver on the main thread. Each shows progress on
 * subscribe and hides it on completion or error. They register under "SimpleForum" and
 * "ManageThread". Errors are split the same way in both: an ApiErrorException message goes
 * directly to the view, while other errors go through the default handler before a derived message
 * is shown. The class extends GetReasonPresenterImpl and adds only these two requests.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKSimpleForumsBean;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetReasonPresenterImpl;
import bk.androidreader.presenter.interfaces.ThreadMovePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThreadMovePresenterImpl extends GetReasonPresenterImpl<ThreadMovePresenter.View> implements ThreadMovePresenter {

    public ThreadMovePresenterImpl(Activity context, ThreadMovePresenter.View baseView) {
        super(context, baseView);
    }


    @Override
    public void onGetSimpleForums() {
        // Only the user token and the authorize code are sent. The forum list does not depend on
        // the thread being moved.
        NetworkingUtils.INSTANCE.getBApiService().getSimpleForum(BKConfig.getUserToken(getContext()),AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKSimpleForumsBean.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getBaseView().showProgress();
                        registerDisposable(d,"SimpleForum");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // A server-side error already carries a readable message. Any other
                        // failure, such as one at the network level, gets the default handling and
                        // a message derived from the throwable.
                        if (e instanceof ApiErrorException){
                            getBaseView().onGetSimpleForumsFailed(e.getMessage());
                        }else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetSimpleForumsFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onNext(BKSimpleForumsBean.Data data) {
                        // The whole data object is handed over, so the view chooses the target
                        // forum from it.
                        getBaseView().onGetSimpleForumsSucceed(data);
                    }
                });
    }

    @Override
    public void onThreadMove(String tid,
                             String fid,
                             String targetId,
                             String reason,
                             String succeedNofifyType,
                             String succeedNofifyMsg) {
        // The open/close presenter uses this same endpoint. Here the slot after reason carries the
        // target forum id, and the success notify type and message are passed through; the
        // open/close presenter sends null for both. The literal 1 is sent unchanged in both.
        NetworkingUtils.INSTANCE.getBApiService().manageThread(tid,fid,reason,targetId,1,succeedNofifyType,succeedNofifyMsg
                                                            ,BKConfig.getUserToken(getContext()),AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getBaseView().showProgress();
                        registerDisposable(d,"ManageThread");
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The raw response object is passed on, so the view decides what to show
                        // on success. hideProgress follows from onComplete.
                        getBaseView().onThreadMoveSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // The failure callback receives either the server's message or one derived
                        // from the throwable, so the view always gets a string to show.
                        if (e instanceof ApiErrorException){
                            getBaseView().onThreadMoveFailed(e.getMessage());
                        }else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onThreadMoveFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
