/*
 * Sends a lost-password request for an email and user id and reports the outcome to a
 * RetrievePwdPresenter.View. The request runs on an RxJava IO thread, and its callbacks arrive on
 * the Android main thread, so every view call happens on the UI thread. The subscription is
 * registered with the LifecyclePresenter base under a tag. Progress is shown on subscribe and
 * hidden on complete or on error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.RetrievePwdPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RetrievePwdPresenterImpl extends LifecyclePresenter<RetrievePwdPresenter.View> implements RetrievePwdPresenter {

    public RetrievePwdPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void retrievePwd(String email, String uid) {
        // Only the email, uid and app authorize code are sent. No user token is read here, unlike
        // the search and comment presenters.
        NetworkingUtils.INSTANCE.getBApiService().getLostPwd(email, uid, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "LostPwd");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The response body goes to the view unchanged, and the progress indicator
                        // stays up until onComplete runs.
                        getBaseView().onRetrieveSuccess(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress must be hidden here because RxJava never calls onComplete after
                        // onError. An ApiErrorException passes its own message; any other
                        // throwable first gets the shared default handling and then a message
                        // derived from it.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onRetrieveFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onRetrieveFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
