/*
 * Fetches one page of articles by a given author and hands the list to the view. The request takes
 * the author ID through NullUtil.getString, the page number and the authorize code, runs on the io
 * scheduler and delivers on the main thread. The subscription is registered under "AuthorArticles"
 * and progress is shown for every page, then hidden on completion or error. Errors report either
 * the API message or one derived by ApiErrorHandler.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.bean.article.ArticleListInfoBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetArticleListPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetArticleListPresenterImpl extends LifecyclePresenter<GetArticleListPresenter.View> implements GetArticleListPresenter {
    public GetArticleListPresenterImpl(Activity context, GetArticleListPresenter.View view) {
        super(context, view);
    }

    @Override
    public void getArticleList(String authorID, int page) {
        // Unlike the other requests here, this one sends no user token, only the author ID, page
        // and authorize code.
        NetworkingUtils.INSTANCE.getBApiService().getAuthorArticles(
                NullUtil.getString(authorID), page,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ArticleListInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the lifecycle base so the request is tied to the
                        // presenter's lifetime.
                        registerDisposable(d, "AuthorArticles");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<ArticleListInfoBean> data) {
                        // The page's list is passed on whole, with no parsing or filtering.
                        getBaseView().onGetArticleListSucceed(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // API errors show their own message; other failures get default handling,
                        // a printed trace and a derived message.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetArticleListFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetArticleListFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is shown for every page, so it is hidden on completion for
                        // every page too.
                        getBaseView().hideProgress();
                    }
                });
    }
}
