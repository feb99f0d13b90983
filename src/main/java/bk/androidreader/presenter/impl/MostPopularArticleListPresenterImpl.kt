/*
 * Most popular listing reuses GetChannelListPresenterImpl's loading flow and overrides only where
 * the data comes from. Every page request goes to the R API service's most popular endpoint, and
 * the page number is passed through unchanged.
 */
package bk.androidreader.presenter.impl

import android.content.Context
import bk.androidreader.domain.bean.home.ChannelListBean
import bk.androidreader.networking.utils.NetworkingUtils
import bk.androidreader.presenter.interfaces.GetChannelListPresenter
import io.reactivex.Observable

class MostPopularArticleListPresenterImpl(
        context: Context?,
        view: GetChannelListPresenter.View?
) : GetChannelListPresenterImpl(context, view) {

    /**
     * termId is ignored; only the page is passed to the most popular endpoint.
     */
    override fun getListingObservable(termId: String?, page: Int): Observable<List<ChannelListBean.Data>> {
        return NetworkingUtils.getRApiService()
                .getMostPopularPostList(page = page)
    }
}
