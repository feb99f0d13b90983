/*
 * Loads the user's friend list and forwards it to the view. getFriendList sends the stored user
 * token, the fixed string "-1" and an authorize code to getFriendList, subscribing on the IO
 * scheduler and observing on the main thread. The observer brackets the request with showProgress
 * on subscription and hideProgress on error or completion. Errors split in two: an API error shows
 * its own message, and any other failure runs ApiErrorHandler's default action before a derived
 * message is shown.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFriendBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetFriendsPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetFriendsPresenterImpl extends LifecyclePresenter<GetFriendsPresenter.View> implements GetFriendsPresenter {

    public GetFriendsPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    /**
     * There is no page parameter here, and each emitted ArrayList goes to the view as it arrives.
     */
    @Override
    public void getFriendList() {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getFriendList(
                        BKConfig.getUserToken(getContext()),
                        "-1",
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BKFriendBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // All calls share the key "FriendList" when their Disposable is
                        // registered.
                        registerDisposable(d, "FriendList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<BKFriendBean.Data> data) {
                        getBaseView().onGetFriendsSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // API-level failures pass e.getMessage() straight through; everything else
                        // is handled by default, printed, and converted by getErrorMessageFrom.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetFriendsFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetFriendsFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // A normal end hides progress here; on failure onError has already done
                        // it, and the two never both run.
                        getBaseView().hideProgress();
                    }
                });
    }
}
