/*
 * Helpers for ExpandableBannerView: dp-to-pixel conversion, the width scale used to size a banner,
 * and a recursive pass that turns off WebView scrollbars.
 */
@file:JvmName("ExpandableBannerViewKt")

package bk.androidreader.gad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.view.children

import com.google.android.gms.ads.doubleclick.PublisherAdView

internal fun Int.toDip(ctx: Context): Int {
    // Truncates rather than rounds: 50 at density 2.625 is 131.25, returned as 131.
    return (ctx.resources.displayMetrics.density * this).toInt()
}

// Scale that fits the ad's width into the container's width
internal fun getHeightScale(adView: PublisherAdView, container: ViewGroup): Float {
    // adSize width is in dp and the container width is in pixels, so dividing by density converts;
    // a container not yet laid out has width 0 and gives scale 0.
    val scaleX = (container.width.toFloat() / adView.adSize.width.toFloat()) / adView.context.resources.displayMetrics.density
    return scaleX
}

internal fun disableWebViewScroll(viewGroup: ViewGroup) {
    if (viewGroup.childCount > 0) {
        // Walks the tree depth first, changing each WebView at any depth and recursing into other
        // ViewGroups.
        viewGroup.children.forEach { child ->
            if (child is WebView) {
                child.isVerticalScrollBarEnabled = false
                child.isHorizontalScrollBarEnabled = false
                child.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            } else if (child is ViewGroup) {
                disableWebViewScroll(child)
            }
        }
    }
}
