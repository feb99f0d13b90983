/*
 * Runs a paged user search and passes the matching users, or an error message, to a
 * SearchUserPresenter.View. The request uses the stored user token and the app authorize code,
 * runs on an IO thread, and is observed on the main thread. The progress indicator is shown on
 * subscribe and hidden on complete or on error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKSearchBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.SearchUserPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: search user impl
 */

public class SearchUserPresenterImpl extends LifecyclePresenter<SearchUserPresenter.View> implements SearchUserPresenter {

    public SearchUserPresenterImpl (Activity context, View view) {
        super(context, view);
    }

    @Override
    public void searchUser(String keyword, String page) {

        // "user" selects the search type, and the result is a BKSearchBean.Data rather than thread
        // data. keyword and page are forwarded without checks, and the token is read fresh on each
        // call.
        NetworkingUtils.INSTANCE.getBApiService().searchUser(BKConfig.getUserToken(getContext()), "user", keyword, page, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKSearchBean.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Uses the fixed tag "SearchUser" with the base presenter for every call.
                        registerDisposable(d, "SearchUser");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKSearchBean.Data data) {
                        // The result is handed over unchanged; progress stays visible until
                        // onComplete.
                        getBaseView().onSearchUserSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here too, since onComplete does not follow an error.
                        // ApiErrorException messages go straight to the view; other failures pass
                        // through the default handler before a message is derived.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onSearchUserFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onSearchUserFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
