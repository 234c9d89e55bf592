/*
 * Immutable holder whose two list fields may be null, unlike the others.
 */
package os.imlive.main.data.model

data class BelovedVoiceEntry(
    val heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    val role: Int,
    val showEntry: Boolean,
    val matchUserHeadList:List<String>?,
    val selectGender:Int
)
