/*
 * Update settings read by AppVersionHelper: minVer with forceUpdate for forced updates, and
 * enableUpdateVer with latestUpdate for soft ones.
 */
package com.bk.sdk.common.appVersion

open class AppVersionModel(
    val latestVer: String? = null,
    val enableUpdateVer: String? = null,
    val latestUpdate: LatestUpdateModel? = null,

    // force update
    val minVer: String? = null,
    val forceUpdate: ForceUpdateModel? = null,
    val updateUrl: String? = null
)
