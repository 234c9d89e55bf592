/*
 * One sound entry; soundId alone is non-nullable and defaults to 0, while the other fields default
 * to false or empty.
 */
package os.imlive.main.data.model

data class MysterySoundInfo(
    val selected: Boolean? = false,
    val soundIcon: String? = "",
    val soundId: Int = 0,
    val soundKey: String? = "",
    val soundName: String? = "",
    val soundUrl: String? = ""
)
