/*
 * Stand-in for Firebase Remote Config's ktx extensions: the real SDK can't be had here.
 * Firebase.remoteConfig gives the one FirebaseRemoteConfig of the process, and remoteConfigSettings
 * builds settings from a block run on a FirebaseRemoteConfigSettings.Builder.
 */
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
