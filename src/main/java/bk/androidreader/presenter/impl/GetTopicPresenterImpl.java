/*
 * Fetches one page of the threads a user started through the shared API service and passes the
 * result to the view. The request runs on the io scheduler and its callbacks on the Android main
 * thread. The subscription goes to the lifecycle base under the TopicThread key. The view sees
 * showProgress first, then the data, then hideProgress; on error it gets a failure message instead
 * of the data.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetTopicPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter that loads one page of the threads a user started and reports them to its view.
 */
public class GetTopicPresenterImpl extends LifecyclePresenter<GetTopicPresenter.View> implements GetTopicPresenter {

    public GetTopicPresenterImpl(Activity activity, GetTopicPresenter.View baseView) {
        super(activity, baseView);
    }

    /**
     * The screen passes the user's id here.
     */
    @Override
    public void getTopic(String uid, int page) {
        // The user token and the authorize code are read on each call, so every request uses the
        // values current at that moment.
        NetworkingUtils.INSTANCE.getBApiService()
                .getTopicThread(BKConfig.getUserToken(getContext()), page, uid, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BKTopicThread.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any view update, so the lifecycle base holds the
                        // subscription from the start.
                        registerDisposable(d, "TopicThread");
                        // Shown here, before the request returns, so progress is visible while it
                        // runs.
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<BKTopicThread.Data> mData) {
                        // The list is passed on unchanged; an empty page reaches the view as an
                        // empty list.
                        getBaseView().onGetTopicSucceed(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // hiding progress in each exit hides it exactly once.
                        getBaseView().hideProgress();
                        // An ApiErrorException carries its own text for the view.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetTopicViewFailed(e.getMessage());
                        } else {
                            // Any other error gets the default handling first, then a message
                            // built by ApiErrorHandler from the exception.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetTopicViewFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only hides progress; the data already reached the view in onNext.
                        getBaseView().hideProgress();
                    }
                });
    }
}
