/*
 * Requests the home guide icons and hands the list to the view. getGuideIcon sends only an
 * authorize code, with no user token, runs on the IO scheduler and reports back on the main
 * thread. showProgress fires on subscription and hideProgress on either terminal event. Every
 * error, whatever its type, becomes the message for onGetGuideIconFailed through
 * ApiErrorHandler.getErrorMessageFrom.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.bean.BKGuide;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetGuideIconPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetGuideIconPresenterImpl extends LifecyclePresenter<GetGuideIconPresenter.View> implements GetGuideIconPresenter {
    public GetGuideIconPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    @Override
    public void getGuideIcon() {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getHomeGuideIcon(AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BKGuide.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call registers its Disposable under the same key "HomeGuideIcon".
                        registerDisposable(d, "HomeGuideIcon");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<BKGuide.Data> value) {
                        // The list is forwarded unchanged; RxJava 2 does not deliver null through
                        // onNext, so value is never null here.
                        getBaseView().onGetGuideIconSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path hides progress but, unlike the other presenters, does not run
                        // the default error action.
                        getBaseView().hideProgress();
                        // An ApiErrorException gets no special branch, so its message reaches the
                        // view only as getErrorMessageFrom renders it.
                        getBaseView().onGetGuideIconFailed(ApiErrorHandler.getErrorMessageFrom(e));
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden on normal completion; the failure case hides it in
                        // onError.
                        getBaseView().hideProgress();
                    }
                });
    }
}
