/*
 * Removes an item from the user's favorites of a fixed type and reports back to its view. It
 * follows the same pattern as the add-favorite presenter: id, type, a token read through the
 * application instance and an authorize code. The call runs on the IO scheduler with callbacks on
 * the main thread. Progress shows on subscribe and hides on complete or error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.DeleteFavoritePresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteFavoritePresenterImpl extends LifecyclePresenter<DeleteFavoritePresenter.View> implements DeleteFavoritePresenter {

    /**
     * Fixed at construction. It is sent with each removal and is part of the disposable key.
     */
    private final String type;

    public DeleteFavoritePresenterImpl(Activity context, View baseView, @NonNull String type) {
        super(context, baseView);
        this.type = type;
    }

    /**
     * id is final because the anonymous observer captures it. It is echoed back in
     * onDeleteFavoriteSuccess so the view knows which item was removed.
     */
    @Override
    public void deleteFavorite(final String id) {
        NetworkingUtils.INSTANCE.getBApiService()
                .removeFavorite(id,
                        type,
                        BKConfig.getUserToken(BKApplication.getInstance()),
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onDeleteFavoriteFailed(throwable.getMessage());
                        } else {
                            // If the default handler reports the error as handled, nothing else
                            // happens. Otherwise the stack trace is printed and showErrorMessage
                            // gets code 0; onDeleteFavoriteFailed is not called on this path.
                            if (!ApiErrorHandler.handledByDefaultAction(throwable, getBaseView())) {
                                throwable.printStackTrace();
                                getBaseView().showErrorMessage(0, ApiErrorHandler.getErrorMessageFrom(throwable));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // A type of x gives the key removeFavorite_x, which stays separate from
                        // the addFavorite_x key used when adding.
                        registerDisposable(disposable, "removeFavorite_" + type);
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode responseMode) {
                        // Passes both the removed id and the server's message.
                        getBaseView().onDeleteFavoriteSuccess(id, responseMode.getMessage());
                    }
                });
    }
}
