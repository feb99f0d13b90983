/*
 * Base presenter holding a context, a view and keyed RxJava subscriptions. Subclasses register
 * each subscription under a key, and onDestroy disposes them all and drops the view and context
 * references. The other lifecycle hooks are empty for subclasses to override.
 */
package bk.androidreader.presenter

import android.content.Context

import io.reactivex.disposables.Disposable

import java.util.HashMap

open class LifecyclePresenter<BV : BaseView>(ctx: Context, bv: BV) {
    private val mDisposableMap = HashMap<String, Disposable>()
    private var context: Context? = ctx
    protected var baseView: BV? = bv

    open fun onStart() {}
    open fun onStop() {}
    open fun onResume() {}
    open fun onPause() {}

    open fun onDestroy() {

        // 清除没有执行完的订阅
        val entryIterator = mDisposableMap.entries.iterator()
        while (entryIterator.hasNext()) {
            val entry = entryIterator.next()
            val disposable = entry.value
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            // Removing through the iterator avoids a ConcurrentModificationException while the map
            // is cleared.
            entryIterator.remove()
        }

        // After this point baseView and getContext() are null.
        baseView = null
        context = null
    }

    /**
     * Reusing a key disposes the earlier subscription first, so only the latest one per key stays
     * live.
     */
    protected fun registerDisposable(disposable: Disposable, key: String) {
        val scribe = mDisposableMap[key]
        if (scribe != null) {
            if (!scribe.isDisposed)
                scribe.dispose()
            mDisposableMap.remove(key)
        }
        mDisposableMap[key] = disposable
    }

    protected fun getContext() = context

    protected fun setContext(context: Context?) {
        this.context = context
    }


}
