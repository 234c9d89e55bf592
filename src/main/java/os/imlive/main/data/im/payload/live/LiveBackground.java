/*
 * Holds a single background image URL for a live room, read by Gson from liveBackgroundUrl, and is
 * Serializable.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveBackground implements Serializable {

    @SerializedName("liveBackgroundUrl")
    public String liveBackgroundUrl;

    public String getLiveBackgroundUrl() {
        return liveBackgroundUrl;
    }

    public void setLiveBackgroundUrl(String liveBackgroundUrl) {
        this.liveBackgroundUrl = liveBackgroundUrl;
    }

    @Override
    public String toString() {
        // The URL is quoted, so a null URL prints as 'null'.
        return "LiveBackground{" +
                "liveBackgroundUrl='" + liveBackgroundUrl + '\'' +
                '}';
    }
}
