/*
 * Joins a group by id for the logged-in user and reports success or failure to its view. The call
 * sends the stored token and an authorize code, runs on the IO scheduler and delivers its
 * callbacks on the main thread. Progress appears when the subscription starts and is hidden by
 * onComplete or onError, not by onNext.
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
import bk.androidreader.presenter.interfaces.AddGroupPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddGroupPresenterImpl extends LifecyclePresenter<AddGroupPresenter.View> implements AddGroupPresenter {
    public AddGroupPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    /**
     * The endpoint called is joinGroup, and a successful response carries no data back to the
     * view.
     */
    @Override
    public void addGroup(String groupId) {
        NetworkingUtils.INSTANCE.getBApiService()
                .joinGroup(groupId, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Fixed key JoinGroup, shared by every call from this presenter.
                        registerDisposable(d, "JoinGroup");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode responseMode) {
                        // Success is reported before onComplete hides the progress indicator.
                        getBaseView().onAddGroupSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onAddGroupFailed(e.getMessage());
                        } else {
                            // The default handler's return value is ignored, so onAddGroupFailed
                            // also fires for every non-API error, with a message derived from the
                            // throwable.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onAddGroupFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
