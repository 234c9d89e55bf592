/*
 * Describes one prize entry in a return package: an icon URL and a description, read from the keys
 * iconUrl and prizeDesc. It is Serializable so that ChatReturnPackage's prize list can be
 * Java-serialised with it.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatReturnPackageImage implements Serializable {

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("prizeDesc")
    public String prizeDesc;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPrizeDesc() {
        return prizeDesc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPrizeDesc(String prizeDesc) {
        this.prizeDesc = prizeDesc;
    }

    @Override
    public String toString() {
        // This is used when ChatReturnPackage prints its prizeList. A null field appears as the
        // text null inside the quotes.
        return "ChatReturnPackageImage{" +
                "prizeDesc='" + prizeDesc + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
