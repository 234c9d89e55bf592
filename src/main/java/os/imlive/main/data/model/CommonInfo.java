package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A page URL the server hands out (guard, true love, VIP discount, register jump).
 */
public class CommonInfo {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
