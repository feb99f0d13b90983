/*
 * Gson-mapped model holding a service string and a user with an XUID and a nested SEG value. Every
 * field is nullable and starts as null.
 */
package bk.androidreader.domain.bean

import androidx.annotation.Nullable
import com.google.gson.annotations.SerializedName

class NielsenRtdModel {

    @Nullable var service: String? = null
    @Nullable var user: User? = null

    inner class User {
        @Nullable var data: Data? = null
        @SerializedName("XUID") @Nullable var xuid: String? = null
        inner class Data {
            @SerializedName("SEG") @Nullable var seg: String? = null
        }
    }
}
