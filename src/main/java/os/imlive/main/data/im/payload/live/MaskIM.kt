/*
 * Holds mask image, reason, remaining seconds, triggering anchor id and user text; parcelable, all
 * fields defaulted.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MaskIM(
    var maskImage: String? = "",
    var maskReason: String? = "",
    var remainSecond: Int = 0,
    var triggerAnchorId: Long = 0,
    var userShowText: String? = ""
) : Parcelable
