package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** The players of a finished cooperation with their awards. */
data class CooperationWarriorInfo(
    @SerializedName("cooperateWarriorVos")
    val cooperateWarriorVos: List<CooperateWarriorVos> = emptyList()
)
