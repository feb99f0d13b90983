/*
 * Runs a paged forum thread search and hands the result page or an error message to a
 * SearchThreadPresenter.View. The request carries the stored user token and the app authorize
 * code, executes on an IO thread, and is observed on the main thread. Progress is shown on
 * subscribe and hidden on complete or on error.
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
import bk.androidreader.presenter.interfaces.SearchThreadPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: search thread impl
 */

public class SearchThreadPresenterImpl extends LifecyclePresenter<SearchThreadPresenter.View> implements SearchThreadPresenter {

    public SearchThreadPresenterImpl (Activity context, View view) {
        super(context, view);
    }

    @Override
    public void searchThread(String keyword, String page) {

        // The literal "forum" selects the thread search type, and page is passed as a string
        // without validation. The token is read from BKConfig at call time, so a login change
        // takes effect on the next search.
        NetworkingUtils.INSTANCE.getBApiService().searchThread(BKConfig.getUserToken(getContext()), "forum", keyword, page, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKThreads.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the base presenter under the fixed tag "SearchThread",
                        // which is the same for every call of this method.
                        registerDisposable(d, "SearchThread");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKThreads.Data data) {
                        // The page data goes to the view as received; progress stays shown until
                        // onComplete.
                        getBaseView().onSearchThreadSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete is not called after an error, so progress must be hidden
                        // here. API errors carry their own message, while other throwables go
                        // through the default handler first.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onSearchThreadFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onSearchThreadFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
