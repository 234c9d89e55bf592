/*
 * A single Int exchangeDiamond that Gson writes under that same key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class CreateChargeByCoinReq(
    @SerializedName("exchangeDiamond")
    val exchangeDiamond: Int
)
