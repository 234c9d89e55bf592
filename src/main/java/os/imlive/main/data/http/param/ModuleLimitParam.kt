/*
 * Carries the module fields plus offset and limit, all required with no defaults.
 */
package os.imlive.main.data.http.param

data class ModuleLimitParam(
    val offset: Int,
    val limit: Int,
    val unModuleId: Long,
    val module: String,
    val moduleType: String
)
