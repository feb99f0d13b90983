/*
 * Sends a ban or unban of a member to the server and reports the reply or an error message to the
 * view. The reason-loading behaviour and the registerDisposable and getBaseView calls used here
 * come through GetReasonPresenterImpl. The request adds the current user's token and the authorize
 * code to the screen's five values. It runs on the io scheduler, and its callbacks run on the main
 * thread. Progress is shown from subscription until onError or onComplete.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.GetReasonPresenterImpl;
import bk.androidreader.presenter.interfaces.MembanPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for banning or unbanning a member; inherits reason loading from
 * GetReasonPresenterImpl and adds the ban request.
 */
public class MembanPresenterImpl extends GetReasonPresenterImpl<MembanPresenter.View> implements MembanPresenter {

    public MembanPresenterImpl(Activity context, MembanPresenter.View baseView) {
        super(context, baseView);
    }

    /**
     * The arguments come in the screen's order: user name, user id, ban period, ban operation and
     * reason text.
     */
    @Override
    public void onMembanModerate(String username, String uid, String banPeriod, String banType, String reason) {
        // The five screen values go to banMember in the same order they arrive here, with no
        // checks. The token is read at call time.
        NetworkingUtils.INSTANCE.getBApiService().banMember(username, uid, banPeriod, banType, reason,
                BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the tag "BanMember"; the progress indicator follows.
                        registerDisposable(d, "BanMember");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The reply has no data payload, and it is passed on as the sign of
                        // success.
                        getBaseView().onMembanModerateSucceed(noDataResponseMode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden first, so the view has cleared it by the time
                        // onMembanModerateFailed runs.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            // The ApiErrorException's message goes to the view unchanged.
                            getBaseView().onMembanModerateFailed(e.getMessage());
                        } else {
                            // Other errors get the default handling with this view and are
                            // printed. getErrorMessageFrom then gives the text for the failure
                            // callback.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onMembanModerateFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On success this follows onNext, and onError and onComplete never both
                        // run.
                        getBaseView().hideProgress();
                    }
                });
    }
}
