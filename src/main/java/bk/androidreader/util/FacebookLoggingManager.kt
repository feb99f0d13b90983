/*
 * Logs a forum_event App Event through one AppEventsLogger, created from the application instance.
 * fid and tid are parsed to Int and added only when non-null.
 */
package bk.androidreader.util

import android.os.Bundle
import bk.androidreader.BKApplication
import com.facebook.appevents.AppEventsLogger

object FacebookLoggingManager {
    private val logger = AppEventsLogger.newLogger(BKApplication.getInstance())

    fun fireForumLv3PageView(fid: String?, tid: String?) {
        val params = Bundle().also {
            if(fid != null)
                it.putInt(Constants.EVENT_PARAM_FID, fid.toInt())
            if(tid != null)
                it.putInt(Constants.EVENT_PARAM_TID, tid.toInt())
        }
        logger.logEvent(Constants.EVENT_NAME_FORUM_EVENT, params)
    }

}
