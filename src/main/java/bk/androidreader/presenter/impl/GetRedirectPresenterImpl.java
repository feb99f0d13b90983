/*
 * Resolves a redirect for a thread detail and hands the resulting BKRedirect.Data to the bound
 * view. getRedirect passes a template id, a thread id and a post id, followed by the user token
 * and the authorize code. The request runs on the io scheduler and is observed on the Android main
 * thread. Registration of the Disposable and the showProgress and hideProgress pairing follow the
 * parent presenter's lifecycle handling.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKRedirect;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetRedirectPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 重定向
 */
public class GetRedirectPresenterImpl extends LifecyclePresenter<GetRedirectPresenter.View> implements GetRedirectPresenter {

    public GetRedirectPresenterImpl(Activity context, View baseView) {
        super(context, baseView);
    }

    @Override
    public void getRedirect(String templateId, String threadId, String postId) {
        NetworkingUtils.INSTANCE.getBApiService()
                .redirectThreadDetail(templateId, threadId, postId, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKRedirect.Data>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key is fixed, so repeated redirect requests share one registration
                        // name whatever ids they carry.
                        registerDisposable(d, "RedirectThreadDetail");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKRedirect.Data mData) {
                        // The redirect data is forwarded without inspection.
                        getBaseView().onGetRedirectSuccess(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiErrorException messages are shown as the service returned them.
                        // Anything else gets ApiErrorHandler's default action for this view, is
                        // logged, and is mapped to a message.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetRedirectFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetRedirectFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }
}
