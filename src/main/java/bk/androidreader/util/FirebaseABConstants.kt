/*
 * Remote Config key names; FirebaseManager reads the same ENABLE_NIELSEN string.
 */
package bk.androidreader.util

interface FirebaseABConstants {
    companion object{
        const val ENABLE_NIELSEN = "ENABLE_NIELSEN"
    }
}
