/*
 * Gson-mapped dating result that joins leftUser and rightUser under a relation name, with a day
 * count and a type; only relationName has a default.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserBase

data class RoomDatingResult(
        //天数
        @SerializedName("day") var day : Int,
        @SerializedName("leftUser") var leftUser : UserBase?,
        //关系名称
        @SerializedName("relationName") var relationName : String? = "",
        @SerializedName("rightUser") var rightUser : UserBase?,
        //类型
        @SerializedName("type") var type : Int
)
