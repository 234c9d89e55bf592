/*
 * Reads only the style number from a message; Gson skips any other keys in the JSON.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveMsg {

    @SerializedName("style")
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
