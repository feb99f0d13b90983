/*
 * Fetches one page of photos in an album belonging to the current user, moving forward or backward
 * with optional cursor ids. getAlbumDetail makes the call on the io scheduler and observes it on
 * the Android main thread. The fetched list goes to the view unchanged. Progress is shown on
 * subscribe and hidden in onComplete or onError.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKPhotoNexts;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetAlbumDetailPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetAlbumDetailPresenterImpl extends LifecyclePresenter<GetAlbumDetailPresenter.View>
        implements GetAlbumDetailPresenter {

    public GetAlbumDetailPresenterImpl(Activity context,
                                       GetAlbumDetailPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void getAlbumDetail(String nextId, String previousId, String albumId) {
        // The owner is always "me". Empty and null cursors are both sent as null, so nextId ""
        // with previousId "42" becomes (null, "42"), and both empty means neither cursor is sent.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getUserAlbumDetail(BKConfig.getUserToken(getContext()), "me", albumId,
                        TextUtils.isEmpty(nextId) ? null : nextId,
                        TextUtils.isEmpty(previousId) ? null : previousId,
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BKPhotoNexts.Data>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base class keeps this subscription under "UserAlbumDetail".
                        registerDisposable(d, "UserAlbumDetail");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<BKPhotoNexts.Data> value) {
                        // The list is passed on as received, and hiding progress is left to
                        // onComplete.
                        getBaseView().onGetAlbumSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // API errors report their own message. Other throwables run the default
                        // handler and print a stack trace, then the view gets the text from
                        // getErrorMessageFrom.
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
