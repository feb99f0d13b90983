/*
 * Fetches the signed-in user's group list and hands it to the bound view. getMyGroups sends the
 * user token and the authorize code, switches work to the io scheduler and delivers results on the
 * Android main thread. Under the Observer contract, onError and onComplete are mutually exclusive
 * terminal events. That means hideProgress in either one ends the indicator that onSubscribe
 * showed exactly once.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKMyGroup;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetMyGroupPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetMyGroupPresenterImpl extends LifecyclePresenter<GetMyGroupPresenter.View> implements GetMyGroupPresenter {

    public GetMyGroupPresenterImpl(Activity c, View baseView) {
        super(c, baseView);
    }

    @Override
    public void getMyGroups() {
        NetworkingUtils.INSTANCE.getBApiService()
                .getMyGroupList(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMyGroup.Data>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A fixed key is used because this request has no parameters to tell two
                        // calls apart.
                        registerDisposable(d, "MyGroupList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMyGroup.Data mData) {
                        // Only the lists carried inside the response reach the view, not the Data
                        // wrapper itself.
                        getBaseView().onGetMyGroupsSuccess(mData.getLists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // API errors keep their server message. Other failures are handled by
                        // ApiErrorHandler's default action for this view, printed, and converted
                        // to a message for the failure callback.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetMyGroupsFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetMyGroupsFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
