/*
 * Fetches one page of kingdom activities for a given sort and forwards the list to the view.
 * getKingdomActivities passes sort, the page number and an authorize code, but no user token, to
 * getKingdomActs, on the IO scheduler with results delivered on the main thread. The observer
 * shows progress on subscription and sends each ArrayList to onGetKingdomActivitiesSuccess. It
 * hides progress on error or completion; API errors show their own message, and other errors go
 * through ApiErrorHandler first.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.bean.BKKingdomActivitiesBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetKingdomActivitiesPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class GetKingdomActivitiesPresenterImpl extends LifecyclePresenter<GetKingdomActivitiesPresenter.View> implements GetKingdomActivitiesPresenter {
    public GetKingdomActivitiesPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    @Override
    public void getKingdomActivities(final String sort, int currentPage) {

        NetworkingUtils.INSTANCE
                .getBApiService()
                .getKingdomActs(
                        sort,
                        currentPage,
                        AuthorizeUtil.getAuthorizeCode()
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BKKingdomActivitiesBean.Data>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A sort of "x" gives "KingdomActs_x", and a null sort gives
                        // "KingdomActs_null". The page is not part of the key, so all pages of one
                        // sort share it.
                        registerDisposable(d, "KingdomActs_" + sort);
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<BKKingdomActivitiesBean.Data> data) {
                        getBaseView().onGetKingdomActivitiesSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // An ApiErrorException's message is shown as is; other Throwables are
                        // handled by default, printed, and converted by getErrorMessageFrom.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetKingdomActivitiesFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetKingdomActivitiesFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Hides progress on normal completion; onError covers the failure path,
                        // and only one of the two runs.
                        getBaseView().hideProgress();
                    }
                });
    }
}
