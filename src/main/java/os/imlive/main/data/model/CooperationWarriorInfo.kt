package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/** The players of a finished cooperation with their awards. */
data class CooperationWarriorInfo(
    @SerializedName("cooperateWarriorVos")
    val cooperateWarriorVos: List<CooperateWarriorVos> = emptyList()
)
{
    /** The task the cooperation played; CooperationAwardDetailDialog shows it as its title. */
    @SerializedName("taskName")
    var taskName: String? = null
}
