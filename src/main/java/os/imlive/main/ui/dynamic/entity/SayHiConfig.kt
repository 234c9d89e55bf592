/*
 * Holds a list of SayHi entries with an on/off flag and a status code.
 */
package os.imlive.main.ui.dynamic.entity

data class SayHiConfig(
    val list: MutableList<SayHi>,
    val enabled: Boolean, // 是否开启打招呼
    val status: Int,
)
