/*
 * Soft-update prompt settings; its enable gates needAppVersionSoftUpdate, and every field is a
 * nullable string.
 */
package com.bk.sdk.common.appVersion

open class LatestUpdateModel(
        val enable: String? = null,
        val updateMessage: String? = null,
        val positiveButton: String? = null,
        val negativeButton: String? = null,
        val interval: String? = null
)
