/*
 * Identifies a module by type and id, defaulting to empty and zero.
 */
package os.imlive.main.data.model

data class MixScuffleOffline(
    var moduleType: String? = "",
    var unModuleId: Long = 0L
)
