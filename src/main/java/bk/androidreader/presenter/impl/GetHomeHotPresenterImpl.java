/*
 * Loads the home editorial picks and gives the whole BKHotAds.Data object to the view. getHomeHot
 * sends the user token and an authorize code to getHomeEditorialPicks, subscribing on the IO
 * scheduler and observing on the main thread. Progress is shown on subscription and hidden on
 * error or completion. Every error becomes a message from ApiErrorHandler.getErrorMessageFrom,
 * with no default action and no split by error type.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKHotAds;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetHomeHotPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@Deprecated
public class GetHomeHotPresenterImpl extends LifecyclePresenter<GetHomeHotPresenter.View> implements GetHomeHotPresenter {

    public GetHomeHotPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    @Override
    public void getHomeHot() {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getHomeEditorialPicks(
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKHotAds.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The fixed key "HomeEditorialPicks" is shared by every call.
                        registerDisposable(d, "HomeEditorialPicks");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKHotAds.Data data) {
                        // The response object is forwarded whole rather than unwrapped into a
                        // list.
                        getBaseView().onGetHomeHotSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Runs after hideProgress, so the view learns of the failure with progress
                        // already hidden.
                        getBaseView().onGetHomeHotFailed(ApiErrorHandler.getErrorMessageFrom(e));
                    }

                    @Override
                    public void onComplete() {
                        // Balances the showProgress from onSubscribe when the stream completes.
                        getBaseView().hideProgress();
                    }
                });
    }
}
