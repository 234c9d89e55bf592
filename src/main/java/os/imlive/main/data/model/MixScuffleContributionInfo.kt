/*
 * Pairs a user with a score, defaulting to no user and zero.
 */
package os.imlive.main.data.model

data class MixScuffleContributionInfo(
    var userInfo: UserBase? = null,
    var score: Long = 0
)
