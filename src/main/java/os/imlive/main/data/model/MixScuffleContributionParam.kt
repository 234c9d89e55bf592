/*
 * Bundles module and pk identifiers, a name and a self flag; unModuleId and name are read-only.
 */
package os.imlive.main.data.model

data class MixScuffleContributionParam(
    var moduleType: String? = "",
    var pkId: String? = "",
    val unModuleId: Long = 0L,
    val name: String? = "",
    var isSelf: Boolean = false
)
