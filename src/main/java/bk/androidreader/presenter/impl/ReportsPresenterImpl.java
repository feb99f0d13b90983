/*
 * Handles moderation of user reports: resolving a report, deleting one, and fetching pages of
 * latest or resolved reports. Every method sends one API request with the user token and a freshly
 * fetched authorize code on an IO thread, and delivers on the main thread. Each registers its
 * subscription under its own tag and shows progress from subscription until a terminal event. The
 * action methods take the affected report item (and, for deletion, an origin flag), and their
 * observers pass these back to the success callbacks unchanged.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;

import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.BKUserReport;
import bk.androidreader.domain.bean.NoDataResponseMode;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetReportsPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReportsPresenterImpl extends LifecyclePresenter<GetReportsPresenter.View> implements GetReportsPresenter {

    public ReportsPresenterImpl(Activity context, GetReportsPresenter.View baseView) {
        super(context, baseView);
    }

    @Override
    public void dealUserReport(String report_id, String status, String dealResult, String dealRemark, BKUserReport.Data.List reportItem) {
        NetworkingUtils.INSTANCE.getBApiService().dealUserReport(BKConfig.getUserToken(getContext()), report_id,
                status, dealResult, dealRemark, AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete are mutually exclusive RxJava terminal events, so
                        // progress is hidden once, whichever of them arrives.
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onDealUserReportFailed(e.getMessage());
                        } else {
                            // Non-API errors first go through the default handler, and the view
                            // then still gets the raw exception message, which can be null.
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onDealUserReportFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "UserReportDeal");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        // The server's message is paired with the captured item, so the callback
                        // receives the report this deal call was made for.
                        getBaseView().onDealUserReportSuccess(noDataResponseMode.getMessage(), reportItem);
                    }
                });
    }

    @Override
    public void deleteUserReport(String report_id, String userId, BKUserReport.Data.List reportItem, boolean fromNewReportPage) {
        NetworkingUtils.INSTANCE.getBApiService().deleteUserReport(BKConfig.getUserToken(getContext()), report_id, userId,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoDataResponseMode>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            // On an API error the captured item and flag are unused, and only the
                            // message reaches the view.
                            getBaseView().onDeleteUserReportFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onDeleteUserReportFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Uses a tag distinct from the one dealUserReport uses.
                        registerDisposable(d, "UserReportDelete");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(NoDataResponseMode noDataResponseMode) {
                        getBaseView().onDeleteUserReportSuccess(noDataResponseMode.getMessage(), reportItem, fromNewReportPage);
                    }
                });
    }

    @Override
    public void getLatestReports(String userId, String operateType, int page) {
        NetworkingUtils.INSTANCE.getBApiService().getUserReport(BKConfig.getUserToken(getContext()), userId, operateType, page,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKUserReport.Data>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetNewReportFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetNewReportFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The tag differs from the one getResolvedReports uses, so the two lists'
                        // requests are registered separately even though they hit the same
                        // endpoint.
                        registerDisposable(d, "LatestUserReport");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKUserReport.Data result) {
                        getBaseView().onGetNewReportSuccess(result);
                    }
                });
    }

    @Override
    public void getResolvedReports(String userId, String operateType, int page) {
        NetworkingUtils.INSTANCE.getBApiService().getUserReport(BKConfig.getUserToken(getContext()), userId, operateType, page,
                AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BKUserReport.Data>() {
                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getBaseView().hideProgress();
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetDealReportFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e, getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetDealReportFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        registerDisposable(d, "ResolvedUserReport");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(BKUserReport.Data result) {
                        // Results from this method always go to the deal-report callback, keeping
                        // them apart from the latest-list callback even when both requests use the
                        // same operateType.
                        getBaseView().onGetDealReportSuccess(result);
                    }
                });
    }
}
