/*
 * Contract for home tab child fragments: scroll to top and toggle pull-down.
 */
package bk.androidreader.ui.fragment

interface HomeChildFragment {
    fun scrollToTop(): Boolean
    fun setCanPullDown(canPullDown: Boolean)
}
