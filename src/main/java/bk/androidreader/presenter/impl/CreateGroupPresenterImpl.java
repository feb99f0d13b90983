/*
 * Creates a group from a name, icon, category, member list and description, then tells its view
 * whether it worked. The request adds the stored token and an authorize code, runs on the IO
 * scheduler and delivers callbacks on the main thread. Progress is shown on subscribe and cleared
 * by onComplete or onError.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.CreateGroupPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateGroupPresenterImpl extends LifecyclePresenter<CreateGroupPresenter.View> implements CreateGroupPresenter {
    public CreateGroupPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    /**
     * The five fields go to createGroup unchanged and in this order, followed by token and
     * authorize code. Members and icon are plain strings, so any encoding of several members has
     * to be done before this call.
     */
    @Override
    public void createGroup(String name, String icon, String category, String members, String description) {
        NetworkingUtils.INSTANCE.getBApiService().createGroup(name, icon, category, members, description, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Fixed key CreateGroup, shared by every call from this presenter.
                        registerDisposable(d, "CreateGroup");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode responseMode) {
                        // The response body is not used; success is signalled without data.
                        getBaseView().onCreateGroupSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getBaseView().hideProgress();
                        if (throwable instanceof ApiErrorException) {
                            getBaseView().onCreateGroupFailed(throwable.getMessage());
                        } else {
                            // The default handler's result is ignored, so onCreateGroupFailed
                            // follows for every non-API error with a message derived from the
                            // throwable.
                            ApiErrorHandler.handledByDefaultAction(throwable, getBaseView());
                            throwable.printStackTrace();
                            getBaseView().onCreateGroupFailed(ApiErrorHandler.getErrorMessageFrom(throwable));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
