/*
 * Identifies a module by id, module and type; every field is required.
 */
package os.imlive.main.data.http.param

data class ModuleParam(
    val unModuleId: Long,
    val module: String,
    val moduleType: String
)
