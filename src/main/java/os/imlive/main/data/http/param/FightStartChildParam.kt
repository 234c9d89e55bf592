/*
 * Wraps one member's uid as a Gson-serialised entry in a team list.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartChildParam(
    @SerializedName("memberUid")
    var memberUid: Long
)
