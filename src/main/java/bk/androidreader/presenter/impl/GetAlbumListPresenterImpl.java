/*
 * Fetches a page of the current user's photo albums, continuing from an optional cursor id.
 * getAlbumList makes the call on the io scheduler and observes it on the Android main thread. The
 * resulting list goes to the view. Progress appears on subscribe and disappears on completion or
 * error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPhotosBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetAlbumListPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetAlbumListPresenterImpl extends LifecyclePresenter<GetAlbumListPresenter.View>
        implements GetAlbumListPresenter {

    public GetAlbumListPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void getAlbumList(String nextId) {
        // The owner is fixed as "me". An empty nextId is sent as null, so "" and null both request
        // the first page, while "17" continues after that id.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getUserAlbumList(BKConfig.getUserToken(getContext()), "me",
                        TextUtils.isEmpty(nextId) ? null : nextId, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BKPhotosBean.Data>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is given to the base class under "UserAlbumList".
                        registerDisposable(d, "UserAlbumList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<BKPhotosBean.Data> value) {
                        // The list is handed over unchanged, and progress stays visible until
                        // onComplete.
                        getBaseView().onGetAlbumSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // API errors report their own message. Other failures go through the
                        // default handler and a stack trace first, then getErrorMessageFrom
                        // supplies the text.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetAlbumFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetAlbumFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
