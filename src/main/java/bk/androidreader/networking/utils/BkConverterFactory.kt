/*
 * Chooses how Retrofit decodes each response body, based on the method's annotations. Methods
 * marked ApiService.RawModel are read straight into the declared type by RawResponseBodyConverter.
 * All others are read as a BaseResponseMode envelope around the declared type using Gson's stock
 * converter, and the result goes to WrapperResponseBodyConverter. Both paths use the one Gson
 * instance passed in, so its registered type adapters apply either way.
 */
package bk.androidreader.networking.utils

import bk.androidreader.domain.bean.BaseResponseMode
import bk.androidreader.networking.api.ApiService

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BkConverterFactory(val gson: Gson) : Converter.Factory() {

    private val gsonFactory = GsonConverterFactory.create(gson)

    private fun convertResponseToRawModel(type: Type): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        @Suppress("UNCHECKED_CAST")
        return RawResponseBodyConverter(gson, adapter as TypeAdapter<Any?>)
    }

    private fun convertResponseToWrapperModel(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Builds the type BaseResponseMode<type> at runtime so Gson can resolve the envelope's
        // generic field; for example, a declared BKUser becomes BaseResponseMode<BKUser>.
        val wrapperType = object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> =
                arrayOf(type)

            override fun getOwnerType(): Type = type

            override fun getRawType(): Type = BaseResponseMode::class.java
        }

        @Suppress("UNCHECKED_CAST")
        return WrapperResponseBodyConverter(
            gsonFactory.responseBodyConverter(wrapperType, annotations, retrofit)
                    as Converter<ResponseBody, BaseResponseMode<Any>>
        )
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returns on the first RawModel match; without one, the body is treated as wrapped.
        annotations.forEach {
            if (it.annotationClass == ApiService.RawModel::class)
                return convertResponseToRawModel(type)
        }
        return convertResponseToWrapperModel(type, annotations, retrofit)
    }

}
