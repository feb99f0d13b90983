/*
 * Builds an explicit Intent for ThreadShowActivity with tid and pid extras; it only builds the
 * Intent, and the caller must start it.
 */
package bk.androidreader.util

import android.content.Context
import android.content.Intent
import bk.androidreader.ui.activity.thread.ThreadShowActivity

object IntentFactory {
    @JvmStatic
    fun startThreadShowActivity(ctx: Context, tid: String?, pid: String?): Intent {
        return Intent(ctx, ThreadShowActivity::class.java).also {
            it.putExtra("tid", tid)
            it.putExtra("pid", pid)
        }
    }
}
