/*
 * Gson request body that pairs blue and red team member lists, each entry a FightStartChildParam,
 * with a duration and a room id.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartParam(
    @SerializedName("blueTeamMembers")
    var blueTeamMembers: MutableList<FightStartChildParam>,
    @SerializedName("redTeamMembers")
    var redTeamMembers: MutableList<FightStartChildParam>,
    @SerializedName("duration")
    var duration: Long,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
