/*
 * Wraps Firebase Analytics, Remote Config, Crashlytics and FCM token registration behind one
 * shared instance from getInstance. init must run first: it sets the lateinit analytics and config
 * fields and starts an instance-ID request whose success stores the token and sends it to the
 * app's API. It also activates cached config and then fetched config, and each success copies the
 * ENABLE_NIELSEN flag into NielsenManager. Public send methods map screens and interactions to
 * fixed event names, sections and actions, then pass through sendEventLogging, which drops null
 * fields, or sendEventLog, which takes a prebuilt bundle. enableCrashlyticsLog gates every
 * Crashlytics call.
 */
package bk.androidreader.util

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import bk.androidreader.BKApplication
import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.utils.AuthorizeUtil
import bk.androidreader.networking.api.ApiService
import bk.androidreader.networking.utils.NetworkingUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Writes each key as "key:(Type) value" on its own line between ruler lines, in keySet order. For
 * example, putInt("fid", 12) gives "fid:(Integer) 12", and a null value gives "key:(null) null".
 * Here it only feeds debug log output.
 */
fun Bundle.debugLog(): String {
    val builder = StringBuilder("============")
    for (i in keySet()) {
        val data = get(i)
        builder.append("\n$i:(${data?.javaClass?.simpleName ?: "null"}) $data")
    }
    builder.append("\n============")
    return builder.toString()
}

class FirebaseManager {

    companion object {
        /**
         * Creates the shared instance on the first call and returns that same object on every
         * later call, so the methods that return getInstance() can be chained.
         */
        @JvmStatic
        fun getInstance(): FirebaseManager {
            if (instance == null) {
                instance =
                    FirebaseManager()
            }
            return instance as FirebaseManager
        }

        private var instance: FirebaseManager? = null
    }

    private val TAG: String = FirebaseManager::class.java.simpleName

    /**
     * Both lateinit fields are assigned only in init; calling any method that reads them before
     * init throws UninitializedPropertyAccessException.
     */
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Reset to null at the start of each instance-ID callback and set only on success, so it stays
     * null after a failed request.
     */
    private var latestInstanceId: String? = null
    /**
     * Defaults to true and changes only through enableCrashlytics; it is read on each logException
     * and onUserPropertiesChanged call, so a change affects only later calls.
     */
    private var enableCrashlyticsLog = true

    /**
     * Maps null, empty or non-numeric text to 0: "42" gives 42, while "" and "abc" give 0. Because
     * it never returns null, callers that pass its result to sendEventLogging always put the fid,
     * typeid and tid keys, with 0 when the text was missing or unparsable.
     */
    private fun convertToInt(value: String?): Int {
        return value?.toIntOrNull() ?: 0
    }

