/*
 * Holds per-session ad targeting values and maps the non-null ones under fixed keys, for
 * BkAdCustomParameterBuilder to merge ahead of hit values. Unset fields add nothing, so a fresh
 * instance builds an empty map.
 */
package bk.androidreader.gad

class BkAdSessionParams {
    var uid: String? = null
    var age: String? = null
    var gender: String? = null
    var seg: String? = null

    internal fun build(): Map<String, String> {
        val customParams: MutableMap<String, String> = HashMap()
        uid?.let { customParams[kCustomParameterUID] = it }
        age?.let { customParams[kCustomParameterAge] = it }
        gender?.let { customParams[kCustomParameterGender] = it }
        seg?.let { customParams[kCustomParameterSeg] = it }
        return customParams
    }

    companion object {
        const val kCustomParameterUID = "UID"
        const val kCustomParameterAge = "Age"
        const val kCustomParameterGender = "Gender"
        const val kCustomParameterSeg = "Seg"
    }
}
