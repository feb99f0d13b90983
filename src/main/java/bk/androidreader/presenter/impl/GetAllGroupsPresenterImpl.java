/*
 * Loads the full group list for the current user and passes its lists to the view. The request
 * carries the user token and authorize code, runs on the io scheduler and delivers on the main
 * thread. The subscription is registered with the lifecycle base under "AllGroupList", and
 * progress is shown on every subscribe. Completion or error hides progress; errors report either
 * the API message or one derived by ApiErrorHandler.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKAllGroup;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetAllGroupsPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetAllGroupsPresenterImpl extends LifecyclePresenter<GetAllGroupsPresenter.View> implements GetAllGroupsPresenter {
    public GetAllGroupsPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    @Override
    public void getAllGroups() {
        // The token is read from the context on each call, so a changed login is picked up by the
        // next request.
        NetworkingUtils.INSTANCE.getBApiService().getAllGroupList(
                BKConfig.getUserToken(getContext()),
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKAllGroup.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering under this key ties the request to the presenter's lifecycle
                        // so it can be disposed with it.
                        registerDisposable(d, "AllGroupList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKAllGroup.Data data) {
                        // Only the lists part of the payload is forwarded.
                        getBaseView().onGetAllGroupSuccess(data.getLists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // An ApiErrorException's own message goes straight to the view; any other
                        // failure is first passed to the default handler, printed, and then
                        // reported with a derived message.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetAllGroupFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetAllGroupFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The only place besides onError where progress is hidden in this chain.
                        getBaseView().hideProgress();
                    }
                });
    }
}
