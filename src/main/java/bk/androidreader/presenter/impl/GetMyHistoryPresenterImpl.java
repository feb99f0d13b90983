/*
 * Requests one page of the user's history threads and reports the outcome to the bound view.
 * onGetMyHistory passes the token, the page number and the authorize code to getMyHistory. The
 * request runs on the io scheduler, with callbacks observed on the Android main thread. The
 * Disposable is registered through LifecyclePresenter when the subscription starts, and progress
 * shown then is hidden on completion or error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetMyHistoryPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetMyHistoryPresenterImpl extends LifecyclePresenter<GetMyHistoryPresenter.View> implements GetMyHistoryPresenter {

    public GetMyHistoryPresenterImpl(Activity context, GetMyHistoryPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void onGetMyHistory(int page) {
        NetworkingUtils.INSTANCE.getBApiService()
                .getMyHistory(BKConfig.getUserToken(getContext()), page, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKThreads.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "AddFriend");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKThreads.Data mData) {
                        // The full BKThreads.Data page goes to the view. The indicator is only
                        // cleared later, in onComplete.
                        getBaseView().onGetMyHistorySucceed(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The ApiErrorException branch forwards the exception's message. Every
                        // other error runs ApiErrorHandler's default action against this view
                        // before a derived message reaches onGetMyHistoryFailed.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetMyHistoryFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetMyHistoryFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
