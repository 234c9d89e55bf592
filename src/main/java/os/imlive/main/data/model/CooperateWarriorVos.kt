package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** One player of a finished cooperation and the awards he won. */
data class CooperateWarriorVos(
    @SerializedName("userInfo")
    val userInfo: UserBase? = null,
    @SerializedName("cooperateAwardVos")
    val cooperateAwardVos: List<CooperateAwardVo> = emptyList()
)
