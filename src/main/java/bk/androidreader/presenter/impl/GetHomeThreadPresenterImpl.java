/*
 * Loads one page of home articles and gives the view only the article lists. getHomeThread parses
 * the page string, calls getHomeArticleList with the user token and an authorize code, and maps
 * each BKHomeHot.Data to its getLists() result. Because map sits before observeOn, the unwrapping
 * happens ahead of the switch to the main thread, and the observer receives only ArrayList values.
 * Progress is shown on subscription and hidden on either terminal event. API errors show their own
 * message, and other errors go through ApiErrorHandler first.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKHomeHot;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetHomeThreadPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

@Deprecated
public class GetHomeThreadPresenterImpl extends LifecyclePresenter<GetHomeThreadPresenter.View> implements GetHomeThreadPresenter {
    public GetHomeThreadPresenterImpl(Activity context, View view) {
        super(context, view);
    }

    /**
     * page must be a decimal integer string: "3" becomes 3. "abc" or null makes Integer.parseInt
     * throw NumberFormatException out of this method before any request is built or any callback
     * runs.
     */
    @Override
    public void getHomeThread(String page) {
        NetworkingUtils.INSTANCE
                .getBApiService()
                .getHomeArticleList(
                        Integer.parseInt(page),
                        BKConfig.getUserToken(getContext()),
                        AuthorizeUtil.getAuthorizeCode()
                ).map(new Function<BKHomeHot.Data, ArrayList<BKHomeHot.Data.Lists>>() {
            @Override
            public ArrayList<BKHomeHot.Data.Lists> apply(BKHomeHot.Data data) {
                return data.getLists();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BKHomeHot.Data.Lists>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The key "HomeArticleList" does not include the page, so pages 1 and 2
                        // register under the same key.
                        registerDisposable(d, "HomeArticleList");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<BKHomeHot.Data.Lists> data) {
                        getBaseView().onGetHomeThreadSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        // Errors raised by the mapper arrive here too; only an ApiErrorException
                        // shows its raw message, and anything else runs the default action first.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetHomeThreadFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetHomeThreadFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Hides progress after the last mapped list has been delivered.
                        getBaseView().hideProgress();
                    }
                });

    }


}
