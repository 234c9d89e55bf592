package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The voice room a quick entrance of the home page leads to.
 */
public class QuickEntranceRoomBean {
    @SerializedName("unRoomId")
    public long unRoomId;

    public long getUnRoomId() {
        return unRoomId;
    }
}
