/*
 * Holds two lists of rank members for a cross fight, one for the own side and one for the target
 * side, mapped from JSON keys by Gson.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName
import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers

/**
 * Both lists are nullable, so readers must handle null even though each defaults to an empty list.
 */
data class RoomCrossFightSendRank(

    @SerializedName("selfRankMembers")
    var selfRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    @SerializedName("targetRankMembers")
    var targetRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf()

)
