package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One advertisement slot of a room or the home page: type 1 activity, 2 hidden, 3 banners, 4 the
 * plum flower rank; url is the page it opens.
 */
public class LiveAdvertisementInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @SerializedName("imgType")
    public int imgType;
    @SerializedName("imgUrl")
    public String imgUrl;

    public int getImgType() {
        return imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
