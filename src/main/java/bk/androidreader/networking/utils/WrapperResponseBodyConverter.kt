/*
 * Unwraps the server's status/data envelope for Retrofit, so callers receive only the data object
 * or an exception.
 */
package bk.androidreader.networking.utils

import bk.androidreader.domain.bean.BaseResponseMode
import bk.androidreader.networking.api.ApiErrorHandler
import bk.androidreader.networking.api.ResponseParsingErrorException

import com.google.gson.JsonSyntaxException

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter

/**
 *
 * 使用服务器返回 status 和 data 包装结构的 Converter
 *
 *
 * 首先将 ResponseBody 转换成 BaseResponseMode<T> , 然后判断 status == 1
 * ,只有全部正确才返回 T (data的内容对象).
 */
class WrapperResponseBodyConverter<T>(private val converter: Converter<ResponseBody, BaseResponseMode<T>>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T? {
        try {
            // A null parse result is raised as a parsing error instead of being returned.
            val baseBean = converter.convert(value) ?: throw ResponseParsingErrorException("JSON parsing error: Cannot parse response JSON to BaseResponseMode")
            // Any status other than 1, such as 0, becomes the exception that ApiErrorHandler
            // builds from the whole envelope.
            if (baseBean.status != 1) {
                throw ApiErrorHandler.parseApiErrorResponse(baseBean)
            }
            // Unchecked cast, and the result may be null when the envelope has no data.
            return baseBean.data as T?

        } catch (e: JsonSyntaxException) {
            // Only Gson syntax errors are rewrapped here; other exceptions propagate unchanged.
            throw ResponseParsingErrorException("JSON parsing error: JSON format doesn't match required.")
        }

    }
}
