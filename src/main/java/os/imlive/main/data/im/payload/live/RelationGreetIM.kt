/*
 * Carries text and tips strings, mapped from JSON keys of the same names, and parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelationGreetIM(
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("tips")
    var tips: String? = ""
) : Parcelable
