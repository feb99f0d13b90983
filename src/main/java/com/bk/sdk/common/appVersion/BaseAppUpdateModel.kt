/*
 * Groups the optional app-version and OS-version update settings together.
 */
package com.bk.sdk.common.appVersion

open class BaseAppUpdateModel(
    val appVersion: AppVersionModel? = null,
    val osVersion: OsVersionModel? = null
)
