/*
 * Gson-mapped payload that links two members by leftUid and rightUid, with their nullable display
 * names, under one relationId.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class RoomDatingRelationSelect(
        //关系id
        @SerializedName("relationId") var relationId : Long,
        //左边成员名称
        @SerializedName("leftRelationName") var leftRelationName : String?,
        //右边成员名称
        @SerializedName("rightRelationName") var rightRelationName : String?,
        //左边成员uid
        @SerializedName("leftUid") var leftUid : Long,
        //右边成员uid
        @SerializedName("rightUid") var rightUid : Long
)
