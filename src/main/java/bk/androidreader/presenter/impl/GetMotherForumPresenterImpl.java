/*
 * Loads mother forum data for one type from the API service and reports progress, the result and
 * any failure to the bound view. getMotherForum builds the request from the type, the user token
 * read through the presenter's context and the authorize code. The request runs on the io
 * scheduler, and callbacks arrive on the Android main thread. Its Disposable goes to
 * LifecyclePresenter's registerDisposable. The view's showProgress is paired with hideProgress in
 * whichever terminal callback fires.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKMother;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetMotherForumPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetMotherForumPresenterImpl extends LifecyclePresenter<GetMotherForumPresenter.View> implements GetMotherForumPresenter {

    public GetMotherForumPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void getMotherForum(final String type) {
        NetworkingUtils.INSTANCE.getBApiService()
                .getMotherForums(type, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMother.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key includes the type, so requests for different types register
                        // under different keys. For example, type "12" gives "MotherForum_12".
                        registerDisposable(d, "MotherForum_" + type);
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMother.Data mData) {
                        // The whole Data object goes to the view unchanged. Progress stays visible
                        // here because hideProgress waits for onComplete.
                        getBaseView().onGetForumSuccess(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden before either failure callback. An
                        // ApiErrorException's own message goes straight to the view. Any other
                        // throwable first gets ApiErrorHandler's default action with this view, is
                        // logged, and is then turned into a message.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetForumFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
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
