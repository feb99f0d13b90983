/*
 * A CoordinatorLayout behavior that lays its view out below an AppBarLayout and, on every change
 * to the app bar, reports how far the bar's top sits from zero to an optional callback.
 */
package bk.androidreader.gad

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class HomePageBehavior : AppBarLayout.ScrollingViewBehavior {
    var callback: OnHomePageOverScrollListener? = null

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {

        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // abs reports the offset as a positive pixel count either way; the callback runs before
        // super repositions the child, and a null callback is skipped.
        callback?.onOverScrolled(abs(dependency.top))
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
