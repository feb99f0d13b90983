/*
 * Decides whether to show forced, soft or OS update prompts by comparing the installed app version
 * (from PackageManager) or the device OS release against thresholds in AppVersionModel and
 * OsVersionModel. Each of the four prompt checks first requires its enable string to parse as
 * true, and returns false for a null model. Prompt throttling lives in one private
 * SharedPreferences file: the set methods record when a prompt was shown, and the CoolingDown
 * methods read those records back. Callers must call the setter after showing a prompt for the
 * cooldown to take effect.
 */
package com.bk.sdk.common.appVersion

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import java.util.concurrent.TimeUnit

class AppVersionHelper(val ctx: Context) {
    companion object Config {
        const val K_LAST_SOFT_UPDATE_TIME = "lastSoftUpdateTime"
        const val K_LAST_OS_UPDATE_TIME = "lastOsUpdateTime"
        const val K_SP_APP_VERSION = "appVersion"
    }

    /**
     * interval is a count, not a time: the result is true when at least that many recorded OS
     * prompts fall within the last 24 hours. Example: interval 2 with records 1 h and 30 h old
     * leaves one recent entry, so false; interval 0 is always true.
     */
    fun isOsUpdateCoolingDown(interval: Int): Boolean {
        val oldTimesMillis = getLastOsUpdateTimes()
        val validTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
        val validTimes = oldTimesMillis.mapNotNull {
            if (TextUtils.isDigitsOnly(it)) {
                val parseDouble = it.toLong()
                if (parseDouble > validTime)
                    return@mapNotNull parseDouble
            }
            return@mapNotNull null
        }
        return validTimes.size >= interval
    }

    fun setLastOsUpdateTime() {
        // Copy the set: the instance returned by SharedPreferences must not be modified
        val oldTimesMillis = HashSet(getLastOsUpdateTimes())
        // Entries are never pruned here; stale ones are only ignored by isOsUpdateCoolingDown.
        oldTimesMillis.add(System.currentTimeMillis().toString())
        getPreferences().edit()
            .putStringSet(K_LAST_OS_UPDATE_TIME, oldTimesMillis)
            .apply()
    }

    fun isSoftUpdateCoolingDown(intervalInSecond: Int): Boolean {
        val lastTimeMillis = getLastSoftUpdateTime()
        // False if no time was ever saved (default 0) or the interval has elapsed. Example: saved
        // at T with intervalInSecond 3600 stays true until T + 3,600,000 ms.
        return !(lastTimeMillis == 0L || (lastTimeMillis + TimeUnit.SECONDS.toMillis(intervalInSecond.toLong())) <= System.currentTimeMillis())
    }


    fun isFadedOutOs(osVersionModel: OsVersionModel?): Boolean {
        return osVersionModel?.let {
            // String.toBoolean accepts only "true", ignoring case; a missing or other value
            // disables the check.
            val enable = it.enable?.toBoolean() ?: false
            if (!enable) return false

            val currentOsVersionModel = VersionModel(Build.VERSION.RELEASE)
            val showLaterThanOsVersionModel = VersionModel(it.showLaterThan ?: "")
            return currentOsVersionModel.isOlderThan(showLaterThanOsVersionModel, true)
        } ?: run {
            return false
        }
    }

    fun needAppVersionForceUpdate(appVersionModel: AppVersionModel?): Boolean {
        return appVersionModel?.let {
            val enable = it.forceUpdate?.enable?.toBoolean() ?: false
            if (!enable) return false

            val currentAppVersionModel = getCurrentAppVersion()
            val enableUpdateVersionModel = VersionModel(it.minVer ?: "")
            // A forced update applies when the installed version is older than minVer.
            return currentAppVersionModel.isOlderThan(enableUpdateVersionModel, false)
        } ?: kotlin.run {
            return false
        }
    }

    fun needAppVersionSoftUpdate(appVersionModel: AppVersionModel?): Boolean {
        return appVersionModel?.let {
            val enable = it.latestUpdate?.enable?.toBoolean() ?: false
            if (!enable) return false

            val currentAppVersionModel = getCurrentAppVersion()
            val enableUpdateVersionModel = VersionModel(it.enableUpdateVer ?: "")
            val latestVersionModel = VersionModel(it.latestVer ?: "")
            return currentAppVersionModel.isOlderThan(enableUpdateVersionModel, true)
        } ?: kotlin.run {
            return false
        }
    }

    fun needShowOsUpdate(osVersionModel: OsVersionModel?): Boolean {
        return osVersionModel?.let {
            val enable = it.enable?.toBoolean() ?: false
            if (!enable) return false

            val currentOsVersionModel = VersionModel(Build.VERSION.RELEASE)
            val showOlderThanOsVersionModel = VersionModel(it.showOlderThan ?: "")
            return currentOsVersionModel.isOlderThan(showOlderThanOsVersionModel, false)
        } ?: kotlin.run {
            return false
        }
    }

    fun setLastSoftUpdateTime() {
        getPreferences().edit().putLong(K_LAST_SOFT_UPDATE_TIME, System.currentTimeMillis())
            .apply()
    }

    private fun getCurrentAppVersion(): VersionModel {
        // Reads the versionName of this app's own package, unlike VersionUtil, which returns a
        // fixed literal.
        val packageManager: PackageManager = ctx.packageManager
        val packageName: String = ctx.packageName
        val info = packageManager.getPackageInfo(packageName, 0)
        return VersionModel(info.versionName)
    }

    private fun getLastSoftUpdateTime(): Long {
        return getPreferences().getLong(K_LAST_SOFT_UPDATE_TIME, 0)
    }

    private fun getLastOsUpdateTimes(): MutableSet<String> {
        return getPreferences().getStringSet(K_LAST_OS_UPDATE_TIME, HashSet())!!
    }

    private fun getPreferences(): SharedPreferences {
        return ctx.getSharedPreferences(K_SP_APP_VERSION, Context.MODE_PRIVATE)
    }
}
