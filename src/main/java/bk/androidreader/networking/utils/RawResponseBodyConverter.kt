/*
 * Decodes a whole response body with the given Gson adapter and closes the body afterwards.
 * Reading must end exactly at the end of the document; anything after the first JSON value raises
 * JsonIOException. For BaseResponseMode and NoDataResponseMode results, a status other than 1 is
 * passed to ApiErrorHandler.parseApiErrorResponse.
 */
package bk.androidreader.networking.utils

import bk.androidreader.domain.bean.BaseResponseMode
import bk.androidreader.domain.bean.NoDataResponseMode
import bk.androidreader.networking.api.ApiErrorException
import bk.androidreader.networking.api.ApiErrorHandler

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import okhttp3.ResponseBody

import retrofit2.Converter

class RawResponseBodyConverter<T : Any?> constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        val jsonReader = gson.newJsonReader(value.charStream())
        value.use {
            val result = adapter.read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            // Results of any other type are returned without a status check.
            when (result) {
                is BaseResponseMode<*> -> if (result.status != 1) {
                    if (ApiErrorHandler.parseApiErrorResponse(result) !is ApiErrorException)
                        throw ApiErrorHandler.parseApiErrorResponse(result)
                }
                is NoDataResponseMode -> if (result.status != 1)
                    // For NoDataResponseMode, any status other than 1 throws the parsed error; for
                    // example, status 0 never reaches the caller as a value.
                    throw ApiErrorHandler.parseApiErrorResponse(result)
            }
            return result
        }
    }

}
