/*
 * Describes a named persona with separate default avatar URLs for the male and female variants,
 * decoded by Gson from the keys name, maleHeadUrl and femaleHeadUrl. Each accessor reads or
 * replaces one field without checks, and any missing key leaves its field null.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSetInfo {

    /**
     * 名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 男性人设默认头像
     */
    @SerializedName("maleHeadUrl")
    public String maleHeadUrl;

    /**
     * 女性人设默认头像
     */
    @SerializedName("femaleHeadUrl")
    public String femaleHeadUrl;

    public String getFemaleHeadUrl() {
        return femaleHeadUrl;
    }

    public String getMaleHeadUrl() {
        return maleHeadUrl;
    }

    public String getName() {
        return name;
    }

    public void setFemaleHeadUrl(String femaleHeadUrl) {
        this.femaleHeadUrl = femaleHeadUrl;
    }

    public void setMaleHeadUrl(String maleHeadUrl) {
        this.maleHeadUrl = maleHeadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
