/*
 * Counts of lost, tied and won fights, read from the JSON keys lose, tie and win.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RoomCrossFightGrade(
    /** 负局数**/
    @SerializedName("lose") var lose : Long = 0,
    /**平局数*/
    @SerializedName("tie") var tie : Long = 0,
    @SerializedName("win") var win : Long = 0
)
