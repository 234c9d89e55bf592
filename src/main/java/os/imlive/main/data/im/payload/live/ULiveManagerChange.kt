package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName
import os.imlive.main.data.model.UserBase

/**
 * des: 管理员变更
 */
data class ULiveManagerChange(
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserBase? = null,
    @SerializedName("type")
    var type: Int
)
