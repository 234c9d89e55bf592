/*
 * Mutable self and target module fields, all defaulted so a no-argument construction works.
 */
package os.imlive.main.data.http.param

data class CrossFightModule(
    var selfModule: String? = "",
    var selfUnModuleId: Long = 0,
    var targetModule: String? = "",
    var targetUnModuleId: Long = 0,
)
