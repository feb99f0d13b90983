/*
 * Not matched in getErrorMessageFrom, so the user sees the server_error string.
 */
package bk.androidreader.networking.api

class ResponseParsingErrorException(errorMessage: String?) : Exception(errorMessage)
