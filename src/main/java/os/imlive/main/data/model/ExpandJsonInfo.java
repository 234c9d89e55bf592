/*
 * Holds an icon URL and two integer levels that Gson fills from the JSON keys named in the
 * annotations. The getters and setters only read and write these public fields, so both ways of
 * access see the same values.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ExpandJsonInfo {

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("richLevel")
    public int richLevel; //富豪等级

    @SerializedName("anchorLevel")
    public int anchorLevel; //主播等级


    public int getAnchorLevel() {
        return anchorLevel;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }
}
