/*
 * Stand-in for the Firebase ktx entry object: the real SDK can't be had here. It is only the
 * receiver that extensions such as Firebase.remoteConfig hang on.
 */
package com.google.firebase.ktx

object Firebase
