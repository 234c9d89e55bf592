package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * A switch pushed to a room (kick, forbid, admin): whether it is on, and the text to show.
 */
public class LiveOnoff {

    @SerializedName("on")
    public boolean on;

    @SerializedName("text")
    public String text;

    public boolean isOn() {
        return on;
    }

    public String getText() {
        return text;
    }
}
