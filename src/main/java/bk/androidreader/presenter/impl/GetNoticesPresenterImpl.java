/*
 * Retrieves the notice list for a numeric type and routes the response or failure to the bound
 * view. getNoticeList calls the API with the user token, the type and the authorize code. The work
 * is subscribed on the io scheduler and observed on the Android main thread. The subscription's
 * Disposable is registered with the parent presenter, and the progress indicator stays up from
 * subscription until a terminal event.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKMessageRemind;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetNoticesPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetNoticesPresenterImpl extends LifecyclePresenter<GetNoticesPresenter.View> implements GetNoticesPresenter {

    public GetNoticesPresenterImpl(Activity context, GetNoticesPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void getNoticeList(int type) {
        NetworkingUtils.INSTANCE.getBApiService()
                .getNoticeList(BKConfig.getUserToken(getContext()),
                        type,
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMessageRemind.Data>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key is fixed, so it is the same for every notice type requested.
                        registerDisposable(d, "NoticeList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMessageRemind.Data mData) {
                        // The BKMessageRemind.Data response is delivered whole.
                        getBaseView().onGetNoticeListSuccess(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideProgress runs before either branch, so the view is idle when it
                        // learns of the failure. Exceptions that are not ApiErrorException also
                        // pass through ApiErrorHandler's default action and are logged.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetNoticeListFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetNoticeListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
