/*
 * Holds a module type, pk id and module id; both strings are nullable and default empty.
 */
package os.imlive.main.data.http.param

data class MixScuffleModuleParam(
    var moduleType: String? = "",
    var pkId: String? = "",
    val unModuleId: Long = 0
)
