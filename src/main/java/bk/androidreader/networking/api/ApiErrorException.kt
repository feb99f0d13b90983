/*
 * Exception for an API failure that carries the server's message.
 */
package bk.androidreader.networking.api

class ApiErrorException(errorMessage: String?) : Exception(errorMessage)
