/*
 * Carries one string read from the JSON key "vip", which stays null when the key is absent.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class ConfigUrl {
    @SerializedName(value = "vip")
    public String vip;

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
