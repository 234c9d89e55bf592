package os.imlive.main.data.http.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The task a red packet asks for before it can be joined, by the id of its detail. */
@Parcelize
data class RedpackTaskResp(
    val detailId: Long = 0,
    val name: String? = null
) : Parcelable
