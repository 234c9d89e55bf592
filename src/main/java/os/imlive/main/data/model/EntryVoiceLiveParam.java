/*
 * Request parameter that carries one room id, written by Gson under the key "unRoomId".
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class EntryVoiceLiveParam {

    //房间ID
    @SerializedName("unRoomId")
    public long unRoomId;

    public EntryVoiceLiveParam(long unRoomId) {
        this.unRoomId = unRoomId;
    }
}
