/*
 * Base response carrying an integer status and an optional message.
 */
package bk.androidreader.domain.bean

open class NoDataResponseMode(val status: Int, val message: String?)
