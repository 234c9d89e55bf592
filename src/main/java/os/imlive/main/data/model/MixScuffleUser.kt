/*
 * Holds one participant's state: token, anchor profile, score, contributor list and display flags.
 */
package os.imlive.main.data.model

/**
 * Every property has a default, so instances can be built without arguments.
 */
data class MixScuffleUser(
    var agoraChannelToken: AgoraChannelToken? = null,
    var anchor: UserBase? = null,
    var follow: Boolean = false,
    var managerInfo: LinkVoiceWindow? = null,
    var moduleType: String? = "",
    var offline: Boolean = false,
    var score: Long = 0L,
    var unModuleId: Long = 0L,
    var userList: MutableList<MixScuffleContributionInfo>? = mutableListOf(),
    var micClose: Boolean = false,
    var isSelf: Boolean = false,
    var mini: Boolean = false,
    var rank: Int = 0,
    var showStyle: Int = 0,
    var volume: Int = -1
)
