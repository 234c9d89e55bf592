/*
 * Mutable module fields that Gson maps to the keys module and unModuleId, both defaulted.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class CommonModuleParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0
)
