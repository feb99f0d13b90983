/*
 * Wraps version strings in VersionModel: a fixed app version literal, the device's
 * Build.VERSION.RELEASE, or any string the caller passes.
 */
package bk.androidreader.util

import android.os.Build
import com.bk.sdk.common.appVersion.VersionModel

class VersionUtil {
    companion object {
        @JvmStatic
        fun getCurrentAppVersion(): VersionModel {
            return VersionModel("3.11.11")
        }

        @JvmStatic
        fun getOsVersion(): VersionModel {
            return VersionModel(Build.VERSION.RELEASE)
        }

        @JvmStatic
        fun parseFromString(versionStr: String): VersionModel {
            return VersionModel(versionStr)
        }
    }
}
