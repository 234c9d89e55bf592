/*
 * Holds one medal's display fields; each has a default, and only labelBoxId is mutable.
 */
package os.imlive.main.data.http.param

data class MedalParam(
    val endTime: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    val iconUrl: String = "",
    var labelBoxId: Int = 0,
    val medal: Boolean = false,
    val name: String = "",
)
