/*
 * Loads the list of available reply actions from the API service and returns it to the bound view.
 * getReplyAction calls getPokeActionList with the literal "list", the user token and the authorize
 * code. It subscribes on the io scheduler and observes on the Android main thread. The parent
 * presenter registers the Disposable when the subscription starts. Progress shown at that point is
 * hidden by the terminal onError or onComplete.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.ReplyCallActionBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetReplyActionPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 获取回复行为
 */
public class GetReplyActionPresenterImpl extends LifecyclePresenter<GetReplyActionPresenter.View> implements GetReplyActionPresenter {

    public GetReplyActionPresenterImpl(Activity activity, GetReplyActionPresenter.View baseView) {
        super(activity, baseView);
    }

    @Override
    public void getReplyAction() {
        NetworkingUtils.INSTANCE.getBApiService()
                .getPokeActionList("list", BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ReplyCallActionBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A fixed key is used because every call of this method sends the same
                        // request.
                        registerDisposable(d, "ReplyCall");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<ReplyCallActionBean.Data> mData) {
                        // The ArrayList from the response is passed on without copying or
                        // filtering.
                        getBaseView().onGetActionSuccess(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden before the failure is reported. Only non-API
                        // errors trigger ApiErrorHandler's default action and the stack trace, and
                        // both branches end in onGetActionFailed.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetActionFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetActionFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
