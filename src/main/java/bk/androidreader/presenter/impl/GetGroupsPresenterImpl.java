/*
 * Fetches the group list for one fid and gives the view only the lists inside the response.
 * getGroups calls getGroupList with an empty first argument, the fid, the user token and an
 * authorize code, on the IO scheduler with results on the main thread. Unlike the presenters that
 * receive a list directly, this one receives a BKMyGroup.Data object and unwraps it in onNext.
 * Progress is shown on subscription and hidden by whichever of onError or onComplete ends the
 * stream.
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
import bk.androidreader.presenter.interfaces.GetGroupsPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetGroupsPresenterImpl extends LifecyclePresenter<GetGroupsPresenter.View> implements GetGroupsPresenter {

    public GetGroupsPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    /**
     * fid is declared final because the anonymous observer reads it in onSubscribe to build its
     * key.
     */
    @Override
    public void getGroups(final String fid) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getGroupList(
                        "",
                        fid,
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKMyGroup.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key includes the fid: fid "25" gives "GroupList_25", and a null fid
                        // gives "GroupList_null". Different fids therefore get different keys,
                        // while repeated calls for one fid share a key.
                        registerDisposable(d, "GroupList_" + fid);
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKMyGroup.Data data) {
                        // Only getLists() reaches the view; the rest of the Data object is not
                        // passed on.
                        getBaseView().onGetGroupsSuccess(data.getLists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Same split as the other presenters: an ApiErrorException's own message,
                        // or default handling plus a message from getErrorMessageFrom for anything
                        // else.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetGroupsFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetGroupsFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress shown in onSubscribe when the stream ends normally.
                        getBaseView().hideProgress();
                    }
                });
    }
}
