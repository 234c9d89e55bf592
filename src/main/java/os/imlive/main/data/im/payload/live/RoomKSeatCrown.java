/*
 * Gson data holder pairing a crown image URL with a seat index.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public final class RoomKSeatCrown {

    @SerializedName(value = "crownUrl")
    public String crownUrl;

    /**
     * Boxed Integer, so it stays null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName(value = "seatIndex")
    public Integer seatIndex;

    public final String getCrownUrl() {
        return this.crownUrl;
    }

    public final Integer getSeatIndex() {
        return this.seatIndex;
    }

    public final void setCrownUrl(String crownUrl) {
        this.crownUrl = crownUrl;
    }

    public final void setSeatIndex(Integer seatIndex) {
        this.seatIndex = seatIndex;
    }
}
