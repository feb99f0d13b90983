/*
 * Fetches one page of the user's favourite threads and reports the result to the view.
 * getFavoriteThread sends the literal "thread", the page number, the stored user token and an
 * authorize code to getFavouriteList. The request is subscribed on the RxJava IO scheduler and
 * observed on the Android main thread, so onNext, onError and onComplete reach the view on the UI
 * thread. The view gets showProgress at subscription, the list through onGetFavoriteThreadSuccess,
 * and hideProgress from whichever terminal event ends the stream.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetFavThreadPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetFavThreadPresenterImpl extends LifecyclePresenter<GetFavThreadPresenter.View> implements GetFavThreadPresenter {
    public GetFavThreadPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    /**
     * currentPage goes to the API as is, with no range check, and each call builds and subscribes
     * a new request.
     */
    @Override
    public void getFavoriteThread(int currentPage) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getFavouriteList(
                        "thread",
                        currentPage,
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BKFavorite.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every call registers its Disposable under the same fixed key
                        // "FavouriteListThread", whatever the page.
                        registerDisposable(d, "FavouriteListThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<BKFavorite.Data> data) {
                        getBaseView().onGetFavoriteThreadSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden first on both error branches, so the failure callback
                        // always runs with progress already hidden.
                        getBaseView().hideProgress();
                        // An ApiErrorException already carries a message for the view; any other
                        // Throwable first runs the default action against the view, is printed,
                        // and is then turned into a message by getErrorMessageFrom.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetFavoriteThreadFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetFavoriteThreadFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // onError and onComplete are mutually exclusive under the Observable
                        // contract, so progress is hidden exactly once when the stream terminates.
                        getBaseView().hideProgress();
                    }
                });
    }


}
