/*
 * Loads one page of a forum's thread list and forwards it to the view; the list can be filtered by
 * author and keyword and sorted by direction. The request runs on io and delivers on the main
 * thread. onSubscribe registers the request under "ThreadList" and signals start to the view. The
 * end is signalled on completion, on error, and through doOnDispose when the request is cancelled,
 * so the view receives an end after a finish, a failure or a cancellation. The token is read
 * through the application instance rather than the presenter's context.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.api.PasswordInvalidException;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.ThreadListPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class ThreadListPresenterImpl extends LifecyclePresenter<ThreadListPresenter.IView> implements ThreadListPresenter{
    public ThreadListPresenterImpl(Activity context, IView baseView) {
        super(context, baseView);
    }

    @Override
    public void getThreadLists(String orderDirection,String authorId, String fid, int page,String keyword){
        // The API takes its arguments in a different order from this method: fid, page,
        // orderDirection, keyword, authorId. Keep this mapping in mind when adding parameters.
        NetworkingUtils.INSTANCE.getBApiService().getThreadList(fid,page,orderDirection,keyword,authorId,BKConfig.getUserToken(BKApplication.getInstance())
                ,AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        getBaseView().onGetThreadListEnd();
                    }
                })
                .subscribe(new Observer<BKThreads.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d,"ThreadList");
                        getBaseView().onGetThreadListStart();
                    }

                    @Override
                    public void onNext(BKThreads.Data bkThreads) {
                        getBaseView().onGetThreadListSucceed(bkThreads);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        getBaseView().onGetThreadListEnd();
                        // A PasswordInvalidException asks the view for a password instead of
                        // reporting a failure. An ApiErrorException passes its own message. Any
                        // other error uses the default handler and a derived message.
                        if (e instanceof ApiErrorException){
                            getBaseView().onGetThreadListFailed(e.getMessage());
                        }else if (e instanceof PasswordInvalidException){
                            getBaseView().onPasswordRequired(e.getMessage());
                        }
                        else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetThreadListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden before the end signal, in the same order used on the
                        // error path.
                        getBaseView().hideProgress();
                        getBaseView().onGetThreadListEnd();
                    }
                });
    }
}
