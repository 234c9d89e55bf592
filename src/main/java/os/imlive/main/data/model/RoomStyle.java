package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A style tag a voice room can carry.
 */
public class RoomStyle {
    @SerializedName("tagId")
    public int tagId;
    @SerializedName("tagName")
    public String tagName;

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
