/*
 * Bundles a list of PayloadWrapper items read from JSON key "list", with no default.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.im.payload.PayloadWrapper

data class PayloadMerge(
    @SerializedName("list")
    val list: List<PayloadWrapper<Any>>
)
