/*
 * Sends a request to add one item to the user's favorites of a fixed type and reports the outcome
 * to its view. addFavorite builds the call from the item id, the type given at construction, the
 * stored user token and an authorize code. The call runs on the IO scheduler and its callbacks run
 * on the main thread. onSubscribe shows progress, and either onComplete or onError hides it, so
 * onNext alone never clears the progress indicator.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import bk.androidreader.BKApplication;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKFavoriteAdd;
import bk.androidreader.domain.bean.BaseResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.AddFavoritePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddFavoritePresenterImpl extends LifecyclePresenter<AddFavoritePresenter.View> implements AddFavoritePresenter {

    /**
     * Fixed for the presenter's lifetime. It is sent with every request and also forms the
     * disposable key, so one instance serves exactly one favorite type.
     */
    private final String type;

    public AddFavoritePresenterImpl(Activity context, View baseView, @NonNull String type) {
        super(context, baseView);
        this.type = type;
    }

    /**
     * The token is read through the application instance rather than getContext(), so it does not
     * depend on the activity passed to the constructor.
     */
    @Override
    public void addFavorite(String id) {
        //添加收藏
        NetworkingUtils.INSTANCE.getBApiService()
                .addFavorite(id,
                        type,
                        BKConfig.getUserToken(BKApplication.getInstance()),
                        AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseMode<BKFavoriteAdd.Data>>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onAddFavoriteFailed(throwable.getMessage());
                        } else {
                            // If the default handler returns true, it has already dealt with the
                            // error and nothing more is shown. Otherwise the stack trace is
                            // printed and a generic message goes to showErrorMessage with code 0;
                            // onAddFavoriteFailed is not called on this path.
                            if (!ApiErrorHandler.handledByDefaultAction(throwable, getBaseView())) {
                                throwable.printStackTrace();
                                getBaseView().showErrorMessage(0, ApiErrorHandler.getErrorMessageFrom(throwable));
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        // The key includes the type, so a type of x registers as addFavorite_x,
                        // and presenters built for different types get distinct keys.
                        registerDisposable(disposable, "addFavorite_" + type);
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BaseResponseMode<BKFavoriteAdd.Data> responseMode) {
                        getBaseView().onAddFavoriteSuccess(responseMode);
                    }
                });
    }
}
