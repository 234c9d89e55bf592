package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The animation of a room expression: its icon, its GIF and how long the GIF plays.
 */
public class HmojiPlay {
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("gifUrl")
    public String gifUrl;
    @SerializedName("gifTime")
    public long gifTime;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public long getGifTime() {
        return gifTime;
    }
}
