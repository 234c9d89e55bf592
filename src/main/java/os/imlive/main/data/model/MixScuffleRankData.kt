/*
 * Gives a module's rank and show style, keyed by its type and id.
 */
package os.imlive.main.data.model

data class MixScuffleRankData(
    var moduleType: String? = "",
    var rank: Int = 0,
    var showStyle: Int = 0,
    var unModuleId: Long = 0L
)
