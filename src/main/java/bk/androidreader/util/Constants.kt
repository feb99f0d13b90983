/*
 * Event name and parameter keys for FacebookLoggingManager's forum_event logging.
 */
package bk.androidreader.util

internal class Constants {
    companion object {
        const val EVENT_NAME_FORUM_EVENT = "forum_event"
        const val EVENT_PARAM_FID = "fid"
        const val EVENT_PARAM_TID = "tid"
    }
}
