/*
 * Holds a room module name and its id, defaulting to empty and zero.
 */
package os.imlive.main.data.model

data class ModuleInfo(
    var module: String? = "",
    var unModuleId: Long = 0
)
