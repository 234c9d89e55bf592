package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The awards the current user won in a finished cooperation; empty when he won none. */
@Parcelize
data class CooperateAwardsInfo(
    @SerializedName("cooperateAwardVos")
    val cooperateAwardVos: List<CooperateAwardVo> = emptyList()
) : Parcelable
