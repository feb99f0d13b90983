/*
 * Built by parseApiErrorResponse for status -2; handledByDefaultAction relaunches
 * StartLoadActivity.
 */
package bk.androidreader.networking.api

class ForbiddenException(errorMessage: String?) : Exception(errorMessage)
