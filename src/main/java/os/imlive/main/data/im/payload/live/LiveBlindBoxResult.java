package os.imlive.main.data.im.payload.live;

import java.io.Serializable;

/**
 * What opening a blind box gave, as /audience/opend/blind/box answers it and as the room keeps it
 * (JSON) until the result dialog shows.
 */
public class LiveBlindBoxResult implements Serializable {
    public static final long serialVersionUID = 1L;

    /** The gift the box gave: its name, picture and the text that goes with it. */
    @com.google.gson.annotations.SerializedName("giftName")
    public String giftName;
    @com.google.gson.annotations.SerializedName("giftUrl")
    public String giftUrl;
    @com.google.gson.annotations.SerializedName("text")
    public String text;

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getText() {
        return text;
    }
}
