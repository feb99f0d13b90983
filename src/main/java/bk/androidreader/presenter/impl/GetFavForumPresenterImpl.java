/*
 * Requests the current user's favourite forums and hands the list to the view, showing progress
 * while the request runs. The request runs on the io scheduler and results come back on the main
 * thread. Failures go to the view's failure callback, which receives either the server's message
 * or one built by the default error handler.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavorite;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetFavForumPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 获取用户收藏的论坛信息<br/>
 */

public class GetFavForumPresenterImpl extends LifecyclePresenter<GetFavForumPresenter.View> implements GetFavForumPresenter {

    public GetFavForumPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void getFavForum() {
        // The fixed arguments "forum" and 1 go with the stored user token from BKConfig and the
        // authorize code.
        NetworkingUtils.INSTANCE.getBApiService().getFavouriteList("forum",1,BKConfig.getUserToken(getContext()),AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BKFavorite.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the lifecycle base class under the
                        // tag "FavouriteListForums".
                        registerDisposable(d, "FavouriteListForums");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<BKFavorite.Data> values) {
                        getBaseView().onGetForumSuccess(values);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden here because onComplete does not follow an error.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetForumFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetForumFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
