/*
 * Loads the list of recommended forums for the current user and passes it to the view.
 * getAdviseForum makes the call on the io scheduler and observes it on the Android main thread. It
 * shows no progress indicator, and onComplete does nothing. Failures follow one of three routes:
 * an API error message, the default handler alone, or a generic error message.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKForumRecommend;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetAdviseForumPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GetAdviseForumPresenterImpl extends LifecyclePresenter<GetAdviseForumPresenter.View>
        implements GetAdviseForumPresenter {

    public GetAdviseForumPresenterImpl(Activity context,
                                       GetAdviseForumPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void getAdviseForum() {
        // The request carries only the stored user token and a fresh authorize code.
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getAdviseForums(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKForumRecommend.Data>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The base class tracks the subscription as "AdviseForums". No progress is
                        // shown, so nothing needs hiding later.
                        registerDisposable(d, "AdviseForums");
                    }

                    @Override
                    public void onNext(BKForumRecommend.Data value) {
                        // Only the list inside the response reaches the view.
                        getBaseView().onGetAdviseForumSuccess(value.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The boolean from handledByDefaultAction matters here. When it returns
                        // true, nothing more happens. When it returns false, the stack trace is
                        // printed and showErrorMessage receives 0 together with the derived
                        // message.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetAdviseForumFailed(e.getMessage());
                        } else if (!ApiErrorHandler.handledByDefaultAction(e, getBaseView())) {
                            e.printStackTrace();
                            getBaseView().showErrorMessage(0
                                    , ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
