/*
 * Holds per-hit ad targeting values and turns the non-null ones into a map under fixed keys, for
 * BkAdCustomParameterBuilder to merge. A null field adds no entry, so an untouched instance builds
 * an empty map.
 */
package bk.androidreader.gad

class BkAdHitParams {
    var fid: String? = null
    var tid: String? = null
    var typeId: String? = null
    var pageId: String? = null

    internal fun build(): Map<String, String> {
        val customParams: MutableMap<String, String> = HashMap()
        fid?.let { customParams[kCustomParameterFID] = it }
        tid?.let { customParams[kCustomParameterTID] = it }
        typeId?.let { customParams[kCustomParameterTypeID] = it }
        pageId?.let { customParams[kCustomParameterPageID] = it }
        return customParams
    }

    companion object {
        const val kCustomParameterFID = "FID"
        const val kCustomParameterTID = "TID"
        const val kCustomParameterTypeID = "TypeID"
        const val kCustomParameterPageID = "PageID"
    }
}
