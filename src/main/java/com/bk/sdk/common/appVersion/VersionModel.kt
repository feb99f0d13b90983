package com.bk.sdk.common.appVersion

/**
 * A dotted version string such as "3.11.11", compared part by part as numbers, so "3.9" is older
 * than "3.10". Missing parts count as 0 ("11" equals "11.0"); a part counts by its leading digits
 * ("2-beta" is 2), and a part with none, as in an empty string, counts as 0. A null version
 * (PackageInfo.versionName may be null) reads as an empty one.
 */
class VersionModel(versionName: String?) {

    private val parts: List<Int> = (versionName ?: "").trim().split(".").map { part ->
        part.takeWhile { it in '0'..'9' }.toIntOrNull() ?: 0
    }

    /**
     * True when this version is older than [other]. With [orEqual] true an equal version counts
     * as well: "3.1" is older than "3.1" only with orEqual.
     */
    fun isOlderThan(other: VersionModel, orEqual: Boolean): Boolean {
        val order = compareTo(other)
        return order < 0 || (orEqual && order == 0)
    }

    private fun compareTo(other: VersionModel): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val mine = parts.getOrElse(i) { 0 }
            val theirs = other.parts.getOrElse(i) { 0 }
            if (mine != theirs) return mine.compareTo(theirs)
        }
        return 0
    }
}
