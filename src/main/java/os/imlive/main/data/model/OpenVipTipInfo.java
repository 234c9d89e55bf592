/*
 * Holds the description, icon URL and remark text for a VIP tip, each mapped by Gson from the JSON
 * key of the same name and left null when that key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class OpenVipTipInfo {

    @SerializedName("description")
    public String description;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("remark")
    public String remark;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
