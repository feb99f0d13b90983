/*
 * Callback that receives the app bar's absolute top offset in pixels.
 */
package bk.androidreader.gad

interface OnHomePageOverScrollListener {
    fun onOverScrolled(overScrolled: Int)
}
