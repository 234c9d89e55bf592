/*
 * Carries a nullable text field, mapped from JSON key "text" and parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InteractionIM(
    @SerializedName("text")
    var text: String? = ""
) : Parcelable
