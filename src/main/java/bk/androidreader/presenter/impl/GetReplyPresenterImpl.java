/*
 * Fetches one page of topic replies for a template id and relays them to the bound view. getReply
 * sends the token, the page and the template id to getTopicReply along with the authorize code.
 * The request runs on the io scheduler, with results delivered on the Android main thread. The
 * Disposable is registered through LifecyclePresenter, and progress is shown from subscription
 * until completion or error.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetReplyPresenter;
import bk.androidreader.presenter.LifecyclePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetReplyPresenterImpl extends LifecyclePresenter<GetReplyPresenter.View> implements GetReplyPresenter {

    public GetReplyPresenterImpl(Activity activity, GetReplyPresenter.View baseView) {
        super(activity, baseView);
    }

    @Override
    public void getReply(String templateId, int page) {
        NetworkingUtils.INSTANCE.getBApiService()
                .getTopicReply(BKConfig.getUserToken(getContext()), page, templateId, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BKTopicThread.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key is fixed, so it does not vary with the template id or the page.
                        registerDisposable(d, "TopicReply");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(List<BKTopicThread.Data> mData) {
                        // The reply list is handed over whole for the page requested.
                        getBaseView().onGetReplySucceed(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is cleared first. An ApiErrorException passes its own message,
                        // while other throwables go through ApiErrorHandler's default action, are
                        // printed, and reach onGetReplyFailed as a derived message.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetReplyFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetReplyFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
