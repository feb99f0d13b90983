/*
 * Built for status -1; handledByDefaultAction returns false, leaving it to the caller.
 */
package bk.androidreader.networking.api

class PasswordInvalidException(errorMessage: String?) : Exception(errorMessage)
