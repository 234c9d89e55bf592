package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A quick entry of the entertain tab: its name, cover (an image or SVGA) and id.
 */
public class QuickEntranceLabelBean {
    @SerializedName("entranceId")
    public int entranceId;
    @SerializedName("entranceName")
    public String entranceName;
    @SerializedName("entranceCover")
    public String entranceCover;

    public int getEntranceId() {
        return entranceId;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public String getEntranceCover() {
        return entranceCover;
    }
}
