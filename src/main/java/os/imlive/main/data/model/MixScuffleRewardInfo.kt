/*
 * Pairs an optional UserBase with a score, defaulting to no user and zero.
 */
package os.imlive.main.data.model

data class MixScuffleRewardInfo(
    var appUserInfoMsg: UserBase?=null,
    var score: Long = 0L,
)
