/*
 * Merges optional session and hit parameter sets into one custom-targeting map, session entries
 * first, then hit entries. The two sets use distinct keys, so no entry overwrites another. A null
 * set is skipped, and with neither set the result is an empty map.
 */
package bk.androidreader.gad

import androidx.annotation.Nullable

class BkAdCustomParameterBuilder {
    private var sessionParams: BkAdSessionParams? = null
    private var hitParams: BkAdHitParams? = null
    fun setSessionParams(@Nullable sessionParams: BkAdSessionParams?): BkAdCustomParameterBuilder {
        this.sessionParams = sessionParams
        return this
    }

    fun setHitParams(@Nullable hitParams: BkAdHitParams?): BkAdCustomParameterBuilder {
        this.hitParams = hitParams
        return this
    }

    fun build(): Map<String, String> {
        val customParams: MutableMap<String, String> = HashMap()
        sessionParams?.build()?.let { customParams.putAll(it) }
        hitParams?.build()?.let { customParams.putAll(it) }
        return customParams
    }
}
