/*
 * Loads report reasons for the current user and passes them to the view. The request carries the
 * stored user token and an authorization code, runs on the io scheduler and delivers on the main
 * thread. Its disposable is registered under a fixed key, so calling again cancels the earlier
 * request and onDestroy cancels a pending one. Progress shown in onSubscribe is hidden in onError
 * or onComplete.
 */
package bk.androidreader.presenter

import android.content.Context

import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.bean.BKReportBean
import bk.androidreader.domain.utils.AuthorizeUtil
import bk.androidreader.networking.api.ApiErrorException
import bk.androidreader.networking.api.ApiErrorHandler
import bk.androidreader.networking.utils.NetworkingUtils
import bk.androidreader.presenter.interfaces.GetReasonPresenter

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class GetReasonPresenterImpl<BV: GetReasonPresenter.View>(ctx: Context, bv: BV) : LifecyclePresenter<BV>(ctx, bv), GetReasonPresenter{

    override fun getReportReason(){

        NetworkingUtils.getBApiService().getReportReason(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<List<BKReportBean.Data>> {
            override fun onSubscribe(d: Disposable) {
                // 注册取消订阅
                registerDisposable(d, "ReportReason")
                baseView?.showProgress()
            }

            override fun onNext(list: List<BKReportBean.Data>) {

                // Progress stays visible here and is hidden only when the stream completes.
                baseView?.onGetReportReasonSucceed(list)

            }

            override fun onError(e: Throwable) {
                baseView!!.hideProgress()
                // Server-side ApiErrorException messages go straight to the view. Any other error
                // first gets the default handling, and then the view receives a message derived
                // from it.
                if (e is ApiErrorException){
                    baseView?.onGetReportReasonFailed(e.message)
                }
                else {
                    ApiErrorHandler.handledByDefaultAction(e, baseView!!)
                    e.printStackTrace()
                    baseView?.onGetReportReasonFailed(ApiErrorHandler.getErrorMessageFrom(e))

                }
            }

            override fun onComplete() {
                baseView!!.hideProgress()
            }
        })

    }

}
