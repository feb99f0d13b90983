/*
 * Asks the API service for recommended search keywords and passes them to the bound view.
 * getRecommendSearchKeyword sends only the user token and the authorize code. It runs the call on
 * the io scheduler and handles every callback on the Android main thread. The Disposable is
 * registered through LifecyclePresenter at subscription time. showProgress in onSubscribe is
 * balanced by hideProgress in whichever of onError or onComplete ends the stream.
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
import bk.androidreader.presenter.interfaces.GetRecommendSearchKeywordPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetRecommendSearchKeywordPresenterImpl extends LifecyclePresenter<GetRecommendSearchKeywordPresenter.View> implements GetRecommendSearchKeywordPresenter {

    public GetRecommendSearchKeywordPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void getRecommendSearchKeyword() {
        NetworkingUtils.INSTANCE.getBApiService()
                .getRecommendSearchKeyword(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A single fixed key serves every call of this method.
                        registerDisposable(d, "RecommendSearchKeyword");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode mData) {
                        // The keyword content is taken from the response's message field, and that
                        // string is all the view receives.
                        getBaseView().onGetRecommendSearchKeywordSuccess(mData.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is cleared first. A failed call then reaches the view
                        // either as an ApiErrorException's message or, for other throwables, as a
                        // message produced after ApiErrorHandler's default action and a logged
                        // stack trace.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetRecommendSearchKeywordFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetRecommendSearchKeywordFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
