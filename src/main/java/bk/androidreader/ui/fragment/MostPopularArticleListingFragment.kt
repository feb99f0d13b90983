/*
 * Reuses ChannelChildFragment's behaviour with MostPopularArticleListPresenterImpl as its
 * presenter, and getStartInstance packs the channel data into the arguments under
 * ChannelChildFragment.ARG_CAHNNEL before the fragment is attached.
 */
package bk.androidreader.ui.fragment

import android.os.Bundle

import bk.androidreader.domain.bean.home.ChannelBean
import bk.androidreader.presenter.impl.MostPopularArticleListPresenterImpl

class MostPopularArticleListingFragment : ChannelChildFragment() {

    override fun initPresenter() {
        mGetChannelListPresenter = MostPopularArticleListPresenterImpl(
            activity,
            this
        )
        registerPresenter(mGetChannelListPresenter as MostPopularArticleListPresenterImpl)
    }

    companion object {
        @JvmStatic
        fun getStartInstance(data: ChannelBean.Data): MostPopularArticleListingFragment {
            val fragment = MostPopularArticleListingFragment()
            val bundle = Bundle()
            // The channel goes into the arguments bundle so it survives the system re-creating the
            // fragment.
            bundle.putSerializable(ChannelChildFragment.ARG_CAHNNEL, data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
