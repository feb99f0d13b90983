/*
 * Wraps a response status and message with a typed, nullable data payload.
 */
package bk.androidreader.domain.bean

class BaseResponseMode<T>(status: Int, message: String?, val data: T?) :
    NoDataResponseMode(status, message)
