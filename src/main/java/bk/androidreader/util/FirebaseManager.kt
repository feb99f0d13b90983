package bk.androidreader.util

import android.os.Bundle

fun Bundle.debugLog(): String {
    // Dumps every key with its runtime type, e.g. "fid:(Integer) 12".
    val builder = StringBuilder("============")
    for (i in keySet()) {
        val data = get(i)
        builder.append("\n$i:(${data?.javaClass?.simpleName ?: "null"}) $data")
    }
    builder.append("\n============")
    return builder.toString()
}
