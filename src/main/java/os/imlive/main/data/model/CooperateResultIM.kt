package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The end of a cooperation task: result 1 success, the task just played (taskName, taskLevel),
 * the next one offered (currTaskName, currTaskLevel), how many users won rewards, and the two
 * partners.
 */
@Parcelize
data class CooperateResultIM(
    val cooperateId: String = "",
    val result: Int = 0,
    var taskName: String? = null,
    val taskLevel: Int = 0,
    val currTaskName: String? = null,
    val currTaskLevel: Int = -1,
    val awardPersonNum: Int = 0,
    val inviterInfo: UserBase? = null,
    val inviteeInfo: UserBase? = null
) : Parcelable
