/*
 * Wraps the OneSignal SDK. initSDK installs the received and opened handlers, shows notifications
 * while the app is in focus and unsubscribes when notifications are disabled. playerID and
 * isSubscribed read the subscription state on every access, and onUserInfoChanged links the stored
 * user uid as the external user id.
 */
package bk.androidreader.util

import android.content.Context
import bk.androidreader.BKApplication
import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.fcm.OSNotificationOpenedHandler
import bk.androidreader.domain.fcm.OSNotificationReceivedHandler
import com.onesignal.OneSignal
import org.json.JSONObject

object OneSignalManager {
    val playerID: String?
        get() {
            // Any exception, or a null at any step, yields null instead of propagating;
            // isSubscribed falls back to false the same way.
            return try {
                OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.userId
            } catch (e: Exception) {
                null
            }
        }

    val isSubscribed: Boolean
        get() {
            return try {
                OneSignal.getPermissionSubscriptionState()?.subscriptionStatus?.subscribed ?: false
            } catch (e: Exception) {
                false
            }
        }

    fun initSDK(ctx: Context) {
        OneSignal.startInit(ctx)
                .setNotificationReceivedHandler(OSNotificationReceivedHandler())
                .setNotificationOpenedHandler(OSNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
    }

    fun onUserInfoChanged(){
        OneSignal.setExternalUserId(BKConfig.getUserUid(BKApplication.getInstance()),
                object : OneSignal.OSExternalUserIdUpdateCompletionHandler {
                    // The callback only writes verbose logs: a missing push entry or success flag
                    // just skips a log line, and no state changes here.
                    override fun onComplete(results: JSONObject) {
                        OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id done with results: $results")
                        if (results.has("push")) {
                            val pushResults = results.getJSONObject("push")
                            if (pushResults.has("success")) {
                                val success = pushResults.getBoolean("success")
                                OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "Set external user id for push status: $success")
                            }
                        }
                    }
                })
    }
}
