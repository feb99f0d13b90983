/*
 * Casts a vote on a thread's poll and reports the server's reply or an error message to the view.
 * The thread id and choice string are sent together with the stored user token and the authorize
 * code. The request runs on the io scheduler, and its results arrive on the main thread. The view
 * receives showProgress at subscription, then the success callback followed by hideProgress, or
 * hideProgress followed by the failure callback.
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
import bk.androidreader.presenter.interfaces.GetVotePollPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that casts the chosen answers of a thread poll and reports the outcome to its view.
 */
public class GetVotePollPresenterImpl extends LifecyclePresenter<GetVotePollPresenter.View> implements GetVotePollPresenter {

    public GetVotePollPresenterImpl(Activity context, GetVotePollPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * The choice is sent as given, already joined by the screen when several answers are picked.
     */
    @Override
    public void onGetVotePoll(String tid, String choice) {
        // Nothing here checks tid or choice; both strings reach votePoll exactly as the screen
        // passed them.
        NetworkingUtils.INSTANCE.getBApiService()
                .votePoll(tid, choice, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The tag "VotePoll" goes with the Disposable to registerDisposable before
                        // progress is shown.
                        registerDisposable(d, "VotePoll");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The reply carries no data payload, and it is handed over whole as the
                        // success signal.
                        getBaseView().onGetVotePollSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding progress comes first, so every failure path leaves the indicator
                        // closed before onGetVotePollFailed.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetVotePollFailed(e.getMessage());
                        } else {
                            // Any non-API error gets the default handling, is printed and is then
                            // converted to text by getErrorMessageFrom.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetVotePollFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This is the only place hideProgress runs on success, because onNext
                        // leaves the indicator showing.
                        getBaseView().hideProgress();
                    }
                });
    }
}
