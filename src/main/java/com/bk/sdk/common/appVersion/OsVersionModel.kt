/*
 * OS update prompt settings; enable with showOlderThan or showLaterThan drives AppVersionHelper's
 * two OS checks.
 */
package com.bk.sdk.common.appVersion

open class OsVersionModel {
    var enable: String? = null

    var showOlderThan: String? = null

    var showLaterThan: String? = null

    var message: String? = null

    var positiveButton: String? = null

    var interval: String? = null

}
