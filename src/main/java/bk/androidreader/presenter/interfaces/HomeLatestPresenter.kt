/*
 * Contract between the home latest presenter and its view. The presenter offers a full refresh and
 * paged loading, and the view gets a success or a failure callback for each.
 */
package bk.androidreader.presenter.interfaces

import bk.androidreader.domain.bean.BKGuide
import bk.androidreader.domain.bean.BKHomeHot
import bk.androidreader.domain.bean.BKHotAds
import bk.androidreader.presenter.BaseView

interface HomeLatestPresenter {

    fun refreshHome()

    /**
     * Callers that omit the page through this interface pass 0. The private helper in the
     * implementation defaults to 1 instead.
     */
    fun loadMore(page: Int = 0)

    interface View : BaseView {

        fun onRefreshHomeSuccess(
                editorialPickData: BKHotAds.Data?,
                guideIcons: ArrayList<BKGuide.Data>?,
                threads: ArrayList<BKHomeHot.Data.Lists>
        )

        fun onRefreshHomeFailed(msg: String?)

        fun onLoadMoreSuccess(
                page: Int,
                threads: ArrayList<BKHomeHot.Data.Lists>
        )

        fun onLoadMoreFailed(msg: String?)
    }

    companion object {
        /**
         * With SOURCE retention the annotation is absent from compiled classes. The layout
         * constants below are strings, not ints, so they must be compared as strings.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class LayoutType

        const val LEFT_THUMBNAIL_RIGHT_TITLE = "1"
        const val LARGE_IMAGE_WITH_TITLE = "0"
    }
}
