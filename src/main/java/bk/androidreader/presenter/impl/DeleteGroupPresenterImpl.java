/*
 * Asks the server to take the current user out of a group and reports the result to the attached
 * view. deleteGroup builds an RxJava chain that makes the call on the io scheduler and delivers
 * every callback on the Android main thread, so all view methods run on the UI thread. The
 * subscription goes to the LifecyclePresenter base class under a tag. Progress is shown on
 * subscribe and hidden on completion or on error.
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
import bk.androidreader.presenter.interfaces.DeleteGroupPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DeleteGroupPresenterImpl extends LifecyclePresenter<DeleteGroupPresenter.View>
        implements DeleteGroupPresenter {

    public DeleteGroupPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void deleteGroup(String groupId) {
        // Nothing is sent until subscribe runs. The request carries the group id, the stored user
        // token and a freshly generated authorize code.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .outGroup(groupId, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class, keyed by "OutGroup",
                        // before the progress indicator appears.
                        registerDisposable(d, "OutGroup");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode value) {
                        // Success is reported while progress is still showing, because hiding it
                        // is left to onComplete.
                        getBaseView().onDeleteGroupSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // An ApiErrorException's own message goes straight to the view. Any other
                        // throwable first runs the default handler and prints its stack trace, and
                        // the view then gets the text that getErrorMessageFrom derives.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onDeleteGroupFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onDeleteGroupFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
