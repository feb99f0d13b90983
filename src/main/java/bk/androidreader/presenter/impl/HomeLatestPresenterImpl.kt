/*
 * Loads the home screen's content through the B API service and hands results to the view on the
 * Android main thread. A refresh zips three requests (editorial picks, guide icons and the first
 * article page) so the view gets all three in one success callback, or a single failure. Load-more
 * fetches only one article page. Both run their network work on the io scheduler and register
 * their subscription under a tag. An API error passes its own message to the view; any other error
 * goes to the default handler before a derived message is passed.
 */
package bk.androidreader.presenter.impl

import android.content.Context
import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.bean.BKGuide
import bk.androidreader.domain.bean.BKHomeHot
import bk.androidreader.domain.bean.BKHotAds
import bk.androidreader.domain.utils.AuthorizeUtil
import bk.androidreader.networking.api.ApiErrorException
import bk.androidreader.networking.api.ApiErrorHandler
import bk.androidreader.networking.utils.NetworkingUtils
import bk.androidreader.presenter.LifecyclePresenter
import bk.androidreader.presenter.interfaces.HomeLatestPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class HomeLatestPresenterImpl(
        ctx: Context,
        view: HomeLatestPresenter.View
) : LifecyclePresenter<HomeLatestPresenter.View>(ctx, view), HomeLatestPresenter {

    /**
     * The page defaults to 1, so refreshHome's call with no argument asks for the first page. The
     * mapping keeps only the lists field of the response.
     */
    private fun loadHomeArticleList(page: Int = 1) : Observable<ArrayList<BKHomeHot.Data.Lists>> {

        return NetworkingUtils.getBApiService()
                .getHomeArticleList(page, BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())
                .map { t: BKHomeHot.Data -> t.lists }
    }

    override fun refreshHome() {

        val hotAdsObservable = NetworkingUtils.getBApiService()
                .getHomeEditorialPicks(BKConfig.getUserToken(getContext()), AuthorizeUtil.getAuthorizeCode())

        val guideIcons = NetworkingUtils.getBApiService()
                .getHomeGuideIcon(AuthorizeUtil.getAuthorizeCode())

        // zip emits only once each source has produced an item, and an error in any one source
        // fails the whole refresh. The array keeps the order picks, icons, articles, which the
        // index casts in onNext depend on.
        Observable.zip(
                hotAdsObservable,
                guideIcons,
                loadHomeArticleList(),
                Function3<BKHotAds.Data, List<BKGuide.Data>, List<BKHomeHot.Data.Lists>, Array<Any?>>
                { t1, t2, t3 -> arrayOf(t1, t2, t3) }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    baseView?.onRefreshHomeSuccess(
                            result[0] as BKHotAds.Data?,
                            result[1] as ArrayList<BKGuide.Data>?,
                            result[2] as ArrayList<BKHomeHot.Data.Lists>)
                }, { e: Throwable ->
                    baseView?.run {
                        // Progress is hidden here because an errored stream never reaches the
                        // onComplete callback that would otherwise hide it.
                        hideProgress()
                        when(e) {
                            is ApiErrorException -> onRefreshHomeFailed(e.message)
                            else -> {
                                // A non-API error first goes to the default action, which receives
                                // the view. The view is then given a message taken from the error.
                                ApiErrorHandler.handledByDefaultAction(e, this)
                                e.printStackTrace()
                                onRefreshHomeFailed(ApiErrorHandler.getErrorMessageFrom(e))
                            }
                        }
                    }
                }, {
                    // This hides the progress indicator that onSubscribe showed once the stream
                    // finishes normally.
                    baseView?.hideProgress()
                }, {
                    // onSubscribe runs before any request result, so the indicator is visible for
                    // the whole load.
                    baseView?.showProgress()
                    registerDisposable(it, "HomeLatest")
                })
    }


    /**
     * Nothing here shows progress. The error path still calls hideProgress, and completion does
     * nothing.
     */
    override fun loadMore(page: Int) {
        loadHomeArticleList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lists: ArrayList<BKHomeHot.Data.Lists> ->
                    baseView?.onLoadMoreSuccess(page, lists)
                }, { error ->
                    baseView?.run {
                        hideProgress()
                        when (error) {
                            is ApiErrorException -> onLoadMoreFailed(error.message)
                            else -> {
                                ApiErrorHandler.handledByDefaultAction(error, this)
                                error.printStackTrace()
                                onLoadMoreFailed(ApiErrorHandler.getErrorMessageFrom(error))
                            }
                        }
                    }
                }, {}, {
                    // This subscription is registered under a different tag from the refresh
                    // subscription.
                    registerDisposable(it, "HomeLatestLoadMore")
                })
    }
}
