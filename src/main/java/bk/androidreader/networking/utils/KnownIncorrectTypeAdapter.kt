/*
 * Supplies Gson with lenient adapters for a fixed set of response Data classes and for String,
 * Number, ArrayList and List. Each wrapper peeks at the next JSON token. If the token has the
 * expected shape, reading goes to the delegate adapter Gson would otherwise have used. If not, the
 * value is skipped and a fallback is returned, so the reader stays positioned for the next field
 * and one bad field does not fail the whole response. All four wrappers pass writing straight to
 * the delegate. Fetching the delegate with getDelegateAdapter(this, type) makes Gson skip this
 * factory, so a wrapper never wraps itself.
 */
package bk.androidreader.networking.utils

import bk.androidreader.domain.bean.BKForumRecommend
import bk.androidreader.domain.bean.BKForums
import bk.androidreader.domain.bean.BKHomeHot
import bk.androidreader.domain.bean.BKHotAds
import bk.androidreader.domain.bean.BKMessageDeleteBean
import bk.androidreader.domain.bean.BKMessageInfo
import bk.androidreader.domain.bean.BKMessageRemind
import bk.androidreader.domain.bean.BKMother
import bk.androidreader.domain.bean.BKMyGroup
import bk.androidreader.domain.bean.BKPushSet
import bk.androidreader.domain.bean.BKRedirect
import bk.androidreader.domain.bean.BKSearchBean
import bk.androidreader.domain.bean.BKSimpleForumsBean
import bk.androidreader.domain.bean.BKThreads
import bk.androidreader.domain.bean.BKUnreadNotificationCount
import bk.androidreader.domain.bean.BKUser
import bk.androidreader.domain.bean.BKUserInfo
import bk.androidreader.domain.bean.BKUserReport
import bk.androidreader.domain.bean.BKViewThread
import bk.androidreader.domain.bean.UserRegisterProfileBean
import bk.androidreader.domain.bean.article.ArticleDetailBean
import bk.androidreader.domain.whatsapp.StickerDetailsBean

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.util.ArrayList

/**
 * Replaces values whose JSON type does not match the expected type with null or an empty list.
 */
class KnownIncorrectTypeAdapter : TypeAdapterFactory {

    /**
     * Returning null tells Gson this factory does not handle the type, so later factories are
     * consulted. Matching is on the raw class only, so List<String> and List<BKUser> both get the
     * ArrayAdapter.
     */
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<*> = type.rawType
        if (
            rawType == BKThreads.Data::class.java
            || rawType == BKViewThread.Data::class.java
            || rawType == BKUser.Data::class.java
            || rawType == BKHotAds.Data::class.java
            || rawType == BKHomeHot.Data::class.java
            || rawType == BKForums.Data::class.java
            || rawType == BKRedirect.Data::class.java
            || rawType == BKSimpleForumsBean.Data::class.java
            || rawType == BKMother.Data::class.java
            || rawType == BKForumRecommend.Data::class.java
            || rawType == BKMyGroup.Data::class.java
            || rawType == BKMyGroup.Data::class.java
            || rawType == StickerDetailsBean.Data::class.java
            || rawType == UserRegisterProfileBean.Data::class.java
            || rawType == BKMessageInfo.Data::class.java
            || rawType == BKMessageRemind.Data::class.java
            || rawType == BKUnreadNotificationCount.Data::class.java
            || rawType == BKMessageDeleteBean.Data::class.java
            || rawType == BKSearchBean.Data::class.java
            || rawType == BKUserInfo.Data::class.java
            || rawType == BKUserReport.Data::class.java
            || rawType == BKPushSet.Data::class.java
            || rawType == ArticleDetailBean.Data::class.java
        )
            // A Data field that arrives as something other than an object, for example an empty
            // array or a string, becomes null instead of aborting the parse.
            return ObjectAdapter(gson.getDelegateAdapter(this, type)) as TypeAdapter<T>
        if (rawType == String::class.java)
            return StringAdapter(gson.getDelegateAdapter(this, type)) as TypeAdapter<T>
        // Only fields declared as java.lang.Number match here; Int, Long or Double fields keep
        // Gson's own adapters.
        if (rawType == Number::class.java)
            return NumberAdapter(
                gson.getDelegateAdapter(
                    this,
                    type
                )
            ) as TypeAdapter<T>
        // The fallback value is an ArrayList, which fits fields declared as either ArrayList or
        // List.
        if (rawType == ArrayList::class.java || rawType == List::class.java)
            return ArrayAdapter(gson.getDelegateAdapter(this, type)) as TypeAdapter<T>
        return null
    }

    /**
     * Hands only BEGIN_OBJECT to the delegate; every other token, JSON null included, is skipped
     * and read as null.
     */
    inner class ObjectAdapter<T : Any?> constructor(private val defaultAdapter: TypeAdapter<T>) :
        TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            when(reader.peek()) {
                JsonToken.BEGIN_OBJECT -> return defaultAdapter.read(reader)
                else -> {
                    // skipValue consumes the whole mismatched value, nested content included, so
                    // the next read starts at the following name.
                    reader.skipValue()
                    return null
                }
            }
        }

        override fun write(out: JsonWriter, value: T) {
            defaultAdapter.write(out, value)
        }

    }

    inner class ArrayAdapter<T : Any?> constructor(private val defaultAdapter: TypeAdapter<T>) :
        TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            when(reader.peek()) {
                JsonToken.BEGIN_ARRAY -> return defaultAdapter.read(reader)
                else -> {
                    reader.skipValue()
                    // For example, "list": "" or "list": {} yields an empty ArrayList rather than
                    // an error; a JSON null also lands here and becomes an empty list, not null.
                    return ArrayList<Any>() as T
                }
            }
        }

        override fun write(out: JsonWriter, value: T) {
            defaultAdapter.write(out, value)
        }

    }

    inner class StringAdapter<T : Any?> constructor(private val defaultAdapter: TypeAdapter<T>) :
        TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            when (reader.peek()) {
                // The delegate reads either token as text, so a number such as 42 becomes the
                // string "42".
                JsonToken.STRING,
                JsonToken.NUMBER -> return defaultAdapter.read(reader)
                JsonToken.NULL -> {
                    // The null is consumed explicitly so the stream advances past it.
                    reader.nextNull()
                    return null
                }
                else -> {
                    // Booleans, objects and arrays in a String field are dropped and read as null.
                    reader.skipValue()
                    return null
                }
            }
        }

        override fun write(out: JsonWriter, value: T) {
            defaultAdapter.write(out, value)
        }

    }

    inner class NumberAdapter<T : Any?> constructor(private val defaultAdapter: TypeAdapter<T>) :
        TypeAdapter<T>() {

        override fun read(reader: JsonReader): T? {
            when (reader.peek()) {
                // A quoted value such as "3.5" is accepted as well, and the delegate parses the
                // text.
                JsonToken.NUMBER,
                JsonToken.STRING -> return defaultAdapter.read(reader)
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                else -> {
                    // Booleans, objects and arrays in a Number field are dropped and read as null.
                    reader.skipValue()
                    return null
                }
            }
        }

        override fun write(out: JsonWriter, value: T) {
            defaultAdapter.write(out, value)
        }

    }

}