    /**
     * Fetches and activates in one call, within the one-hour minimum interval set in init. Only
     * isSuccessful is checked, not the task's Boolean, which is false when nothing new was
     * activated, so onRemoteConfigActivated runs in that case too.
     */
    private fun fetchRemoteConfig() {
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                override fun onComplete(it: Task<Boolean?>) {
                if (it.isSuccessful) {
                    Log.d(TAG, "Remote config updated")
                    onRemoteConfigActivated()
                } else {
                    Log.d(TAG, "Fetch remote config fail")
                }
            }})
    }

    /**
     * Activates values stored from an earlier fetch without going to the network; on success it
     * also runs onRemoteConfigActivated, so the flag can be applied before this session's fetch
     * finishes.
     */
    private fun getLocalConfig() {
        mFirebaseRemoteConfig.activate()
            .addOnCompleteListener(object : OnCompleteListener<Boolean> {
                override fun onComplete(it: Task<Boolean?>) {
                    if (it.isSuccessful) {
                        Log.d(TAG, "local config updated")
                        onRemoteConfigActivated()
                    } else {
                        Log.d(TAG, "local remote config fail")
                    }
                }
            })
    }

    /**
     * Subscribes to a fixed topic, then sends the user token, device token and authorization code
     * to pushFcmToken; the outcome is only logged.
     */
    private fun initPush() {
        FirebaseMessaging.getInstance().subscribeToTopic("kingdom_name")

        val userToken = BKConfig.getUserToken(BKApplication.getInstance())
        val deviceToken: String = BKApplication.fcm_token
        val apiService: ApiService.BApiService = NetworkingUtils.getBApiService()
        val authorization: String = AuthorizeUtil.getAuthorizeCode()
        // ignoreElements keeps only completion or failure; the request runs on the IO scheduler
        // and its outcome is logged on the main thread.
        apiService.pushFcmToken(userToken, deviceToken, authorization).ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    Log.d(TAG, "FCM push token has been updated")
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "Cannot update FCM push token: ${e.message}")
                }

                // The Disposable is not stored, so nothing here cancels the request.
                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * Only "bk_screen_view" gets the "sendScreenView" heading. The no-parameter text appears only
     * for a null bundle, and sendEventLogging always passes a bundle, so
     * sendLoginForgetPasswordEvent prints an empty block between the ruler lines.
     */
    private fun logMessage(eventName: String, params: Bundle?): String {
        val messageHead: String = when (eventName) {
            "bk_screen_view" -> "sendScreenView"
            else -> "sendEvent"
        }
        var messageBody = "Event without parameters\n"
        if (params != null) {
            messageBody = "Event name:" + eventName + " with parameters: " + params.debugLog() + "\n"
        }
        return "$messageHead ----------\n$messageBody"
    }

    /**
     * The key is the same string as FirebaseABConstants.ENABLE_NIELSEN, and a key absent from
     * config reads as false. NielsenManager.enable starts a segment sync only when the value
     * actually changes, so repeated activations with the same value do nothing there.
     */
    private fun onRemoteConfigActivated() {
        val enableNielsen: Boolean =
            mFirebaseRemoteConfig.getBoolean("ENABLE_NIELSEN")
        NielsenManager.enable = enableNielsen
    }

    /**
     * Logs a caller-built bundle unchanged, so keys stay even when their values are empty; only
     * the sendScreenView overloads use it.
     */
    private fun sendEventLog(
        eventName: String,
        params: Bundle? = null
    ) {
        mFirebaseAnalytics.logEvent(eventName, params)
        Log.d(TAG, logMessage(eventName, params))
    }

    /**
     * Each argument left null is omitted from the bundle, but an empty string is still put.
     * Callers with "" defaults, such as sendForumDisplayLoadMoreEvent, therefore send forum_name
     * and type_name as empty strings when those arguments are not given, while null values drop
     * the keys.
     */
    private fun sendEventLogging(
        eventName: String,
        section: String? = null,
        action: String? = null,
        keyword: String? = null,
        forumName: String? = null,
        typeName: String? = null,
        threadName: String? = null,
        fontSize: Int? = null,
        pageNumber: Int? = null,
        fId: Int? = null,
        typeId: Int? = null,
        tId: Int? = null,
        emojiId: Int? = null,
    ) {
        val analytics = mFirebaseAnalytics
        val params = Bundle()

        section?.let { params.putString("section", it) }
        action?.let { params.putString("action", it) }
        keyword?.let { params.putString("keyword", it) }
        forumName?.let { params.putString("forum_name", it) }
        typeName?.let { params.putString("type_name", it) }
        threadName?.let { params.putString("thread_name", it) }
        fontSize?.let { params.putInt("font_size", it) }
        pageNumber?.let { params.putInt("page_number", it) }
        fId?.let { params.putInt("fid", it) }
        typeId?.let { params.putInt("typeid", it) }
        tId?.let { params.putInt("tid", it) }
        emojiId?.let { params.putInt("emoji_id", it) }

        Log.d(TAG, logMessage(eventName, params))
        analytics.logEvent(eventName, params)
    }

    /**
     * Returns getInstance() so calls chain, for example
     * getInstance().enableCrashlytics(false).init(app).
     */
    fun enableCrashlytics(isEnable: Boolean): FirebaseManager {
        enableCrashlyticsLog = isEnable
        return getInstance()
    }

    /**
     * Analytics is assigned first. The instance-ID and config tasks complete asynchronously, so
     * this returns before the token is stored or any config is applied.
     */
    fun init(application: Application): FirebaseManager {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application)

        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult?>) {
                    latestInstanceId = null
                    if (!task.isSuccessful) {
                        Log.d(TAG, "getInstanceId failed", task.exception)
                        return
                    }

                    latestInstanceId = task.result?.token
                    // The token is stored on BKApplication before initPush runs, because initPush
                    // reads it from there.
                    BKApplication.fcm_token = latestInstanceId
                    Log.d(TAG, "fcm token : $latestInstanceId")
                    initPush()
                }
            })

        mFirebaseRemoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // With a 3600-second minimum interval, fetchAndActivate contacts the server at most
            // once an hour and otherwise uses cached values.
            minimumFetchIntervalInSeconds = 3600
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Activating first means onRemoteConfigActivated also runs on values stored by earlier
        // fetches, even if this fetch fails.
        getLocalConfig()
        fetchRemoteConfig()

        return getInstance()
    }

    /**
     * Records the throwable only while enableCrashlyticsLog is true; returns the shared instance
     * for chaining.
     */
    fun logException(throwable: Throwable): FirebaseManager {
        if (enableCrashlyticsLog) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        return getInstance()
    }

    /**
     * Reads the current user from BKConfig on each call and overwrites earlier values, since a
     * user property set again under the same name replaces the old one. Analytics values are
     * always set; the Crashlytics user id and keys are set only while enableCrashlyticsLog is
     * true.
     */
    fun onUserPropertiesChanged() {
        val analytics = mFirebaseAnalytics
        Log.d(TAG, "onUserPropertiesChanged")

        val userId = BKConfig.getUserUid(BKApplication.getInstance())
        analytics.setUserId(userId)
        analytics.setUserProperty(
            "user_group",
            BKConfig.getUserGrouptitle(BKApplication.getInstance())
        )
        analytics.setUserProperty(
            "group_id",
            BKConfig.getUserGroupid(BKApplication.getInstance())
        )

        if (enableCrashlyticsLog) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "username",
                BKConfig.getUserUsername(BKApplication.getInstance())
            )
            FirebaseCrashlytics.getInstance().setCustomKey(
                "email",
                BKConfig.getUserEmail(BKApplication.getInstance())
            )
        }
    }

    /**
     * Section: about_us
     */
    fun sendAboutUsEvent(
        action: String
    ) {
        sendEventLogging(
            "setting_interaction",
            section = "about_us",
            action = action
        )
    }

    fun sendBookmarkEntryPointEvent(
        section: String
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "bookmark"
        )
    }

    /**
     * Section: category
     */
    fun sendForumCategoryEvent(
        action: String
    ) {
        sendEventLogging("forum_interaction",
            section = "category",
            action = action
        )
    }

    fun sendForumDisplayCreateThreadEvent(
        action: String
    ) {
        sendEventLogging(
            "forumdisplay_interaction",
            section = "create_thread",
            action = action
        )
    }

    /**
     * Ids arrive as strings and go through convertToInt, so fid and typeid are always present, as
     * 0 when null or non-numeric; null names are omitted.
     */
    fun sendForumDisplayEvent(
        section: String,
        action: String,
        forumName: String?,
        typeName: String?,
        fid: String?,
        typeId: String?,
    ) {
        sendEventLogging(
            "forumdisplay_interaction",
            section = section,
            action = action,
            forumName = forumName,
            typeName = typeName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId)
        )
    }

    /**
     * The "" defaults mean forum_name and type_name are sent as empty strings when omitted, and
     * fid and typeid as 0.
     */
    fun sendForumDisplayLoadMoreEvent(
        pageNumber: Int,
        forumName: String? = "",
        typeName: String? = "",
        fid: String? = "",
        typeId: String? = "",
    ) {
        sendEventLogging(
            "forumdisplay_interaction",
            action = "load_more",
            forumName = forumName,
            typeName = typeName,
            pageNumber = pageNumber,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId)
        )
    }

    /**
     * emojiId is parsed the same way as convertToInt: "7" gives 7, while null or "x" gives 0, so
     * emoji_id is always put.
     */
    fun sendForumDisplayStickerEvent(
        section: String,
        action: String,
        emojiId: String?
    ) {
        sendEventLogging(
            "forumdisplay_interaction",
            section = section,
            action = action,
            emojiId = emojiId?.toIntOrNull() ?: 0
        )
    }

    fun sendForumEntryPointEvent(
        section: String,
        fid: String?
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "forumdisplay",
            fId = convertToInt(fid)
        )
    }

    /**
     * This overload never puts type_name or typeid; the overload that also takes typeName and
     * typeId sends them.
     */
    fun sendForumLevel3EntryPointEvent(
        section: String,
        forumName: String? = "",
        threadName: String? = "",
        fid: String? = "",
        tid: String? = "",
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "viewthread",
            forumName = forumName,
            threadName = threadName,
            fId = convertToInt(fid),
            tId = convertToInt(tid)
        )
    }

    /**
     * Unlike most wrappers here, the event name comes from the caller; a null action omits the
     * action key.
     */
    fun sendFriendsEvent(
        eventName: String,
        section: String,
        action: String?
    ) {
        sendEventLogging(eventName,
            section = section,
            action = action
        )
    }

    fun sendHomeLoadMoreEvent(
        section: String,
        pageNumber: Int
    ) {
        sendEventLogging(
            "index_interaction",
            section = section,
            action = "load_more",
            pageNumber = pageNumber
        )
    }

    fun sendHomeRedirectWebEvent(
        section: String
    ) {
        sendEventLogging(
            "index_interaction",
            section = section,
            action = "redirect_web"
        )
    }

    /**
     * The three overloads share event "entry_point" and action "login" and differ only in which of
     * fid, typeid and tid they add, each converted with convertToInt.
     */
    fun sendLoginEntryPointEvent(
        section: String
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "login"
        )
    }

    fun sendLoginForgetPasswordEvent(

    ) {
        sendEventLogging(
            "login_forget_password"
        )
    }

    /**
     * The action gets an "open_" prefix, so "pm" is sent as "open_pm".
     */
    fun sendNotificationEvent(
        action: String
    ) {
        sendEventLogging(
            "notification",
            action = "open_" + action
        )
    }

    fun sendPmEvent(
        action: String
    ) {
        sendEventLogging(
            "message",
            action = action
        )
    }

    /**
     * If both section and action are null, the event goes out with an empty bundle.
     */
    fun sendRegistrationEvent(
        section: String?,
        action: String?
    ) {
        sendEventLogging("registration_interaction",
            section = section,
            action = action
        )
    }

    /**
     * TextUtils.isEmpty skips the event for "", so a call with no argument logs nothing; otherwise
     * only screen_name is sent.
     */
    fun sendScreenView(
        screen: String = ""
    ) {
        if (TextUtils.isEmpty(screen)) return

        val params = Bundle()
        params.putString("screen_name", screen)
        sendEventLog("bk_screen_view", params)
    }

    fun sendSearchFilterEvent(
        action: String
    ) {
        sendEventLogging(
            "search_interaction",
            section = "filter",
            action = action
        )
    }

    fun sendSearchKeywordsEvent(
        action: String,
        keyword: String
    ) {
        sendEventLogging(
            "search_interaction",
            action = action,
            keyword = keyword
        )
    }

    fun sendSectionEvent(
        section: String
    ) {
        sendEventLogging(
            "index_interaction",
            section = section
        )
    }

    fun sendSettingEvent(
        action: String
    ) {
        sendEventLogging(
            "setting_interaction",
            action = action
        )
    }

    /**
     * font_size is always present because fontSize is non-null.
     */
    fun sendSettingFontSizeEvent(
        action: String,
        fontSize: Int
    ) {
        sendEventLogging(
            "setting_interaction",
            action = action,
            fontSize = fontSize
        )
    }

    /**
     * Only the section is set, with an "open_" prefix; no action key is sent.
     */
    fun sendStartAppEvent(
        section: String
    ) {
        sendEventLogging(
            "start_app",
            section = "open_" + section
        )
    }

    /**
     * All three ids always reach the bundle through convertToInt; the names default to "" and so
     * are sent empty when omitted.
     */
    fun sendViewThreadEvent(
        section: String,
        action: String,
        forumName: String? = "",
        typeName: String? = "",
        threadName: String? = "",
        fid: String? = "",
        typeId: String? = "",
        tid: String? = ""
    ) {
        sendEventLogging("viewthread_interaction",
            section = section,
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    /**
     * Same fields as sendViewThreadEvent, but with page_number and no section; these names have no
     * defaults, so null ones are omitted.
     */
    fun sendViewThreadLoadMoreEvent(
        forumName: String?,
        typeName: String?,
        threadName: String?,
        pageNumber: Int,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        sendEventLogging(
            "viewthread_interaction",
            action = "load_more",
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            pageNumber = pageNumber,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    fun sendViewThreadMoreEvent(
        action: String,
        forumName: String?,
        typeName: String?,
        threadName: String?,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        sendEventLogging(
            "viewthread_interaction",
            section = "more",
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    /**
     * Adds font_size to the fields sent for the "more" section.
     */
    fun sendViewThreadMoreFontSizeEvent(
        action: String,
        forumName: String?,
        typeName: String?,
        threadName: String?,
        fontSize: Int,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        sendEventLogging(
            "viewthread_interaction",
            section = "more",
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fontSize = fontSize,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    fun sendViewThreadReplyEvent(
        section: String,
        action: String,
        forumName: String? = "",
        typeName: String? = "",
        threadName: String? = "",
        fid: String? = "",
        typeId: String? = "",
        tid: String? = ""
    ) {
        sendEventLogging(
            "viewthread_interaction",
            section = section,
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    fun sendViewThreadReplyStickerEvent(
        section: String,
        action: String,
        forumName: String?,
        typeName: String?,
        threadName: String?,
        fid: String? = "",
        typeId: String? = "",
        tid: String? = "",
        emojiId: String?
    ) {
        sendEventLogging(
            "viewthread_interaction",
            section = section,
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid),
            emojiId = emojiId?.toIntOrNull() ?: 0
        )
    }

    fun sendViewThreadShareEvent(
        action: String,
        forumName: String?,
        typeName: String?,
        threadName: String?,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        sendEventLogging(
            "viewthread_interaction",
            section = "share",
            action = action,
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    /**
     * typeName defaults to "", so type_name is put as an empty string when omitted, and typeid
     * becomes 0.
     */
    fun sendForumLevel3EntryPointEvent(
        section: String,
        forumName: String? = "",
        typeName: String? = "",
        threadName: String? = "",
        fid: String? = "",
        typeId: String? = "",
        tid: String? = "",
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "viewthread",
            forumName = forumName,
            typeName = typeName,
            threadName = threadName,
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    fun sendLoginEntryPointEvent(
        section: String,
        fid: String?,
        typeId: String?
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "login",
            fId = convertToInt(fid),
            typeId = convertToInt(typeId)
        )
    }

    fun sendLoginEntryPointEvent(
        section: String,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        sendEventLogging(
            "entry_point",
            section = section,
            action = "login",
            fId = convertToInt(fid),
            typeId = convertToInt(typeId),
            tId = convertToInt(tid)
        )
    }

    /**
     * Unlike sendEventLogging, every key is always put: null names become "" and null or
     * non-numeric ids become 0, so fid null is sent as 0. An empty screen still skips the event.
     */
    fun sendScreenView(
        screen: String = "",
        forumName: String?,
        typeName: String?,
        fid: String?,
        typeId: String?
    ) {
        if (screen.isEmpty()) return

        val params = Bundle()
        params.putString("screen_name", screen)
        params.putString("forum_name", forumName ?: "")
        params.putString("type_name", typeName ?: "")
        params.putInt("fid", convertToInt(fid))
        params.putInt("typeid", convertToInt(typeId))
        sendEventLog("bk_screen_view", params)
    }

    /**
     * The thread-level version adds thread_name and tid, with the same null-to-"" and null-to-0
     * rules.
     */
    fun sendScreenView(
        screen: String = "",
        forumName: String?,
        typeName: String?,
        threadName: String?,
        fid: String?,
        typeId: String?,
        tid: String?
    ) {
        if (screen.isEmpty()) return

        val params = Bundle()
        params.putString("screen_name", screen)
        params.putString("forum_name", forumName ?: "")
        params.putString("type_name", typeName ?: "")
        params.putString("thread_name", threadName ?: "")
        params.putInt("fid", convertToInt(fid))
        params.putInt("typeid", convertToInt(typeId))
        params.putInt("tid", convertToInt(tid))
        sendEventLog("bk_screen_view", params)
    }
}
