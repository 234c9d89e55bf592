package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** A reward for an invitation: the invited user and his live, if he is live. */
data class InviteRewardRecordInfo(
    @SerializedName("user")
    val user: UserBase? = null,
    @SerializedName("live")
    val live: Live? = null
)
