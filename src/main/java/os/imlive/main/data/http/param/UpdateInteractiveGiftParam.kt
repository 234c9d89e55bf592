/*
 * Gson-serialized parameter pairing unRoomId with two Long gift-code lists, selected and
 * unselected, neither having a default.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class UpdateInteractiveGiftParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("selectGiftCodeList")
    var selectGiftCodeList: MutableList<Long>,
    @SerializedName("unSelectGiftCodeList")
    var unSelectGiftCodeList: MutableList<Long>
)
