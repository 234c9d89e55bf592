/*
 * Mutable holder whose two list fields may be null; the other two cannot.
 */
package os.imlive.main.data.model

data class BelovedVoiceIndex(
    var heartbeatIndexAnchorInfos: List<HeartbeatIndexAnchorInfos>?,
    var heartbeatMatchCardInfos: List<HeartbeatMatchCardInfos>?,
    var selectGender: Int,
    var showModuleSwitch: Boolean
)
