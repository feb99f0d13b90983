/*
 * Fetches the forum list for the current user and hands its lists to the view, optionally framing
 * the request with a progress indicator. getForums stores the animation flag in a field, builds
 * the request from the user token and authorize code, runs it on the io scheduler and delivers
 * results on the main thread. The subscription is registered with the lifecycle base under
 * "ForumList", and disposing it hides progress only when the flag is set. Errors hide progress and
 * report either the API message or one derived by ApiErrorHandler; completion hides progress and
 * resets the flag.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKForums;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetAllForumPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetAllForumPresenterImpl extends LifecyclePresenter<GetAllForumPresenter.View> implements GetAllForumPresenter {

    /**
     * Gates the progress indicator on subscribe and dispose; onComplete sets it back to true. The
     * getForums parameter of the same name is copied into this field at each call.
     */
    private boolean shouldAnim = true;

    public GetAllForumPresenterImpl(Activity context, GetAllForumPresenter.View view) {
        super(context, view);
    }

    @Override
    public void getForums(boolean shouldAnim) {
        // The dispose callback and onSubscribe read the field, not the parameter, so a later call
        // overwrites the value an earlier, still-running request will see when disposed.
        this.shouldAnim = shouldAnim;
        NetworkingUtils.INSTANCE.getBApiService().getForumList(
                BKConfig.getUserToken(getContext()),
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Mirrors onSubscribe: progress is hidden on dispose only if it would have
                    // been shown, e.g. a call with false neither shows nor hides it here.
                    if (this.shouldAnim)
                        getBaseView().hideProgress();
                })
                .subscribe(new Observer<BKForums.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the disposable to the lifecycle base under this key is what lets
                        // doOnDispose above fire when the presenter tears the request down.
                        registerDisposable(d, "ForumList");
                        if (GetAllForumPresenterImpl.this.shouldAnim)
                            getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKForums.Data data) {
                        // Only the lists part of the payload reaches the view; other fields of the
                        // data are dropped.
                        getBaseView().onGetForumsSuccess(data.getLists());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden regardless of the flag, so an error in a silent (false) load
                        // still calls hideProgress.
                        getBaseView().hideProgress();
                        // Server-side API errors carry a message shown as-is; any other throwable
                        // gets the default handling first and then a message built from it.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetForumsFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetForumsFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                        // Restores the default so the flag is true again once a request has
                        // finished.
                        GetAllForumPresenterImpl.this.shouldAnim = true;
                    }
                });
    }
}
