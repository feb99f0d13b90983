/*
 * Forced-update prompt settings; AppVersionHelper reads only enable, which must equal "true"
 * ignoring case.
 */
package com.bk.sdk.common.appVersion

open class ForceUpdateModel(
        val enable: String? = null,
        val updateMessage: String? = null,
        val positiveButton: String? = null,
        val imageUrl: String? = null
)
